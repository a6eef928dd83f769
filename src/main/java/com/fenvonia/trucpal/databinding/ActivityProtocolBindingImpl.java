/*
 * Concrete binding for activity_protocol whose one expression routes clicks on tvGetCode and
 * tvSure to the host's onClick. setHost stores the host, raises flag 0, notifies observers of
 * property 5 and requests a rebind. executeBindings later snapshots and clears the flags under the
 * lock and, if either flag is set, reassigns both listeners. A single OnClickListenerImpl is
 * created lazily and reused, with its target swapped on each pass.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class ActivityProtocolBindingImpl extends ActivityProtocolBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only views no expression touches are listed by id; slots 1 and 2, tvGetCode and tvSure, are
    // found through their binding tags instead, and the size 11 covers slots 0 through 10.
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.tvLb0, 4);
    sViewsWithIds.put(R.id.tvLb1, 5);
    sViewsWithIds.put(R.id.tvDetail, 6);
    sViewsWithIds.put(R.id.llProtocolContainer, 7);
    sViewsWithIds.put(R.id.clGetCode, 8);
    sViewsWithIds.put(R.id.tvLb4, 9);
    sViewsWithIds.put(R.id.etCode, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  @Nullable
  private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

  public ActivityProtocolBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityProtocolBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.EditText) bindings[10]
        , (android.widget.LinearLayout) bindings[7]
        , (com.fenvonia.trucpal.widget.TitleBar) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root keeps a layout tag string here instead of having its tag cleared.
    this.mboundView0.setTag("layout/activity_protocol_0");
    // The binding tags on the two clickable views are cleared once mapping has located them.
    this.tvGetCode.setTag(null);
    this.tvSure.setTag(null);
    setRootTag(root);
    // Sets flag 1, so the first pass runs the listener branch even before any host is set and
    // leaves both views with a null listener.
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
      setHost((com.fenvonia.trucpal.module.sign.ProtocolActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHost(@Nullable com.fenvonia.trucpal.module.sign.ProtocolActivity Host) {
    this.mHost = Host;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 5 is the same id setVariable accepts, so observers of the host hear of the
    // change before the rebind is scheduled.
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
      // Copying and zeroing the flags under the lock means a setHost arriving mid-pass raises a
      // fresh flag and a later rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenvonia.trucpal.module.sign.ProtocolActivity host = mHost;
    android.view.View.OnClickListener hostOnClickAndroidViewViewOnClickListener = null;

    // The mask 0x3 covers both flags: after invalidateAll and then setHost the flags are 0x2 | 0x1
    // = 0x3, and either flag alone still enters.
    if ((dirtyFlags & 0x3L) != 0) {



            // With no host the listener stays null, so both views have their click listener
            // cleared instead of keeping an old target.
            if (host != null) {
                // read host::onClick
                hostOnClickAndroidViewViewOnClickListener = (((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(host));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.tvGetCode.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
      this.tvSure.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.fenvonia.trucpal.module.sign.ProtocolActivity value;
    public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.sign.ProtocolActivity value) {
      this.value = value;
      // Returning null for a null target makes the caller install no listener, so onClick is never
      // reached with an empty value.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // One host method serves both views and receives the view that was clicked.
      this.value.onClick(arg0); 
    }
}
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): host
      flag 1 (0x2L): null
    flag mapping end*/
}
