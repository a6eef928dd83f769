/*
 * Tells whether any denied permission can no longer be asked for through the system dialog, for an
 * Activity or a Fragment host. Both overloads return true below Android 6.0, and true as soon as
 * one listed permission has no rationale to show. They return false for an empty list or when
 * every entry still has one.
 */
package com.fenvonia.trucpal.utils

import android.app.Activity
import android.os.Build
import androidx.fragment.app.Fragment

class PermissionUtil {
    companion object {

        /**
         * @param deniedList permissionResult.getDeniedList()
         * @return true:曾经点选了再也不提醒
         */
        fun somePermissionPermanentlyDenied(activity: Activity, deniedList: List<String>): Boolean {
            // Runtime permissions and the rationale query start at API 23, so older versions
            // answer true without asking.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true
            }
            for (s in deniedList) {
                // 权限没有通过时，第一次肯定是false.
                // 如果点选了再也不要提醒，shouldShowRequestPermissionRationale()返回false
                // 在没有询问和曾经点选过二次提醒的情况下（都是false）可以通过以下方式判断
                if (!activity.shouldShowRequestPermissionRationale(s)) {
                    return true
                }
            }
            return false
        }

        /**
         * @return true:曾经点选了再也不提醒
         */
        fun somePermissionPermanentlyDenied(fragment: Fragment, deniedList: List<String>): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true
            }
            for (s in deniedList) {
                // 权限没有通过时，第一次肯定是false.
                // 如果点选了再也不要提醒，shouldShowRequestPermissionRationale()返回false
                // 在没有询问和曾经点选过二次提醒的情况下（都是false）可以通过以下方式判断
                if (!fragment.shouldShowRequestPermissionRationale(s)) {
                    return true
                }
            }
            return false
        }
    }
}
