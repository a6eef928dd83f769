/*
 * Connects a TabFindFragment host to the find layout by sending clicks on eight views to the
 * host's onViewClick. The constructor maps an 11-slot array, assigns the superclass fields, clears
 * the tags of the mapped views and schedules a first pass. setHost and invalidateAll record work
 * as bits in mDirtyFlags under the instance lock. executeBindings snapshots and clears those bits,
 * then installs or removes one cached listener on each clickable view. titleBar and tvCurrentLink
 * are located but get no listener.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentFindBindingImpl extends FragmentFindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 9 and 10 come from these ids. The remaining slots, 1 to 8 and the root at 0, are
        // the views whose tags the constructor resets.
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.tvCurrentLink, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHostOnViewClickAndroidViewViewOnClickListener;

    public FragmentFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 11 slots, enough for indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (count 0). Slots are cast in superclass parameter
        // order, so, for example, slot 7 becomes flTextLink and slot 1 becomes tvScan.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.fenvonia.trucpal.widget.TitleBar) bindings[9]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags on the views mapped without ids are reset once they have been located. titleBar and
        // tvCurrentLink are not included because they were found by id.
        this.flTextLink.setTag(null);
        this.ivCacheFragment.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCalculate.setTag(null);
        this.tvEditLink.setTag(null);
        this.tvNear.setTag(null);
        this.tvScan.setTag(null);
        this.tvTestMsg.setTag(null);
        this.tvTestPopup.setTag(null);
        // Stores this binding on the root view so that a later lookup on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright. Any earlier bits are dropped, but the 0x3 test in
                // executeBindings still fires.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while a bit from setHost or invalidateAll is still set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.main.TabFindFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * For example, flags at 0 become 0x1 after this call. Since 0x1 & 0x3 is non-zero, the next
     * pass refreshes all eight listeners.
     */
    public void setHost(@Nullable com.fenvonia.trucpal.module.main.TabFindFragment Host) {
        this.mHost = Host;
        synchronized(this) {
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
        // Reading and zeroing the flags together means a host set during this pass sets a new bit
        // and triggers one more pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl hostOnViewClickAndroidViewViewOnClickListener = null;
        com.fenvonia.trucpal.module.main.TabFindFragment host = mHost;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null host leaves the listener null, which clears the click handlers below. A
                // non-null host reuses the single OnClickListenerImpl, creating it only on first
                // need.
                if (host != null) {
                    // read host::onViewClick
                    hostOnViewClickAndroidViewViewOnClickListener = ((mHostOnViewClickAndroidViewViewOnClickListener == null) ? (mHostOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickAndroidViewViewOnClickListener).setValue(host);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All eight views share one listener, so onViewClick must branch on the view passed to
            // it.
            this.flTextLink.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.ivCacheFragment.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.tvCalculate.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.tvEditLink.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.tvNear.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.tvScan.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.tvTestMsg.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
            this.tvTestPopup.setOnClickListener(hostOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The host that receives forwarded clicks. It is re-pointed on each pass that has a
         * non-null host.
         */
        private com.fenvonia.trucpal.module.main.TabFindFragment value;
        /**
         * Returns null for a null host so the result can go directly to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.main.TabFindFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Hands each click, with its view, to the host's onViewClick.
            this.value.onViewClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
