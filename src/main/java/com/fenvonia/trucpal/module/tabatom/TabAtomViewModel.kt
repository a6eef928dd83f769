/*
 * Holds the atom tab's screen state as LiveData for observers: a banner list built locally from a
 * bundled image, and a recommended fleet list fetched through AtomModel with RetrofitCall. Every
 * update goes through postValue, so observers see it on the main thread whichever thread calls the
 * load methods.
 */
package com.fenvonia.trucpal.module.tabatom

import androidx.lifecycle.MutableLiveData

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.BannerEntity
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.entity.ListObjWrapper
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.AtomModel

class TabAtomViewModel : BaseViewModel() {

    val bannerList = MutableLiveData<List<BannerEntity>>()

    val recommendFleetList = MutableLiveData<List<Fleet>>()

    var cooperateFleet = MutableLiveData<FleetSimpleEntity>()

    @AutoInject
    private val atomMode = AtomModel()

    /**
     * The flag only picks the image (banner2 when global, banner1 otherwise), and the posted list
     * always holds exactly one banner.
     */
    fun loadBanner(global: Boolean = false) {
        val banners = ArrayList<BannerEntity>()
        if (global) {
            banners.add(BannerEntity("", "", R.mipmap.banner2))
        } else {
            banners.add(BannerEntity("", "", R.mipmap.banner1))
        }
        bannerList.postValue(banners)
    }

    fun loadRecommendFleet() {
        RetrofitCall<ListObjWrapper<Fleet>>(lifecycleOwner, this@TabAtomViewModel) {
            api {
                atomMode.loadFleetList("", "", 1, 5)
            }
            // The request runs without a progress dialog.
            showDialog { false }
            success {
                // A null response posts nothing, so observers keep the previous list.
                if (it != null) {
                    recommendFleetList.postValue(it.list)
                }
            }
        }
    }

}
