// Stand-in for Firebase Analytics (not served): it records nothing.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    companion object {
        fun getInstance(context: Context) = FirebaseAnalytics()
    }
}
