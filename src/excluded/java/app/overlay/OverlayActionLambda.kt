/*
 * Dispatches on an integer code: most branches set a localized content description on a semantics
 * receiver, two divide a number by three, and the default rewrites list lines.
 */
package app.overlay

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.i18n.Localizer

/**
 * Every branch casts t to the type its code expects, so an argument of the wrong type throws
 * ClassCastException.
 */
private fun action(i: Int, t: Any?): Any? = when (i) {
    0 -> {
        (t as SemanticsPropertyReceiver).contentDescription = Localizer.text("\u878d\u5408\u6a21\u5f0f")
        Unit
    }

    1 -> {
        (t as SemanticsPropertyReceiver).contentDescription = Localizer.text("\u663e\u793a\u60ac\u6d6e\u7a97")
        Unit
    }

    2 -> {
        A0.u_2.e(t as SemanticsPropertyReceiver, 1)
        Unit
    }

    3 -> {
        (t as SemanticsPropertyReceiver).contentDescription = Localizer.text("\u5173\u95ed")
        Unit
    }

    4 -> {
        (t as SemanticsPropertyReceiver).contentDescription = Localizer.text("\u9690\u85cf\u60ac\u6d6e\u7a97")
        Unit
    }

    // Integer division truncates toward zero, so 7 gives 2 and -7 gives -2.
    5 -> (t as Number).toInt() / 3
    6 -> (t as Number).toInt() / 3
    7 -> {
        (t as Number).toInt()
        Unit
    }

    8 -> {
        (t as Number).toLong()
        Unit
    }

    9 -> {
        (t as SemanticsPropertyReceiver).contentDescription = Localizer.text("\u6062\u590d\u64cd\u4f5c\u60ac\u6d6e\u7a97")
        Unit
    }

    else -> {
        // 以 "-" 或 "*" 开头的列表行改写为圆点项目，其余行原样返回
        val line = t as String
        // If bulletLinePattern does not match the whole line, the line comes back unchanged even
        // when it starts with a dash.
        bulletLinePattern.matchEntire(line)
            ?.takeIf { line.startsWith("-") || line.startsWith("*") }
            ?.let { "\u2022 " + it.groupValues[1].trim() }
            ?: line
    }
}
