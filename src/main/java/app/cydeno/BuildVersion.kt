package app.cydeno

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Metadata about the current build version of the OS.
 */
object BuildVersion {

    const val DEFAULT_AVAILABLE_SDK = 0

    /**
     * Each call runs only when SDK_INT is at least R, whatever version constant it passes, so on
     * older devices none of them happen.
     */
    init {
        // The returned values are not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
        }
    }

    /**
     * Checks whether the current codename is at least the given one in a best-effort attempt.
     */
    fun isCodenameAtLeast(codename: String): Boolean = Build.VERSION.CODENAME != "REL" &&
            Build.VERSION.CODENAME.uppercase() >= codename.uppercase()

    /**
     * Whether it is atleast VanillaIceCream release. On pre-VIC builds the code name is checked
     * in a best-effort manner.
     */
    fun isAtLeastVanillaIceCream(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Using a build that supports VanillaIceCream APIs, hence skip the code name check here.
            return true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Might be using a build that supports VanillaIceCream APIs, check for code name.
            return isCodenameAtLeast("VanillaIceCream")
        }

        // Builds below UPSIDE_DOWN_CAKE cannot carry VanillaIceCream APIs, so no codename check is
        // made.
        return false
    }
}
