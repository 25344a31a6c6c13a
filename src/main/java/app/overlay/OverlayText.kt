/*
 * Pure helpers for the overlay. They turn model summary lines into a glance of an opening plus up
 * to four points, estimate wrapped line counts, derive window and panel opacity, and pick which
 * session feeds the status bar. parseSummary reads the regexes at the bottom, and computeSurfaces
 * builds on computeAlpha, so changing the clamp there shifts both results.
 */
package app.overlay

import cn.quavira.xm.core.SessionSnapshot
import kotlin.math.ceil
import kotlin.math.max
import pairing.ConnectionUiState

object OverlayText {
    // Lines that match no known label (and are not bullets after an opening) mark the glance as truncated.
    fun parseSummary(lines: List<String>): OverlayGlance? {
        // Opening keeps the last non-empty capture, so a later OPEN line with nothing after the
        // colon leaves the earlier one. Lines are matched as given, and leading spaces stop any
        // label or bullet from matching.
        var opening: String? = null
        val points = ArrayList<String>()
        var hasFact = false
        // True after a points label or an accepted point, so following free lines, blank ones
        // included, become further points until an opening or fact line resets it.
        var previousWasStructural = false

        for (rawLine in lines) {
            val line = rawLine
            val openingMatch = openingPattern.matchEntire(line)
            if (openingMatch != null) {
                val captured = openingMatch.groupValues[1].trim().ifEmpty { null }
                if (captured != null) {
                    opening = captured
                }
                previousWasStructural = false
                continue
            }

            val pointsMatch = pointsPattern.matchEntire(line)
            if (pointsMatch != null) {
                val captured = pointsMatch.groupValues[1].trim().ifEmpty { null }
                if (captured != null) points.add(captured)
                previousWasStructural = true
                continue
            }

            if (factPattern.containsMatchIn(line)) {
                hasFact = true
                previousWasStructural = false
                continue
            }

            val bulletCaptured = bulletPattern.matchEntire(line)?.groupValues?.get(1)?.trim()
            // A bullet right after an opening counts even without a points label: "OPEN: Hi" then
            // "- a" gives points ["a"], but "- a" with no opening before it sets hasFact.
            if (previousWasStructural || (bulletCaptured != null && opening != null)) {
                points.add(bulletCaptured ?: line)
                previousWasStructural = true
            } else {
                hasFact = true
                previousWasStructural = false
            }
        }

        // Six point lines give four points and truncated true, while input with only fact lines
        // gives null.
        if (opening == null && points.isEmpty()) return null
        return OverlayGlance(
            opening = opening,
            points = points.take(4),
            truncated = hasFact || points.size > 4
        )
    }

    fun stripMarkdown(text: String): String {
        return text
            .replace("**", "")
            .replace("__", "")
            .replace("`", "")
            .trim()
    }

    // Wide characters (U+2E80 and above) count as one unit, all others as 0.55.
    fun estimateLineCount(widthPx: Int, text: String): Int {
        var total = 0
        // widthPx is used directly as units per line, and each newline-separated part, even an
        // empty one, counts at least one line: at widthPx 8, twenty wide characters give ceil(2.5)
        // = 3, and "a\n" gives 2.
        text.split('\n').forEach { part ->
            var units = 0.0
            for (ch in part) {
                units += if (ch.code >= 0x2E80) 1.0 else 0.55
            }
            total += max(1, ceil(units / widthPx).toInt())
        }
        return total
    }

    fun computeAlpha(requestedOpacity: Float, focusedOpacity: Float, isCardFocused: Boolean): OverlayAlpha {
        val requested = requestedOpacity.coerceIn(0.2f, max(focusedOpacity, 0.2f))
        return if (!isCardFocused || !(focusedOpacity < 1f)) {
            OverlayAlpha(1f, requested)
        } else {
            // The panel alpha is divided back so that window times panel stays at the request:
            // requested 0.5 with focused 0.8 gives window 0.8 and panel 0.625.
            OverlayAlpha(focusedOpacity, (requested / focusedOpacity).coerceIn(0f, 1f))
        }
    }

    fun computeSurfaces(
        requestedOpacity: Float,
        focusedOpacity: Float,
        isCardFocused: Boolean,
        isSpotlighted: Boolean,
    ): OverlaySurfaces {
        if (isSpotlighted) {
            return OverlaySurfaces(OverlayAlpha(1f, 0f), 0f)
        }

        val alpha = computeAlpha(requestedOpacity, focusedOpacity, isCardFocused)
        val compositeAlpha = alpha.windowAlpha * alpha.panelAlpha
        // The body fades in linearly once composite alpha passes 0.5: composite 0.64 gives 0.5, so
        // content is 0.475, and at 0.78 or more it reaches the 0.95 cap.
        val bodyVisibility = ((compositeAlpha - 0.5f) / 0.27999997f).coerceIn(0f, 1f)
        return OverlaySurfaces(alpha, bodyVisibility * 0.95f)
    }

    fun buildStatus(
        phone: SessionSnapshot,
        computer: SessionSnapshot,
        connection: ConnectionUiState,
        viewerAlert: String?,
    ): OverlayFeed {
        // Computer mode reports connection health and a non-blank viewer alert, while phone mode
        // ranks an error above streaming and never carries an alert.
        return if (connection.isComputer) {
            OverlayFeed(
                source = SceneType.Computer,
                snapshot = computer,
                status = if (computer.streaming) {
                    "生成中"
                } else {
                    statusLabel(connection)
                },
                healthy = connection.isHealthy,
                alert = viewerAlert?.takeIf { it.isNotBlank() },
            )
        } else {
            OverlayFeed(
                source = SceneType.Phone,
                snapshot = phone,
                status = when {
                    phone.error != null -> "需要处理"
                    phone.streaming -> "生成中"
                    else -> phone.sessionState.label
                },
                healthy = phone.error == null,
                alert = null,
            )
        }
    }

    /** The connection's own message, such as "已连接 · 局域网直连". */
    fun statusLabel(connection: ConnectionUiState): String = connection.message

    fun modeLabel(source: SceneType): String {
        return if (source == SceneType.Phone) "phone_interview" else "viewer"
    }

    val openingPattern = Regex("^(?:开口|OPEN|話し出し|EINSTIEG|APERTURA|OUVERTURE|시작|НАЧАЛО)\\s*[：:]\\s*(.*)$", RegexOption.IGNORE_CASE)
    val pointsPattern = Regex("^(?:要点|POINTS?|PUNKTE|PUNTOS|PUNTI|요점|ТЕЗИСЫ)\\s*[：:]\\s*(.*)$", RegexOption.IGNORE_CASE)
    val factPattern = Regex("^(?:真实锚点|FACT|実体験の根拠|FAKT|DATO|FAIT|근거|ФАКТ|注意|CAUTION|HINWEIS|ATENCIÓN|ATTENTION|ATTENZIONE|주의|ВНИМАНИЕ)\\s*[：:]", RegexOption.IGNORE_CASE)
    val bulletPattern = Regex("^(?:[•·*\\-–]|\\d+[.)、])\\s*(.+)$")
    val headingPattern = Regex("^#{1,6}\\s*")
}
