/*
 * Only holds the given view; it has no other state or behavior.
 */
package common

import android.view.View

class ConfettiController(val confettiView: View)
