/*
 * Connects the wallet layout to a YLWalletFragment host so twelve views forward their clicks to
 * its onClick method. The public constructor resolves a 38-slot view array, passes the
 * thirty-seven typed views to the superclass and schedules a first pass. setHost and invalidateAll
 * set bits in mDirtyFlags under the object's lock and ask for a rebind. executeBindings takes and
 * clears those bits and, when either is set, gives all twelve views one shared listener, or null
 * when no host is set.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentYlWalletBindingImpl extends FragmentYlWalletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vStatusBar, 13);
        sViewsWithIds.put(R.id.vTop, 14);
        sViewsWithIds.put(R.id.ivEntityIcon, 15);
        sViewsWithIds.put(R.id.tvEntityName, 16);
        sViewsWithIds.put(R.id.cardBind, 17);
        sViewsWithIds.put(R.id.ivArrow, 18);
        sViewsWithIds.put(R.id.cardLimitWarm, 19);
        sViewsWithIds.put(R.id.tvLimitDetail, 20);
        sViewsWithIds.put(R.id.ivArrow2, 21);
        sViewsWithIds.put(R.id.cardInfo, 22);
        sViewsWithIds.put(R.id.clOpen, 23);
        sViewsWithIds.put(R.id.ivIcon, 24);
        sViewsWithIds.put(R.id.tvAccountName, 25);
        sViewsWithIds.put(R.id.tvBalance, 26);
        sViewsWithIds.put(R.id.vMid, 27);
        sViewsWithIds.put(R.id.vLine1, 28);
        sViewsWithIds.put(R.id.tvWithdraw, 29);
        sViewsWithIds.put(R.id.vLine3, 30);
        sViewsWithIds.put(R.id.cardRecharge, 31);
        sViewsWithIds.put(R.id.barrier, 32);
        sViewsWithIds.put(R.id.llLabel, 33);
        sViewsWithIds.put(R.id.tvMoneyDetail, 34);
        sViewsWithIds.put(R.id.tvMoneyDetailDesc, 35);
        sViewsWithIds.put(R.id.vLine, 36);
        sViewsWithIds.put(R.id.tvAccountLimitDesc, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

    public FragmentYlWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view array must be filled before the superclass call, so resolution happens here and
        // the result is handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentYlWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout; for example, slot 1 goes to ivBack as
        // an ImageView and slot 32 goes to barrier as a Barrier.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[32]
            , (www.linwg.org.lib.LCardView) bindings[17]
            , (www.linwg.org.lib.LCardView) bindings[22]
            , (www.linwg.org.lib.LCardView) bindings[19]
            , (www.linwg.org.lib.LCardView) bindings[31]
            , (www.linwg.org.lib.LCardView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[26]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[16]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            );
        // Clears the tags mapBindings used to find the twelve click targets and the root, leaving
        // those tags unset.
        this.cardWithdraw.setTag(null);
        this.clBankCardList.setTag(null);
        this.clLimit.setTag(null);
        this.ivBack.setTag(null);
        this.ivMoneyDetail.setTag(null);
        this.llBindCard.setTag(null);
        this.llLimitWarm.setTag(null);
        this.llMoneyDetail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAccountId.setTag(null);
        this.tvAutoPay.setTag(null);
        this.tvPaySecurity.setTag(null);
        this.tvRecharge.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees flag 0x2 and sets the listeners even if setHost is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone makes the next pass do everything a
                // pending 0x1 would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false, and an object that is not a
        // YLWalletFragment fails the cast.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabme.YLWalletFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.tabme.YLWalletFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Bit 0x1 records the host change, and notifyPropertyChanged(5) reports it under the
            // same id that setVariable accepts. The listeners change only when the requested pass
            // runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setHost made during the pass
            // sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.tabme.YLWalletFragment host = mHost;
        OnClickListenerImpl hostOnClickAndroidViewViewOnClickListener = null;

        // With mask 0x3, flags of 0x1 after setHost, 0x2 after invalidateAll, or 0x3 when both
        // happened before a pass all rebuild the listener; 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null host the local stays null, so the twelve calls below remove any
                // listener set earlier.
                if (host != null) {
                    // read Host::onClick(android.view.View)
                    hostOnClickAndroidViewViewOnClickListener = (((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(host));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cardWithdraw.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.clBankCardList.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.clLimit.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.ivMoneyDetail.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.llBindCard.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.llLimitWarm.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.llMoneyDetail.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvAccountId.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvAutoPay.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvPaySecurity.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvRecharge.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.tabme.YLWalletFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabme.YLWalletFragment value) {
            this.value = value;
            // Returns null for a null fragment so no listener is attached; otherwise it returns
            // itself, allowing the assign-and-return in one expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // One host method receives clicks from all twelve views, with the tapped view passed
            // as the argument.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Host
        flag 1 (0x2L): null
    flag mapping end*/
}
