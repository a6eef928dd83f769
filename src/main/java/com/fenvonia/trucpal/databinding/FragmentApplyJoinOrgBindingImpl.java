/*
 * Binds the join-application screen's views to an org SearchEntity and a host fragment. setOrg and
 * setHost store their value, OR a bit into mDirtyFlags and request a rebind, and executeBindings
 * later copies and clears those bits to choose which views to refresh. Bit 0x1 drives the company
 * name and location texts, 0x2 drives tvApply's click listener, and 0x4 (set by invalidateAll)
 * drives both. Flag reads and writes happen under the object's lock, while text and listener
 * updates happen only in executeBindings.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentApplyJoinOrgBindingImpl extends FragmentApplyJoinOrgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root and slots 1 to 3
        // have no entry, so those views are found by layout tags that the constructor clears
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvVerifyStatus, 4);
        sViewsWithIds.put(R.id.tvType, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.rv_remark_flag, 7);
        sViewsWithIds.put(R.id.etRemark, 8);
        sViewsWithIds.put(R.id.tvLength, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl hostClickListener;

    public FragmentApplyJoinOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed because the highest index used, in sViewsWithIds, is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentApplyJoinOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[7]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[3]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApply.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvLocation.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with just 0x4, so the first pass
        // refreshes both the texts and the listener.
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
        // The ids 7 and 5 match the ones the setters pass to notifyPropertyChanged; any other id
        // stores nothing and returns false.
        if (7 == variableId) {
            setOrg((com.fenvonia.trucpal.entity.SearchEntity) variable);
        }
        else if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.createorg.ApplyJoinOrgFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrg(@Nullable com.fenvonia.trucpal.entity.SearchEntity Org) {
        this.mOrg = Org;
        // OR-ing keeps bits already pending, so calling setOrg and then setHost before one rebind
        // still applies both.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setHost(@Nullable com.fenvonia.trucpal.module.createorg.ApplyJoinOrgFragment Host) {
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
            // Copying and zeroing in one locked step means a setter that runs while views are
            // updated sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orgEntityName = null;
        java.lang.String orgRegionName = null;
        com.fenvonia.trucpal.entity.SearchEntity org = mOrg;
        com.fenvonia.trucpal.module.createorg.ApplyJoinOrgFragment host = mHost;
        android.view.View.OnClickListener hostClickListenerTmp = null;

        // 0x5 matches an org change or a full invalidate; after setOrg alone, 0x1 & 0x5 is 1 so
        // the texts refresh, but 0x1 & 0x6 is 0 so the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null org both strings stay null and the two texts are set to null.
                if (org != null) {
                    // read org.entityName
                    orgEntityName = org.getEntityName();
                    // read org.regionName
                    orgRegionName = org.getRegionName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // One OnClickListenerImpl is created lazily and reused on later passes, with only
                // its target swapped; a null host leaves the listener null, which clears tvApply's
                // click listener.
                if (host != null) {
                    // read (host)::onViewClicked
                    hostClickListenerTmp = (((hostClickListener == null) ? (hostClickListener = new OnClickListenerImpl()) : hostClickListener).setValue(host));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvApply.setOnClickListener(hostClickListenerTmp);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, orgEntityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, orgRegionName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Host that onClick forwards to, passing the clicked view to its onViewClicked.
         */
        private com.fenvonia.trucpal.module.createorg.ApplyJoinOrgFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.createorg.ApplyJoinOrgFragment value) {
            this.value = value;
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
