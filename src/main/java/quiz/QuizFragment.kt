/*
 * A fragment subclass that adds nothing to the base Fragment.
 */
package quiz

import androidx.fragment.app.Fragment

class QuizFragment : Fragment()
