/*
 * Decides whether the app, the connected backend or a device needs an update, and returns an
 * UpdateChecker result. check first compares a fixed app minimum against the backend's version,
 * then the Android minimum from configs against the app's own version. compareDeviceVersion uses
 * the same comparison to compare two device versions. Every comparison goes through
 * compareVersion. It maps the sign of the parsed versions' a result to CompareResult and returns
 * ComparedLargerThanCompare when parsing fails.
 */
package com.ui.unifi.play.utility

import androidx.annotation.VisibleForTesting
import ca.x
import com.ui.unifi.play.ucore.data.Configs
import java.util.regex.Pattern

object UpdateCenter {
    private const val applicationMinVersionOfficial = "2.2.17"
    private const val applicationMinVersionBeta = "2.2.17"
    private const val applicationMinVersionInternal = "2.2.17"
    private const val applicationMinVersionAlpha = "2.2.17"

    /**
     * Returns the same literal on every read and does not read the per-channel constants above.
     */
    private val applicationMinVersion: String
        get() = "2.2.17"

    /**
     * A null configs gives Fail. Any branch that finds nothing to update gives null, which becomes
     * None at the end.
     */
    fun check(configs: Configs?): UpdateChecker {
        if (configs == null) {
            return UpdateChecker.Fail
        }
        val result = configs.let {

            val connectBackendMinVersion = it.connectBackend
            val applicationMinVersion = applicationMinVersion
            val backendComparison = compareVersion(applicationMinVersion, connectBackendMinVersion)

            // The first argument is the app's minimum, so ComparedLargerThanCompare means the
            // backend is below it. The Android check runs only when that is not the case.
            when (backendComparison) {
                CompareResult.ComparedLargerThanCompare -> {
                    return@let UpdateChecker.ApplicationUpdate(
                            requiredMinVersion = applicationMinVersion,
                            currentVersion = connectBackendMinVersion
                    )
                }
                else                                    -> {

                    // Google Android Minimum Version
                    it.mobile?.android?.minVersion?.let { googleBackendMinVersion ->

                        // Strip any parenthesized suffix from the app version
                        val patten = Pattern.compile(parenthesesRegularExpression)
                        val matcher = patten.matcher("1.6.0")
                        // The regex removes a parenthesized group and the whitespace around it, so
                        // "1.6.0 (42)" becomes "1.6.0". A string without parentheses is returned
                        // unchanged.
                        val mobileApplicationVersion = matcher.replaceAll("")

                        // AppUpdate is returned only when the configured minimum is the larger
                        // value. Equal or lower versions give null, and so None.
                        return@let when (compareVersion(googleBackendMinVersion,
                                mobileApplicationVersion)) {
                            CompareResult.CompareLargerThanCompared  -> null
                            CompareResult.ComparedLargerThanCompare  -> {
                                UpdateChecker.AppUpdate(
                                        requiredMinVersion = googleBackendMinVersion,
                                        currentVersion = mobileApplicationVersion
                                )
                            }
                            CompareResult.Equal                      -> null
                        }
                    } ?: return@let null
                }
            }
        }

        return result ?: UpdateChecker.None
    }

    /**
     * Equal versions and a current version above the newest both count as DeviceIsNewest.
     * DeviceUpdatable is returned only when newestVersion is larger.
     */
    fun compareDeviceVersion(currentVersion: String, newestVersion: String): UpdateChecker {
        return when (compareVersion(currentVersion, newestVersion)) {
            CompareResult.Equal                      -> UpdateChecker.DeviceIsNewest
            CompareResult.CompareLargerThanCompared  -> UpdateChecker.DeviceUpdatable(currentVersion,
                    newestVersion)
            CompareResult.ComparedLargerThanCompare  -> UpdateChecker.DeviceIsNewest
        }
    }

    @VisibleForTesting
    enum class CompareResult {
        Equal,
        CompareLargerThanCompared,
        ComparedLargerThanCompare,
    }

    /**
     * If parsing or comparing throws, the result is ComparedLargerThanCompare. In check, this
     * makes an unparsable backend version produce ApplicationUpdate, and in compareDeviceVersion
     * it yields DeviceIsNewest.
     */
    @VisibleForTesting
    fun compareVersion(rawCompared: String, rawCompare: String): CompareResult {
        return try {

            val compared = rawCompared.x()
            val compare = rawCompare.x()

            return when {
                // a is called again on the next branch, so the same pair may be compared twice.
                compared.a(compare) > 0 -> {
                    CompareResult.ComparedLargerThanCompare
                }
                compared.a(compare) < 0 -> {
                    CompareResult.CompareLargerThanCompared
                }
                else                    -> {
                    CompareResult.Equal
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return CompareResult.ComparedLargerThanCompare
        }
    }

    /**
     * Returns the index of the first digit, or the string length when there is none. For example,
     * "v1.2" gives 1 and "" gives 0.
     */
    private fun String.findFirstNumIndex(): Int {
        this.forEachIndexed { index, c ->
            if (c.isDigit()) {
                return index
            }
        }
        return this.length
    }

    private const val parenthesesRegularExpression = """\s*\([^\)]*\)\s*"""
}
