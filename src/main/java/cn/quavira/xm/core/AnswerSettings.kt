/*
 * Holds a user's answer preferences and turns them into an instruction line and an answer mode
 * name. The two methods are independent and read only the stored fields.
 */
package cn.quavira.xm.core

/**
 * Answer preferences: length, language, orientation, structure and which personal material to include.
 */
data class AnswerSettings(
    val length: AnswerLength = AnswerLength.Standard,
    val language: AnswerLanguage = defaultAnswerLanguage(),
    val orientation: AnswerOrientation = AnswerOrientation.Technical,
    val structure: AnswerStructure = AnswerStructure.ConclusionFirst,
    val includeProjectExperience: Boolean = true,
    val includeResume: Boolean = true,
) {
    /** Joins these preferences into a single instruction line. */
    fun contextInstruction(): String {
        // Phrases are added in a fixed order: language, orientation, structure, then the two
        // optional material flags. With all defaults five phrases appear, joined by a full-width
        // semicolon.
        val parts = buildList {
            // Languages other than the three listed add no language phrase, so only the other four
            // phrases can appear.
            when (language) {
                AnswerLanguage.Chinese -> add("使用中文回答")
                AnswerLanguage.English -> add("Answer in English")
                AnswerLanguage.Bilingual -> add("先中文后英文回答")
                else -> Unit
            }
            add(if (orientation == AnswerOrientation.Technical) "突出技术细节" else "突出业务价值")
            add(if (structure == AnswerStructure.ConclusionFirst) "先给结论" else "先列回答结构")
            if (includeProjectExperience) add("结合项目经历")
            if (includeResume) add("引用简历内容")
        }
        return parts.joinToString("；")
    }

    /** Maps the answer length to its answer mode name. */
    fun toAnswerMode(): String = when (length) {
        AnswerLength.Concise -> "concise"
        // Standard maps to "normal", not to "standard".
        AnswerLength.Standard -> "normal"
        AnswerLength.Detailed -> "detailed"
    }
}
