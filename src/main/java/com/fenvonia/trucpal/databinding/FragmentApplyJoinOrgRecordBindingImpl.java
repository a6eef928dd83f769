/*
 * Implements the record screen's binding with one host variable and no view bound to data.
 * setVariable routes id 5 to setHost, which only stores the fragment, and executeBindings copies
 * and clears mDirtyFlags without updating any view. Views are looked up once through sViewsWithIds
 * into seven slots and handed to the superclass. hasPendingBindings reports true while any bit is
 * set, which after construction means bit 0x2 until the first executeBindings pass.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentApplyJoinOrgRecordBindingImpl extends FragmentApplyJoinOrgRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout and ids fill slots 1 to 6, which is why mapBindings is
        // given seven slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvAll, 1);
        sViewsWithIds.put(R.id.tvWait, 2);
        sViewsWithIds.put(R.id.tvAgree, 3);
        sViewsWithIds.put(R.id.tvRefuse, 4);
        sViewsWithIds.put(R.id.vIndicator, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentApplyJoinOrgRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentApplyJoinOrgRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with just 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.createorg.ApplyJoinOrgRecordFragment) variable);
        }
        else {
            // Any id other than 5 is reported unhandled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.createorg.ApplyJoinOrgRecordFragment Host) {
        // Only the field is stored: no dirty bit is set and no rebind is requested.
        this.mHost = Host;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock; with no bound expressions, nothing
            // follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): null
    flag mapping end*/
}
