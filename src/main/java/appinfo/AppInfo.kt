package appinfo

/** The app as the SDK reports it: its API key (token) and version name. */
data class AppInfo(val token: String, val versionName: String)
