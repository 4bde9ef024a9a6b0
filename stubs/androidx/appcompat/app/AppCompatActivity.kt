// Stand-in for androidx AppCompat (served only as an AAR): hands on to the framework's Activity.
package androidx.appcompat.app

import android.app.Activity
import android.app.FragmentManager

open class AppCompatActivity : Activity() {
    val supportFragmentManager: FragmentManager get() = fragmentManager

    /** Back pops the fragment back stack first, as androidx does. */
    override fun onBackPressed() {
        if (!fragmentManager.popBackStackImmediate()) super.onBackPressed()
    }
}
