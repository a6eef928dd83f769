/*
 * Concrete binding for the scan-QR-code layout. The constructor maps the root FrameLayout and five
 * id-tagged views into a six-slot array and passes the five to the parent. The host can be set
 * through setHost or through setVariable with id 5. No expression reads the host, so
 * executeBindings only clears the dirty flags.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentScanQrCodeBindingImpl extends FragmentScanQrCodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root and the ids take slots 1 to 5, which gives the size 6 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rim, 1);
    sViewsWithIds.put(R.id.scan_area, 2);
    sViewsWithIds.put(R.id.back_img, 3);
    sViewsWithIds.put(R.id.flush_btn, 4);
    sViewsWithIds.put(R.id.img_btn, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentScanQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentScanQrCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's order is backImg, flushBtn, imgBtn, rim, scanArea, so the slots are passed as
    // 3, 4, 5, 1, 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. Bit 0x1 is mapped to the host but nothing here sets it.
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
    // Any other id returns false. A value of the wrong type throws ClassCastException at the cast.
    if (5 == variableId) {
      setHost((com.fenvonia.trucpal.module.common.ScanQrCodeFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHost(@Nullable com.fenvonia.trucpal.module.common.ScanQrCodeFragment Host) {
    // Only stores the host. No dirty bit, property notification or rebind follows, and no binding
    // expression reads it.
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
      // Clearing is the whole effect, and hasPendingBindings returns false until the next
      // invalidateAll.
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
