/*
 * Wires the create-org success screen so that taps on tvComplete reach the
 * CreateOrgSuccessFragment host's onViewClicked. The constructor maps three views, clears tags,
 * and queues a first pass with invalidateAll. Setting the host ORs in bit 0x1, notifies observers
 * of property 5, and requests a rebind. executeBindings then consumes the flags under the lock and
 * installs or clears the single listener.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class FragmentCreateOrgSuccessBindingImpl extends FragmentCreateOrgSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_content is reached only by id and takes slot 2, which is passed to the parent as
        // tvContent. Slot 0 (root) and slot 1 (tvComplete) are found without this table.
        sViewsWithIds.put(R.id.tv_content, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

    public FragmentCreateOrgSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, tvComplete and tvContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCreateOrgSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvContent is not touched here because it gets no listener.
        this.tvComplete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, which the 0x3 test in executeBindings treats
                // the same as a host change.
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
        // Only id 5, the host, is accepted; other ids return false and are ignored.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.createorg.CreateOrgSuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.createorg.CreateOrgSuccessFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // The lock pairs with the one in executeBindings, so a bit set here is either seen by
            // the running pass or left for the next one.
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
            // Zeroing under the lock makes hasPendingBindings return false once this pass has
            // taken the flags.
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.createorg.CreateOrgSuccessFragment host = mHost;
        android.view.View.OnClickListener hostOnViewClickedAndroidViewViewOnClickListener = null;

        // With a null host the listener stays null, and tvComplete's click listener is cleared.
        // The listener object is created once and then reused for later hosts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (host != null) {
                    // read host::onViewClicked(View)
                    if (mHostOnViewClickedAndroidViewViewOnClickListener == null) {
                        mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    hostOnViewClickedAndroidViewViewOnClickListener = mHostOnViewClickedAndroidViewViewOnClickListener.setValue(host);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // tvComplete is the only view given the listener.
            this.tvComplete.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.createorg.CreateOrgSuccessFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.createorg.CreateOrgSuccessFragment value) {
            this.value = value;
            // A null value yields null, so no listener that could dereference null is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This runs only after setValue returned this, which it does only for a non-null
            // value.
            this.value.onViewClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): null
    flag mapping end*/
}
