/*
 * Connects the wait-pay data layout to a ShipperWaitPayDataFragment host. The constructor maps the
 * view tree into eight slots, and slot 0, flLabel, is the only view bound. setHost stores the
 * host, sets a dirty bit and asks for a rebind. executeBindings then clears the bits under the
 * lock and gives flLabel one reused listener that forwards clicks to the host's onClick, or
 * removes the listener when the host is null.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentShipperWaitPayDataBindingImpl extends FragmentShipperWaitPayDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 7. flLabel is read from slot 0, which is not in this table.
        sViewsWithIds.put(R.id.tvFreightReleaseVolumeLabel, 1);
        sViewsWithIds.put(R.id.tvCarRentalVolumeLabel, 2);
        sViewsWithIds.put(R.id.tvOtherReleaseVolumeLabel, 3);
        sViewsWithIds.put(R.id.tvWaitPayCount, 4);
        sViewsWithIds.put(R.id.tvConfirmCount, 5);
        sViewsWithIds.put(R.id.tvCompleteCount, 6);
        sViewsWithIds.put(R.id.loadingFramework, 7);
    }
    /**
     * The listener is created on the first bind with a non-null host, and later passes reuse it.
     */
    private com.fenvonia.trucpal.databinding.FragmentShipperWaitPayDataBindingImpl.OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;
    // binding flags: 0x1L host changed, 0x2L initial binding
    private long mDirtyFlags = -1L;

    public FragmentShipperWaitPayDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, numbered 0 to 7, cover the highest index read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentShipperWaitPayDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.fenvonia.trucpal.widget.LoadingFramework) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[4]
            );
        // flLabel is not in the id table, and its tag is cleared once mapping is done.
        this.flLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial bit is 0x2 in this binding. Any host bit already set is overwritten,
                // but the 0x3 mask below still covers the initial pass.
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
        // Only id 5 is accepted, and it is routed to setHost. Any other id returns false.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabhome.ShipperWaitPayDataFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.tabhome.ShipperWaitPayDataFragment Host) {
        // The field is written before the dirty bit, so the scheduled pass reads the new host.
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is reported under id 5, which matches setVariable. requestRebind then
        // schedules executeBindings.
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
        // The flags are copied and cleared atomically, so a host set during this pass triggers
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.tabhome.ShipperWaitPayDataFragment host = mHost;
        com.fenvonia.trucpal.databinding.FragmentShipperWaitPayDataBindingImpl.OnClickListenerImpl hostOnClickAndroidViewViewOnClickListener = null;

        // 0x3 combines the host bit 0x1 and the initial bit 0x2. Example: after setHost the flags
        // are 0x1, and 0x1 & 0x3 = 1, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null host leaves the listener null, which removes the click handler from
                // flLabel below.
                if (host != null) {
                    // read host.onClick
                    hostOnClickAndroidViewViewOnClickListener = (((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new com.fenvonia.trucpal.databinding.FragmentShipperWaitPayDataBindingImpl.OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(host));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.flLabel.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.tabhome.ShipperWaitPayDataFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabhome.ShipperWaitPayDataFragment value) {
            this.value = value;
            // Returning null for a null host keeps a listener that would dereference null from
            // being installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is forwarded to the host unchanged.
            this.value.onClick(arg0); 
        }
    }
}
