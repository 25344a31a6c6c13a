/*
 * The part of app/util/AppComposeHelpers.kt that stays out of the build: copies of library
 * internals (Compose layout and text, kotlin.text and kotlin.time) written against renamed
 * library classes. The rest of the file is built from src/main/java/app/util/AppComposeHelpers.kt.
 */
package app.util

import java.util.regex.Matcher
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * r0.W_2.e supplies four values a, b, c and d. The pairs (a, b) and (c, d) are each packed with
 * N0.r_2.c and passed through coordinates.e. Each of the two results is then split with a0.c_2.d
 * and a0.c_2.e, giving the four arguments of a0.d_2, first pair first.
 */
fun mappedBounds(coordinates: r0.r_2): a0.d_2 {
    val bounds = r0.W_2.e(coordinates)
    val topLeft = coordinates.e(N0.r_2.c(bounds.a, bounds.b))
    val bottomRight = coordinates.e(N0.r_2.c(bounds.c, bounds.d))
    return a0.d_2(a0.c_2.d(topLeft), a0.c_2.e(topLeft), a0.c_2.d(bottomRight), a0.c_2.e(bottomRight))
}

/**
 * Matcher.find(startIndex) resets the matcher before it searches from startIndex, so earlier find
 * calls on the same matcher do not matter. It throws IndexOutOfBoundsException when startIndex is
 * negative or past the input's length. No match gives null.
 */
fun findMatchAt(matcher: Matcher, startIndex: Int, input: CharSequence): F2.e_2? {
    return if (!matcher.find(startIndex)) null else F2.e_2(matcher, input)
}

/**
 * Reads an ISO-8601 duration limited to days, hours, minutes and seconds, with an optional leading
 * sign. For example, "-P1DT2H" gives minus 26 hours, while years, months and weeks are rejected.
 * Components are summed as they are read, and the sign is applied once at the end.
 */
fun parseIsoDuration(value: String): Duration {
    val length = value.length
    if (length == 0) throw IllegalArgumentException("The string is empty")
    val firstChar = value[0]
    var index = if (firstChar == '+' || firstChar == '-') 1 else 0
    val isNegative = index > 0 && value.startsWith('-')
    // A lone sign such as "+" fails here, and a bare "P" fails two lines below.
    if (length <= index) throw IllegalArgumentException("No components")
    if (value[index] != 'P') throw IllegalArgumentException()
    index++
    if (index == length) throw IllegalArgumentException()
    var previousUnit: DurationUnit? = null
    var result = Duration.ZERO
    var isTimeComponent = false
    while (index < length) {
        if (value[index] == 'T') {
            // 'T' switches to time units. A second 'T', or a 'T' that ends the string as in
            // "P1DT", is rejected.
            if (isTimeComponent || ++index == length) throw IllegalArgumentException()
            isTimeComponent = true
            continue
        }
        var end = index
        // The number runs over digits and the characters +, - and '.'. The first other character
        // is taken as the unit, so "PT5" fails for lack of a unit.
        while (end < value.length) {
            val c = value[end]
            if (c !in '0'..'9' && !"+-.".contains(c)) break
            end++
        }
        val component = value.substring(index, end)
        if (component.isEmpty()) throw IllegalArgumentException()
        val unitIndex = index + component.length
        if (unitIndex < 0 || unitIndex > value.lastIndex) {
            throw IllegalArgumentException("Missing unit for value $component")
        }
        val unitChar = value[unitIndex]
        index = unitIndex + 1
        val unit = if (!isTimeComponent) {
            // Before 'T' only 'D' is accepted, so "P1M" throws even though M is valid after 'T'.
            if (unitChar != 'D') throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
            DurationUnit.DAYS
        } else {
            when (unitChar) {
                'H' -> DurationUnit.HOURS
                'M' -> DurationUnit.MINUTES
                'S' -> DurationUnit.SECONDS
                else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
            }
        }
        // DurationUnit is declared from nanoseconds up to days, so each unit must be strictly
        // smaller than the one before. "PT1H30M" passes, while "PT30M1H" and the repeated "PT1H1H"
        // throw.
        if (previousUnit != null && previousUnit <= unit) {
            throw IllegalArgumentException("Unexpected order of duration components")
        }
        val dotIndex = component.indexOf('.')
        // Only seconds with a whole part before the dot are split. For "PT1.5S" the whole "1" adds
        // one second, and ".5" goes to E1.A_2.s with SECONDS and NANOSECONDS. A rounded result
        // within ±MAX_NANOS is added as nanoseconds; a larger one goes through the MILLISECONDS
        // call and millisToDuration. A leading dot, or a dot in another unit, takes the else
        // branch with the whole text.
        if (unit == DurationUnit.SECONDS && dotIndex > 0) {
            val whole = component.substring(0, dotIndex)
            val withWhole = result + toDuration(parseDurationComponent(whole), unit)
            val fraction = component.substring(dotIndex).toDouble()
            val nanos = E1.A_2.s(fraction, unit, DurationUnit.NANOSECONDS)
            require(!nanos.isNaN()) { "Duration value cannot be NaN." }
            val roundedNanos = roundToLong(nanos)
            val fractionDuration = if (roundedNanos in -MAX_NANOS..MAX_NANOS) {
                roundedNanos.nanoseconds
            } else {
                millisToDuration(roundToLong(E1.A_2.s(fraction, unit, DurationUnit.MILLISECONDS)))
            }
            result = withWhole + fractionDuration
        } else {
            result += toDuration(parseDurationComponent(component), unit)
        }
        previousUnit = unit
    }
    return if (isNegative) -result else result
}

fun rectContains(rect: a0.d_2, x: Float, y: Float): Boolean {
    return x <= rect.c && rect.a <= x && y <= rect.d && rect.b <= y
}

fun semanticsValueOrNull(config: A0.j_2, key: A0.v_2): Any? {
    return config.h[key]
}

// Fills every unset span and paragraph attribute with its default, resolving the text direction against the layout direction.
fun resolveTextStyleDefaults(style: C0.K_2, direction: O0.k_2): C0.K_2 {
    // An unset field is detected the way its type marks it. Objects use null; fontSize,
    // letterSpacing and lineHeight use N0.r_2.J; the rest use fixed values (N0.l_2.a, 16L, 0,
    // Int.MIN_VALUE). Set fields pass through unchanged.
    val spanStyle = style.a
    val foreground = spanStyle.a
    val resolvedForeground = if (foreground == N0.l_2.a) C0.E.d else foreground
    val fontSize = if (N0.r_2.J(spanStyle.b)) C0.E.a else spanStyle.b
    val fontWeight = spanStyle.c ?: H0.l_2.j
    val fontStyle = H0.j_2(spanStyle.d?.a ?: 0)
    val fontSynthesis = H0.k_2(spanStyle.e?.a ?: 1)
    val fontFamily = spanStyle.f ?: H0.r_2.a
    val fontFeatureSettings = spanStyle.g ?: ""
    val letterSpacing = if (N0.r_2.J(spanStyle.h)) C0.E.b else spanStyle.h
    val baselineShift = N0.a_2(spanStyle.i?.a ?: 0.0f)
    val geometricTransform = spanStyle.j ?: N0.o_2.c
    val localeList = spanStyle.k ?: J0.c_2.a.k()
    val background = if (spanStyle.l == 16L) C0.E.c else spanStyle.l
    val textDecoration = spanStyle.m ?: N0.j_2.b
    val shadow = spanStyle.n_3 ?: b0.N_2.d
    val drawStyle = spanStyle.p ?: d0.g_2.a
    // spanStyle.o is copied as it is, with no default.
    val resolvedSpanStyle = C0.D(
        resolvedForeground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
        letterSpacing, baselineShift, geometricTransform, localeList, background, textDecoration, shadow,
        spanStyle.o, drawStyle,
    )
    val paragraphStyle = style.b
    val textAlign = if (N0.i_2.a(paragraphStyle.a, Int.MIN_VALUE)) 5 else paragraphStyle.a
    // A direction of 3 becomes 4 or 5, and an unset one (Int.MIN_VALUE) becomes 1 or 2, for layout
    // direction ordinal 0 or 1 in that order. Any other ordinal throws
    // NoWhenBranchMatchedException.
    val textDirection = if (N0.k_2.a(paragraphStyle.b, 3)) {
        when (direction.ordinal) {
            0 -> 4
            1 -> 5
            else -> throw NoWhenBranchMatchedException()
        }
    } else if (N0.k_2.a(paragraphStyle.b, Int.MIN_VALUE)) {
        when (direction.ordinal) {
            0 -> 1
            1 -> 2
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        paragraphStyle.b
    }
    val lineHeight = if (N0.r_2.J(paragraphStyle.c)) C0.v_2.a else paragraphStyle.c
    val textIndent = paragraphStyle.d ?: N0.p_2.c
    val lineBreak = if (paragraphStyle.g == 0) N0.e_2.b else paragraphStyle.g
    val hyphens = if (N0.d_2.a(paragraphStyle.h, Int.MIN_VALUE)) 1 else paragraphStyle.h
    val textMotion = paragraphStyle.i ?: N0.q_2.c
    // paragraphStyle.e and paragraphStyle.f, like style.c below, are kept without defaults.
    val resolvedParagraphStyle = C0.u_2(
        textAlign, textDirection, lineHeight, textIndent, paragraphStyle.e, paragraphStyle.f, lineBreak, hyphens,
        textMotion,
    )
    return C0.K_2(resolvedSpanStyle, resolvedParagraphStyle, style.c)
}
