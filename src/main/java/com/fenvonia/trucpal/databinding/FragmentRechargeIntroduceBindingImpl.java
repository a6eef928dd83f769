/*
 * Wires the recharge introduction views to a RechargeIntroduceFragment. Construction maps the
 * layout into twenty-two slots, clears the tags on the clickable views and marks the binding
 * dirty. setHost or setVariable then set a dirty bit, and executeBindings takes and clears the
 * bits under a lock. It then points five views at one reusable stub that forwards clicks to the
 * host's onClick. Unlike the pick-location binding there are no fixed callbacks, so every listener
 * depends on the host alone.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentRechargeIntroduceBindingImpl extends FragmentRechargeIntroduceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Reference-only views are keyed by id to slots 6 to 21. Slots 0 to 5 are the root and the
        // five clickable views, so mapBindings needs 22 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.cardView, 7);
        sViewsWithIds.put(R.id.tvLabel8, 8);
        sViewsWithIds.put(R.id.tvLabel81, 9);
        sViewsWithIds.put(R.id.tvLabel82, 10);
        sViewsWithIds.put(R.id.tvLabel83, 11);
        sViewsWithIds.put(R.id.tvLabel9, 12);
        sViewsWithIds.put(R.id.tvLabel, 13);
        sViewsWithIds.put(R.id.tvFlag, 14);
        sViewsWithIds.put(R.id.tvLabel2, 15);
        sViewsWithIds.put(R.id.tvLabel5, 16);
        sViewsWithIds.put(R.id.tvRate, 17);
        sViewsWithIds.put(R.id.cardPause, 18);
        sViewsWithIds.put(R.id.tvLabel6, 19);
        sViewsWithIds.put(R.id.llHint, 20);
        sViewsWithIds.put(R.id.tvOnlineRechargeDesc, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

    public FragmentRechargeIntroduceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentRechargeIntroduceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (www.linwg.org.lib.LCardView) bindings[4]
            , (www.linwg.org.lib.LCardView) bindings[18]
            , (www.linwg.org.lib.LCardView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (com.fenvonia.trucpal.widget.TitleBar) bindings[6]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[13]
            , (com.fenvonia.trucpal.widget.SpecialTextView) bindings[15]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[16]
            , (com.fenvonia.trucpal.widget.SpecialTextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[8]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[9]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.fenvonia.trucpal.widget.SpecialTextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[17]
            );
        // Clears the tags that mapBindings used to locate slots 0 to 5; the other views were found
        // by id.
        this.cardOnlineRecharge.setTag(null);
        this.clOnline.setTag(null);
        this.clTransfer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIntroduce.setTag(null);
        this.tvLabel7.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Without it nothing would rebind until setHost is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only bit 0x2, which still passes the 0x3 mask in executeBindings. The
                // first pass therefore sets listeners even with no host, and in that case they are
                // null.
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
        // Only id 5, the host, is handled; other ids return false. An object of another type fails
        // the cast with ClassCastException.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.recharge.RechargeIntroduceFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.recharge.RechargeIntroduceFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Sets bit 0x1 so the next executeBindings pass rebuilds the listeners for the new
            // host.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to the superclass is 0, so nothing is observed and this
        // always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock that setHost uses. A host set while the views
        // are being updated therefore leaves its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.recharge.RechargeIntroduceFragment host = mHost;
        android.view.View.OnClickListener hostOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The stub is created once and retargeted on later passes. Example: setHost(a)
                // followed by setHost(null) leaves flags 0x1. The pass then calls setValue(null),
                // which returns null, so all five views lose their listener.
                if (host != null) {
                    // read host.onClickAndroidViewViewOnClickListener
                    hostOnClickAndroidViewViewOnClickListener = (((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(host));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views share one listener, so the host's onClick must tell them apart by the
            // view it receives.
            this.cardOnlineRecharge.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.clOnline.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.clTransfer.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvIntroduce.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvLabel7.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.recharge.RechargeIntroduceFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.recharge.RechargeIntroduceFragment value) {
            this.value = value;
            // Handing back null for a null fragment lets executeBindings pass the result straight
            // to setOnClickListener, which removes the listeners.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): null
    flag mapping end*/
}
