/*
 * Shows a two-button prompt for a given mobile number. Cancel only dismisses. Confirm posts
 * BackToLoginAndSetMobileEvent with that number on the default EventBus, starts LoginActivity, and
 * then dismisses.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.eventbus.BackToLoginAndSetMobileEvent
import com.fenvonia.trucpal.module.login.LoginActivity

import org.greenrobot.eventbus.EventBus

class DialogAlreadyRegister(context: Context,
                            mobile: String) :
        Dialog(context, R.style.Dialog_CUSTOM_CONFIRM){

    init {
        setContentView(R.layout.dialog_already_register)
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        // The width is 85.3% of the screen width; for example, 1080px gives 921px after
        // truncation.
        lp.width = (context.resources.displayMetrics.widthPixels * 0.853f).toInt()
        dialogWindow.attributes = lp

        findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // The event is posted before LoginActivity starts. Confirm dismisses this dialog
            // itself once LoginActivity is started.
            EventBus.getDefault().post(BackToLoginAndSetMobileEvent(mobile))
            val intent = Intent(context,LoginActivity::class.java)
            // With CLEAR_TOP, any activities above an existing LoginActivity in the task are
            // finished, so login is not stacked on top of them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            dismiss()
        }
    }
}
