/*
 * Supplies a banner ad view as a fragment's view and records in its own manager whether that
 * banner has loaded.
 */
package common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView

class BannerFragment : Fragment() {
    val bannerAdManager = BannerAdManager()

    /**
     * The flag is set only from the load callback, so it stays false until an ad arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        AdView(activity).apply { loadAd { bannerAdManager.isBannerLoaded = true } }
}

class BannerAdManager {
    var isBannerLoaded = false
}
