/*
 * Turns Chinese UI strings into the current language. translate tries four sources in order: an
 * exact lookup in the locale's table, then that locale's regex templates, then the English string
 * table, then the shared English rules. It returns the input unchanged when none of them matches.
 * Every hit passes through replaceBrand before it is returned. The localize helpers and both
 * composables read the language from LanguageManager and go through translate, so callers pass
 * Chinese source text.
 */
package app.interview

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.i18n.LabeledItem
import app.i18n.EnglishStrings
import java.util.regex.Pattern

// Patterns for composed Chinese messages with their English templates; {n} stands for the n-th group.
val rules: List<LabeledItem> = listOf(
    LabeledItem(Regex("^(.+)。草稿已保留；网络超时时请先检查列表是否已保存，再重试。" + '$'), "{1}. Your draft is kept. If the network timed out, check whether the list saved before retrying."), LabeledItem(Regex("^(.+)，草稿已保留" + '$'), "{1}. Your draft is kept."), LabeledItem(Regex("^(.+)；已重试 6 次，请检查网络" + '$'), "{1}. Retried 6 times; check your network."), LabeledItem(Regex("^(.+)，(\\d+) 秒后自动重连" + '$'), "{1}. Reconnecting in {2}s."), LabeledItem(Regex("^请求失败（(\\d+)）" + '$'), "Request failed ({1})"), LabeledItem(Regex("^附件上传失败（(\\d+)）" + '$'), "Couldn't upload the attachment ({1})."), LabeledItem(Regex("^附件加载失败（(\\d+)）" + '$'), "Couldn't load the attachment ({1})."), LabeledItem(Regex("^字号 (\\d+)sp" + '$'), "Text size {1}sp"), LabeledItem(Regex("^不透明度 (\\d+)%" + '$'), "Opacity {1}%"), LabeledItem(Regex("^(\\d+)s 后重发" + '$'), "Resend in {1}s"), LabeledItem(Regex("^面试项目：(.+)" + '$'), "Interview project: {1}"), LabeledItem(Regex("^手动回答按面试分钟使用额度，完成或取消后自动暂停计时。(.+)：同步中。" + '$'), "Manual questions use interview minutes and pause the clock when finished or cancelled. {1}: syncing."), LabeledItem(Regex("^手动回答按面试分钟使用额度，完成或取消后自动暂停计时。(.+)：(.+) 点。" + '$'), "Manual questions use interview minutes and pause the clock when finished or cancelled. {1}: {2} min."), LabeledItem(Regex("^「(.+)」的本机面试历史和收藏也将删除，无法恢复。" + '$'), "Interviews and saved answers for “{1}” on this phone will also be deleted. This can't be undone."), LabeledItem(Regex("^(\\d+) / (\\d+) 条 · (\\d+) / (\\d+) 字 · 与电脑端同步" + '$'), "{1} / {2} entries · {3} / {4} characters · Synced with desktop"), LabeledItem(Regex("^将从云端删除「(.+)」，其他设备也会同步此更改。" + '$'), "“{1}” will be deleted from the cloud and synced to your other devices."), LabeledItem(Regex("^没有找到「(.+)」相关的记录。" + '$'), "No records match “{1}”."), LabeledItem(Regex("^没有找到「(.+)」相关的收藏。" + '$'), "No saved answers match “{1}”."), LabeledItem(Regex("^(\\d+) 分钟" + '$'), "{1} min"), LabeledItem(Regex("^1 天" + '$'), "1 day"), LabeledItem(Regex("^(\\d+) 天" + '$'), "{1} days"), LabeledItem(Regex("^(\\d+) 秒" + '$'), "{1} sec"), LabeledItem(Regex("^(\\d+) 个回答" + '$'), "{1} answers"), LabeledItem(Regex("^问题：([\\s\\S]*)\\n回答：([\\s\\S]*)" + '$'), "Question: {1}\nAnswer: {2}"), LabeledItem(Regex("^检测到新版本可用（(\\d+)）" + '$'), "Version {1} is available."), LabeledItem(Regex("^版本 (.+)" + '$'), "Version {1}"), LabeledItem(Regex("^剩余 (.+) 点" + '$'), "{1} min left"), LabeledItem(Regex("^还剩 (.+) 点" + '$'), "{1} min left"), LabeledItem(Regex("^剩余 (.+) 分钟" + '$'), "{1} min left"), LabeledItem(Regex("^还剩 (.+) 分钟" + '$'), "{1} min left"), LabeledItem(Regex("^(.+)：(.+) 分钟" + '$'), "{1}: {2} min"), LabeledItem(Regex("^(.+) · (.+) 分钟" + '$'), "{1} · {2} min"), LabeledItem(Regex("^转写 (\\d+) 条" + '$'), "{1} transcript lines"), LabeledItem(Regex("^回答 (\\d+) 条" + '$'), "{1} answers"), LabeledItem(Regex("^延迟 (.+)ms" + '$'), "{1} ms latency"), LabeledItem(Regex("^(.+)：同步中" + '$'), "{1}: syncing"), LabeledItem(Regex("^(.+)：(.+) 点" + '$'), "{1}: {2} min"), LabeledItem(Regex("^顺着「(.+)」往下问" + '$'), "Follow up on “{1}”"), LabeledItem(Regex("^当前字号 (\\d+)%" + '$'), "Text size {1}%"), LabeledItem(Regex("^(.+) \\(识别中...\\)" + '$'), "{1} (listening...)"), LabeledItem(Regex("^重新连接上次的电脑（(.+) · (.+)）" + '$'), "Reconnect to the last computer ({1} · {2})"), LabeledItem(Regex("^当前字号 (\\d+)" + '$'), "Text size {1}"), LabeledItem(Regex("^将连接配对码 (.+)" + '$'), "Will connect with code {1}"), LabeledItem(Regex("^(\\d+) 分钟前" + '$'), "{1} min ago"), LabeledItem(Regex("^(\\d+) 小时前" + '$'), "{1} hr ago"), LabeledItem(Regex("^实时转写 · 等待语音" + '$'), "Live transcript · Waiting for speech"), LabeledItem(Regex("^实时转写 · (.+)" + '$'), "Live transcript · {1}"), LabeledItem(Regex("^(.+) · (.+) 点" + '$'), "{1} · {2} min"), LabeledItem(Regex("^请 (\\d+) 秒后再试" + '$'), "Try again in {1} seconds."), LabeledItem(Regex("^验证码错误（还可尝试 (\\d+) 次）" + '$'), "Incorrect code. {1} attempts left."), LabeledItem(Regex("^今日「(.+)」已达上限（.*）.*" + '$'), "Today's limit for {1} has been reached. Try again tomorrow."), LabeledItem(Regex("^VIP 本周期还可用 (.+) 分钟；超出后自动使用账户分钟，当前余额 (.+) 点。" + '$'), "VIP has {1} minutes left this cycle. After that, account minutes are used; current balance: {2} min."), LabeledItem(Regex("^VIP 本周期额度已用完，继续使用需扣账户分钟；余额 (.+) 点。" + '$'), "This cycle's VIP allowance is used up. Further use draws from account minutes; balance: {1} min."), LabeledItem(Regex("^账户分钟已用完，本场面试最多还可继续 (.+) 分钟，不扣账户分钟；.*${'$'}"), "Account minutes are used up. This interview can continue for up to {1} more minutes without using account minutes. Wait for the VIP allowance to reset or buy a minute pack before the next interview."), LabeledItem(Regex("^账户分钟不多了，建议提前购买；.*" + '$'), "Account minutes are running low. Buy a pack ahead of time; when both the allowance and minutes run out, wait for the allowance to reset or buy a minute pack before the next interview."), LabeledItem(Regex("^账户分钟已用完，购买分钟包后可立即继续，已有内容保留。" + '$'), "Account minutes are used up. Buy a minute pack to continue immediately; existing content is kept."), LabeledItem(Regex("^(.+) 点" + '$'), "{1} min")
)

// A digit, "--" or "." followed by 点, unless it starts 点击
private val numberPattern: Pattern = Pattern.compile("(\\d|--|\\.) ?点(?!击)")

/**
 * Uses whatever language LanguageManager reports at call time; for "zh" translate hands the text
 * back unchanged.
 */
fun localize(text: String): String =
    translate(text, LanguageManager.getLanguage())

/**
 * The "zh" check repeats the first check in translate, so the result equals localize for every
 * input.
 */
fun localizeNonChinese(text: String): String =
    if (LanguageManager.getLanguage() == "zh") text else translate(text, LanguageManager.getLanguage())

/**
 * A null input stays null; any other string is handled like localizeNonChinese.
 */
fun localizeNullable(text: String?): String? =
    text?.let { if (LanguageManager.getLanguage() == "zh") it else translate(it, LanguageManager.getLanguage()) }

/**
 * Stands in for Text taking a String: every parameter is forwarded unchanged, and only the text is
 * replaced by its translation.
 */
@Composable
fun LocalizedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current
) {
    // Arguments are positional, so their order must keep matching this Text overload's parameter
    // order; translate runs on each composition.
    Text(
        translate(text, LanguageManager.getLanguage()),
        modifier,
        color,
        fontSize,
        fontStyle,
        fontWeight,
        fontFamily,
        letterSpacing,
        textDecoration,
        textAlign,
        lineHeight,
        overflow,
        softWrap,
        maxLines,
        minLines,
        onTextLayout,
        style
    )
}

/**
 * Text for an AnnotatedString, translated only when it carries no span or paragraph styles.
 */
@Composable
fun LocalizedAnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current
) {
    // Only plain text without styles is translated
    val richText = if (LanguageManager.getLanguage() != "zh" && text.spanStyles.isEmpty() && text.paragraphStyles.isEmpty()) {
        // Builds a new string from the translated plain text. Span and paragraph styles are tied
        // to character ranges of the source, and those ranges would not line up with a translated
        // string of another length, so styled text skips this branch.
        AnnotatedString(translate(text.text, LanguageManager.getLanguage()))
    } else {
        // Chosen for Chinese or for any styled string: the original is shown untranslated, styles
        // included.
        text
    }
    // Named arguments from onTextLayout on; a missing callback is replaced by an empty lambda
    // rather than passed as null.
    Text(
        richText,
        modifier,
        color,
        fontSize,
        fontStyle,
        fontWeight,
        fontFamily,
        letterSpacing,
        textDecoration,
        textAlign,
        lineHeight,
        overflow,
        softWrap,
        maxLines,
        minLines,
        onTextLayout = onTextLayout ?: {},
        style = style
    )
}

// Replaces the support address and brand name in translated text
fun replaceBrand(text: String): String =
    text.replace("support@brand-one.example", "contact@brand-two.example")
        .replace("BrandOne", "BrandTwo")

/**
 * Exact entries win over patterns, and the locale's own data wins over English; within a pattern
 * list, the first pattern that matches decides the result.
 */
fun translate(text: String, language: String): String {
    // Chinese is the source language, and an empty string is returned without any lookup.
    if (language == "zh" || text.length == 0) {
        return text
    }
    // A locale with no table skips the exact lookup; its patterns can still run, with captured
    // groups left untranslated.
    val table = LocaleTables.stringsByLocale.get(language)
    if (table != null) {
        val translated = table.get(text)
        if (translated != null) {
            return replaceBrand(translated)
        }
    }
    // English has no locale-pattern step. Every other non-Chinese language tries its own patterns
    // first and then falls through to the English tables, so a string it cannot match comes back
    // in English.
    if (language != "en") {
        // Captured groups are translated by exact lookup in the same locale table and kept
        // verbatim when they have no entry.
        val tableLookup: (String) -> String = { group -> table?.get(group) ?: group }
        val localeRules = LocaleTables.patternsByLocale.get(language)
        for (rule in localeRules ?: emptyList()) {
            // matchEntire requires the whole string to match, so a pattern never applies to a
            // substring.
            val match = rule.item.matchEntire(text) ?: continue
            // groupValues holds the whole match at index 0, so the placeholder loop starts at 1.
            val groupCount = match.groupValues.size
            var str = rule.label
            for (i2 in 1 until groupCount) {
                // Each {n} in the template is replaced by the n-th group; if the template lacks
                // that placeholder, the group is dropped.
                str = str.replace("{" + i2 + "}", tableLookup(match.groupValues[i2]))
            }
            // The first matching locale pattern returns; later patterns are not tried.
            return replaceBrand(str)
        }
    }
    // The English exact table is consulted for every non-Chinese language that reaches this point.
    val message = EnglishStrings.strings.get(text)
    if (message != null) {
        return replaceBrand(message)
    }
    // Shared rules are tried in list order, so specific patterns must stay ahead of general ones.
    // For example, "剩余 5 点" hits the "剩余 (.+) 点" rule and gives "5 min left". If that rule came
    // later, the final "(.+) 点" rule would produce "剩余 5 min".
    for (rule in rules) {
        val match2 = rule.item.matchEntire(text) ?: continue
        val groupCount = match2.groupValues.size
        var template = rule.label
        for (i3 in 1 until groupCount) {
            val groupCollection = match2.groupValues
            // Each group is looked up in the English table and kept as is if absent. For example,
            // "请求失败（404）" captures "404"; if "404" has no entry, the result is "Request failed
            // (404)".
            val str2 = EnglishStrings.strings.get(groupCollection[i3]) ?: groupCollection[i3]
            template = template.replace("{" + i3 + "}", str2)
        }
        // As with the locale patterns, the first rule that matches returns.
        return replaceBrand(template)
    }
    // No table entry or rule matched, so the Chinese source is shown unchanged.
    return text
}
