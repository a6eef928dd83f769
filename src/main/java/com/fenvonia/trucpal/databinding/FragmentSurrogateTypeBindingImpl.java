/*
 * Concrete binding for fragment_surrogate_type that resolves its views from the inflated hierarchy
 * and routes clicks on clEtc and clOther to the host fragment's onClick. Setting the host or
 * invalidating ORs or assigns bits in mDirtyFlags and schedules a rebind. executeBindings then
 * snapshots and clears the bits under the lock and resets both listeners when bit 0x1 or 0x2 is
 * set. A single cached listener is pointed at each new host, and a null host removes both
 * listeners.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentSurrogateTypeBindingImpl extends FragmentSurrogateTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 through 13 belong to views with ids but no expressions. Slots 0 to 2 are the
        // root, clOther and clEtc, which carry binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.cardOther, 4);
        sViewsWithIds.put(R.id.tvLabelA, 5);
        sViewsWithIds.put(R.id.tvLabelT, 6);
        sViewsWithIds.put(R.id.tvLabel84, 7);
        sViewsWithIds.put(R.id.tvLabel90, 8);
        sViewsWithIds.put(R.id.cardView, 9);
        sViewsWithIds.put(R.id.tvLabel8, 10);
        sViewsWithIds.put(R.id.tvLabel82, 11);
        sViewsWithIds.put(R.id.tvLabel83, 12);
        sViewsWithIds.put(R.id.tvLabel9, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

    public FragmentSurrogateTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers slot indices 0 through 13, the highest being tvLabel9 at 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSurrogateTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked. Every cast index must agree with the id map or
        // the tag slots above.
        super(bindingComponent, root, 0
            , (www.linwg.org.lib.LCardView) bindings[4]
            , (www.linwg.org.lib.LCardView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.fenvonia.trucpal.widget.TitleBar) bindings[3]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[10]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.fenvonia.trucpal.widget.SpecialTextView) bindings[13]
            , (com.fenvonia.trucpal.widget.SpecialTextView) bindings[8]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
            );
        // Clears the binding tags placed during inflation, then tags the root so the binding can
        // later be retrieved from it.
        this.clEtc.setTag(null);
        this.clOther.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers a first pass so the click listeners get set, even with no host yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. It replaces the flags outright, and the 0x3
                // mask in executeBindings then resets both listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit remains, including the initial all-ones value.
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
            setHost((com.fenvonia.trucpal.module.recharge.SurrogateTypeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.recharge.SurrogateTypeFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Marks the host bit. For example, 0x0 becomes 0x1, and 0x1 & 0x3 is nonzero, so both
            // listeners are rewired on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear about id 5 right away, but the views change only when
        // executeBindings runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a concurrent setHost
            // sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.recharge.SurrogateTypeFragment host = mHost;
        OnClickListenerImpl hostOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null host skips the cached listener, leaving the local null, so both
                // containers lose their listener.
                if (host != null) {
                    // read host::onClick
                    hostOnClickAndroidViewViewOnClickListener = ((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(host);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both containers share one listener, so the host tells them apart by the clicked
            // view.
            this.clEtc.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.clOther.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on each non-null host, so the cached listener always forwards to the latest
         * one.
         */
        private com.fenvonia.trucpal.module.recharge.SurrogateTypeFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.recharge.SurrogateTypeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only attached after receiving a non-null host, so value is set when a container
            // calls this.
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
