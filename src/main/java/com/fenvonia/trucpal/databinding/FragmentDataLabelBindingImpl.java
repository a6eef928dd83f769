/*
 * Concrete binding for the data label layout. It only collects views and has no expressions to
 * apply. mapBindings fills a 14-slot array, with the root FrameLayout in slot 0 and thirteen
 * id-bearing views in slots 1–13, which the constructor passes to the superclass. setHost just
 * stores the host without marking anything dirty, and executeBindings only clears the flags. As a
 * result, a host change never updates any view.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentDataLabelBindingImpl extends FragmentDataLabelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every child view is found by its id. Only the root comes from a binding tag, so the
        // root's tag is the only one the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvFreightReleaseVolumeLabel, 1);
        sViewsWithIds.put(R.id.tvCarRentalVolumeLabel, 2);
        sViewsWithIds.put(R.id.tvOtherReleaseVolumeLabel, 3);
        sViewsWithIds.put(R.id.tvFreightReleaseVolume, 4);
        sViewsWithIds.put(R.id.tvCarRentalVolume, 5);
        sViewsWithIds.put(R.id.tvOtherReleaseVolume, 6);
        sViewsWithIds.put(R.id.tvFreightVolumeLabel, 7);
        sViewsWithIds.put(R.id.tvCarVolumeLabel, 8);
        sViewsWithIds.put(R.id.tvOtherVolumeLabel, 9);
        sViewsWithIds.put(R.id.tvFreightVolume, 10);
        sViewsWithIds.put(R.id.tvCarVolume, 11);
        sViewsWithIds.put(R.id.tvOtherVolume, 12);
        sViewsWithIds.put(R.id.loadingFramework, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentDataLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers slot 0 for the root plus slots 1–13 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDataLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // loadingFramework comes first but is read from slot 13.
        super(bindingComponent, root, 0
            , (com.fenvonia.trucpal.widget.LoadingFramework) bindings[13]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so that a later bind on the same view returns
        // it.
        setRootTag(root);
        // Leaves hasPendingBindings returning true until the first executeBindings clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single 0x2 bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings runs. setHost never sets a bit here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable accepted, cast to DataLabelFragment. Any other id returns
        // false and leaves the binding unchanged.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.tabhome.DataLabelFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.tabhome.DataLabelFragment Host) {
        // Sets no dirty bit and sends no property notification, so callbacks watching the host are
        // not told of the change and no rebind is requested.
        this.mHost = Host;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass consists only of clearing the pending flags
            // under the lock.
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
