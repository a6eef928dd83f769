/*
 * Concrete binding for fragment_surrogate_protocol that finds its views once and forwards clicks
 * on tvCancel, tvGetCode and tvSure to the host fragment's onClick. setHost and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates the listeners when the host bit or the invalidate bit is set. One
 * listener object is cached and retargeted at each new host, and a null host clears all three
 * listeners.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentSurrogateProtocolBindingImpl extends FragmentSurrogateProtocolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without binding expressions to slots 4 through 13. Slots 0 to 3
        // hold the root and the three clickable views, which mapBindings finds by their binding
        // tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.tvLb0, 5);
        sViewsWithIds.put(R.id.tvLb1, 6);
        sViewsWithIds.put(R.id.tvLb2, 7);
        sViewsWithIds.put(R.id.tvDetail, 8);
        sViewsWithIds.put(R.id.llProtocolContainer, 9);
        sViewsWithIds.put(R.id.clGetCode, 10);
        sViewsWithIds.put(R.id.tvLb4, 11);
        sViewsWithIds.put(R.id.cardView, 12);
        sViewsWithIds.put(R.id.etCode, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

    public FragmentSurrogateProtocolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 14 must cover every slot index used below, 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSurrogateProtocolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, since no bound expression reads an Observable. Each cast
        // must match the slot assigned by the id map or by the tags.
        super(bindingComponent, root, 0
            , (www.linwg.org.lib.LCardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.fenvonia.trucpal.widget.TitleBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.fenvonia.trucpal.widget.SpecialTextView) bindings[6]
            , (com.fenvonia.trucpal.widget.SpecialTextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags left by inflation so the views' tags are free for other code.
        // The root then gets its own tag, which lets the binding be found from it.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvSure.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the listeners get set even while host is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 stands for a full refresh and passes the 0x3
                // mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending work, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 5: host
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.recharge.SurrogateProtocolFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.recharge.SurrogateProtocolFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Bit 0x1 marks the host as changed. For example, flags 0x0 become 0x1, and 0x1 & 0x3
            // is nonzero, so the next pass rewires the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners for id 5 are told first. The views change only later, when
        // executeBindings runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setHost arriving during this pass sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.recharge.SurrogateProtocolFragment host = mHost;
        OnClickListenerImpl hostOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Reuses the single cached listener. With a null host, the local listener stays
                // null, so the three views below lose their listener.
                if (host != null) {
                    // read host::onClick
                    hostOnClickAndroidViewViewOnClickListener = ((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(host);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views share one listener, so the host's onClick must tell them apart by
            // the view it receives.
            this.tvCancel.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvGetCode.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvSure.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Retargeted on each non-null host, so every reference to this listener reaches the newest
         * host.
         */
        private com.fenvonia.trucpal.module.recharge.SurrogateProtocolFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.recharge.SurrogateProtocolFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached only after setValue received a non-null host, so value is set whenever a
            // view calls this.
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
