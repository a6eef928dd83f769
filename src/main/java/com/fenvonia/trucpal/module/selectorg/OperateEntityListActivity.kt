/*
 * Opens the organisation selection list. It first records in preferences that the user is logged
 * in. It then passes the intent's "source" value on to OperateEntityListFragment and disables
 * userInvalidPlugin when one exists. The same source value decides how back navigation behaves.
 */
package com.fenvonia.trucpal.module.selectorg

import android.content.Intent
import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.utils.SPUtils

// 操作组织选择列表
class OperateEntityListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SPUtils.setPrefsIsAlreadyLogin(this, true)
        addContentFragment(OperateEntityListFragment().apply {
            arguments = Bundle().apply {
                putInt("source", intent.getIntExtra("source", 0))
            }
        }, R.id.layout_content)

        userInvalidPlugin?.disable()
    }

    override fun onBackPressed() {
        //登录入口进入, 返回时跳转登录页
        if (intent.getIntExtra("source", 0) == 3) {
            startActivity(Intent(mContext, LoginActivity::class.java))
            finish()
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out)
        } else {
            // Any other source, including 0 when the extra is absent, falls back to the default
            // back behaviour.
            super.onBackPressed()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_base_mvp
}
