/*
 * Connects the update-password layout to an UpdatePwdFragment host so five views forward their
 * clicks to its onViewClicked method. The constructor resolves an eight-slot view array, passes
 * the views to the superclass and schedules a first pass. setHost and invalidateAll set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings then takes and clears
 * those bits and gives the five views one shared listener.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentUpdatePwdBindingImpl extends FragmentUpdatePwdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etPwd, 6);
        sViewsWithIds.put(R.id.etPwdConfirm, 7);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;

    public FragmentUpdatePwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentUpdatePwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[5]
            );
        // Clears the tags mapBindings used to place each view in the array; setRootTag then marks
        // the root with this binding.
        this.ivClearPwd.setTag(null);
        this.ivClearPwdConfirm.setTag(null);
        this.ivVisiblePwd.setTag(null);
        this.ivVisiblePwdConfirm.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComplete.setTag(null);
        setRootTag(root);
        // Runs last so the first pass happens even if setHost is never called; with no host, that
        // pass sets null listeners.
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
        // Only variable id 5 is accepted; any other id returns false and changes nothing, and an
        // object of another type fails the cast.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.forgetpwd.UpdatePwdFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.forgetpwd.UpdatePwdFragment Host) {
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
        // Reading and zeroing the flags in one locked step means a setHost made during the pass
        // sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.forgetpwd.UpdatePwdFragment host = mHost;
        OnClickListenerImpl hostOnViewClickedAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. Flags of 0x1 after a lone setHost, 0x2 after invalidateAll,
        // or 0x3 when both happened before a pass all rebuild the listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                if (host != null) {
                    // read Host::onViewClicked(android.view.View)
                    hostOnViewClickedAndroidViewViewOnClickListener = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(host));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivClearPwd.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivClearPwdConfirm.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivVisiblePwd.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivVisiblePwdConfirm.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvComplete.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.forgetpwd.UpdatePwdFragment value;
        /**
         * Returns null for a null fragment so no listener is attached; otherwise it returns
         * itself, so it can be stored and returned in one expression.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.forgetpwd.UpdatePwdFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Host
        flag 1 (0x2L): null
    flag mapping end*/
}
