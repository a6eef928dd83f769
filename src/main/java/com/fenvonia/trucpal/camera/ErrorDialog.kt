/*
 * Shows an error message in an alert and finishes the host activity when OK is tapped. newInstance
 * stores the message in the arguments bundle and onCreateDialog reads it back, so the text
 * survives recreation.
 */
package com.fenvonia.trucpal.camera

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: Activity? = activity
        // requireArguments throws if the dialog was built without newInstance.
        return AlertDialog.Builder(activity)
            .setMessage(requireArguments().getString(ARG_MESSAGE))
            .setPositiveButton(
                android.R.string.ok
            ) { _, _ -> requireActivity().finish() }
            .create()
    }

    companion object {
        private const val ARG_MESSAGE = "message"

        /**
         * Lets Java callers write ErrorDialog.newInstance(message) without naming Companion.
         */
        @JvmStatic
        fun newInstance(message: String): ErrorDialog {
            val dialog = ErrorDialog()
            val args = Bundle()
            args.putString(ARG_MESSAGE, message)
            dialog.arguments = args
            return dialog
        }
    }
}
