/*
 * Holds a pairing result made of a code, host:port candidates and an optional LAN page.
 */
package pairing

data class PairingPayload(
    val code: String,
    val candidates: List<String>,
    val lanPage: String?,
) {
    /**
     * Prefers a non-empty code, then the LAN page, then the first candidate, and returns an empty
     * string if none applies.
     */
    fun resolveUrl(): String {
        return when {
            code.isNotEmpty() -> code
            lanPage != null -> lanPage.substringAfter("http://")
            else -> candidates.firstOrNull().orEmpty()
        }
    }

    /**
     * Usable if any one source passes: a valid code, at least one valid host:port candidate, or
     * any LAN page.
     */
    fun isUsable(): Boolean {
        return PairingParser.isValidCode(code) ||
                candidates.any(PairingParser::isValidHostPort) ||
                lanPage != null
    }
}
