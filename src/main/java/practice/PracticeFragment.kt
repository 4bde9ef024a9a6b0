/*
 * A fragment subclass that adds nothing to the base Fragment.
 */
package practice

import androidx.fragment.app.Fragment

class PracticeFragment : Fragment()
