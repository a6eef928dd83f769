/*
 * Dropdown popup for picking between the identities "owner" and "cargoOwner", reporting the choice
 * through typeChoose. Tapping an item moves the check mark to it, calls the callback and closes
 * the popup. resetNowType() sets the check mark from the identity stored for the current client.
 * show() takes its height from the caller and slides the card down from above while fading in the
 * backdrop; dismiss() reverses this over 250 ms, guarded by isDismissing.
 */
package com.fenvonia.trucpal.widget.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager

class IdentifyPopWindow(val context: Context, private val typeChoose: ((String) -> Unit)? = null) : PopupWindow() {

    private var isDismissing = false
    private lateinit var vBg: View
    private lateinit var card: View
    private lateinit var tvCarType: TextView
    private lateinit var tvShipperType: TextView

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_identify, null)
        vBg = contentView.findViewById<View>(R.id.vBg).apply { setOnClickListener { dismiss() } }
        // The card consumes taps on itself, so they do not pass through to a view behind it.
        card = contentView.findViewById<View>(R.id.card).apply { isClickable = true }
        tvCarType = contentView.findViewById(R.id.tvCarType)
        tvShipperType = contentView.findViewById(R.id.tvShipperType)

        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = 0

        tvCarType.setOnClickListener {
            // The check mark is the right compound drawable, and only the chosen item carries it.
            tvCarType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.id_car_type, 0, R.mipmap.id_check, 0)
            tvShipperType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.id_shipper_type, 0, 0, 0)
            typeChoose?.invoke("owner")
            dismiss()
        }
        tvShipperType.setOnClickListener {
            tvCarType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.id_car_type, 0, 0, 0)
            tvShipperType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.id_shipper_type, 0, R.mipmap.id_check, 0)
            typeChoose?.invoke("cargoOwner")
            dismiss()
        }
    }

    fun resetNowType(){
        // Any identity other than "owner", including no stored user entity, marks the shipper
        // item.
        if (Db.getUserEntity(ClientManager.instance.entityId)?.identity == "owner"){
            tvCarType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.id_car_type, 0, R.mipmap.id_check, 0)
            tvShipperType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.id_shipper_type, 0, 0, 0)
        }else{
            tvCarType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.id_car_type, 0, 0, 0)
            tvShipperType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.id_shipper_type, 0, R.mipmap.id_check, 0)
        }
    }

    override fun dismiss() {
        if (isDismissing) return; isDismissing = true
        vBg.animate().alpha(0f).setDuration(250).start()
        val container = card
        // The card slides up by its own height as it fades, leaving through the top it came in
        // from.
        container.animate().alpha(0f).translationY(-(container.height.toFloat())).setDuration(250).start()
        // The real dismiss waits for the 250 ms animation, then clears the flag so later
        // dismissals work again.
        contentView.postDelayed({ isDismissing = false; super.dismiss() }, 250)
    }

    /**
     * Unlike the fleet menu, the window height is h as given by the caller rather than worked out
     * from the anchor's position.
     */
    fun show(view: View, h: Int) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = h
        PopupWindowCompat.showAsDropDown(this, view, 0, 0, 0)

        // card.height is 0 before layout, so the card could not start fully above its slot until
        // then. For example, a 300 px card starts at translationY -300 and slides to 0.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                vBg.alpha = 0f
                val container = card
                container.alpha = 0f
                container.translationY = -(container.height.toFloat())
                vBg.animate().alpha(1f).setDuration(250).start()
                container.animate().alpha(1f).translationY(0f).setDuration(250).start()
            }
        })
    }
}
