/*
 * Concrete binding for the about layout. It wires five views to a click listener taken from the
 * AboutFragment host. setHost stores the fragment, sets dirty bit 0x1, notifies property 5 and
 * requests a rebind. The later executeBindings pass reads the flags and sets or clears the
 * listeners. The listener is one reusable OnClickListenerImpl that forwards each click to the
 * current host.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only views with ids are listed, in slots 6 to 10; slots 1 to 5 are the tagged views that
    // receive listeners, and slot 0 is the root, which gives the array size of 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 6);
    sViewsWithIds.put(R.id.tvVersion, 7);
    sViewsWithIds.put(R.id.tvNewVersionFlag, 8);
    sViewsWithIds.put(R.id.flPush, 9);
    sViewsWithIds.put(R.id.pushFlag, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  @Nullable
  private OnClickListenerImpl hostOnClickListener;

  public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slots: 1 flCHeckUpgrade, 9 flPush, 10 pushFlag, 6 titleBar, 3 tvAboutUs, 2
    // tvIntroduce, 8 tvNewVersionFlag, 5 tvPrivate, 4 tvProtocol, 7 tvVersion.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[9]
        , (androidx.appcompat.widget.SwitchCompat) bindings[10]
        , (com.fenvonia.trucpal.widget.TitleBar) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    // The root and the five listener views had lookup tags; clearing them and then calling
    // setRootTag leaves only the binding attached to the root.
    this.flCHeckUpgrade.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAboutUs.setTag(null);
    this.tvIntroduce.setTag(null);
    this.tvPrivate.setTag(null);
    this.tvProtocol.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means refresh everything; because it lies inside the 0x3 mask, the first pass
        // always sets the listeners, to null if no host was set yet.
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
      setHost((com.fenvonia.trucpal.module.tabme.AboutFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHost(@Nullable com.fenvonia.trucpal.module.tabme.AboutFragment Host) {
    this.mHost = Host;
    synchronized(this) {
      // Bit 0x1 marks the host as changed; notifyPropertyChanged(5) informs observers of the host
      // property before the rebind is scheduled.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenvonia.trucpal.module.tabme.AboutFragment host = mHost;
    android.view.View.OnClickListener hostOnClickListener = null;

    // 0x3 covers both the host bit and the full-refresh bit. For example, after setHost the flags
    // are 0x1, 0x1 & 0x3 is nonzero, and the listeners are recomputed. With a null host the
    // listener stays null, so the five views lose their click handling.
    if ((dirtyFlags & 0x3L) != 0) {
        // read host::onClickListener
        hostOnClickListener = (((dirtyFlags & 0x3L) != 0) && (host != null)) ? getHostOnClickListener(host) : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.flCHeckUpgrade.setOnClickListener(hostOnClickListener);
      this.tvAboutUs.setOnClickListener(hostOnClickListener);
      this.tvIntroduce.setOnClickListener(hostOnClickListener);
      this.tvPrivate.setOnClickListener(hostOnClickListener);
      this.tvProtocol.setOnClickListener(hostOnClickListener);
    }
  }
  // Listener Stub Implementations

  private OnClickListenerImpl getHostOnClickListener(com.fenvonia.trucpal.module.tabme.AboutFragment value) {
    // Created lazily once and reused on later passes; setValue only swaps the fragment it forwards
    // to.
    if (hostOnClickListener == null) {
      hostOnClickListener = new OnClickListenerImpl();
    }
    return hostOnClickListener.setValue(value);
  }

  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.fenvonia.trucpal.module.tabme.AboutFragment value;
    public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabme.AboutFragment value) {
      this.value = value;
      // Returning null for a null fragment makes the views get no listener rather than one whose
      // onClick would have nothing to call.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // All five views share this instance, so the fragment's onClick must tell them apart by the
      // view it receives.
      this.value.onClick(view);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
