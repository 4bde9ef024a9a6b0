/*
 * A fragment subclass that adds nothing to the base Fragment.
 */
package results

import androidx.fragment.app.Fragment

class ResultsFragment : Fragment()
