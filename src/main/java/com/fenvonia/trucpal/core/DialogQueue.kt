/*
 * Queues dialogs for an activity and shows them one at a time, lowest level first, only while the
 * activity is resumed and only for entries added under the fragment now showing. Each added dialog
 * carries a dismiss message holding its tag. When the main-thread handler receives that message,
 * it removes the entry and shows the next one. A lifecycle observer retries display on resume, and
 * on destroy it clears the queue and dismisses the current dialog.
 */
package com.fenvonia.trucpal.core

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DialogQueue(var lifecycleOwner: BaseActivity) {

    var hasDialogShowing: Boolean = false
    var isEnabled: Boolean = true

    @JvmName("enable")
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /**
     * Holds either a Dialog or a GuideDialog; while non-null it blocks any further display until
     * the handler clears it.
     */
    private var showingDialog: Any? = null
    private val queue = mutableListOf<DialogLevel>()


    val ob = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycleOwner.lifecycle.removeObserver(this)
                queue.clear()
                // The dismiss message is removed first, so dismissing here posts nothing and the
                // handler cannot try to show another dialog after destroy.
                if(showingDialog is Dialog){
                    (showingDialog as Dialog).setDismissMessage(null)
                    (showingDialog as Dialog).dismiss()
                }else if(showingDialog is GuideDialog){
                    (showingDialog as GuideDialog).setDismissMessage(null)
                    (showingDialog as GuideDialog).dismiss()
                }
            } else if (event == Lifecycle.Event.ON_RESUME) {
                showIfOnlyOneDialog()
            }
        }
    }


    init {
        lifecycleOwner.lifecycle.addObserver(ob)
    }



    fun add(dialog: Dialog, level: Int, tag: String = dialog.javaClass.simpleName) {
        // A repeated tag is ignored and gets no dismiss message; because the default tag is the
        // class name, two dialogs of one class need distinct tags.
        if (queue.none { it.tag == tag }) {
            val message = Message.obtain(handler)
            message.obj = tag
            dialog.setDismissMessage(message)
            // The scope is the fragment showing at add time, and the call throws if none is
            // showing.
            queue.add(DialogLevel(dialog, level, tag, lifecycleOwner.showingFragment!!))
            if (queue.size > 1) {
                // sortBy is stable: levels 2, 1, 1 added in that order become 1, 1, 2, with the
                // two 1s kept in insertion order.
                queue.sortBy { it.level }
            }
        }
        showIfOnlyOneDialog()
    }

    fun add(dialog: GuideDialog, level: Int, tag: String = dialog.javaClass.simpleName) {
        if (queue.none { it.tag == tag }) {
            val message = Message.obtain(handler)
            message.obj = tag
            dialog.setDismissMessage(message)
            queue.add(DialogLevel(dialog, level, tag, lifecycleOwner.showingFragment!!))
            if (queue.size > 1) {
                queue.sortBy { it.level }
            }
        }
        showIfOnlyOneDialog()
    }

    fun showIfOnlyOneDialog() {
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED || queue.size <= 0 || showingDialog != null || !isEnabled) return
        // If no entry matches the current fragment, showingDialog stays null so a later call can
        // retry.
        var dialog = queue.firstOrNull { it.scope == lifecycleOwner.showingFragment }?.dialog
        showingDialog = dialog
        if (dialog != null) {
            if (dialog is Dialog) {
                dialog.show()
                hasDialogShowing = true
            } else if (dialog is GuideDialog) {
                hasDialogShowing = true
                dialog.show()
            }
        }
    }

    // Dismiss messages carry the dialog's tag; on dismissal the entry is dropped and the next dialog is shown.
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val tag = msg.obj as String
            var dialogLevel = queue.firstOrNull { it.tag == tag }
            // This is false when the tag was already removed; the handler then only retries
            // display.
            if (dialogLevel?.tag == tag) {
                showingDialog = null
                hasDialogShowing = false
                queue.remove(dialogLevel!!)
            }
            showIfOnlyOneDialog()
        }
    }
}
