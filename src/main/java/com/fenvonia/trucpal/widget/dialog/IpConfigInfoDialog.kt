/*
 * Shows an add-or-edit form for one host entry of a module, sized to 80% of the screen width.
 * Callers use setData to supply the module and, optionally, an existing AppIpConfigEntity before
 * the user confirms. Both text watchers recompute whether confirm is enabled, querying Db with the
 * current name and domain. Confirm copies the text into the given entity, or into a new one when
 * none was set, hands it to listener and closes the dialog.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.AppIpConfigEntity

class IpConfigInfoDialog(context: Context, val listener: (AppIpConfigEntity) -> Unit) :
    Dialog(context, R.style.Dialog_CUSTOM_CONFIRM) {

    var module: String? = null

    var entity: AppIpConfigEntity? = null

    lateinit var etHostName: EditText
    lateinit var etHostDomain: EditText
    private val tvConfirm: View

    init {
        setContentView(R.layout.dialog_ip_config_info)

        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        // For example, a 1080 px wide screen gives a dialog 864 px wide.
        lp.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        dialogWindow.attributes = lp

        etHostName = findViewById(R.id.etHostName)
        etHostDomain = findViewById(R.id.etHostDomain)
        tvConfirm = findViewById(R.id.tv_confirm)

        etHostName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Db is queried on every edit, and confirm stays enabled only while the returned
                // count is zero.
                val targetCount = Db.getTargetCount(module ?: "", etHostName.text.toString(), etHostDomain.text.toString())
                // Confirm needs a non-empty name, a non-empty domain, a zero count and a domain
                // starting with "http", so a domain of "example.com" keeps it disabled.
                tvConfirm.isEnabled = s != null && s.isNotEmpty()
                        && etHostDomain.length() > 0 && targetCount == 0
                        && etHostDomain.text.toString().startsWith("http")
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        etHostDomain.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This mirrors the name watcher, but the new domain text comes from s.
                val targetCount = Db.getTargetCount(module ?: "", etHostName.text.toString(), s.toString())
                tvConfirm.isEnabled = s != null && s.isNotEmpty()
                        && etHostName.length() > 0 && targetCount == 0
                        && etHostDomain.text.toString().startsWith("http")
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }


        })
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // A new entity is built when setData passed null or was never called; module!! throws
            // if no module was set.
            if (entity == null) {
                entity = AppIpConfigEntity()
                entity!!.env = 999
                entity!!.module = module
                entity!!.order = Db.getMaxOrder(module!!)
            }
            entity!!.hostName = etHostName.text.toString()
            entity!!.hostDomain = etHostDomain.text.toString()
            listener(entity!!)
            dismiss()
        }
    }

    /**
     * setText fires the watchers: the name watcher first sees the old domain, then the domain
     * watcher recomputes confirm with both fields filled.
     */
    fun setData(module: String?, appIpConfigEntity: AppIpConfigEntity?) {
        this.module = module

        this.entity = appIpConfigEntity
        appIpConfigEntity?.also {
            etHostName.setText(it.hostName)
            etHostDomain.setText(it.hostDomain)
            // Both cursors are moved to the end of the prefilled text.
            etHostDomain.setSelection(etHostDomain.length())
            etHostName.setSelection(etHostName.length())
        }
    }

}
