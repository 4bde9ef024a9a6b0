/*
 * Holds the reward currency, a placement name and a loader that keeps the latest rewarded ad. Each
 * loadAd call replaces that ad with whatever the ad library delivers.
 */
package ads

import com.google.android.gms.ads.RewardedAd
import net.prirenia.roadsignsuk.MainActivity
import net.prirenia.roadsignsuk.TypeOfCurrency

class RewardManager(val activity: MainActivity) {
    var typeOfRewardCurrency = TypeOfCurrency.COINS
    var placementName = ""
    val rewardedAdLoader = RewardedAdLoader(activity, this)
}

class RewardedAdLoader(val activity: MainActivity, val rewardManager: RewardManager) {
    var rewardedAd: RewardedAd? = null

    fun loadAd() = RewardedAd.load(activity) { rewardedAd = it }
}
