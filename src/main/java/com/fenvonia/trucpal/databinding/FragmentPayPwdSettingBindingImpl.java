/*
 * Links a settings layout to its host. The two text rows are bound through layout tags at slots 1
 * and 2, and the title bar by id at slot 3. setHost raises bit 0x1 and requests a rebind.
 * executeBindings then gives both rows one shared OnClickListenerImpl that forwards clicks to the
 * host's onClick. Until a non-null host is bound, or after the host is set to null, the rows carry
 * no click listener.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentPayPwdSettingBindingImpl extends FragmentPayPwdSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id. Slot 0 is the root and slots 1 and 2 are tagged
        // views, so the array holds 4.
        sViewsWithIds.put(R.id.titleBar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

    public FragmentPayPwdSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPayPwdSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: tvFindPayPwd comes from slot 2 and
        // tvModifyPayPwd from slot 1.
        super(bindingComponent, root, 0
            , (com.fenvonia.trucpal.widget.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags used to locate the two tagged rows.
        this.tvFindPayPwd.setTag(null);
        this.tvModifyPayPwd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 alone, replacing the earlier all-ones value.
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
            setHost((com.fenvonia.trucpal.module.tabme.PayPwdSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.tabme.PayPwdSettingFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Marks the host as changed. The pass checks this bit together with 0x2 under mask
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 5, the same id setVariable uses for the host.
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
            // Flags are taken and cleared under the lock, so a change made during the pass
            // schedules another one.
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.tabme.PayPwdSettingFragment host = mHost;
        android.view.View.OnClickListener hostOnClickAndroidViewViewOnClickListener = null;

        // For example, a host set before the first pass gives flags 0x3 and a later host change
        // gives 0x1. Either one passes this mask.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null host leaves the listener null, which clears both rows' handlers below.
                if (host != null) {
                    // read host::onClick
                    hostOnClickAndroidViewViewOnClickListener = (((mHostOnClickAndroidViewViewOnClickListener == null) ? (mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnClickAndroidViewViewOnClickListener).setValue(host));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvFindPayPwd.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
            this.tvModifyPayPwd.setOnClickListener(hostOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.tabme.PayPwdSettingFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.tabme.PayPwdSettingFragment value) {
            this.value = value;
            // Returns null for a null host, so the caller's result can go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, so one host method serves both rows.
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
