/*
 * Binds the success screen's views to an org SearchEntity and a host fragment. setOrg and setHost
 * store their value, OR in a bit (0x1 for org, 0x2 for host) and request a rebind; executeBindings
 * then copies and clears the flags and refreshes only the views those bits cover. Org changes
 * rewrite the company name and location texts, and host changes attach one shared click listener
 * to both tvApplyRecord and tvComplete. The 0x4 bit from invalidateAll covers both groups, so the
 * first pass after construction sets every bound view.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentApplyJoinOrgSuccessBindingImpl extends FragmentApplyJoinOrgSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-bearing views take slots 5 to 9; slot 0 is the root and slots 1 to 4 are the tagged
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tvType, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.hLine, 8);
        sViewsWithIds.put(R.id.tvManagerName, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl hostClickListener;

    public FragmentApplyJoinOrgSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9, the highest being tvManagerName's.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentApplyJoinOrgSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[3]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApplyRecord.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvComplete.setTag(null);
        this.tvLocation.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value with just 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 7 and 5 match the ones the setters pass to notifyPropertyChanged; any other id
        // stores nothing and returns false.
        if (7 == variableId) {
            setOrg((com.fenvonia.trucpal.entity.SearchEntity) variable);
        }
        else if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.createorg.ApplyJoinOrgSucceedFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrg(@Nullable com.fenvonia.trucpal.entity.SearchEntity Org) {
        this.mOrg = Org;
        // OR-ing keeps earlier pending bits, so setting org and host before one rebind applies
        // both.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setHost(@Nullable com.fenvonia.trucpal.module.createorg.ApplyJoinOrgSucceedFragment Host) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock lets a setter that runs during binding
            // leave its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orgEntityName = null;
        java.lang.String orgRegionName = null;
        com.fenvonia.trucpal.entity.SearchEntity org = mOrg;
        com.fenvonia.trucpal.module.createorg.ApplyJoinOrgSucceedFragment host = mHost;
        android.view.View.OnClickListener hostClickListenerTmp = null;

        // 0x5 is org or full invalidate: after setHost alone the flags are 0x2, 0x2 & 0x5 is 0, so
        // the texts keep their values.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null org leaves both strings null, which blanks the two texts.
                if (org != null) {
                    // read org.entityName
                    orgEntityName = org.getEntityName();
                    // read org.regionName
                    orgRegionName = org.getRegionName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // The listener object is created on first need and reused, with only its host
                // swapped; a null host leaves the temporary null, which removes the click listener
                // from both views.
                if (host != null) {
                    // read (host)::onViewClicked
                    hostClickListenerTmp = (((hostClickListener == null) ? (hostClickListener = new OnClickListenerImpl()) : hostClickListener).setValue(host));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Both views share one listener instance, so the host's onViewClicked is handed the
            // clicked view to tell them apart.
            this.tvApplyRecord.setOnClickListener(hostClickListenerTmp);
            this.tvComplete.setOnClickListener(hostClickListenerTmp);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, orgEntityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, orgRegionName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Host that onClick forwards to; replaced on each rebind where the host bit is set.
         */
        private com.fenvonia.trucpal.module.createorg.ApplyJoinOrgSucceedFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.createorg.ApplyJoinOrgSucceedFragment value) {
            this.value = value;
            // Returns itself for a non-null host so the call can be used directly as the listener
            // value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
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
