/*
 * The text of a file the user imports (ImportFileJob): at most 80,000 bytes of UTF-8, at most
 * 20,000 characters. Moved here from app/util/AppComposeHelpers.kt, which stays out of the build.
 */
package app.util

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction

/**
 * Raw byte limit, checked in readUtf8Text before decoding. It is four times MAX_IMPORT_TEXT_CHARS.
 */
private const val MAX_FILE_BYTES: Int = 80_000

private const val MAX_IMPORT_TEXT_CHARS: Int = 20_000

fun readUtf8Text(stream: InputStream): String {
    val output = ByteArrayOutputStream()
    val buffer = ByteArray(4096)
    while (true) {
        val read = stream.read(buffer)
        if (read < 0) break
        // The size is checked before writing, so at most MAX_FILE_BYTES are ever buffered. A
        // larger file throws without being read to the end.
        if (output.size() + read > MAX_FILE_BYTES) throw IllegalArgumentException("文件过大，请选择不超过 2 万字的文本")
        output.write(buffer, 0, read)
    }
    // REPORT makes invalid UTF-8 throw CharacterCodingException instead of being replaced
    // silently.
    val decoder = Charsets.UTF_8.newDecoder()
        .onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT)
    // A leading byte-order mark is dropped so it does not count as text.
    val text = decoder.decode(ByteBuffer.wrap(output.toByteArray())).toString().removePrefix("\uFEFF")
    // Blank text, more than MAX_IMPORT_TEXT_CHARS characters, or any NUL character rejects the
    // whole file.
    if (text.isBlank() || text.length > MAX_IMPORT_TEXT_CHARS || text.contains('\u0000')) {
        throw IllegalArgumentException("请选择不超过 2 万字的 UTF-8 文本文件")
    }
    return text
}
