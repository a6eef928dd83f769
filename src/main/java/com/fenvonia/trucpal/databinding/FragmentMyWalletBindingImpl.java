/*
 * Concrete binding for fragment_my_wallet: it collects the layout's views, sends clicks on twelve
 * of them to the host's onClick method and writes one fixed label into tvEmbLabel. mDirtyFlags
 * holds pending work as bits: 0x1 is set by setHost and 0x2 by a full invalidation.
 * executeBindings takes and clears these bits under the object lock. The listeners react to either
 * bit, but the label only to 0x2, so a host change never rewrites it.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentMyWalletBindingImpl extends FragmentMyWalletBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 14 to 27 for views reached only by id; the root and the thirteen views in
     * slots 1 to 13 are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vStatusBar, 14);
        sViewsWithIds.put(R.id.tvEntityName, 15);
        sViewsWithIds.put(R.id.llCardContent, 16);
        sViewsWithIds.put(R.id.clOpen, 17);
        sViewsWithIds.put(R.id.vMid, 18);
        sViewsWithIds.put(R.id.tvBankCardSize, 19);
        sViewsWithIds.put(R.id.tvUnit, 20);
        sViewsWithIds.put(R.id.ivArrow, 21);
        sViewsWithIds.put(R.id.vLine1, 22);
        sViewsWithIds.put(R.id.vLine2, 23);
        sViewsWithIds.put(R.id.tvWithdraw, 24);
        sViewsWithIds.put(R.id.vLine3, 25);
        sViewsWithIds.put(R.id.cardRecharge, 26);
        sViewsWithIds.put(R.id.recyclerViewEmb, 27);
    }
    /**
     * Root ConstraintLayout from slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a 28-slot array, indexes 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMyWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in its slot. For example, cardRecharge comes from
        // slot 26 and cardWithdraw from slot 9, so the two LCardViews are easy to swap without a
        // compile error.
        super(bindingComponent, root, 0
            , (www.linwg.org.lib.LCardView) bindings[26]
            , (www.linwg.org.lib.LCardView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[14]
            );
        // Clears the tags on the root and on every view this binding writes to; views reached only
        // by id are not touched.
        this.cardWithdraw.setTag(null);
        this.clBankCardList.setTag(null);
        this.clNotOpen.setTag(null);
        this.ivBack.setTag(null);
        this.ivEmbDesc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAccountId.setTag(null);
        this.tvBalance.setTag(null);
        this.tvBill.setTag(null);
        this.tvDetail.setTag(null);
        this.tvEmbLabel.setTag(null);
        this.tvGotoBind.setTag(null);
        this.tvRecharge.setTag(null);
        this.tvViewAllEmb.setTag(null);
        setRootTag(root);
        // Queues the first pass, which installs the listeners (null while there is no host) and
        // writes the label text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1. 0x2 still matches the 0x3 listener mask and is the
                // only bit that writes the label.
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
        // Only variable id 5 is accepted, the same id that setHost notifies. Other ids return
        // false, and a value that is not a MyWalletFragment makes the cast throw.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabme.MyWalletFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.tabme.MyWalletFragment Host) {
        // Stored before flagging so the queued pass reads this host. null is allowed and removes
        // all twelve listeners on that pass.
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field change can start a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so a setHost that runs during the pass flags
        // the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener hostOnClickAndroidViewViewOnClickListener = null;
        com.fenvonia.trucpal.module.tabme.MyWalletFragment host = mHost;

        // Example: after setHost(fragment), dirtyFlags is 0x1. 0x1 & 0x3 is nonzero, so a listener
        // is fetched, but 0x1 & 0x2 is zero, so the label write below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                if (host != null) {
                    // read host::onClick(android.view.View)
                    hostOnClickAndroidViewViewOnClickListener = getHostOnClickAndroidViewViewOnClickListener(host);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cardWithdraw.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.clBankCardList.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.clNotOpen.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.ivEmbDesc.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvAccountId.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvBalance.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvBill.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvDetail.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvGotoBind.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvRecharge.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvViewAllEmb.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
        }
        // Only a full invalidation writes the label; its text is a constant, so the host has no
        // effect on it.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmbLabel, "E米巴(0个)");
        }
    }
    /**
     * Forwards each click, with the clicked view, to the stored host's onClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.tabme.MyWalletFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabme.MyWalletFragment value) {
            this.value = value;
            // A null host yields a null listener, so the views are cleared instead of given a
            // handler with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Created on first use and reused for every later host.
     */
    private  OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;
    private android.view.View.OnClickListener getHostOnClickAndroidViewViewOnClickListener(com.fenvonia.trucpal.module.tabme.MyWalletFragment value) {
        OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListenerInCache = mHostOnClickAndroidViewViewOnClickListener;
        if (mHostOnClickAndroidViewViewOnClickListenerInCache == null) {
            mHostOnClickAndroidViewViewOnClickListenerInCache = new OnClickListenerImpl();
            mHostOnClickAndroidViewViewOnClickListener = mHostOnClickAndroidViewViewOnClickListenerInCache;
        }
        // Retargeting the shared instance also changes where the listeners already installed on
        // the views send their clicks.
        return mHostOnClickAndroidViewViewOnClickListenerInCache.setValue(value);
    }
}
