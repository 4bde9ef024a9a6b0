/*
 * Shows a dialog as soon as it is constructed, titled from a resource.
 */
package common

import android.app.Activity
import android.app.AlertDialog

class RewardPopup(activity: Activity, textRes: Int, text: String) {
    init {
        AlertDialog.Builder(activity).setTitle(textRes).setMessage(text).show()
    }
}
