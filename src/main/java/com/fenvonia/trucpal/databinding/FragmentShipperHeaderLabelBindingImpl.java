/*
 * Implements the shipper header label binding. The constructor maps ten views from the hierarchy,
 * with the root FrameLayout in slot 0 and the others found by id, then requests a first bind.
 * executeBindings attaches one listener to the label frame that forwards its clicks to the host's
 * onClick. setHost sets dirty bit 0x1 and invalidateAll sets 0x2. A pass acts when either bit is
 * set, and it reads and clears the flags under the object's lock so that changes made during a
 * pass carry over to the next one.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentShipperHeaderLabelBindingImpl extends FragmentShipperHeaderLabelBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 9 are found by view id. Slot 0 is the root and needs no entry.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tvFreightReleaseVolumeLabel, 1);
    sViewsWithIds.put(R.id.tvCarRentalVolumeLabel, 2);
    sViewsWithIds.put(R.id.tvHandleLabel, 3);
    sViewsWithIds.put(R.id.tvOtherReleaseVolumeLabel, 4);
    sViewsWithIds.put(R.id.tvWaitPayCount, 5);
    sViewsWithIds.put(R.id.tvWaitTakeCount, 6);
    sViewsWithIds.put(R.id.tvHandleCount, 7);
    sViewsWithIds.put(R.id.tvCompleteCount, 8);
    sViewsWithIds.put(R.id.loadingFramework, 9);
  }

  // variables
  @Nullable
  private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

  /**
   * Example: with host h set, flags 0x1 pass the 0x3 mask and flLabel gets the cached listener
   * pointing at h. With a null host the listener variable stays null and flLabel's listener is
   * removed.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the null check and the listener see the same host.
    com.fenvonia.trucpal.module.tabhome.ShipperHeaderLabelFragment hostJavaLangObjectNull = mHost;
    android.view.View.OnClickListener hostOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // Keeps a single listener instance and only swaps the host it points at.
            if (hostJavaLangObjectNull != null) {
                // read host::onClick
                hostOnClickAndroidViewViewOnClickListener = (((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(hostJavaLangObjectNull));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            this.flLabel.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.tabhome.ShipperHeaderLabelFragment value;
        /**
         * Returns null for a null host, leaving flLabel with no listener instead of one with no
         * target.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabhome.ShipperHeaderLabelFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Ten slots, indices 0 to 9, one for each mapped view.
   */
  public FragmentShipperHeaderLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentShipperHeaderLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // flLabel is slot 0, the root view itself, so the whole header frame is the click target.
      super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.fenvonia.trucpal.widget.LoadingFramework) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
            );
        // Only flLabel carried a binding tag; the views found by id have no tag to clear.
        this.flLabel.setTag(null);
        setRootTag(root);
        // Forces an initial pass so flLabel's listener state is set on the first frame.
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
            setHost((com.fenvonia.trucpal.module.tabhome.ShipperHeaderLabelFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.tabhome.ShipperHeaderLabelFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property callbacks before scheduling the rebind, so observers see the new host
        // before the listener is reattached.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): null
    flag mapping end*/
}
