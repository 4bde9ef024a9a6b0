// Stand-in for Google Mobile Ads (an ad service, not served): ads load at once, show nothing real
// and are dismissed at once; a rewarded ad grants its reward.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.widget.TextView

class AdView(context: Context) : TextView(context) {
    init {
        text = "Ad"
    }

    fun loadAd(onAdLoaded: () -> Unit) = onAdLoaded()
}

class InterstitialAd {
    var onAdDismissed = {}

    fun show(activity: Activity) = onAdDismissed()

    companion object {
        fun load(context: Context, onAdLoaded: (InterstitialAd) -> Unit) = onAdLoaded(InterstitialAd())
    }
}

class RewardItem(val amount: Int)

interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

class RewardedAd {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        listener.onUserEarnedReward(RewardItem(50))

    companion object {
        fun load(context: Context, onAdLoaded: (RewardedAd) -> Unit) = onAdLoaded(RewardedAd())
    }
}
