/*
 * Decides whether fetched update info reaches the view model. It stops on null info, or when the
 * installed version code is at least the offered one. For mode "1", it also stops when the stored
 * ignored version matches. Otherwise the info is posted to updateInfoLiveData.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.KVEntity
import com.fenvonia.trucpal.entity.UpdateInfo
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.utils.AppUtils
import com.fenvonia.trucpal.utils.DBHelper

class CheckUpdateHandler(private val viewModel: MainViewModel) : Function1<UpdateInfo?, Unit> {
    override fun invoke(result: UpdateInfo?) {
        if (result != null) {
            val model = viewModel
            // A null versionCode counts as 1, so any installed code of 1 or more skips it. A
            // non-numeric string makes toInt() throw.
            if (AppUtils.getAppVersionCode(application) >= (result.versionCode?.toInt() ?: 1)) {
                return
            } else {
                if (result.mode == "1") {
                    // Skip an optional update whose version the user chose to ignore
                    DBHelper.instance
                    val entity: KVEntity? = Db.dataBaseCreator.kvDao().get("IgnoreVersionCode", null)
                    val lastIgnore: String = if (entity != null) {
                        entity.strVal ?: "5.0.0"
                    } else {
                        "5.0.0"
                    }
                    // Plain string comparison, with "5.0.0" used when nothing is stored, so the
                    // stored text must equal versionCode exactly.
                    if (lastIgnore == result.versionCode) {
                        return
                    }
                }
                model.updateInfoLiveData.value = result
            }
        }
    }
}
