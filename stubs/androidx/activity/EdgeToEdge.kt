// Stand-in for androidx Activity (served only as an AAR): hands on to the framework's window.
package androidx.activity

import android.app.Activity

fun Activity.enableEdgeToEdge() = window.setDecorFitsSystemWindows(false)
