/*
 * Shows the preloaded interstitial at most once and does nothing if none is loaded. After
 * dismissal it reloads only when the coordinator asks for it.
 */
package fullscreen

class DelayedAdRunnable(private val adCoordinator: AdCoordinator, val requestCode: Int) : Runnable {
    override fun run() {
        val loader = adCoordinator.fullscreenAdLoader
        val ad = loader.interstitialAd ?: return
        loader.interstitialAd = null
        ad.onAdDismissed = { if (adCoordinator.showFullscreenAdAfterLoading) loader.loadAd() }
        ad.show(adCoordinator.activity)
    }
}
