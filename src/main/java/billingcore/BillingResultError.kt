package billingcore

/**
 * Why a purchase could not start: the store's response code and message.
 */
data class BillingResultError(val responseCode: Int, val debugMessage: String)
