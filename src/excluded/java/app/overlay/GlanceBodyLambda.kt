/*
 * Lays out the glance answer body as one container whose height budget comes from its constraints.
 * While answerText is blank, it shows a status line or the placeholder. Otherwise the text is
 * stripped of fenced code and marker matches, measured against lineHeightPx and lineSpacingPx to
 * pick 3 to 8 visible lines, and given to OverlayText.parseSummary. parseSummary decides between a
 * bullet view and a plain block, and GlanceView carries that choice to the drawing steps. A fade
 * overlay follows the container only when showIndicator is false.
 */
package app.overlay

import I1.g4
import theme.ColorTokens as OverlayColors
import cn.quavira.xm.core.SessionSnapshot
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class GlanceBodyLambda(
    val density: O0.b_2,
    val onClick: () -> Unit,
    val showIndicator: Boolean,
    val answerText: String,
    val snapshot: SessionSnapshot,
    val placeholder: String,
    val fontSize: Float,
    val lineHeight: Long,
    val textStyle: C0.M_2,
    val lineHeightPx: Float,
    val lineSpacingPx: Float,
) : Lambda<Unit>(3), Function3<r.s_2, I.r_2, Int, Unit> {
    /**
     * When the 0xe bits of changed are all zero, dirty gains 4 or 2 depending on
     * composer.g(scope). For example, changed = 0 with g true gives dirty = 4.
     */
    override fun invoke(scope: r.s_2, composer: I.r_2, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.g(scope)) 4 else 2)
        }
        // When dirty masked by 0x5b equals 18 and composer.F() is true, only composer.U() runs.
        // The method then returns, so neither the text nor the fade is produced on that pass.
        if ((dirty and 0x5b) == 18 && composer.F()) {
            composer.U()
            return
        }

        val constraints = scope.b
        // available is positive infinity unless O0.a_2.c accepts the constraints. budgetHeight is
        // rounded from density.O(available): roundToInt gives Int.MAX_VALUE for positive infinity
        // and throws for NaN.
        val available = if (O0.a_2.c(constraints)) {
            scope.a.i0(O0.a_2.g(constraints))
        } else {
            Float.POSITIVE_INFINITY
        }
        val budgetHeight = density.O(available).roundToInt()
        val contentModifier = androidx.compose.foundation.layout.b_2.i(
            androidx.compose.foundation.a_2.f(
                androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.a, "overlay-glance"),
                false,
                null,
                null,
                onClick,
                7,
            ),
            4f,
            2f,
        )

        val columnPolicy = r.t_2.a(r.k_2.g(2f), U.b_2.t, composer, 6)
        val compositeKeyHash = composer.P
        val localMap = composer.n()
        val materialized = U.a_2.d(composer, contentModifier)
        val nodeFactory = t0.j_2.b
        // The node is only built when composer.a is an I.e_2. Otherwise I.d_2.J() runs and a
        // NullPointerException ends this pass.
        if (composer.a !is I.e_2<*>) {
            I.d_2.J()
            throw NullPointerException()
        }
        composer.d0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.m0()
        }
        I.d_2.V(composer, columnPolicy, t0.j_2.f)
        I.d_2.V(composer, localMap, t0.j_2.e)
        val setKeyHash = t0.j_2.g
        if (composer.O || composer.P() != compositeKeyHash) {
            A.k_2.r(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        I.d_2.V(composer, materialized, t0.j_2.d)
        // Each composer.Z opened here is closed by its own composer.r(false). The blank branch
        // closes both at once, while the other branch closes 893728349 first and 1935814199 last.
        // composer.r(true) after the if closes the node on both paths.
        composer.Z(1935814199)
        composer.Z(893728349)

        // Blank or whitespace-only answerText shows the fixed in-progress string while
        // snapshot.streaming is true and placeholder otherwise, each with its own color. This path
        // skips all parsing.
        if (answerText.isBlank()) {
            g4.e(
                if (snapshot.streaming) "正在生成回答…" else placeholder,
                null,
                if (snapshot.streaming) OverlayColors.streamingText else OverlayColors.placeholderText,
                L0.b_2.K(fontSize, 4294967296L),
                null,
                null,
                null,
                0L,
                null,
                null,
                lineHeight,
                2,
                false,
                2,
                0,
                null,
                textStyle,
                composer,
                0,
                3120,
                54258,
            )
            composer.r(false)
            composer.r(false)
        } else {
            composer.r(false)
            // Drop fenced code blocks, including the fence lines themselves.
            var inCodeBlock = false
            // Lines are split after \r\n is normalized, so \r does not remain at line ends. A
            // fence line flips inCodeBlock and is itself dropped: "a", "```kt", "x", "```", "b"
            // keeps only "a" and "b". An unclosed fence drops every line after it.
            val proseLines = answerText.replace("\r\n", "\n").split('\n').filter { line ->
                if (line.trim().startsWith("```")) {
                    inCodeBlock = !inCodeBlock
                    false
                } else {
                    !inCodeBlock
                }
            }
            // Each kept line is trimmed and loses every OverlayText.markerRegex match before
            // OverlayText.normalizeLine runs on it. The line is dropped when the result is empty.
            val contentLines = proseLines.map { line ->
                OverlayText.normalizeLine(OverlayText.markerRegex.replace(line.trim(), ""))
            }.filter { line ->
                line.isNotEmpty()
            }

            // How many lines fit into the available height, between 3 and 8.
            var lineStep = lineHeightPx
            var visibleLines = 3
            // Each step adds one lineSpacingPx, and the height gets one extra spacing, because n
            // lines have n - 1 gaps. With lineHeightPx 20, lineSpacingPx 4 and budgetHeight 100,
            // this gives 104 / 24 = 4 lines. A non-positive lineHeightPx keeps 3 without dividing.
            if (!(lineStep <= 0f)) {
                val usableHeight = if (lineSpacingPx <= 0f) {
                    budgetHeight.toFloat()
                } else {
                    lineStep += lineSpacingPx
                    budgetHeight + lineSpacingPx
                }
                visibleLines = (usableHeight / lineStep).toInt().coerceIn(3, 8)
            }

            val summary = OverlayText.parseSummary(contentLines)
            val view = if (summary != null) {
                // Bullets get visibleLines minus 2, but never fewer than 1, so 3 visible lines
                // give 1 bullet and 8 give 6. The last shown bullet is marked more when
                // summary.hasMore is set or lines were cut: 5 summary lines with visibleLines 4
                // show 2, and the second is marked.
                val bulletCount = (visibleLines - 2).coerceAtLeast(1)
                val allLines: List<String> = summary.lines
                val shownLines = allLines.take(bulletCount)
                GlanceView(
                    summary.opening,
                    shownLines.mapIndexed { index, text ->
                        GlanceLine(
                            text,
                            index == shownLines.lastIndex && (summary.hasMore || shownLines.size < allLines.size),
                        )
                    },
                    true,
                    null,
                    visibleLines,
                )
            } else {
                // Without a summary, every content line goes through OverlayLambdas.lineTransform
                // and is joined with newlines, and visibleLines becomes plainMaxLines. lines stays
                // empty here, so the bullet loop adds nothing.
                GlanceView(
                    null,
                    emptyList(),
                    false,
                    contentLines.joinToString("\n", transform = OverlayLambdas.lineTransform),
                    visibleLines,
                )
            }

            composer.Z(893744705)
            val opening = view.opening
            // opening can be non-null only on the summary path, and it alone passes headingText
            // and H0.k_2.l.
            if (opening != null) {
                g4.e(
                    opening,
                    null,
                    OverlayColors.headingText,
                    L0.b_2.K(fontSize, 4294967296L),
                    null,
                    H0.k_2.l,
                    null,
                    0L,
                    null,
                    null,
                    lineHeight,
                    2,
                    false,
                    2,
                    0,
                    null,
                    textStyle,
                    composer,
                    196992,
                    3120,
                    54226,
                )
            }
            composer.r(false)
            composer.Z(893756621)
            val plainText = view.plainText
            // plainText is non-null only on the non-summary path, so at most one of this block and
            // the bullet loop produces output.
            if (plainText != null) {
                g4.e(
                    plainText,
                    null,
                    if (snapshot.streaming) OverlayColors.streamingText else OverlayColors.bodyText,
                    L0.b_2.K(fontSize, 4294967296L),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    lineHeight,
                    2,
                    false,
                    view.plainMaxLines,
                    0,
                    null,
                    textStyle,
                    composer,
                    0,
                    48,
                    54258,
                )
            }
            composer.r(false)
            composer.Z(893768083)
            // structured is always true when this loop has lines, so each line gets the "• "
            // prefix. Only the last line can end in " …", and each line passes 1 where the plain
            // block passes plainMaxLines.
            for (line in view.lines) {
                g4.e(
                    (if (view.structured) "• " else "") + line.text + (if (line.more) " …" else ""),
                    null,
                    if (snapshot.streaming) OverlayColors.streamingText else OverlayColors.bodyText,
                    L0.b_2.K(fontSize, 4294967296L),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    lineHeight,
                    2,
                    false,
                    1,
                    0,
                    null,
                    textStyle,
                    composer,
                    0,
                    48,
                    54258,
                )
            }
            composer.r(false)
            composer.r(false)
        }
        composer.r(true)

        // The gradient runs from b0.t_2.f at 0, through b0.t_2.b(0.9f, background) at 0.45, to the
        // plain panel background at 1. It sits in a modifier offset by OverlayPanel.PanelPadding.
        if (!showIndicator) {
            // Fade the bottom edge into the panel background.
            val fadeModifier = androidx.compose.foundation.layout.c_2.e(
                androidx.compose.foundation.layout.a_2.a.a(U.b_2.o)
                    .e(androidx.compose.foundation.layout.c_2.a),
                OverlayPanel.PanelPadding,
            )
            val background = OverlayColors.panelBackground
            val stops = arrayOf(
                Pair(0.0f, b0.t_2(b0.t_2.f)),
                Pair(0.45f, b0.t_2(b0.t_2.b(0.9f, background))),
                Pair(1.0f, b0.t_2(background)),
            )
            r.o_2.a(androidx.compose.foundation.a_2.a(fadeModifier, F1.e_2.r(stops)), composer, 0)
        }
    }
}
