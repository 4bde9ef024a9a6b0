/*
 * Builds the activity's ad coordinator and reward manager; a rewarded ad always preloads, an
 * interstitial only without premium.
 */
package ads

import fullscreen.AdCoordinator
import net.prirenia.roadsignsuk.MainActivity

fun initAds(activity: MainActivity) {
    activity.adCoordinator = AdCoordinator(activity).apply {
        if (!paymentsManager.isPremium) fullscreenAdLoader.loadAd()
    }
    activity.rewardManager = RewardManager(activity).apply { rewardedAdLoader.loadAd() }
}
