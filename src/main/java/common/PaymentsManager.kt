/*
 * Tracks premium status and buys the first fetched package. On success it marks premium and runs
 * the caller's callback; on failure it shows the error text as a toast.
 */
package common

import android.app.Activity
import android.widget.Toast
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases

class PaymentsManager(private val activity: Activity) {
    var isPremium = Purchases.sharedInstance.paid
    val showOptions = mutableListOf<Package>()

    fun buyPremium(onPremium: () -> Unit) {
        // With no packages fetched, nothing happens and the callback never runs.
        val option = showOptions.firstOrNull() ?: return
        Purchases.sharedInstance.purchase(activity, option,
            { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }) {
            isPremium = true
            onPremium()
        }
    }
}
