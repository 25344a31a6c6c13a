/*
 * Holds one update record: version code, download URL, forced flag.
 */
package app.i18n

data class UpdateInfo(
    val versionCode: Int,
    val downloadUrl: String,
    val forceUpdate: Boolean,
)
