/*
 * Fills the exact-result layout from a SearchEntity and routes taps on tvJoin to a
 * TypeExactResultFragment host. Each setter ORs its own dirty bit (0x1 org, 0x2 host) and requests
 * a rebind. executeBindings then copies and clears the bits under the lock and updates only the
 * views tied to changed inputs, with bit 0x4 standing for a full invalidate that refreshes both
 * groups. Text comes from the org's entity name and region name, and the click handler is a cached
 * listener re-pointed at the current host.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentTypeExactResultBindingImpl extends FragmentTypeExactResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are looked up by id only: tvVerifyStatus, tvType and line go to array slots 4, 5
     * and 6, so handles exist for them although no expression writes to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvVerifyStatus, 4);
        sViewsWithIds.put(R.id.tvType, 5);
        sViewsWithIds.put(R.id.line, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

    public FragmentTypeExactResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root, slots 1 to 3 are the tagged text views and slots 4 to 6
        // are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTypeExactResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass parameters (line, tvCompanyName, tvJoin,
        // tvLocation, tvType, tvVerifyStatus), or handles get the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the root and on the three views that expressions write to.
        this.mboundView0.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvJoin.setTag(null);
        this.tvLocation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside the org and host bits but inside both masks 0x5 and 0x6, so one
                // invalidate refreshes the text and the listener together.
                mDirtyFlags = 0x4L;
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
        // Id 7 goes to setOrg and id 5 to setHost, matching the id each setter passes to
        // notifyPropertyChanged. Other ids return false.
        if (7 == variableId) {
            setOrg((com.fenvonia.trucpal.entity.SearchEntity) variable);
        }
        else if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.createorg.TypeExactResultFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrg(@Nullable com.fenvonia.trucpal.entity.SearchEntity Org) {
        this.mOrg = Org;
        synchronized(this) {
            // Bit 0x1 pairs with mask 0x5 in executeBindings, so an org change rewrites only the
            // two text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setHost(@Nullable com.fenvonia.trucpal.module.createorg.TypeExactResultFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Bit 0x2 pairs with mask 0x6, so a host change touches only the tvJoin listener.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting together under the lock means a setter called during this pass
            // sets a fresh bit and schedules another bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.entity.SearchEntity org = mOrg;
        java.lang.String orgGetEntityName = null;
        java.lang.String orgGetRegionName = null;
        com.fenvonia.trucpal.module.createorg.TypeExactResultFragment host = mHost;
        android.view.View.OnClickListener HostOnViewClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null org both strings stay null, and null is what reaches the two text
                // views.
                if (org != null) {
                    // read org.entityName
                    orgGetEntityName = org.getEntityName();
                    // read org.regionName
                    orgGetRegionName = org.getRegionName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null host the listener stays null, which removes the click handler from
                // tvJoin.
                if (host != null) {
                    // read host::onViewClicked(android.view.View)
                    HostOnViewClickedAndroidViewViewOnClickListener = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // Example: a lone setOrg gives dirtyFlags 0x1. 0x1 & 0x5 is nonzero, so the text updates;
        // 0x1 & 0x6 is zero, so the listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            // The adapter compares the new value with the view's current text and skips the write
            // when they match.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, orgGetEntityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, orgGetRegionName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvJoin.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.createorg.TypeExactResultFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.createorg.TypeExactResultFragment value) {
            this.value = value;
            // A null host yields null, so the caller clears the view's handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onViewClicked on the host stored by the last setValue, passing the tapped
            // view.
            this.value.onViewClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): org
        flag 1 (0x2L): host
        flag 2 (0x4L): null
    flag mapping end*/
}
