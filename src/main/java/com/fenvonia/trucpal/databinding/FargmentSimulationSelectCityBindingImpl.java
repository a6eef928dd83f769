/*
 * Concrete binding for the select-city layout. It finds the layout's four views once, passes them
 * to the base fields and tracks pending work in the mDirtyFlags word. The layout has no bound
 * expressions, so executeBindings only clears the flags. setHost stores the fragment without
 * requesting a rebind.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FargmentSimulationSelectCityBindingImpl extends FargmentSimulationSelectCityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the array that mapBindings fills; slot 0 is the root, so the
    // array size is 4 for three ids plus the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.etBankName, 1);
    sViewsWithIds.put(R.id.recyclerview, 2);
    sViewsWithIds.put(R.id.flDrawer, 3);
  }

  public FargmentSimulationSelectCityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FargmentSimulationSelectCityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields, so onFieldChange never has anything to handle. Casts follow
    // the slots: 1 etBankName, 3 flDrawer, 0 llParent (the root), 2 recyclerview.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.fenvonia.trucpal.widget.InterceptorTouchFrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    // Clears the lookup tag on the root view, then setRootTag records this binding on the root so
    // later bind calls find it.
    this.llParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full refresh; no other bit is ever set here, because setHost leaves
        // the flags untouched.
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
    // Id 5 is the host variable; any other id leaves the binding unchanged and returns false to
    // tell the caller it does not belong to this layout.
    if (5 == variableId) {
      setHost((com.fenvonia.trucpal.module.recharge.SimulationSelectCityFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHost(@Nullable com.fenvonia.trucpal.module.recharge.SimulationSelectCityFragment Host) {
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
      // Nothing in the layout depends on the host, so a pass only resets the flags, and
      // hasPendingBindings returns false afterward.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
