/*
 * Keeps the coin balance in default shared preferences and holds the video dialog last shown.
 */
package common

import android.app.Activity
import android.app.AlertDialog
import android.preference.PreferenceManager

class CurrencyManager(activity: Activity) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)!!
    var dialogWithVideoList: AlertDialog? = null

    fun increaseCoins(amount: Int) {
        val key = "coins_SHARED_PREFERENCES_KEY"
        // A missing key counts as 0, so a first 50-coin reward stores 50; apply writes
        // asynchronously.
        sharedPreferences.edit().putInt(key, sharedPreferences.getInt(key, 0) + amount).apply()
    }
}
