/*
 * Implements the set-mobile binding. It maps views from the inflated hierarchy into the parent's
 * fields, then in executeBindings attaches one shared click listener to the two clear icons, the
 * code-request text and the next button; that listener forwards each click to the host's
 * onViewClicked. The only state is the mDirtyFlags bitmask: setHost sets bit 0x1 and invalidateAll
 * sets 0x2, and either one makes the next executeBindings rebind the listeners. The flags are read
 * and cleared under the object's lock, so a change made while a pass runs marks the binding dirty
 * again instead of being lost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentSetMobileBindingImpl extends FragmentSetMobileBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array for views found by id. Slot 0 is the root, and
   * slots 1 to 4 are the clickable views found by their binding tags.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_mobile, 5);
    sViewsWithIds.put(R.id.et_mobile, 6);
    sViewsWithIds.put(R.id.rl_verf, 7);
    sViewsWithIds.put(R.id.et_verf, 8);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  // variables
  @Nullable
  private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

  /**
   * Example: after setHost(fragment) the flags are 0x1. Since 0x1 & 0x3 is non-zero, the cached
   * listener is pointed at fragment and set on all four views. After setHost(null), setValue
   * returns null and the four views lose their click listener.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear happen together, so a setHost arriving mid-pass sets a fresh bit for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the host once so the null check and the listener both see the same value even if mHost
    // changes during the pass.
    com.fenvonia.trucpal.module.login.BindMobileFragment hostJavaLangObjectNull = mHost;
    android.view.View.OnClickListener hostOnViewClickedAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // Reuses one listener object across rebinds and only repoints it at the current host.
            if (hostJavaLangObjectNull != null) {
                // read host::onViewClicked
                hostOnViewClickedAndroidViewViewOnClickListener = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(hostJavaLangObjectNull));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            this.ivClearMobile.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivClearVerf.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvGetVerf.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvNext.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.login.BindMobileFragment value;
        /**
         * Returns null for a null host, so the views end up with no click listener rather than one
         * with no target.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.login.BindMobileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onViewClicked(view);
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Allocates nine slots: the root at 0, the tagged views at 1 to 4, and the id-only views at 5 to
   * 8 as listed in sViewsWithIds.
   */
  public FragmentSetMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentSetMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views.
        this.ivClearMobile.setTag(null);
        this.ivClearVerf.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetVerf.setTag(null);
        this.tvNext.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty so the first pass sets listener state even if setHost is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any bits already set. 0x2 alone still passes
                // the 0x3 test in executeBindings.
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
            setHost((com.fenvonia.trucpal.module.login.BindMobileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.login.BindMobileFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks first, then schedules executeBindings rather than running it
        // inline.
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
