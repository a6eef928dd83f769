/*
 * Connects a ShipperDrawerFragment host to the drawer layout by routing clicks on six views to the
 * host's onClick. The constructor maps the hierarchy into an 11-slot array, passes the slots to
 * the superclass fields and calls invalidateAll so that a first pass is scheduled. setHost and
 * invalidateAll set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits, then attaches or removes one shared listener,
 * which is created once and reused on every later pass.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentDrawerShiperBindingImpl extends FragmentDrawerShiperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 7 to 10. The views in slots 0 to 6 are not listed here, and they
        // are the ones whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.tvOrgName, 8);
        sViewsWithIds.put(R.id.tvUserName, 9);
        sViewsWithIds.put(R.id.tvRoleName, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

    /**
     * Requests 11 slots, one for each index from 0 to 10 that the private constructor casts.
     */
    public FragmentDrawerShiperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDrawerShiperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. The slots are cast in the superclass parameter
        // order: for example, slot 1 becomes tvSwap and slot 8 becomes tvOrgName.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Tags on the slot 0 to 6 views are needed only while mapping. Resetting them to null
        // leaves those views' tags free for other code.
        this.llUserInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlwaysAd.setTag(null);
        this.tvComment.setTag(null);
        this.tvMyOrder.setTag(null);
        this.tvPartnerCar.setTag(null);
        this.tvSwap.setTag(null);
        // Records this binding on the root view so that a later bind or lookup on the same view
        // can find it.
        setRootTag(root);
        // Called last, after every field is assigned, so the scheduled first pass sees all views.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of OR-ing in a bit. executeBindings tests the mask
     * 0x3, so this full-rebind bit reattaches the listeners just as a host change does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from a setHost or invalidateAll call until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts only variable id 5 and routes it to setHost. Any other id returns false, telling the
     * caller that this layout has no such variable. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.main.ShipperDrawerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the host, then ORs in bit 0x1 under the lock. For example, flags of 0 become 0x1, and
     * 0x1 & 0x3 is non-zero, so the next pass rebuilds the listeners.
     */
    public void setHost(@Nullable com.fenvonia.trucpal.module.main.ShipperDrawerFragment Host) {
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
        // Copies and resets the flags in one locked step. A setHost that arrives during this pass
        // therefore sets a fresh bit and causes another pass, instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl hostOnClickAndroidViewViewOnClickListener = null;
        com.fenvonia.trucpal.module.main.ShipperDrawerFragment host = mHost;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null host the listener stays null, and the calls below remove the click
                // handlers. Otherwise the single cached OnClickListenerImpl is pointed at the
                // current host, so repeated passes allocate no new listener.
                if (host != null) {
                    // read host::onClick
                    hostOnClickAndroidViewViewOnClickListener = ((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(host);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views share one listener, so the host's onClick has to tell them apart by
            // the view it receives.
            this.llUserInfo.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvAlwaysAd.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvComment.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvMyOrder.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvPartnerCar.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvSwap.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Holds the target of forwarded clicks. It is replaced on each pass that has a non-null
         * host.
         */
        private com.fenvonia.trucpal.module.main.ShipperDrawerFragment value;
        /**
         * Returns null for a null value so that the result can go straight into
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.main.ShipperDrawerFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes each click, with its view, on to the stored host.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
