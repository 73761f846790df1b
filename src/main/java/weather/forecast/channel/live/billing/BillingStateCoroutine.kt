/*
 * Suspends while BillingCore syncs purchases, delegating the whole job to it.
 */
package weather.forecast.channel.live.billing

import billingcore.BillingCore

suspend fun billingStateCoroutine() {
    BillingCore.syncPurchases()
}
