/*
 * Appends every package from received offerings to the payments manager's list, so each delivery
 * adds to earlier ones, duplicates included.
 */
package billing

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.ReceiveOfferingsCallback
import common.PaymentsManager

class OfferingsListener(private val paymentsManager: PaymentsManager, val requestCode: Int) : ReceiveOfferingsCallback {
    override fun onReceived(offerings: Offerings) {
        paymentsManager.showOptions.addAll(offerings.availablePackages)
    }
}
