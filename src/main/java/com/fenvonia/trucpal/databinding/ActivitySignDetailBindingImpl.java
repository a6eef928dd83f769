/*
 * Resolves the sign detail layout's views into the superclass fields but binds no expressions:
 * there are no listeners, and the host is only stored. The constructor still marks the binding
 * dirty through invalidateAll and a rebind request. executeBindings simply zeroes the flags, so
 * hasPendingBindings becomes false after the first pass. setHost neither marks anything dirty nor
 * notifies callbacks, so assigning a host causes no rebind.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.sign.SignDetailActivity;
import com.fenvonia.trucpal.widget.TitleBar;

public class ActivitySignDetailBindingImpl extends ActivitySignDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // All fourteen named views are found by id in slots 1 to 14, and slot 0 is the root, so 15
    // slots are mapped below.
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.tvLb0, 2);
    sViewsWithIds.put(R.id.tvTime, 3);
    sViewsWithIds.put(R.id.tvLb1, 4);
    sViewsWithIds.put(R.id.tvLb2, 5);
    sViewsWithIds.put(R.id.tvLb3, 6);
    sViewsWithIds.put(R.id.tvDetail, 7);
    sViewsWithIds.put(R.id.tvAccount, 8);
    sViewsWithIds.put(R.id.tvFleet, 9);
    sViewsWithIds.put(R.id.tvLb5, 10);
    sViewsWithIds.put(R.id.tvWallet, 11);
    sViewsWithIds.put(R.id.tvHint, 12);
    sViewsWithIds.put(R.id.llProtocolContainer, 13);
    sViewsWithIds.put(R.id.tvLook, 14);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySignDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivitySignDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass parameters: llProtocolContainer sits in slot 13 but is the
    // first view passed.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[13]
        , (TitleBar) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[14]
        , (TextView) bindings[3]
        , (TextView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root has its tag cleared, because no other view is found by tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Id 5 is accepted and returns true, even though setting it changes nothing that is shown.
    if (5 == variableId) {
      setHost((SignDetailActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the host without touching mDirtyFlags, so hasPendingBindings is unaffected and no
   * rebind follows.
   */
  public void setHost(@Nullable SignDetailActivity Host) {
    this.mHost = Host;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // nothing is bound in this layout; only the pending state is cleared
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set so the binding reports pending work until the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
