/*
 * Redeems a code for PaymentDialog (the view model's redeemCard).
 */
package redeem

fun interface RedeemClient {
    /** Returns whether the code was accepted and the message to show. */
    suspend fun redeem(code: String): Pair<Boolean, String>
}
