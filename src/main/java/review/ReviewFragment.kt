/*
 * A fragment subclass that adds nothing to the base Fragment.
 */
package review

import androidx.fragment.app.Fragment

class ReviewFragment : Fragment()
