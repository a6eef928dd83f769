/*
 * Binds the sign layout to its SignActivity host by attaching one shared click listener to the
 * clSign container and the tvOpen text view. Each click is forwarded to the host's onClick along
 * with the tapped view. setHost stores the host, sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the object's lock and then creates, reuses or
 * drops the listener. The fourteen views found by id are only located, never bound, and nothing is
 * observed for changes.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.sign.SignActivity;
import com.fenvonia.trucpal.widget.TitleBar;

public class ActivitySignBindingImpl extends ActivitySignBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 3 to 16 are located by view id. Slot 0 is the root and slots 1 and 2 are the tagged
    // clSign and tvOpen, which accounts for the 17 slots mapped in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.tvLb1, 4);
    sViewsWithIds.put(R.id.tvLb2, 5);
    sViewsWithIds.put(R.id.tvLb3, 6);
    sViewsWithIds.put(R.id.tvLb4, 7);
    sViewsWithIds.put(R.id.tvDetail, 8);
    sViewsWithIds.put(R.id.tvAccount, 9);
    sViewsWithIds.put(R.id.tvFleet, 10);
    sViewsWithIds.put(R.id.tvWallet, 11);
    sViewsWithIds.put(R.id.tvHint, 12);
    sViewsWithIds.put(R.id.tvLb5, 13);
    sViewsWithIds.put(R.id.tvStatus, 14);
    sViewsWithIds.put(R.id.llProtocolContainer, 15);
    sViewsWithIds.put(R.id.tvProtocol, 16);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

  public ActivitySignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivitySignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments must match the superclass parameter order, not slot order. For example, tvAccount
    // comes from slot 9 although it is the fourth view passed.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (LinearLayout) bindings[15]
        , (TitleBar) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[13]
        , (TextView) bindings[2]
        , (TextView) bindings[16]
        , (TextView) bindings[14]
        , (TextView) bindings[11]
        );
    // Tags are cleared only on the views found by tag, namely the root, clSign and tvOpen.
    this.clSign.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvOpen.setTag(null);
    setRootTag(root);
    // Forces an initial pass so the listeners are set, to null if no host is present, before any
    // setHost call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks everything stale, and assigning it replaces the all-ones starting value.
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
    // Only id 5 is handled. A value of the wrong type throws ClassCastException at this cast.
    if (5 == variableId) {
      setHost((SignActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHost(@Nullable SignActivity Host) {
    this.mHost = Host;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies callbacks registered for property id 5 that the host changed.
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
      mDirtyFlags = 0;
    }
    SignActivity host = mHost;
    View.OnClickListener hostOnClickAndroidViewViewOnClickListener = null;
    SignActivity hostOnClickAndroidViewView1 = null;

    // Example: flags of 0x1 from setHost, 0x2 from invalidateAll, or 0x3 for both all pass this
    // mask, while a pass with 0 flags leaves the listeners untouched.
    if ((dirtyFlags & 0x3L) != 0) {

                // If host is null the listener stays null, and clSign and tvOpen both lose their
                // click listener below.
                if (host != null) {
                    hostOnClickAndroidViewView1 = host;
                }

                if (hostOnClickAndroidViewView1 != null) {
                    // reuse the cached listener, pointing it at the current host
                    hostOnClickAndroidViewViewOnClickListener = (((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(hostOnClickAndroidViewView1));
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.clSign.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
      this.tvOpen.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
    }
  }
  /**
   * setValue returns null for a null host, so no listener is attached in that case. onClick relies
   * on value being non-null, which holds whenever this instance is attached.
   */
  public static class OnClickListenerImpl implements View.OnClickListener{
    private SignActivity value;
    public OnClickListenerImpl setValue(SignActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0); 
    }
  }
  /**
   * Starts with all bits set so the binding reports pending work before invalidateAll narrows the
   * flags to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): host
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
