/*
 * Runs the app's single activity: onCreate restores settings from shared preferences and builds
 * the device, game, payments and currency objects that fragments reach through the getters at the
 * bottom. Fragment swaps go through replaceScreen for the screen container and showBannerFragment
 * or adjustFooterHeight for the footer. The ad entry points hand work to adCoordinator or
 * rewardManager, and call initAds instead while those are null. onResume grants any pending rating
 * gift, and onStart starts ads once per activity instance.
 */
package net.prirenia.roadsignsuk

import fullscreen.DelayedAdRunnable
import fullscreen.AdCoordinator

import androidx.fragment.app.Fragment

import device.Device

import common.BannerFragment
import common.ConfettiController
import common.CurrencyManager
import common.PaymentsManager
import common.RewardPopup
import common.Settings
import common.TransactionType

import ads.RewardManager
import ads.initAds

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentContainerView

import game.GameManager

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.atomic.AtomicBoolean

import callbacks.Callbacks

class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate, so calling the getters before onCreate throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var settings: Settings
    private lateinit var device: Device
    private lateinit var confettiController: ConfettiController
    private lateinit var gameManager: GameManager
    /**
     * Public and nullable; while it is null the ad methods below show nothing and only call
     * initAds(this).
     */
    var adCoordinator: AdCoordinator? = null
    var rewardManager: RewardManager? = null
    private lateinit var footerFragmentContainerView: FragmentContainerView
    private lateinit var paymentsManager: PaymentsManager
    private lateinit var currencyManager: CurrencyManager
    private lateinit var analytics: FirebaseAnalytics
    /**
     * getAndSet(true) returns the previous value, so only the first onStart sees false and
     * proceeds.
     */
    private val adStarted = AtomicBoolean(false)

    companion object {
        const val defaultMode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize Firebase Analytics
        analytics = FirebaseAnalytics.getInstance(this)

        // Missing keys fall back to sound on and to the second entry of
        // timeBetweenQuestionsOptions.
        settings = Settings(this)
        // Restore the saved settings
        settings.soundOn =
            settings.sharedPreferences.getBoolean("soundOn_SHARED_PREFERENCES_KEY", true)
        settings.timeBetweenQuestions = settings.sharedPreferences.getInt(
            "timeBetweenQuestions_SHARED_PREFERENCES_KEY",
            Settings.timeBetweenQuestionsOptions[1]
        )
        // Built after both settings are restored, so it receives them already set.
        device = Device(15, this, settings)

        enableEdgeToEdge()

        setContentView(R.layout.activity_main)
        // Edge-to-edge lets content draw under the system bars; only the bottom is padded, so the
        // navigation bar does not cover the footer. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_screen)) { v, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(0, 0, 0, systemBars.bottom)
            windowInsets
        }

        // Set the status bar color *after* setContentView
        window.setStatusBarColor(getColor(R.color.statusBarBackground))

        // Get the InsetsControllerCompat
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

        // Set the status bar icon color
        windowInsetsController.isAppearanceLightStatusBars = false

        // Lock screen orientation to portrait only
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        footerFragmentContainerView = findViewById(R.id.footer_container)
        confettiController = ConfettiController(findViewById(R.id.confetti_view))
        // GameManager gets its own Device(this), not the device field built above.
        gameManager = GameManager(Device(this), this)
        paymentsManager = PaymentsManager(this)
        currencyManager = CurrencyManager(this)
        // Must run after paymentsManager and footerFragmentContainerView are assigned, since it
        // reads both.
        adjustFooterHeight()
    }

    override fun onResume() {
        super.onResume()
        // Grant a pending gift for rating the app
        val pendingBonus = currencyManager.sharedPreferences.getString(
            "typeOfCurrencyGiftAfterRating_SHARED_PREFERENCES_KEY", ""
        )
        // The empty default covers both a missing key and a gift already granted.
        if (!pendingBonus.isNullOrEmpty()) {
            try {
                // valueOf throws for an unknown name, and the catch skips clearing the key, so the
                // same value is tried again on each resume.
                when (TypeOfCurrency.valueOf(pendingBonus)) {
                    TypeOfCurrency.COINS -> currencyManager.increaseCoins(200)
                }
                // Cleared only after crediting, so the gift is paid once. For example, "COINS"
                // adds 200 coins, stores "" and shows the +200 popup.
                currencyManager.sharedPreferences.edit()
                    .putString("typeOfCurrencyGiftAfterRating_SHARED_PREFERENCES_KEY", "").apply()
                RewardPopup(this, R.string.gift_after_rating, "+200")
            } catch (e: Exception) {
                // Unknown currency name: the gift is left as it is
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Initialize ads only once per activity instance; onStart fires on every minimize/restore cycle
        if (adStarted.getAndSet(true)) return
        initAds(this)
    }

    override fun onStop() {
        super.onStop()
        // Cancel pending network requests tagged for the "our apps" list
        Callbacks.requestQueue?.cancelAll("TagForOurAppsRequest")
    }


    /**
     * Stores the placement and reshow flag on the coordinator even for premium users, who get no
     * ad. A loaded interstitial is shown through a DelayedAdRunnable posted with zero delay, which
     * runs on a later pass of the looper. Otherwise a load is started.
     */
    fun showFullscreenAd(placementName: String, recreateAdAfterDismiss: Boolean) {
        val adC = adCoordinator
        if (adC != null) {
            adC.showFullscreenAdAfterLoading = recreateAdAfterDismiss
            adC.placementName = placementName
            if (!adC.paymentsManager.isPremium) {
                val loader = adC.fullscreenAdLoader
                if (loader.interstitialAd != null) {
                    Handler().postDelayed(DelayedAdRunnable(adC, 20), 0)
                } else {
                    loader.loadAd()
                }
            }
        } else {
            initAds(this)
        }
    }

    /**
     * Always sets the reward currency to coins. If no rewarded ad is ready, the user sees a toast
     * and a load starts, so a later call can show one.
     */
    fun showRewardedAd(placementName: String) {
        val rewardM = rewardManager
        if (rewardM != null) {
            rewardM.typeOfRewardCurrency = TypeOfCurrency.COINS
            rewardM.placementName = placementName
            val loader = rewardM.rewardedAdLoader
            val rewardedAd = loader.rewardedAd
            if (rewardedAd != null) {
                rewardedAd.show(loader.activity, Callbacks(loader, 26))
            } else {
                Toast.makeText(
                    rewardM.activity.applicationContext,
                    R.string.rewarded_video_not_loaded,
                    Toast.LENGTH_LONG
                ).show()
                loader.loadAd()
            }
        } else {
            initAds(this)
        }
    }

    /**
     * Preloads an interstitial only for non-premium users who hold none, so a loaded ad is never
     * replaced.
     */
    fun loadAds() {
        val adC = adCoordinator
        if (adC != null) {
            if (!adC.paymentsManager.isPremium) {
                val loader = adC.fullscreenAdLoader
                if (loader.interstitialAd == null) {
                    loader.loadAd()
                }
            }
        } else {
            initAds(this)
        }
    }

    /**
     * Premium users lose the banner and keep 30% of footer_height (100 px gives 30). For others
     * the layout is left as it is.
     */
    fun adjustFooterHeight() {

        if (paymentsManager.isPremium) {
            removeFragmentsOfType(BannerFragment::class.java)
            footerFragmentContainerView.layoutParams.height =
                (resources.getDimensionPixelSize(R.dimen.footer_height) * 0.3).toInt()
        }
    }

    /**
     * isInstance also matches subclasses. Each match is removed in its own transaction.
     */
    fun removeFragmentsOfType(fragmentType: Class<*>) {
        val fragmentManager =
            supportFragmentManager

        for (fragment in fragmentManager.fragments) {
            if (fragmentType.isInstance(fragment)) {
                fragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    fun setFooterVisibility(visibility: Int) =
        footerFragmentContainerView.setVisibility(visibility)

    /**
     * Reuses the banner only when exactly one BannerFragment exists and its ad is loaded;
     * otherwise a new one replaces the footer content. The footer is made visible on both paths.
     */
    fun showBannerFragment() {
        val bannerFragments = supportFragmentManager.fragments.filterIsInstance<BannerFragment>()
        if (bannerFragments.size == 1 && bannerFragments.first().bannerAdManager.isBannerLoaded)
            setFooterVisibility(View.VISIBLE)
        else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.footer_container, BannerFragment())
                .also { setFooterVisibility(View.VISIBLE) }
                .commit()
        }
    }

    /**
     * ADD stacks the fragment over what screen_container holds, while REPLACE removes it first. A
     * back-stack entry is unnamed, so Back undoes this transaction.
     */
    fun replaceScreen(fragment: Fragment, transactionType: TransactionType, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        when (transactionType) {
            TransactionType.ADD -> transaction.add(R.id.screen_container, fragment)
            TransactionType.REPLACE -> transaction.replace(R.id.screen_container, fragment)
        }
        transaction.setReorderingAllowed(true)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    fun getDevice(): Device = device

    fun getSettings() = settings

    fun getPaymentsManager() = paymentsManager

    fun getGameManager() = gameManager

    fun getCurrencyManager() = currencyManager
}
