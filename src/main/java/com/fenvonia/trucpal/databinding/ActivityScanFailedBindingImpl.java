/*
 * Concrete binding for activity_scan_failed that sends clicks on ivBack and tvReScan to the host's
 * onViewClicked. Setting the host raises flag 0, notifies observers of property 5 and requests a
 * rebind. executeBindings snapshots and clears the flags under the lock, then assigns the shared
 * listener to both views whenever either flag is set. One OnClickListenerImpl is built on first
 * use and retargeted on later passes.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class ActivityScanFailedBindingImpl extends ActivityScanFailedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the title is found by id, at slot 3; ivBack and tvReScan take slots 1 and 2 through
    // their binding tags, and with the root at slot 0 that makes four slots.
    sViewsWithIds.put(R.id.tv_title, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  @Nullable
  private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

  public ActivityScanFailedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityScanFailedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[3]
        );
    // Clears the binding tags on the root and the two clickable views after mapping has located
    // them.
    this.ivBack.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvReScan.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 alone forces the first pass to set both listeners, to null if no host has been
        // set yet.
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
    // Only id 5 is accepted; other ids return false and change nothing.
    if (5 == variableId) {
      setHost((com.fenvonia.trucpal.module.common.ScanFailedActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHost(@Nullable com.fenvonia.trucpal.module.common.ScanFailedActivity Host) {
    this.mHost = Host;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of property 5 are told of the new host before the rebind is requested.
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
      // Taking and zeroing the flags inside the lock means a host set during this pass raises a
      // new flag for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenvonia.trucpal.module.common.ScanFailedActivity host = mHost;
    android.view.View.OnClickListener hostOnViewClickedAndroidViewViewOnClickListener = null;

    // With flags 0x1 after setHost, or 0x2 after invalidateAll, the 0x3 mask is nonzero and the
    // listener is rebuilt.
    if ((dirtyFlags & 0x3L) != 0) {



            // A null host leaves the listener null, which clears the click listeners on both
            // views.
            if (host != null) {
                // read host::onViewClicked
                hostOnViewClickedAndroidViewViewOnClickListener = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(host));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.ivBack.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
      this.tvReScan.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.fenvonia.trucpal.module.common.ScanFailedActivity value;
    public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.common.ScanFailedActivity value) {
      this.value = value;
      // Null is returned for a null target, so no listener wrapping an empty value is ever
      // installed.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Both views share this one host method, which receives the clicked view.
      this.value.onViewClicked(arg0); 
    }
}
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): host
      flag 1 (0x2L): null
    flag mapping end*/
}
