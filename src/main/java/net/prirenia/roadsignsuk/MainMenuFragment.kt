/*
 * Builds the main menu screen each time its view is created. It fetches purchase offerings if none
 * are cached and clears the currency manager's dialogWithVideoList. It also removes leftover quiz,
 * results, practice and review fragments and shows the footer. Eight buttons get MenuClickListener
 * indices 0 to 7, and the remove-ads button is hidden for premium users.
 */
package net.prirenia.roadsignsuk

import androidx.fragment.app.Fragment

import common.MenuClickListener

import practice.PracticeFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.revenuecat.purchases.Purchases

import quiz.QuizFragment

import results.ResultsFragment

import review.ReviewFragment

import billing.OfferingsListener

class MainMenuFragment : Fragment() {

    lateinit var mainActivity: MainActivity
    private lateinit var removeAdsButton: LinearLayout

    /**
     * Only hides the button and never shows it again, so it can be called again after a purchase.
     */
    fun updateRemoveAdsVisibility() {
        if (mainActivity.getPaymentsManager().isPremium) {
            removeAdsButton.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {

        val v = inflater.inflate(R.layout.main_menu_layout, container, false)
        // Assigned before anything below uses it. The cast throws if the fragment sits in a
        // different activity.
        mainActivity = activity as MainActivity
        val paymentsManager = mainActivity.getPaymentsManager()
        // Offerings are requested only while showOptions is empty, so revisiting the menu does not
        // fetch again.
        if (paymentsManager.showOptions.isEmpty()) {
            Purchases.sharedInstance.getOfferings(OfferingsListener(paymentsManager, 27))
        }
        mainActivity.getCurrencyManager().dialogWithVideoList = null
        // Clears game screens left in the activity, so they do not linger under the menu.
        mainActivity.removeFragmentsOfType(QuizFragment::class.java)
        mainActivity.removeFragmentsOfType(ResultsFragment::class.java)
        mainActivity.removeFragmentsOfType(PracticeFragment::class.java)
        mainActivity.removeFragmentsOfType(ReviewFragment::class.java)
        mainActivity.setFooterVisibility(View.VISIBLE)
        v.findViewById<View>(R.id.play).setOnClickListener(MenuClickListener(this, 0))
        v.findViewById<View>(R.id.leaders).setOnClickListener(MenuClickListener(this, 1))
        v.findViewById<View>(R.id.achievements).setOnClickListener(MenuClickListener(this, 2))
        v.findViewById<View>(R.id.extras).setOnClickListener(MenuClickListener(this, 3))
        v.findViewById<View>(R.id.settings).setOnClickListener(MenuClickListener(this, 4))
        v.findViewById<View>(R.id.self_testing).setOnClickListener(MenuClickListener(this, 5))
        v.findViewById<View>(R.id.credits).setOnClickListener(MenuClickListener(this, 6))
        // Assigned before updateRemoveAdsVisibility reads this lateinit field.
        removeAdsButton = v.findViewById(R.id.remove_ads)
        removeAdsButton.setOnClickListener(MenuClickListener(this, 7))
        updateRemoveAdsVisibility()
        return v
    }

}
