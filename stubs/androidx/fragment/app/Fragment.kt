// Stand-in for androidx Fragment (served only as an AAR): hands on to the framework's fragments.
package androidx.fragment.app

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

typealias Fragment = android.app.Fragment

class FragmentContainerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    init {
        attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name")?.let {
            (context as Activity).fragmentManager.beginTransaction().add(id, Fragment.instantiate(context, it)).commitNow()
        }
    }
}
