/*
 * Binds the scan-to-login layout by attaching one shared click listener to both the login and
 * cancel text views, and that listener forwards each click to the host fragment's onViewClicked.
 * setHost stores the host, sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the object's lock, then creates, reuses or drops the listener. Nothing in
 * the layout is observed, so only setHost and invalidateAll create pending work.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.scanlogin.ScanLoginFragment;
import com.fenvonia.trucpal.widget.TitleBar;

public class ActivityScanToLoginBindingImpl extends ActivityScanToLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 3 and 4 are found by view id, slot 0 is the root, and slots 1 and 2 are the tagged
    // tvLogin and tvCancel, which makes the 5 slots mapped in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.iv_login_pc, 4);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

  public ActivityScanToLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityScanToLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: ivLoginPc comes from slot 4
    // but is the first view passed.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (TitleBar) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Tags are cleared only on the views found by tag, namely the root and the two clickable text
    // views.
    this.mboundView0.setTag(null);
    this.tvCancel.setTag(null);
    this.tvLogin.setTag(null);
    setRootTag(root);
    // Forces a first pass so executeBindings runs even if setHost is never called, leaving the
    // listeners null in that case.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x2 alone still passes the 0x3 check in executeBindings, so
        // every binding is reapplied.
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
    // 5 is the only variable id this binding accepts. Any other id returns false and leaves the
    // binding unchanged, and a value of the wrong type throws ClassCastException at the cast.
    if (5 == variableId) {
      setHost((ScanLoginFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is stored before the dirty bit is set and the rebind is requested, so the pass that
   * follows reads the new host.
   */
  public void setHost(@Nullable ScanLoginFragment Host) {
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
    // The flags are read and cleared under the same lock that setHost uses, so a host set during
    // this pass leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ScanLoginFragment host = mHost;
    View.OnClickListener hostOnViewClickedAndroidViewViewOnClickListener = null;
    ScanLoginFragment hostOnViewClickedLogin1 = null;

    // Example: after construction the flags are 0x2 and after setHost they include 0x1. Either one
    // ANDed with 0x3 is non-zero, so the listener is recomputed, while flags of 0 leave both views
    // untouched.
    if ((dirtyFlags & 0x3L) != 0) {

                // With a null host the local listener stays null, so both views lose their click
                // listener below, while the cached instance keeps its last fragment.
                if (host != null) {
                    hostOnViewClickedLogin1 = host;
                }

                if (hostOnViewClickedLogin1 != null) {
                    // reuse the cached listener, pointing it at the current host
                    hostOnViewClickedAndroidViewViewOnClickListener = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(hostOnViewClickedLogin1));
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvCancel.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
      this.tvLogin.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
    }
  }
  /**
   * One instance is cached per binding and pointed at the current host on each pass. setValue
   * returns null for a null fragment, so the result can go straight to setOnClickListener.
   */
  public static class OnClickListenerImpl implements View.OnClickListener{
    private ScanLoginFragment value;
    public OnClickListenerImpl setValue(ScanLoginFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // The tapped text view is passed through, so a single onViewClicked receives clicks from
      // both login and cancel.
      this.value.onViewClicked(arg0); 
    }
  }
  /**
   * Starts with all bits set so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): host
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
