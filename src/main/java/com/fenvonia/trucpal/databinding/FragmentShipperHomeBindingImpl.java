/*
 * Connects the shipper home layout to a ShipperHomeFragment host. The constructor gets the view
 * tree as an array of slots, passes each slot to the matching superclass field, and marks the
 * whole binding dirty. setHost sets a dirty bit and asks for a rebind. executeBindings later reads
 * and clears the dirty bits under the object's lock. It then points the twelve image views and
 * fourteen text views listed there at one reused listener that forwards clicks to the host's
 * onViewClicked. On an initial pass it also marks tvOrder as selected. setMain only stores the
 * view model, and no view reads it.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentShipperHomeBindingImpl extends FragmentShipperHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are found by resource id go into slots 27 to 43 of the bindings array. The
        // private constructor casts each slot to a fixed type, so a slot number here must match
        // the index read there, or the cast fails or binds the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 27);
        sViewsWithIds.put(R.id.cardFirst, 28);
        sViewsWithIds.put(R.id.tvLabelCollect, 29);
        sViewsWithIds.put(R.id.tvLabelMid, 30);
        sViewsWithIds.put(R.id.tvLabelCollectRight, 31);
        sViewsWithIds.put(R.id.tvPayFlag, 32);
        sViewsWithIds.put(R.id.cardSecond, 33);
        sViewsWithIds.put(R.id.serviceCard, 34);
        sViewsWithIds.put(R.id.tvLabelRun, 35);
        sViewsWithIds.put(R.id.tvLabelRunMid, 36);
        sViewsWithIds.put(R.id.tvLabelRunRight, 37);
        sViewsWithIds.put(R.id.cardThird, 38);
        sViewsWithIds.put(R.id.atomCard, 39);
        sViewsWithIds.put(R.id.tvLabelAtom, 40);
        sViewsWithIds.put(R.id.cardViewCollect, 41);
        sViewsWithIds.put(R.id.tvLabelData, 42);
        sViewsWithIds.put(R.id.flDataContent, 43);
    }
    /**
     * The listener is created the first time a non-null host is bound. Later passes reuse it and
     * only swap its target through setValue.
     */
    private com.fenvonia.trucpal.databinding.FragmentShipperHomeBindingImpl.OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;
    // binding flags: 0x1L host changed, 0x4L initial binding
    private long mDirtyFlags = -1L;

    public FragmentShipperHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 44 gives slots 0 to 43. It must cover the highest index used below,
        // which is 43; a smaller size would leave the higher slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentShipperHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the superclass constructor. A local field
        // count of 0 means no observable fields are watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (www.linwg.org.lib.LCardView) bindings[28]
            , (www.linwg.org.lib.LCardView) bindings[33]
            , (www.linwg.org.lib.LCardView) bindings[38]
            , (www.linwg.org.lib.LCardView) bindings[41]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[24]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[14]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[22]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[23]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[13]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[40]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[42]
            , (android.view.View) bindings[30]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[35]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[25]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[15]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[16]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[21]
            );
        // These views are not in the id table. Their tags are cleared once mapping is done, so the
        // tags keep no mapping marker after construction.
        this.ivBlank.setTag(null);
        this.ivCarOrder.setTag(null);
        this.ivCoOwner.setTag(null);
        this.ivComment.setTag(null);
        this.ivGoodsOrder.setTag(null);
        this.ivMyPay.setTag(null);
        this.ivOtherOrder.setTag(null);
        this.ivPay.setTag(null);
        this.ivRechargeCardMgr.setTag(null);
        this.ivSafeCardMgr.setTag(null);
        this.ivTrade.setTag(null);
        this.ivUseSource.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvBlank.setTag(null);
        this.tvCarOrder.setTag(null);
        this.tvCoOwner.setTag(null);
        this.tvComment.setTag(null);
        this.tvGoodsOrder.setTag(null);
        this.tvMyPay.setTag(null);
        this.tvOrder.setTag(null);
        this.tvOtherOrder.setTag(null);
        this.tvPay.setTag(null);
        this.tvPayOrder.setTag(null);
        this.tvRechargeCardMgr.setTag(null);
        this.tvSafeCardMgr.setTag(null);
        this.tvTrade.setTag(null);
        this.tvUseSource.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup on that root returns
        // this object instead of creating a new one.
        setRootTag(root);
        // The constructor does not bind anything itself. invalidateAll sets the initial bit and
        // schedules executeBindings for later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the flags instead of OR-ing into them, so a pending
                // host bit is dropped. executeBindings still rebinds the listeners, because its
                // 0x5 mask also matches the initial bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means executeBindings has not yet used up the latest change. The
            // flags are read under the same lock that setHost and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 goes to setHost and id 6 goes to setMain. Any other id returns false, which tells
        // the caller this layout has no such variable. An object of the wrong type fails the cast
        // with a ClassCastException.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabhome.ShipperHomeFragment) variable);
        }
        else if (6 == variableId) {
            setMain((com.fenvonia.trucpal.module.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.tabhome.ShipperHomeFragment Host) {
        // The field is written before the dirty bit is raised, so the pass triggered by the rebind
        // request reads the new host.
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is reported under the same id that setVariable uses for the host.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setMain(@Nullable com.fenvonia.trucpal.module.main.MainViewModel Main) {
        // Unlike setHost, this sets no dirty bit and asks for no rebind, because executeBindings
        // never reads the view model.
        this.mMain = Main;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change is ever reported or acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setHost call made while this pass
        // runs then sets fresh bits for another pass, instead of being wiped by a late clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.tabhome.ShipperHomeFragment host = mHost;
        com.fenvonia.trucpal.databinding.FragmentShipperHomeBindingImpl.OnClickListenerImpl hostOnViewClickedAndroidViewViewOnClickListener = null;

        // 0x5 combines the host bit 0x1 and the initial bit 0x4. After invalidateAll the flags are
        // 0x4, and 0x4 & 0x5 = 4 is not zero. After setHost alone they are 0x1, and 0x1 & 0x5 = 1.
        // Both cases rebuild the listener.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null host the local listener stays null. The calls below then remove
                // click handling from every view in the list.
                if (host != null) {
                    // read host.onViewClicked
                    hostOnViewClickedAndroidViewViewOnClickListener = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new com.fenvonia.trucpal.databinding.FragmentShipperHomeBindingImpl.OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // The assignments use the same mask as the lookup, so the views are updated exactly when
        // the listener may have changed, including the change to null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivBlank.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivCarOrder.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivCoOwner.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivComment.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivGoodsOrder.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivMyPay.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivOtherOrder.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivPay.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivRechargeCardMgr.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivSafeCardMgr.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivTrade.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivUseSource.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvBlank.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvCarOrder.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvCoOwner.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvComment.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvGoodsOrder.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvMyPay.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvOrder.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvOtherOrder.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvPay.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvPayOrder.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvRechargeCardMgr.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvSafeCardMgr.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvTrade.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvUseSource.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
        }
        // Only the initial bit is checked here. tvOrder is set selected after each invalidateAll,
        // but not when only the host changes.
        if ((dirtyFlags & 0x4L) != 0) {
            com.fenvonia.trucpal.ext.BindingAdaptersKt.setSelected(this.tvOrder, true);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.tabhome.ShipperHomeFragment value;
        /**
         * setValue returns null when the host is null. The caller then installs no listener,
         * rather than one whose onClick would dereference a null value.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabhome.ShipperHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on, so the single host handler can tell the twenty-six
            // wired views apart.
            this.value.onViewClicked(arg0); 
        }
    }
}
