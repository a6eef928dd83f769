/*
 * Hosts the camera screen, using the layout that BaseActivity inflates from getLayoutId. It lets
 * content draw under the status bar, keeps the navigation bar fitted with a black background, and
 * puts a Camera2BasicFragment into R.id.container.
 */
package com.fenvonia.trucpal.camera

import android.graphics.Color
import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

class CameraActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_camera

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        statusBar {
            setFitWindow(false)
        }
        navigationBar {
            setFitWindow(true)//算入底部布局
            setColor(Color.BLACK)
            setLight(true)//亮色系，深色图标
        }

        // After recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on a fresh start; otherwise a second copy would be added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, Camera2BasicFragment.newInstance())
                .commit()
        }
    }
}
