// Stand-in for Google Play Games (a sign-in service, not served): nobody can sign in here.
package com.google.android.gms.games

import android.app.Activity

object PlayGames {
    fun show(activity: Activity, leaderboards: Boolean, onSignInFailed: () -> Unit) = onSignInFailed()
}
