/*
 * Holds a scan result as a Bundle in LiveData for anything that observes this view model.
 */
package com.fenvonia.trucpal.module.common

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.core.BaseViewModel

class ScanViewModel : BaseViewModel() {
    val scanResult = MutableLiveData<Bundle>() //扫码结果
}
