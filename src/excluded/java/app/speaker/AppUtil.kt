/*
 * Collects unrelated helpers in one class and its companion. Instance behaviour is switched by the
 * variant integer: variant 3 builds typefaces through the numeric-weight Typeface.create overload,
 * other variants through a style constant, and variant 17 reports itself as "RectangleShape". The
 * companion holds stateless utilities: Base64, hex and UTF-8 conversions into d3.n_2, path
 * helpers, table interpolation, gradient construction, and an AndroidKeyStore AES-256/GCM key that
 * decrypt relies on. The only shared state is the key stored under the "xm_voice_profile" alias
 * and the float array cached in m.t_2.s.
 */
package app.speaker

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.security.keystore.KeyGenParameterSpec
import b0.N_2
import java.io.File
import java.security.Key
import java.security.KeyStore
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

class AppUtil : m0.a_2, p2.h_2, N_2 {

    /**
     * Set once by a constructor and read by createDefault, createNamed and toString to pick a
     * behaviour.
     */
    @JvmField
    val variant: Int

    constructor(variant: Int) {
        this.variant = variant
    }

    /**
     * Fixes variant to 1; the context is only dereferenced and is not kept.
     */
    constructor(context: Context) {
        variant = 1
        context.applicationContext
    }

    /**
     * Fixes variant to 2 and runs G0 setup; the config values are written to the object returned
     * by G0.c_2() and are not kept on this instance.
     */
    constructor() {
        variant = 2
        G0.b_2(16)
        val config = G0.c_2()
        config.a = G0.a_2.a
        config.b = G0.a_2.b
        config.c = 0
    }

    /**
     * Variant 3 goes through the weight-based factory; every other variant, including 1 and 2,
     * turns weight and style into a single style constant instead.
     */
    fun createDefault(fontWeight: H0.k_2, fontStyle: Int): Typeface {
        return when (variant) {
            3 -> createTypefaceWithWeight(null, fontWeight, fontStyle)
            else -> createTypefaceWithStyle(null, fontWeight, fontStyle)
        }
    }

    fun createNamed(family: H0.m_2, fontWeight: H0.k_2, fontStyle: Int): Typeface {
        when (variant) {
            3 -> return createTypefaceWithWeight(family.d, fontWeight, fontStyle)
            else -> {
                // Pick a weight-specific fallback family name, e.g. "sans-serif-light".
                var name = family.d
                // Integer division groups weights into hundreds: weight 300 gives bucket 3 and the
                // "-light" suffix, while buckets 6 and 7 match no branch and keep the plain name.
                val weightBucket = fontWeight.h / 100
                when {
                    weightBucket in 0..1 -> name = A.k_2.i(name, "-thin")
                    weightBucket in 2..3 -> name = A.k_2.i(name, "-light")
                    weightBucket == 4 -> {}
                    weightBucket == 5 -> name = A.k_2.i(name, "-medium")
                    weightBucket in 8..10 -> name = A.k_2.i(name, "-black")
                }
                var typeface: Typeface? = null
                if (name.length != 0) {
                    val candidate = createTypefaceWithStyle(name, fontWeight, fontStyle)
                    // The suffixed candidate is kept only when it differs from both the default
                    // typeface for that style and the unnamed-family result; being equal to either
                    // means the suffixed name produced nothing distinct.
                    if (candidate != Typeface.create(Typeface.DEFAULT, G1.z_2.p(fontWeight, fontStyle)) &&
                        candidate != createTypefaceWithStyle(null, fontWeight, fontStyle)
                    ) {
                        typeface = candidate
                    }
                }
                // Falls back to the plain family name whenever no suffixed candidate survived.
                return typeface ?: createTypefaceWithStyle(family.d, fontWeight, fontStyle)
            }
        }
    }

    /**
     * Direction and density are not used; the result depends on size alone, passed with 0L to
     * M.l_2.g.
     */
    override fun h(size: Long, direction: O0.k_2, density: O0.b_2): b0.G_2 {
        return b0.E(M.l_2.g(0L, size))
    }

    /** Decrypts a payload laid out as [iv length][iv][ciphertext] with the profile key. */
    fun decrypt(payload: ByteArray): ByteArray {
        // The first byte holds the IV length, so the IV ends one past it: length 12 gives IV bytes
        // 1 to 12 and ciphertext from byte 13 on. An empty payload, or a length byte that is
        // negative or exceeds the remaining size, makes indexing or copyOfRange throw.
        val ivEnd = payload[0] + 1
        val iv = payload.copyOfRange(1, ivEnd)
        val cipherText = payload.copyOfRange(ivEnd, payload.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // Mode 2 is Cipher.DECRYPT_MODE with a 128-bit GCM tag; data must have been encrypted
        // under the same alias key, otherwise doFinal fails the tag check and throws.
        cipher.init(2, getOrCreateProfileKey(), GCMParameterSpec(128, iv))
        return cipher.doFinal(cipherText)
    }

    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Flag 64 is PackageManager.GET_SIGNATURES; getPackageInfo throws NameNotFoundException
        // for a package that is not installed.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    override fun toString(): String {
        // Only variant 17 has a custom name; every other variant uses the default Object string.
        return when (variant) {
            17 -> "RectangleShape"
            else -> super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun cachedFloatTable(): FloatArray {
            // Lazily creates a 91-entry zeroed array and stores it in m.t_2.s, so every later call
            // returns that same instance.
            var table = m.t_2.s
            if (table == null) {
                table = FloatArray(91)
                m.t_2.s = table
            }
            return table
        }

        @JvmStatic
        fun isNotClassFile(path: d3.D): Boolean {
            e3.f_2.e
            // Only the name returned by path.b() is tested, ignoring case, so "Foo.CLASS" counts
            // as a class file and yields false.
            return !path.b().endsWith(".class", ignoreCase = true)
        }

        /** Looks [value] up in [keys] and linearly interpolates the matching entry of [values]. */
        @JvmStatic
        fun interpolate(value: Float, keys: FloatArray, values: FloatArray): Float {
            // Works on the magnitude and restores the sign at the end, so the table is mirrored
            // for negative input; keys must be sorted ascending for binarySearch and values must
            // be at least as long as keys.
            val magnitude = Math.abs(value)
            val sign = Math.signum(value)
            val found = Arrays.binarySearch(keys, magnitude)
            if (found >= 0) {
                return sign * values[found]
            }
            // A miss returns minus the insertion point minus one, so upper is the first key above
            // the magnitude. With keys [1, 2, 4], values [10, 20, 40] and value -3: found is -3,
            // upper 2, lower 1, fraction 0.5, result -(20 + 20 × 0.5) = -30.
            val upper = -(found + 1)
            val lower = upper - 1
            // Past the last key the curve is extended along the line from the origin through the
            // last point, using the signed value: value 8 on the table above gives 40 / 4 × 8 =
            // 80.
            if (lower >= keys.size - 1) {
                val lastKey = keys[keys.size - 1]
                val lastValue = values[keys.size - 1]
                return if (lastKey != 0f) lastValue / lastKey * value else 0f
            }
            val startKey: Float
            val endKey: Float
            val startValue: Float
            val endValue: Float
            // Below the first key the segment starts at (0, 0), so value 0.5 on the table above
            // gives 10 × 0.5 = 5.
            if (lower == -1) {
                endKey = keys[0]
                endValue = values[0]
                startKey = 0f
                startValue = 0f
            } else {
                startKey = keys[lower]
                endKey = keys[upper]
                startValue = values[lower]
                endValue = values[upper]
            }
            // Equal keys give fraction 0 instead of dividing by zero, and the clamp keeps the
            // result between the segment's two values.
            val fraction = if (startKey == endKey) 0f else (magnitude - startKey) / (endKey - startKey)
            return sign * ((endValue - startValue) * Math.max(0f, Math.min(1f, fraction)) + startValue)
        }

        @JvmStatic
        fun createTypefaceWithWeight(familyName: String?, fontWeight: H0.k_2, fontStyle: Int): Typeface {
            // Returns the shared Typeface.DEFAULT only when the style matches 0 under H0.i_2.a,
            // the weight equals H0.k_2.j and no family is named; an empty name counts as none.
            if (H0.i_2.a(fontStyle, 0) && fontWeight == H0.k_2.j && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            // Uses the weight-and-italic Typeface.create overload, available from API 28; a named
            // family is first resolved with style 0, Typeface.NORMAL, and italic is whether the
            // style matches 1 under H0.i_2.a.
            return Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                fontWeight.h,
                H0.i_2.a(fontStyle, 1),
            )
        }

        @JvmStatic
        fun createTypefaceWithStyle(familyName: String?, fontWeight: H0.k_2, fontStyle: Int): Typeface {
            // Same default shortcut as createTypefaceWithWeight.
            if (H0.i_2.a(fontStyle, 0) && fontWeight == H0.k_2.j && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            // The weight reaches the typeface only through the constant that G1.z_2.p derives from
            // it.
            val style = G1.z_2.p(fontWeight, fontStyle)
            // An empty family name is treated like null and falls back to the system default of
            // that style.
            return if (familyName != null && familyName.length != 0) {
                Typeface.create(familyName, style)
            } else {
                Typeface.defaultFromStyle(style)
            }
        }

        /** Decodes standard or URL-safe Base64; returns null on malformed input. */
        @JvmStatic
        fun decodeBase64(text: String): d3.n_2? {
            d3.a_2.a
            // Trailing '=' padding and whitespace are trimmed first, so padded and unpadded input
            // decode alike.
            var limit = text.length
            while (limit > 0) {
                val c = text[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Upper bound of 6 bits per remaining character, computed in Long so large inputs do
            // not overflow: 8 characters give 6 bytes. Interior whitespace is counted too, so the
            // array may be shortened at the end.
            val outSize = (limit * 6L / 8L).toInt()
            var out = ByteArray(outSize)
            var inCount = 0
            var word = 0
            var outCount = 0
            for (pos in 0 until limit) {
                var bits = text[pos].code
                // Maps 'A'-'Z' to 0-25, 'a'-'z' to 26-51 (97 - 71), '0'-'9' to 52-61 (48 + 4), '+'
                // or '-' to 62 and '/' or '_' to 63, accepting both the standard and URL-safe
                // alphabets; an interior '=' or any other character rejects the input.
                if (bits in 65..90) {
                    bits -= 65
                } else if (bits in 97..122) {
                    bits -= 71
                } else if (bits in 48..57) {
                    bits += 4
                } else if (bits == 43 || bits == 45) {
                    bits = 62
                } else if (bits == 47 || bits == 95) {
                    bits = 63
                } else if (bits == 10 || bits == 13 || bits == 32 || bits == 9) {
                    continue
                } else {
                    return null
                }
                // Each character adds 6 bits; after every fourth one the low 24 bits form three
                // bytes, and older bits above them are discarded by the shifts and toByte.
                word = bits or (word shl 6)
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
            // One leftover character carries only 6 bits, not a whole byte, so the input is
            // rejected. Two leftovers hold 12 bits: shifting left 12 then right 16 keeps their top
            // 8 as one byte. Three leftovers hold 18 bits, shifted left 6 to yield two bytes.
            when (inCount % 4) {
                1 -> return null
                2 -> {
                    out[outCount++] = ((word shl 12) shr 16).toByte()
                }
                3 -> {
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // Shrinks the array when skipped interior whitespace made the estimate too large.
            if (outCount != outSize) {
                out = out.copyOf(outCount)
            }
            return d3.n_2(out)
        }

        @JvmStatic
        fun decodeHex(text: String): d3.n_2 {
            // Odd length throws IllegalArgumentException quoting the input; each pair is combined
            // as the first character's value from e3.b_2.a times 16 plus the second's.
            if (text.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $text")
            }
            val result = ByteArray(text.length / 2)
            for (index in result.indices) {
                val high = e3.b_2.a(text[index * 2]) shl 4
                result[index] = (e3.b_2.a(text[index * 2 + 1]) + high).toByte()
            }
            return d3.n_2(result)
        }

        @JvmStatic
        fun encodeUtf8(text: String): d3.n_2 {
            val bytes = text.toByteArray(Charsets.UTF_8)
            val byteString = d3.n_2(bytes)
            byteString.j = text
            return byteString
        }

        @JvmStatic
        fun toPath(text: String, normalize: Boolean): d3.D {
            e3.c_2.a
            val buffer = d3.k_2()
            buffer.C0(text)
            return e3.c_2.d(buffer, normalize)
        }

        @JvmStatic
        fun fileToPath(file: File): d3.D {
            d3.D.i
            // Uses the File's string form without normalizing it.
            return toPath(file.toString(), false)
        }

        @JvmStatic
        fun getOrCreateProfileKey(): Key {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The AndroidKeyStore must be loaded, with a null parameter, before entries can be
            // read.
            keyStore.load(null)
            val existing = keyStore.getKey("xm_voice_profile", null)
            // Returns the key already stored under the alias, so every call after the first reuses
            // it and earlier ciphertext stays decryptable.
            if (existing != null) {
                return existing
            }
            val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT; GCM, no padding and 256 bits match
            // the transformation decrypt requests. Generating inside AndroidKeyStore also stores
            // the key under the alias.
            generator.init(
                KeyGenParameterSpec.Builder("xm_voice_profile", 3)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .setKeySize(256)
                    .build()
            )
            return generator.generateKey()
        }

        @JvmStatic
        fun byteStringOf(bytes: ByteArray): d3.n_2 {
            d3.n_2.k
            val length = bytes.size
            d3.b_2.e(bytes.size, 0, length)
            // copyOfRange copies the whole array, so later changes to bytes do not alter the
            // result.
            return d3.n_2(bytes.copyOfRange(0, length))
        }

        @JvmStatic
        fun verticalGradient(vararg colorStops: Pair<Float, b0.t_2>): b0.B_2 {
            // The stops are copied, then split into colors and offsets in the same order, so each
            // offset stays paired with its color.
            val stops = colorStops.copyOf()
            val start = L0.b_2.f(0f, 0f)
            // Both points have a first coordinate of 0 and the end's second coordinate is
            // infinite, so the gradient runs along the second axis only.
            val end = L0.b_2.f(0f, Float.POSITIVE_INFINITY)
            val colors = ArrayList<b0.t_2>(stops.size)
            for (stop in stops) {
                colors.add(stop.second)
            }
            val offsets = ArrayList<Float>(stops.size)
            for (stop in stops) {
                offsets.add(stop.first)
            }
            return b0.B_2(colors, offsets, start, end, 0)
        }
    }
}
