/*
 * Holds a pairing payload together with its timestamp and resume flag.
 */
package pairing

/** 最近一次配对记录。 */
data class LastPairing(
    val payload: PairingPayload,
    val timestamp: Long,
    val resume: Boolean,
) {
    override fun toString(): String =
        "LastPairing(payload=" + payload + "" + timestamp + ", resume=" + resume + ")"
}
