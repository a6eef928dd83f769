/*
 * Connects the password-reset layout to a ForgetPwdFragment host. The constructor collects the
 * eight views. Whenever the host is set or everything is invalidated, executeBindings attaches one
 * shared click listener to five of those views, and that listener forwards each click to the
 * host's onViewClicked. The setters and executeBindings share the mDirtyFlags bit mask, guarded by
 * synchronizing on this: bit 0x1 means the host changed and bit 0x2 means a full rebind. Setters
 * only mark bits and request a rebind, so the views change only when executeBindings later runs.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentForgetPwdBindingImpl extends FragmentForgetPwdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that carry no binding expression are found by id, and these numbers are their
        // slots in the bindings array: etMobile at 6, etCode at 7.
        sViewsWithIds.put(R.id.etMobile, 6);
        sViewsWithIds.put(R.id.etCode, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // OnClickListener
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentForgetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots. Slot 0 is the root scroll view, slots 1 to 5 are the views
        // with click bindings, and slots 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentForgetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; nothing is observed here, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[5]
            );
        // Clearing the tags removes the layout's binding markers from these views, leaving their
        // tags free for other use.
        this.ivClearCode.setTag(null);
        this.ivClearMobile.setTag(null);
        this.llUnRegister.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvNext.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass runs even before any host is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x2 alone already passes the 0x3 mask
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the host variable. Any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.forgetpwd.ForgetPwdFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.forgetpwd.ForgetPwdFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Bit 0x1 marks a host change. notifyPropertyChanged(5) then tells property listeners,
            // and requestRebind schedules executeBindings.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.forgetpwd.ForgetPwdFragment Host = mHost;
        android.view.View.OnClickListener HostOnViewClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null host the listener stays null, so the views below lose their click
                // listeners. Example: dirtyFlags 0x1 & 0x3 = 0x1 and a host is present, so the
                // cached listener is pointed at that host and reused rather than recreated.
                if (Host != null) {
                    // read Host::onViewClicked(view)
                    if (mHostOnViewClickedAndroidViewViewOnClickListener == null) {
                        mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    HostOnViewClickedAndroidViewViewOnClickListener = mHostOnViewClickedAndroidViewViewOnClickListener.setValue(Host);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views share one listener; only the clicked View passed to onViewClicked
            // tells them apart.
            this.ivClearCode.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.ivClearMobile.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.llUnRegister.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvGetCode.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvNext.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.forgetpwd.ForgetPwdFragment value;
        /**
         * Returns null for a null host, so the result can go straight to setOnClickListener to
         * clear it.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.forgetpwd.ForgetPwdFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having received a non-null host; executeBindings installs this
            // listener only in that case.
            this.value.onViewClicked(arg0); 
        }
    }
}
