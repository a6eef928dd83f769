/*
 * Concrete binding for fragment_tab_me: it finds all 44 views in one pass, hands them to the base
 * constructor, and keeps a bitmask of pending work. setHost sets bit 0x2 and requests a rebind,
 * and invalidateAll sets 0x4. executeBindings clears the mask; when either bit was set, it points
 * fourteen clickable views at one shared listener that forwards to the host's onViewClick. setVm
 * only stores the model, so it does not change what executeBindings does. Reads and writes of the
 * mask are guarded by this object's lock.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentTabMeBindingImpl extends FragmentTabMeBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, from 15 to 43. Slots 0 to 14 hold
        // the tagged views: the root and the fourteen clickable views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.clButtons, 16);
        sViewsWithIds.put(R.id.cardBind, 17);
        sViewsWithIds.put(R.id.ivArrow, 18);
        sViewsWithIds.put(R.id.cardHasOpenAccount, 19);
        sViewsWithIds.put(R.id.tvUnit0, 20);
        sViewsWithIds.put(R.id.tvAmount, 21);
        sViewsWithIds.put(R.id.loadingFramework, 22);
        sViewsWithIds.put(R.id.cardOpenAccount, 23);
        sViewsWithIds.put(R.id.ivOne, 24);
        sViewsWithIds.put(R.id.ivTwo, 25);
        sViewsWithIds.put(R.id.ivThree, 26);
        sViewsWithIds.put(R.id.tvAll, 27);
        sViewsWithIds.put(R.id.recyclerViewMoney, 28);
        sViewsWithIds.put(R.id.llTools, 29);
        sViewsWithIds.put(R.id.tvAtomLabel, 30);
        sViewsWithIds.put(R.id.tvAtomDesc, 31);
        sViewsWithIds.put(R.id.tvAtomCount, 32);
        sViewsWithIds.put(R.id.tvUnit, 33);
        sViewsWithIds.put(R.id.tvEmptyAtom, 34);
        sViewsWithIds.put(R.id.tvViewAtom, 35);
        sViewsWithIds.put(R.id.loadingFramework2, 36);
        sViewsWithIds.put(R.id.space, 37);
        sViewsWithIds.put(R.id.tvEmbLabel, 38);
        sViewsWithIds.put(R.id.tvEmbDesc, 39);
        sViewsWithIds.put(R.id.tvEmbCount, 40);
        sViewsWithIds.put(R.id.tvUnit2, 41);
        sViewsWithIds.put(R.id.tvViewEmb, 42);
        sViewsWithIds.put(R.id.loadingFramework3, 43);
    }
    // listeners
    @Nullable
    private com.fenvonia.trucpal.databinding.FragmentTabMeBindingImpl.OnClickListenerImpl mHostOnViewClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root once and fills an array of 44 views, 29 by id through
     * sViewsWithIds and 15 by tag, before the private constructor unpacks it.
     */
    public FragmentTabMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Each array slot is cast to the parameter type at its position, so the order must match the
     * base constructor exactly. Example: slot 13 becomes cardAtom and slot 14 cardEmb, both
     * LCardView, so swapping them would compile but bind the wrong cards.
     */
    private FragmentTabMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (www.linwg.org.lib.LCardView) bindings[13]
            , (www.linwg.org.lib.LCardView) bindings[17]
            , (www.linwg.org.lib.LCardView) bindings[14]
            , (www.linwg.org.lib.LCardView) bindings[19]
            , (www.linwg.org.lib.LCardView) bindings[23]
            , (www.linwg.org.lib.LCardView) bindings[12]
            , (www.linwg.org.lib.LCardView) bindings[11]
            , (www.linwg.org.lib.LCardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[29]
            , (com.fenvonia.trucpal.widget.LoadingFramework) bindings[22]
            , (com.fenvonia.trucpal.widget.LoadingFramework) bindings[36]
            , (com.fenvonia.trucpal.widget.LoadingFramework) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.fenvonia.trucpal.widget.LockableNestedScrollView) bindings[15]
            , (android.widget.Space) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[21]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[30]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[33]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[20]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[41]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that located these fifteen views, leaving each view's tag empty once the
        // binding holds it.
        this.cardAtom.setTag(null);
        this.cardEmb.setTag(null);
        this.cardTool.setTag(null);
        this.cardVipCard.setTag(null);
        this.cardWallet.setTag(null);
        this.ivGoodLuck.setTag(null);
        this.ivInvoiceMgr.setTag(null);
        this.ivMyBill.setTag(null);
        this.ivYunli.setTag(null);
        this.llBindCard.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvGoodLuck.setTag(null);
        this.tvInvoiceMgr.setTag(null);
        this.tvMyBill.setTag(null);
        this.tvYunli.setTag(null);
        // Associates this binding with the root view so DataBindingUtil.getBinding on that root
        // can find this instance.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4 and requests a rebind, so executeBindings
        // runs once even if setHost is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: earlier bits are replaced by 0x4, which alone is enough
                // for executeBindings to reattach every listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings zeroes the mask, and again after each
        // setHost.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 8 routes to setVm and id 5 to setHost. Any other id returns false, so the caller
        // knows this layout has no such variable; a wrong object type fails at the cast.
        boolean variableSet = true;
        if (8 == variableId) {
            setVm((com.fenvonia.trucpal.module.tabme.TabMeViewModel) variable);
        }
        else if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabme.TabMeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model: no dirty bit and no rebind, and executeBindings never reads it.
     */
    public void setVm(@Nullable com.fenvonia.trucpal.module.tabme.TabMeViewModel Vm) {
        this.mVm = Vm;
    }
    /**
     * The field is written before the bit is set, so a rebind triggered here reads the new host.
     * Example: setHost(fragment) ORs in 0x2, and the next executeBindings sees 0x2 & 0x6 as
     * nonzero and rewires the listeners. Id 5 matches the id setVariable routes here.
     */
    public void setHost(@Nullable com.fenvonia.trucpal.module.tabme.TabMeFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Snapshots the mask and zeroes it under the lock; a setHost arriving during the rest of
        // this method sets a fresh bit that the next pass handles.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.tabme.TabMeFragment host = mHost;
        android.view.View.OnClickListener hostOnViewClickAndroidViewViewOnClickListener = null;

        // 0x6 combines the setHost bit 0x2 and the invalidateAll bit 0x4; if neither is set, the
        // listeners are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null host the listener stays null, so the calls below remove click
                // handling from all fourteen views. Otherwise one instance is created on first use
                // and then reused, with setValue swapping in the current host.
                if (host != null) {
                    // read host::onViewClick
                    hostOnViewClickAndroidViewViewOnClickListener = (((mHostOnViewClickAndroidViewViewOnClickListener == null) ? (mHostOnViewClickAndroidViewViewOnClickListener = new com.fenvonia.trucpal.databinding.FragmentTabMeBindingImpl.OnClickListenerImpl()) : mHostOnViewClickAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // Every clickable view shares the one listener, so onViewClick must tell them apart by the
        // View it receives.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cardAtom.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.cardEmb.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.cardTool.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.cardVipCard.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.cardWallet.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.ivGoodLuck.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.ivInvoiceMgr.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.ivMyBill.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.ivYunli.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.llBindCard.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.tvGoodLuck.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.tvInvoiceMgr.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.tvMyBill.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.tvYunli.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Host that receives the clicks; setValue replaces it on each rebind.
         */
        private com.fenvonia.trucpal.module.tabme.TabMeFragment value;
        /**
         * Returns null when given null, so the caller assigns no listener at all instead of one
         * with no host to forward to.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabme.TabMeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the host's onViewClick.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
