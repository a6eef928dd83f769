/*
 * Lets the page pick a phone contact. handleEvent asks for READ_CONTACTS and then launches the
 * system contact picker registered at construction. The result callback reads the contact's
 * display name, queries the phone table by that contact's id, keeps the first number found and
 * replies under code "8025" with name and mobile. A cancelled pick sends nothing, and a contact
 * without a number is sent with a null mobile.
 */
package com.fenvonia.trucpal.module.webview.js

import android.provider.ContactsContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code8025Event(webViewFragment: WebViewFragment) : VoidEvent(webViewFragment) {
    /**
     * Created once in init, when the event object is built, and reused for every launch; null if
     * no fragment was available then.
     */
    private val launcher: ActivityResultLauncher<Void>?

    init {
        launcher = getWebFragment()?.registerForActivityResult(ActivityResultContracts.PickContact()) {
            // A null Uri means the user left the picker without choosing, so the page gets no
            // reply.
            if (it == null) {
                return@registerForActivityResult
            }
            var name: String? = null
            var phoneNumber: String? = null
            val contentResolver = getWebFragment()?.mContext?.contentResolver
            val contactCursor = contentResolver?.query(it, null, null, null, null)
            if (contactCursor != null) {
                // Only the first row is read, since the picked Uri points at a single contact.
                contactCursor.moveToFirst()
                name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val contactId = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID))
                // Phone numbers sit in a separate table keyed by CONTACT_ID, so the contact's _ID
                // is used as the filter.
                val phoneCursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null)
                // 联系人可能没有电话号码
                if (phoneCursor != null && phoneCursor.moveToFirst()) {
                    phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                }
                phoneCursor?.close()
                contactCursor.close()
            }
            val map = mapOf(
                "code" to "8025",
                "data" to mapOf(
                    "name" to name,
                    "mobile" to phoneNumber
                )
            )
            getWebFragment()?.appCallWeb(map.toJsonString())
        }
    }

    override fun handleEvent() {
        getWebFragment()?.checkPermissions(listOf(android.Manifest.permission.READ_CONTACTS)) {
            launcher?.launch(null)
        }
    }
}
