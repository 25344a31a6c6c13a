/*
 * Holds an answer's translation as a status string plus translated text.
 */
package pairing

data class AnswerTranslation(
    val status: String,
    val text: String
)
