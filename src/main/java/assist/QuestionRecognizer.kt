/*
 * Recognizes one spoken interview question for AnswerDialog.
 */
package assist

fun interface QuestionRecognizer {
    /** Returns the recognized text; a failure throws, and its message is shown. */
    suspend fun recognize(): String
}
