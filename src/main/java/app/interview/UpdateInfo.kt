/*
 * Holds an update's version code, download URL and force flag, compared by value.
 */
package app.interview

data class UpdateInfo(val versionCode: Int, val downloadUrl: String, val forceUpdate: Boolean)
