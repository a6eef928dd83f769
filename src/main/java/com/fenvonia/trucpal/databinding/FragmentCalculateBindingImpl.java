/*
 * Concrete binding for the calculate screen that routes clicks on four ConstraintLayout sections
 * to a CalculateFragment. Construction maps five views, clears their tags, tags the root and calls
 * invalidateAll. setHost records the host and sets dirty bit 0x1. executeBindings consumes the
 * dirty bits and installs one shared listener on all four sections, or null when no host is set.
 * The dirty flags are accessed only inside synchronized(this).
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCalculateBindingImpl extends FragmentCalculateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both maps are null: there are no included layouts and no id-only views, so all five
        // slots come from tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

    public FragmentCalculateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at 0 and the four sections at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCalculateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots run in reverse of the field order. For example, bindings[4] is
        // clAnnualVehicleInspection and bindings[1] is clVat.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.clAnnualVehicleInspection.setTag(null);
        this.clCarLoan.setTag(null);
        this.clLatePaymentFees.setTag(null);
        this.clVat.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the listeners start in a defined state, null until setHost
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough to pass the 0x3 mask and reapply the listeners.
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
        // Id 5 is the only variable handled; any other id returns false and leaves the binding
        // untouched.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.main.CalculateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.main.CalculateFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // OR preserves a pending invalidate bit instead of overwriting it.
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
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before binding, so a change made mid-pass
            // schedules another pass.
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.main.CalculateFragment host = mHost;
        android.view.View.OnClickListener hostOnClickAndroidViewViewOnClickListener = null;

        // Either the host bit or the invalidate bit triggers listener work.
        if ((dirtyFlags & 0x3L) != 0) {



                // The cached listener is reused across hosts, and only its target changes through
                // setValue.
                if (host != null) {
                    // read host::onClick
                    hostOnClickAndroidViewViewOnClickListener = (((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All four sections get the same listener instance, or null to remove clicks when
            // there is no host.
            this.clAnnualVehicleInspection.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.clCarLoan.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.clLatePaymentFees.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.clVat.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.main.CalculateFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.main.CalculateFragment value) {
            this.value = value;
            // Returning null for a null host lets the result clear the click listener directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked section through so the fragment can tell which one was tapped.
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
