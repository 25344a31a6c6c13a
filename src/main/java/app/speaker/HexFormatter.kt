/*
 * Shares a byte-to-hex formatter and a receiver lambda that sets ignoreUnknownKeys to true.
 */
package app.speaker

/** Formats one byte as two lowercase hex digits. */
val byteToHex: (Byte) -> String = { value -> String.format("%02x", value) }

val jsonConfig: kotlinx.serialization.json.JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
