/*
 * Describes a session and the device it runs on, filling in OS version, model and manufacturer
 * from the Android Build fields unless they are given.
 */
package app.data.json

import android.os.Build
import kotlinx.serialization.Serializable

@Serializable(with = SessionInfoSerializer::class)
data class SessionInfo(
  val id: String,
  val deviceOs: String = "ANDROID",
  val deviceOsVersion: String = Build.VERSION.RELEASE,
  val deviceName: String = Build.MODEL,
  val deviceMan: String = Build.MANUFACTURER,
  val versionName: String,
  val versionCode: Long = 1,
  val refreshInterval: Long,
  val sdkVersion: String = "2.0.4"
) {
  /**
   * Takes only the three values that have no default; versionCode stays 1 and the device fields
   * come from Build.
   */
  internal constructor(id: String, refreshInterval: Long, appVersionName: String) : this(
      id = id,
      versionName = appVersionName,
      refreshInterval = refreshInterval
  )

  // Text form keeps the serial class name
  override fun toString(): String =
      "NeSs(id=$id, deviceOs=$deviceOs, deviceOsVersion=$deviceOsVersion, deviceName=$deviceName, " +
          "deviceMan=$deviceMan, versionName=$versionName, versionCode=$versionCode, " +
          "refreshInterval=$refreshInterval, sdkVersion=$sdkVersion)"

  internal companion object
}
