package billingcore

import java.text.NumberFormat
import java.util.Currency

object MonthlyPrice {
    /**
     * The monthly subscription's store price divided by divisor, in its currency; null while the
     * store has given no price.
     */
    fun dividedBy(divisor: Float): String? {
        // Returns null while no product query has succeeded.
        val product = BillingCore.monthlyProduct ?: return null
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(product.priceCurrencyCode)
        // For example, 9_990_000 micros with divisor 4 gives 2.4975, formatted in the product's
        // currency and the default locale.
        return format.format(product.priceAmountMicros / 1_000_000.0 / divisor)
    }
}
