/*
 * A file's display name paired with its text, as handed over on import.
 */
package app.interview

data class ImportedText(val name: String, val text: String)
