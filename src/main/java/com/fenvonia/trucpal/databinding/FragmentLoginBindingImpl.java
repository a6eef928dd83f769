/*
 * Connects the login layout to a LoginFragment host and a LoginViewModel. executeBindings fills
 * the mobile field from the view model's lastClientMobile LiveData and gives fourteen views one
 * click listener that forwards to the host's onViewClicked. mDirtyFlags, guarded by synchronizing
 * on this, records what changed: 0x1 a new LiveData value, 0x2 a new view model, 0x4 a new host
 * and 0x8 a full rebind. The LiveData is watched through observed-field slot 0, so each change
 * reaches onFieldChange, sets 0x1 and leads to another executeBindings pass. Setters and observers
 * only mark bits; the views change only inside executeBindings.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without binding expressions are found by id and take slots 16 to 23. The root
        // FrameLayout is at 0 and the tagged views are at 1 to 15, which makes 24 slots in all.
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.vIndicator, 17);
        sViewsWithIds.put(R.id.rl_mobile, 18);
        sViewsWithIds.put(R.id.etCode, 19);
        sViewsWithIds.put(R.id.llProtocol, 20);
        sViewsWithIds.put(R.id.cbProtocol, 21);
        sViewsWithIds.put(R.id.llRegister, 22);
        sViewsWithIds.put(R.id.tv_flag_debug, 23);
    }
    // OnClickListener
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 24 slots, and the casts in the next constructor read them by these
        // indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0, used for the lastClientMobile
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.EditText) bindings[19]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[7]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[10]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[11]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[12]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[16]
            , (android.view.View) bindings[17]
            );
        // Clears the layout's binding tags on the tagged views, so those tags are free for other
        // use.
        this.etMobile.setTag(null);
        this.flParent.setTag(null);
        this.ivClearCode.setTag(null);
        this.ivClearMobile.setTag(null);
        this.llUnRegister.setTag(null);
        this.tvEnvConfig.setTag(null);
        this.tvFastSwitch.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvLogin.setTag(null);
        this.tvLoginByCode.setTag(null);
        this.tvLoginByPwd.setTag(null);
        this.tvLoginByWx.setTag(null);
        this.tvLoginNotice.setTag(null);
        this.tvRegister.setTag(null);
        this.tvRegisterBottom.setTag(null);
        setRootTag(root);
        // Starts with 0x8, which falls inside every mask in executeBindings. The first pass
        // therefore sets the text, applies selectionAtLast and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, the only bit that leads to selectionAtLast.
                mDirtyFlags = 0x8L;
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
        // Id 8 is the view model and id 5 is the host. Any other id returns false, and a value of
        // the wrong type throws ClassCastException.
        if (8 == variableId) {
            setVm((com.fenvonia.trucpal.module.login.LoginViewModel) variable);
        }
        else if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.login.LoginFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.fenvonia.trucpal.module.login.LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 makes the next pass read lastClientMobile from the new view model and move the
            // slot-0 observation to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setHost(@Nullable com.fenvonia.trucpal.module.login.LoginFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // 0x4 makes the next pass repoint or clear the shared click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; updateLiveDataRegistration registers it in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLastClientMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLastClientMobile(androidx.lifecycle.MutableLiveData<java.lang.String> VmLastClientMobile, int fieldId) {
        // Field id 0 is a new LiveData value. Marking 0x1 and returning true asks for a rebind,
        // while any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmLastClientMobile = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLastClientMobile2 = null;
        com.fenvonia.trucpal.module.login.LoginViewModel Vm = mVm;
        com.fenvonia.trucpal.module.login.LoginFragment Host = mHost;
        android.view.View.OnClickListener HostOnViewClickedAndroidViewViewOnClickListener = null;

        // Mask 0xb covers a new LiveData value, a new view model or a full rebind. Example: only
        // the LiveData fired, so dirtyFlags is 0x1. Then 0x1 & 0xb is nonzero and the text is
        // refreshed, while 0x1 & 0xc is zero and the listeners are left alone.
        if ((dirtyFlags & 0xbL) != 0) {



                if (Vm != null) {
                    // read Vm.lastClientMobile
                    vmLastClientMobile2 = Vm.getLastClientMobile();
                }
                // Called even when the view model is null; registering null drops the previous
                // observation, so an old view model's LiveData no longer triggers passes.
                updateLiveDataRegistration(0, vmLastClientMobile2);


                // With no view model or no LiveData, the text stays null and the setText call
                // below receives null.
                if (vmLastClientMobile2 != null) {
                    // read Vm.lastClientMobile.getValue()
                    vmLastClientMobile = vmLastClientMobile2.getValue();
                }
        }
        // Mask 0xc covers a new host or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {





                // With a null host the listener stays null, so every view below loses its click
                // listener. Otherwise the cached listener is repointed at the host instead of
                // being recreated.
                if (Host != null) {
                    // read Host::onViewClicked(view)
                    if (mHostOnViewClickedAndroidViewViewOnClickListener == null) {
                        mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    HostOnViewClickedAndroidViewViewOnClickListener = mHostOnViewClickedAndroidViewViewOnClickListener.setValue(Host);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on passes that include 0x8, such as the first one, and not on later text
            // or host updates.
            com.fenvonia.trucpal.ext.BindingAdaptersKt.selectionAtLast(this.etMobile, true);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Goes through the data binding text adapter rather than calling setText on the view
            // directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, vmLastClientMobile);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // All fourteen views share one listener; only the clicked View passed to onViewClicked
            // tells them apart.
            this.ivClearCode.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.ivClearMobile.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.llUnRegister.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvEnvConfig.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvFastSwitch.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvForgetPwd.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvGetCode.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvLogin.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvLoginByCode.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvLoginByPwd.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvLoginByWx.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvLoginNotice.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvRegister.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
            this.tvRegisterBottom.setOnClickListener(HostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.login.LoginFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.login.LoginFragment value) {
            this.value = value;
            // Returns null for a null host, so the result can go straight to setOnClickListener to
            // clear it.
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
