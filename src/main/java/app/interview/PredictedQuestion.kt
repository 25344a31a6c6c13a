/*
 * Immutable value pairing a question with its category, deeper flag and optional basedOn.
 */
package app.interview

data class PredictedQuestion(
    val category: String,
    val question: String,
    val deeper: Boolean,
    val basedOn: String?
)
