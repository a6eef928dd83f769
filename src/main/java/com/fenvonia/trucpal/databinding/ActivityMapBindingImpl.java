/*
 * Concrete binding for the map layout. The constructor collects twenty-three slots from the view
 * tree: the root, nine click targets found by binding tag, and thirteen views found by id. It
 * passes them to the parent and marks everything dirty. setHost flags the host bit and requests a
 * rebind; executeBindings then puts one shared listener, forwarding to the host's onClick, on all
 * nine targets, or clears them when the host is null.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class ActivityMapBindingImpl extends ActivityMapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1-9 are the click targets, found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot in the array mapBindings returns; adding an id means raising the
    // count passed to mapBindings to cover it.
    sViewsWithIds.put(R.id.map, 10);
    sViewsWithIds.put(R.id.titleBar, 11);
    sViewsWithIds.put(R.id.cardLocation, 12);
    sViewsWithIds.put(R.id.cardShowList, 13);
    sViewsWithIds.put(R.id.llFloat, 14);
    sViewsWithIds.put(R.id.vShadow, 15);
    sViewsWithIds.put(R.id.flBottomMenu, 16);
    sViewsWithIds.put(R.id.tvSearchLabel, 17);
    sViewsWithIds.put(R.id.tvResultCount, 18);
    sViewsWithIds.put(R.id.recyclerView, 19);
    sViewsWithIds.put(R.id.flBottomDetail, 20);
    sViewsWithIds.put(R.id.tvPoiName, 21);
    sViewsWithIds.put(R.id.tvPoiInfo, 22);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  // variables
  @Nullable
  private OnClickListenerImpl mHostListener;

  public ActivityMapBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 is one more than the highest slot, 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ActivityMapBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the parent's field-name parameters, so the slot numbers here look
    // shuffled; each cast must match the view type at that slot.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[12]
        , (androidx.cardview.widget.CardView) bindings[13]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[20]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[14]
        , (com.amap.api.maps.MapView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (com.fenvonia.trucpal.widget.TitleBar) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[7]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tags used to find the click targets; the views stay reachable through the
    // fields.
    this.ivLocation.setTag(null);
    this.tvCurrentLocation.setTag(null);
    this.tvOilStation.setTag(null);
    this.tvEleStation.setTag(null);
    this.tvFood.setTag(null);
    this.flBottom.setTag(null);
    this.vToggle.setTag(null);
    this.tvNavi.setTag(null);
    this.tvSwitchList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit; executeBindings treats it like a host change and wires
        // every target.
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
    // Id 5 is the only variable this binding accepts; other ids return false.
    if (5 == variableId) {
      setHost((com.fenvonia.trucpal.module.map.MapActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHost(@Nullable com.fenvonia.trucpal.module.map.MapActivity Host) {
    this.mHost = Host;
    synchronized(this) {
      // Bit 0x1 marks the host as changed so that the next pass re-reads it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    // Schedules the pass; executePendingBindings runs it at once when the listeners must be in
    // place immediately.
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
    com.fenvonia.trucpal.module.map.MapActivity host = mHost;
    android.view.View.OnClickListener hostListener = null;

    // Mask 0x3 covers both bits. After construction the flags are 0x2; a setHost before the first
    // frame makes them 0x3, and 0x3 & 0x3 is non-zero, so the listener is rebuilt.
    if ((dirtyFlags & 0x3L) != 0) {
        if (host != null) {
            // read host::onClick
            hostListener = (((mHostListener == null) ? (mHostListener = new OnClickListenerImpl()) : mHostListener).setValue(host));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null host, hostListener is still null here, and every target's listener is removed.
      this.ivLocation.setOnClickListener(hostListener);
      this.tvCurrentLocation.setOnClickListener(hostListener);
      this.tvOilStation.setOnClickListener(hostListener);
      this.tvEleStation.setOnClickListener(hostListener);
      this.tvFood.setOnClickListener(hostListener);
      this.flBottom.setOnClickListener(hostListener);
      this.vToggle.setOnClickListener(hostListener);
      this.tvNavi.setOnClickListener(hostListener);
      this.tvSwitchList.setOnClickListener(hostListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.fenvonia.trucpal.module.map.MapActivity value;
    public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.map.MapActivity value) {
      this.value = value;
      // Returning null for a null host lets executeBindings clear the listeners rather than set
      // one with nothing to call.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards every click from any of the nine targets to the host; the view argument tells the
      // host which one was clicked.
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
