/*
 * Binds SafeKeyboardActivity to the keyboard layout. setHost stores the host and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings, run later through requestRebind, takes and
 * clears the bits under the lock. It then gives ivClose and pisView one shared listener that
 * forwards to host.onClick.
 */
package com.fenvonia.trucpal.bkd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.bkd.R;

public class ActivitySafeKeyboardBindingImpl extends ActivitySafeKeyboardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1-2 are the click targets, found by their binding tags.
    sViewsWithIds = new SparseIntArray();
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  @Nullable
  private OnClickListenerImpl mHostListener;

  public ActivitySafeKeyboardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 is the root LinearLayout, 1 is ivClose and 2 is pisView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySafeKeyboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable fields are watched, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.fenvonia.trucpal.bkd.PwdInputStyleView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The binding tags are no longer needed once the views sit in their slots.
    this.mboundView0.setTag(null);
    this.ivClose.setTag(null);
    this.pisView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 makes the next executeBindings set the listeners even if setHost was never
        // called.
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
    // 5 is host in the mapper's BR names; any other id sets nothing and returns false.
    if (5 == variableId) {
      setHost((com.fenvonia.trucpal.bkd.SafeKeyboardActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHost(@Nullable com.fenvonia.trucpal.bkd.SafeKeyboardActivity Host) {
    this.mHost = Host;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared under the lock, so a setHost made during the pass marks
      // them again for the next one.
      mDirtyFlags = 0;
    }
    com.fenvonia.trucpal.bkd.SafeKeyboardActivity host = mHost;
    android.view.View.OnClickListener hostListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (host != null) {
            // read host::onClick
            hostListener = (((mHostListener == null) ? (mHostListener = new OnClickListenerImpl()) : mHostListener).setValue(host));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With no host, hostListener stays null and both views lose their click listener.
      this.ivClose.setOnClickListener(hostListener);
      this.pisView.setOnClickListener(hostListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.fenvonia.trucpal.bkd.SafeKeyboardActivity value;
    public OnClickListenerImpl setValue(com.fenvonia.trucpal.bkd.SafeKeyboardActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Both views call the same host method, so the host tells them apart by the view passed in.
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
