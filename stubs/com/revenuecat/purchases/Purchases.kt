// Stand-in for RevenueCat (a billing service): the offerings hold the one remove-ads package;
// nobody has paid and every purchase fails, unless a test sets paid.
package com.revenuecat.purchases

import android.app.Activity

class Package

class Offerings(val availablePackages: List<Package>)

interface ReceiveOfferingsCallback {
    fun onReceived(offerings: Offerings)
}

class Purchases private constructor() {
    var paid = false

    fun getOfferings(listener: ReceiveOfferingsCallback) = listener.onReceived(Offerings(listOf(Package())))

    fun purchase(activity: Activity, pkg: Package, onError: (String) -> Unit, onSuccess: () -> Unit) =
        if (paid) onSuccess() else onError("The purchase failed")

    companion object {
        val sharedInstance = Purchases()
    }
}
