/*
 * Robolectric tests drive MainActivity through its menu, dialogs, lifecycle, ads and billing
 * against the stubbed libraries. In those stubs, ads load instantly, a rewarded ad grants 50, Play
 * Games sign-in always fails, and a purchase succeeds only when Purchases.paid is set. Results are
 * read from fragments, toasts, dialogs and shared preferences.
 */
package net.prirenia.roadsignsuk

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import callbacks.Callbacks
import com.android.volley.RequestQueue
import com.android.volley.toolbox.*
import com.revenuecat.purchases.Purchases
import common.BannerFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import quiz.QuizFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Purchases.sharedInstance is one shared object, so paid is reset after each test to keep
     * premium from carrying into the next.
     */
    @After
    fun unpaid() {
        Purchases.sharedInstance.paid = false
    }

    /**
     * Runs queued main-looper tasks, such as fragment transactions committed after a click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * setup takes the activity through create, start and resume before the looper is idled.
     */
    private fun launch() = buildActivity(MainActivity::class.java).setup().get().also { idle() }
    private fun MainActivity.screen() = fragmentManager.findFragmentById(R.id.screen_container)
    private fun MainActivity.banners() = fragmentManager.fragments.filterIsInstance<BannerFragment>()
    private fun MainActivity.view(id: Int) = findViewById<View>(id)
    private fun MainActivity.click(id: Int) = view(id).performClick().also { idle() }
    /**
     * Reads the same key and default as CurrencyManager.increaseCoins.
     */
    private fun MainActivity.coins() = getCurrencyManager().sharedPreferences.getInt("coins_SHARED_PREFERENCES_KEY", 0)
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun startShowsMenuAndLoadedBanner() {
        val activity = launch()
        println("Main screen: " + activity.fragmentManager.fragments)
        assertTrue(activity.screen() is MainMenuFragment)
        assertEquals(1, activity.banners().size)
        assertEquals(activity.getColor(R.color.statusBarBackground), activity.window.statusBarColor)
    }

    @Test
    fun backReturnsToAMenuThatFetchesNoMoreOfferings() {
        val activity = launch()
        // The extras dialog is opened before leaving, and after going back the stored dialog must
        // be null.
        activity.click(R.id.extras)
        activity.click(R.id.play)
        assertTrue(activity.screen() is QuizFragment)
        activity.onBackPressed()
        idle()
        assertTrue(activity.screen() is MainMenuFragment)
        // The stub offers one package, so a size of 1 means offerings were not appended again when
        // the menu came back.
        assertEquals(1, activity.getPaymentsManager().showOptions.size)
        assertNull(activity.getCurrencyManager().dialogWithVideoList)
    }

    @Test
    fun menuButtonsDoWhatTheySay() {
        val activity = launch()
        activity.click(R.id.leaders)
        // The Play Games stub always fails sign-in, so a toast is expected.
        assertEquals(activity.getString(R.string.sign_in_failed), getTextOfLatestToast())
        activity.click(R.id.credits)
        assertEquals(activity.getString(R.string.credits_text), shadowOf(dialog()).message)
        val loader = activity.rewardManager!!.rewardedAdLoader
        val shown = loader.rewardedAd
        activity.click(R.id.extras)
        shadowOf(dialog()).clickOnItem(0)
        // Watching the video adds the stub's 50 coins to a balance of 0, and the reward callback
        // loads a new ad instance.
        assertEquals(50, activity.coins())
        assertNotSame(shown, loader.rewardedAd!!)
        // With no ad loaded, the same dialog item shows the not-loaded toast and still starts a
        // load.
        loader.rewardedAd = null
        shadowOf(dialog()).clickOnItem(0)
        assertEquals(activity.getString(R.string.rewarded_video_not_loaded), getTextOfLatestToast())
        assertNotNull(loader.rewardedAd)
    }

    @Test
    fun settingsAreRestoredByANewActivity() {
        val activity = launch()
        activity.click(R.id.settings)
        // Item 2 is the 2000 ms option; the positive button flips sound from its default on to
        // off.
        shadowOf(dialog()).clickOnItem(2)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val restored = launch().getSettings()
        assertEquals(2000, restored.timeBetweenQuestions)
        assertFalse(restored.soundOn)
    }

    @Test
    fun premiumRemovesBannerAndRemoveAdsAndGetsNoInterstitial() {
        val activity = launch()
        // While paid is false the stub purchase fails, so the banner stays.
        activity.click(R.id.remove_ads)
        assertEquals(1, activity.banners().size)
        Purchases.sharedInstance.paid = true
        activity.click(R.id.remove_ads)
        assertEquals(View.GONE, activity.view(R.id.remove_ads).visibility)
        val premium = launch()
        assertTrue(activity.banners().isEmpty() && premium.banners().isEmpty())
        // The premium footer is 30% of footer_height, truncated; for example, 100 px gives 30.
        val height = (premium.resources.getDimensionPixelSize(R.dimen.footer_height) * 0.3).toInt()
        assertEquals(height, premium.view(R.id.footer_container).layoutParams.height)
        // initAds skips interstitial loading for premium users.
        assertNull(premium.adCoordinator!!.fullscreenAdLoader.interstitialAd)
    }

    @Test
    fun ratingGiftIsCreditedOnceAndAnUnknownOneStays() {
        val key = "typeOfCurrencyGiftAfterRating_SHARED_PREFERENCES_KEY"
        // Preferences persist across these activities. The COINS gift raises coins to 200 and
        // clears the key, while the unknown GEMS gift adds nothing, leaving 200 and the key
        // unchanged.
        for ((gift, coins, left) in listOf(Triple("COINS", 200, ""), Triple("GEMS", 200, "GEMS"))) {
            val controller = buildActivity(MainActivity::class.java).create()
            val prefs = controller.get().getCurrencyManager().sharedPreferences
            prefs.edit().putString(key, gift).apply()
            // Resuming twice checks that the gift is credited only once.
            controller.start().resume().pause().resume()
            assertEquals(coins, controller.get().coins())
            assertEquals(left, prefs.getString(key, null))
        }
        assertEquals("+200", shadowOf(dialog()).message)
    }

    @Test
    fun interstitialIsShownOnceReloadedWhenAskedAndPreloaded() {
        val activity = launch()
        val loader = activity.adCoordinator!!.fullscreenAdLoader
        val first = loader.interstitialAd
        // Passing true reloads after dismissal and gives a new instance; false leaves the loader
        // empty until loadAds.
        activity.showFullscreenAd("level", true)
        idle()
        assertNotSame(first, loader.interstitialAd!!)
        activity.showFullscreenAd("level", false)
        idle()
        assertNull(loader.interstitialAd)
        activity.loadAds()
        assertNotNull(loader.interstitialAd)
    }

    @Test
    fun footerKeepsOneLoadedBannerAndRemovesByType() {
        val activity = launch()
        val banner = activity.banners().single()
        // A second call while a banner is loaded keeps the same fragment; after removal by type, a
        // new one is created.
        activity.showBannerFragment()
        idle()
        assertSame(banner, activity.banners().single())
        activity.removeFragmentsOfType(BannerFragment::class.java)
        idle()
        activity.showBannerFragment()
        idle()
        assertNotSame(banner, activity.banners().single())
    }

    @Test
    fun stopCancelsOurAppsRequestsAndRestartKeepsTheAds() {
        val controller = buildActivity(MainActivity::class.java).setup()
        val coordinator = controller.get().adCoordinator!!
        // Only requests with this tag are expected to be cancelled when the activity stops.
        val request = StringRequest("http://localhost/", {}, {}).apply { tag = "TagForOurAppsRequest" }
        Callbacks.requestQueue = RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { add(request) }
        controller.pause().stop()
        assertTrue(request.isCanceled)
        controller.restart().start()
        // Restarting must reuse the existing coordinator rather than rebuild it.
        assertSame(coordinator, controller.get().adCoordinator)
    }
}
