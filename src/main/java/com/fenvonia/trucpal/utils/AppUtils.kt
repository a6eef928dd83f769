/*
 * Reads this app's version and checks for other apps, all through PackageManager.
 */
package com.fenvonia.trucpal.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat

object AppUtils {

    @JvmStatic
    fun getAppVersionCode(context: Context) =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    /**
     * A missing versionName is returned as "".
     */
    @JvmStatic
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun isAppInstalled(packageName: String, context: Context) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** 支付宝是否可处理其 scheme */
    @JvmStatic
    fun checkAliPayInstalled(context: Context) =
        Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")).resolveActivity(context.packageManager) != null
}
