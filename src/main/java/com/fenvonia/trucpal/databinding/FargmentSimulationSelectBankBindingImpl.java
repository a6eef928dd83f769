/*
 * Concrete binding for the bank-selection layout that maps five views into slots and binds no
 * expressions. setHost only stores the fragment: it sets no dirty bit, sends no notification and
 * requests no rebind. executeBindings only clears the flags. Setting the host therefore changes
 * nothing on screen; the host is reachable only through getHost.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FargmentSimulationSelectBankBindingImpl extends FargmentSimulationSelectBankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are filled by id. Slot 0 is the root llParent, whose tag the constructor
        // clears.
        sViewsWithIds.put(R.id.blurArea, 1);
        sViewsWithIds.put(R.id.etBankName, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.flDrawer, 4);
    }

    public FargmentSimulationSelectBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FargmentSimulationSelectBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.fenvonia.trucpal.widget.InterceptorTouchFrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.llParent.setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules a pass. That pass only resets the flags to 0.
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
            // True between invalidateAll and the next executeBindings, because setHost never sets
            // a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is host. Other ids return false.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.recharge.SimulationSelectBankFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.recharge.SimulationSelectBankFragment Host) {
        // The host is stored without touching mDirtyFlags, so no binding pass follows.
        this.mHost = Host;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to update, so the pass only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Host
        flag 1 (0x2L): null
    flag mapping end*/
}
