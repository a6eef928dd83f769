/*
 * Concrete binding for activity_env_config: one mapBindings walk fills thirty slots, and the
 * constructor hands them to the parent's fields and then clears the binding tags from the tagged
 * rows. Dirty flag 0x1 marks a host change and 0x2 a full invalidation. setHost and invalidateAll
 * set these flags and request a rebind, and executeBindings reads and clears them under the
 * object's lock. A pass with either bit set points one reused OnClickListenerImpl at the host and
 * sets it on all twenty-seven rows, or sets null on all of them when there is no host.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class ActivityEnvConfigBindingImpl extends ActivityEnvConfigBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1-27 are the click targets, found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    // Slots 28 and 29 are the two views found by id; slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.titleBar, 28);
    sViewsWithIds.put(R.id.tvIpInfo, 29);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  @Nullable
  private OnClickListenerImpl mHostListener;

  public ActivityEnvConfigBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 30 is the slot count: the root at 0, the tagged rows at 1 to 27, and the two id views at 28
    // and 29.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private ActivityEnvConfigBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's field-name order, so the slot numbers look shuffled: tvAuthApi
    // takes slot 4, tvMsgHost slot 1 and tvIpInfo slot 29.
    super(bindingComponent, root, 0
        , (com.fenvonia.trucpal.widget.TitleBar) bindings[28]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags are cleared in slot order, from slot 1 tvMsgHost through slot 27 tvSwitchToDevLocal, so
    // the binding tags that mapBindings used do not stay on the views.
    this.tvMsgHost.setTag(null);
    this.tvMiniHost.setTag(null);
    this.tvEtcH5Host.setTag(null);
    this.tvAuthApi.setTag(null);
    this.tvMotorHost.setTag(null);
    this.tvPointH5Host.setTag(null);
    this.tvBasicHost.setTag(null);
    this.tvEtcHost.setTag(null);
    this.tvOilHost.setTag(null);
    this.tvSignApi.setTag(null);
    this.tvBffApi.setTag(null);
    this.tvTransApiHost.setTag(null);
    this.tvOrganizationApi.setTag(null);
    this.tvH5Host.setTag(null);
    this.tvLuckyH5Host.setTag(null);
    this.tvTransH5Host.setTag(null);
    this.tvFinanceApi.setTag(null);
    this.tvUserSystemHost.setTag(null);
    this.tvPagesHost.setTag(null);
    this.tvLuckyMicroHost.setTag(null);
    this.tvPayHost.setTag(null);
    this.tvSwitchToProd.setTag(null);
    this.tvSwitchToDev.setTag(null);
    this.tvSwitchToFz.setTag(null);
    this.tvSwitchToDevIntranet.setTag(null);
    this.tvSwitchToDevIp.setTag(null);
    this.tvSwitchToDevLocal.setTag(null);
    // Stores this binding on the root view so the library can find it from the view later.
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x2, so the first pass runs the listener block
    // even before a host exists and sets null on every row.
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
        // Any nonzero flags mean a pass is still pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 5 is the host variable; other ids return false so the caller can tell that the variable
    // was not applied.
    if (5 == variableId) {
      setHost((com.fenvonia.trucpal.module.common.EnvConfigActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Example: setHost(activity) after construction sets bit 0x1, notifies property 5 and requests a
   * rebind. The next pass sees that 0x1 & 0x3 is nonzero and attaches the listener to all rows.
   * setHost(null) takes the same path and removes the listeners.
   */
  public void setHost(@Nullable com.fenvonia.trucpal.module.common.EnvConfigActivity Host) {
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
      // Snapshot and clear under the lock, so a setHost during the pass leaves its bit for the
      // following pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenvonia.trucpal.module.common.EnvConfigActivity host = mHost;
    android.view.View.OnClickListener hostListener = null;

    // 0x3 covers both the host bit and the invalidation bit, and either one leads to the same
    // work.
    if ((dirtyFlags & 0x3L) != 0) {
        // The listener object is created once and reused; setValue repoints it at the current
        // host.
        if (host != null) {
            // read host::onClick
            hostListener = (((mHostListener == null) ? (mHostListener = new OnClickListenerImpl()) : mHostListener).setValue(host));
        }
    }
    // The listener is set even when hostListener is null, which removes any listener left from an
    // earlier host.
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvMsgHost.setOnClickListener(hostListener);
      this.tvMiniHost.setOnClickListener(hostListener);
      this.tvEtcH5Host.setOnClickListener(hostListener);
      this.tvAuthApi.setOnClickListener(hostListener);
      this.tvMotorHost.setOnClickListener(hostListener);
      this.tvPointH5Host.setOnClickListener(hostListener);
      this.tvBasicHost.setOnClickListener(hostListener);
      this.tvEtcHost.setOnClickListener(hostListener);
      this.tvOilHost.setOnClickListener(hostListener);
      this.tvSignApi.setOnClickListener(hostListener);
      this.tvBffApi.setOnClickListener(hostListener);
      this.tvTransApiHost.setOnClickListener(hostListener);
      this.tvOrganizationApi.setOnClickListener(hostListener);
      this.tvH5Host.setOnClickListener(hostListener);
      this.tvLuckyH5Host.setOnClickListener(hostListener);
      this.tvTransH5Host.setOnClickListener(hostListener);
      this.tvFinanceApi.setOnClickListener(hostListener);
      this.tvUserSystemHost.setOnClickListener(hostListener);
      this.tvPagesHost.setOnClickListener(hostListener);
      this.tvLuckyMicroHost.setOnClickListener(hostListener);
      this.tvPayHost.setOnClickListener(hostListener);
      this.tvSwitchToProd.setOnClickListener(hostListener);
      this.tvSwitchToDev.setOnClickListener(hostListener);
      this.tvSwitchToFz.setOnClickListener(hostListener);
      this.tvSwitchToDevIntranet.setOnClickListener(hostListener);
      this.tvSwitchToDevIp.setOnClickListener(hostListener);
      this.tvSwitchToDevLocal.setOnClickListener(hostListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.fenvonia.trucpal.module.common.EnvConfigActivity value;
    /**
     * Returning null for a null value lets the caller use the result directly as the listener to
     * set.
     */
    public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.common.EnvConfigActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Every row forwards to this same host method, so the host must switch on the clicked view.
      // The value is whatever host was last passed to setValue.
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
