// Stand-in for androidx Core (served only as an AAR): hands on to the framework's window insets.
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS as LIGHT

object ViewCompat {
    fun setOnApplyWindowInsetsListener(view: View, listener: (View, WindowInsetsCompat) -> WindowInsetsCompat) =
        view.setOnApplyWindowInsetsListener { v, insets -> listener(v, WindowInsetsCompat(insets)).insets }
}

class WindowInsetsCompat(val insets: WindowInsets) {
    fun getInsets(type: Int) = insets.getInsets(type)

    object Type {
        fun systemBars() = WindowInsets.Type.systemBars()
    }
}

class WindowInsetsControllerCompat(private val window: Window, view: View) {
    /**
     * The getter always returns false in this stub, since the setter never stores the value;
     * androidx reports the window's current light-status-bar appearance.
     */
    var isAppearanceLightStatusBars = false
        set(value) = window.insetsController!!.setSystemBarsAppearance(if (value) LIGHT else 0, LIGHT)
}

/**
 * All four paddings are required in this stub, whereas androidx core-ktx defaults each omitted
 * side to the view's current padding.
 */
fun View.updatePadding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)
