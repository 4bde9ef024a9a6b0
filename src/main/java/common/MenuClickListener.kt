/*
 * Maps menu button indexes to actions: the quiz or practice screen, Play Games boards, a
 * rewarded-video dialog, a settings dialog, credits, or buying premium. Settings changes are
 * written straight to shared preferences through save. After a successful purchase, the premium
 * callback resizes the footer and updates the remove-ads button.
 */
package common

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.google.android.gms.games.PlayGames
import net.prirenia.roadsignsuk.MainMenuFragment
import net.prirenia.roadsignsuk.R
import practice.PracticeFragment
import quiz.QuizFragment

class MenuClickListener(private val fragment: MainMenuFragment, private val index: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val activity = fragment.mainActivity
        val settings = activity.getSettings()
        val dialog = AlertDialog.Builder(activity)
        // Indexes outside 0 to 7 do nothing.
        when (index) {
            0 -> activity.replaceScreen(QuizFragment(), TransactionType.REPLACE, true)
            // Index 1 asks for leaderboards and index 2 for the other view; the lambda runs only
            // when sign-in fails.
            1, 2 -> PlayGames.show(activity, leaderboards = index == 1) {
                Toast.makeText(activity, R.string.sign_in_failed, Toast.LENGTH_LONG).show()
            }
            3 -> activity.getCurrencyManager().dialogWithVideoList =
                dialog.setItems(arrayOf(activity.getString(R.string.watch_video))) { _, _ ->
                    activity.showRewardedAd("extras")
                }.show()
            4 -> {
                val options = Settings.timeBetweenQuestionsOptions
                // If the current value is not among the options, indexOf gives -1 and no item
                // starts checked; picking the third item stores 2000.
                dialog.setSingleChoiceItems(
                    options.map { "$it ms" }.toTypedArray(), options.indexOf(settings.timeBetweenQuestions)
                ) { _, which ->
                    settings.timeBetweenQuestions = options[which]
                    save(settings)
                }.setPositiveButton(if (settings.soundOn) R.string.sound_off else R.string.sound_on) { _, _ ->
                    settings.soundOn = !settings.soundOn
                    save(settings)
                }.show()
            }
            5 -> activity.replaceScreen(PracticeFragment(), TransactionType.REPLACE, true)
            6 -> dialog.setMessage(R.string.credits_text).show()
            // The callback runs only after a successful purchase.
            7 -> activity.getPaymentsManager().buyPremium {
                activity.adjustFooterHeight()
                fragment.updateRemoveAdsVisibility()
            }
        }
    }

    private fun save(settings: Settings) = settings.sharedPreferences.edit()
        .putBoolean("soundOn_SHARED_PREFERENCES_KEY", settings.soundOn)
        .putInt("timeBetweenQuestions_SHARED_PREFERENCES_KEY", settings.timeBetweenQuestions)
        .apply()
}
