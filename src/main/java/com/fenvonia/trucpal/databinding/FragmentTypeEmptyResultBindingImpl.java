/*
 * Binds the empty-result layout, a LinearLayout root holding one text view, to a
 * TypeEmptyResultFragment host so that a tap on tvCreate calls the host's onViewClicked. setHost
 * records the host, ORs in a dirty bit and requests a rebind. executeBindings later copies and
 * clears the dirty bits under the object lock. If the host bit or the full-invalidate bit was set,
 * it wires a reusable click listener onto tvCreate. The dirty-flag field is the only state the
 * setter and the rebind pass share, and every access to it is synchronized on this binding.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTypeEmptyResultBindingImpl extends FragmentTypeEmptyResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

    public FragmentTypeEmptyResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a two-slot array: slot 0 is the root LinearLayout and slot 1 is the text view
        // handed to the superclass as tvCreate.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTypeEmptyResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the mapped views once mapping is done.
        this.mboundView0.setTag(null);
        this.tvCreate.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the listener state is applied
        // even if setHost is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit. Assigning it rather than ORing discards the
                // initial all-ones value, and it falls inside the 0x3 mask that executeBindings
                // tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is recognized, the same id setHost reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value of
        // the wrong type fails the cast.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.createorg.TypeEmptyResultFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.createorg.TypeEmptyResultFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // ORing keeps any bits already pending, such as the invalidate bit set at
            // construction.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // re-marks the binding dirty and schedules another bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.createorg.TypeEmptyResultFragment host = mHost;
        android.view.View.OnClickListener HostOnViewClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null host the listener stays null and the click handler on tvCreate is
                // removed. Otherwise the cached listener is pointed at the host.
                if (host != null) {
                    // read host::onViewClicked(android.view.View)
                    HostOnViewClickedAndroidViewViewOnClickListener = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(host));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so the
            // listener is applied again.
            this.tvCreate.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.createorg.TypeEmptyResultFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.createorg.TypeEmptyResultFragment value) {
            this.value = value;
            // Returning null for a null host lets the caller clear the click handler in one
            // expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the host stored by the last setValue.
            this.value.onViewClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): null
    flag mapping end*/
}
