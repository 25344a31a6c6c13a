/*
 * Remembers the last sentence taken as a question, so an exact repeat asks nothing.
 */
package speech

class QuestionDetector {
    var lastQuestion: String? = null
}
