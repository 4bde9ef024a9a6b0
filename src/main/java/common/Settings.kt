/*
 * Holds sound and delay settings, with defaults of sound on and 1000 ms, the middle option;
 * nothing here reads saved values.
 */
package common

import android.content.Context
import android.preference.PreferenceManager

class Settings(context: Context) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)!!
    var soundOn = true
    var timeBetweenQuestions = timeBetweenQuestionsOptions[1]

    companion object {
        val timeBetweenQuestionsOptions = intArrayOf(500, 1000, 2000)
    }
}
