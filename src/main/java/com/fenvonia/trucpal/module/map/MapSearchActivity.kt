/*
 * Opens the place search screen: reads the hint, city and latLonPoint extras and hands them to a
 * MapSearchFragment placed in layout_content.
 */
package com.fenvonia.trucpal.module.map

import android.os.Bundle
import com.amap.api.services.core.LatLonPoint
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity

class MapSearchActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_base_mvp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_mvp)

        val latLonPoint = intent.getParcelableExtra<LatLonPoint>("latLonPoint")
        val city = intent.getStringExtra("city")
        val hint = intent.getStringExtra("hint")
        // newInstance has just set arguments, so both writes land in that bundle and onDataBinding
        // reads them back.
        val mapSearchFragment = MapSearchFragment.newInstance(hint).apply {
            arguments?.putParcelable("latLonPoint", latLonPoint)
            arguments?.putString("city", city)
        }
        addContentFragment(mapSearchFragment, R.id.layout_content)
    }

}
