/*
 * Credits an earned reward to the activity's currency manager in the chosen currency, then reloads
 * the rewarded ad.
 */
package callbacks

import ads.RewardedAdLoader
import com.android.volley.RequestQueue
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RewardItem
import net.prirenia.roadsignsuk.TypeOfCurrency

class Callbacks(private val loader: RewardedAdLoader, val requestCode: Int) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        when (loader.rewardManager.typeOfRewardCurrency) {
            TypeOfCurrency.COINS -> loader.activity.getCurrencyManager().increaseCoins(rewardItem.amount)
        }
        // Reloading after crediting leaves a fresh ad ready, so the next show does not reuse this
        // one.
        loader.loadAd()
    }

    companion object {
        /**
         * Shared by all instances and null until assigned.
         */
        var requestQueue: RequestQueue? = null
    }
}
