package fullscreen

import com.google.android.gms.ads.InterstitialAd
import net.prirenia.roadsignsuk.MainActivity

class AdCoordinator(val activity: MainActivity) {
    /** Whether a new interstitial is loaded after the shown one is dismissed. */
    var showFullscreenAdAfterLoading = false
    var placementName = ""
    val paymentsManager = activity.getPaymentsManager()
    val fullscreenAdLoader = FullscreenAdLoader(activity)
}

class FullscreenAdLoader(private val activity: MainActivity) {
    var interstitialAd: InterstitialAd? = null

    fun loadAd() = InterstitialAd.load(activity) { interstitialAd = it }
}
