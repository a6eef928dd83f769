/*
 * Backs the EtcLabel binding with a hierarchy of three slots: the root FrameLayout, tvMoney and
 * loadingFramework. No view takes a value from the host. setHost only stores it, and
 * executeBindings does nothing but clear the dirty flags, so a pass triggered by invalidateAll
 * leaves the views untouched.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentEtcLabelBindingImpl extends FragmentEtcLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is tvMoney and slot 2 is loadingFramework. Slot 0 is the root view, which is cast
        // in the constructor.
        sViewsWithIds.put(R.id.tvMoney, 1);
        sViewsWithIds.put(R.id.loadingFramework, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentEtcLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots, covering indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEtcLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenvonia.trucpal.widget.LoadingFramework) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            );
        // Only the root's tag is reset. The two child views are found by id through sViewsWithIds.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 so hasPendingBindings reports work until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabhome.EtcLabelFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit, sends no notification and requests no rebind. The new host becomes
     * visible only through getHost.
     */
    public void setHost(@Nullable com.fenvonia.trucpal.module.tabhome.EtcLabelFragment Host) {
        this.mHost = Host;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
