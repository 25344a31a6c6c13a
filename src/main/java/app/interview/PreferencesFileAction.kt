/*
 * Calls source and returns a value chosen by switchIndex. Cases 0 and 1 return Unit and case 2
 * returns true. Any other index expects a File and returns its absolute Okio path.
 */
package app.interview

import java.io.File
import okio.Path.Companion.toOkioPath

class PreferencesFileAction(val source: () -> Any?, val switchIndex: Int) : () -> Any {
    override fun invoke(): Any {
        when (switchIndex) {
            0 -> {
                source()
                return Unit
            }
            1 -> {
                source()
                return Unit
            }
            2 -> {
                source()
                return true
            }
            else -> {
                val file = source() as File
                val name = file.name
                // Because the empty default is used, a name with no dot yields an empty extension
                // and is rejected. For example, settings.preferences_pb passes, while settings.pb
                // throws.
                if (name.substringAfterLast('.', "") != "preferences_pb") {
                    throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                }
                return file.absoluteFile.toOkioPath()
            }
        }
    }
}
