/*
 * Concrete binding for the select-net-point layout. It locates its five views once, hands them to
 * the base class and tracks pending work in mDirtyFlags. No expressions read the host, so setHost
 * only stores it. executeBindings does nothing but clear the flags.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FargmentSimulationSelectNetPointBindingImpl extends FargmentSimulationSelectNetPointBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers index the array built by mapBindings; four ids plus the root in slot 0 give the
    // size of 5 passed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blurArea, 1);
    sViewsWithIds.put(R.id.etBankName, 2);
    sViewsWithIds.put(R.id.recyclerview, 3);
    sViewsWithIds.put(R.id.flDrawer, 4);
  }

  public FargmentSimulationSelectNetPointBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FargmentSimulationSelectNetPointBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // No observable fields are tracked (count 0). Casts follow the slot map: 1 blurArea, 2
    // etBankName, 4 flDrawer, 0 llParent as root, 3 recyclerview.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (com.fenvonia.trucpal.widget.InterceptorTouchFrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    // Removes the lookup tag from the root, then setRootTag attaches this binding to the root view
    // for later bind calls.
    this.llParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class ever sets; it forces one pass, which then just clears it.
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
    // Only id 5, the host, is accepted; other ids return false, and the binding is left unchanged.
    if (5 == variableId) {
      setHost((com.fenvonia.trucpal.module.recharge.SimulationSelectNetPointFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHost(@Nullable com.fenvonia.trucpal.module.recharge.SimulationSelectNetPointFragment Host) {
    this.mHost = Host;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to zero makes hasPendingBindings return false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
