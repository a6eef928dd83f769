/*
 * Concrete binding for the welcome layout. The constructor maps two slots, the root FrameLayout at
 * 0 and flContent, found by id, at 1. It passes flContent to the parent and marks the binding
 * dirty; the host is only stored, and binding passes only reset the flags.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flContent, 1);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Count 2 covers slots 0 and 1; the root and flContent are both FrameLayouts but are held in
    // different slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Drops the root's lookup tag now that the view sits in mboundView0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the invalidate-all bit, 0x2, is set.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work until the next pass zeroes the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 5 routes to setHost with a cast; any other id is rejected with false.
    if (5 == variableId) {
      setHost((com.fenvonia.trucpal.module.common.WelcomeActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHost(@Nullable com.fenvonia.trucpal.module.common.WelcomeActivity Host) {
    // No flag or rebind follows.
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
      // Reading and clearing in one locked block keeps a concurrent invalidateAll for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // nothing to bind
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): host
      flag 1 (0x2L): null
    flag mapping end*/
}
