package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.login.LoginFragment;
import com.fenvonia.trucpal.module.login.LoginViewModel;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

/**
 * Binding for fragment_login: every view with an id as a final field, plus the bindable Host and
 * Vm.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final EditText etCode;

    /**
     * The phone field is an AutoCompleteTextView, unlike etCode; the subclass binds its text from
     * the Vm.
     */
    @NonNull
    public final AutoCompleteTextView etMobile;

    /**
     * The subclass passes bindings[0] here, so this is the layout root.
     */
    @NonNull
    public final FrameLayout flParent;

    @NonNull
    public final ImageView ivClearCode;

    @NonNull
    public final ImageView ivClearMobile;

    @NonNull
    public final LinearLayout llProtocol;

    @NonNull
    public final LinearLayout llRegister;

    @NonNull
    public final LinearLayout llUnRegister;

    @NonNull
    public final FrameLayout rlMobile;

    @NonNull
    public final TextView tvEnvConfig;

    @NonNull
    public final TextView tvFastSwitch;

    @NonNull
    public final TextView tvFlagDebug;

    @NonNull
    public final TextView tvForgetPwd;

    @NonNull
    public final MediumBoldTextView tvGetCode;

    @NonNull
    public final MediumBoldTextView tvLogin;

    @NonNull
    public final MediumBoldTextView tvLoginByCode;

    @NonNull
    public final MediumBoldTextView tvLoginByPwd;

    @NonNull
    public final TextView tvLoginByWx;

    @NonNull
    public final TextView tvLoginNotice;

    @NonNull
    public final MediumBoldTextView tvRegister;

    @NonNull
    public final MediumBoldTextView tvRegisterBottom;

    @NonNull
    public final MediumBoldTextView tvTitle;

    @NonNull
    public final View vIndicator;

    /**
     * Receives every click; the subclass wires fourteen views to its onViewClicked.
     */
    @Bindable
    protected LoginFragment mHost;

    /**
     * Supplies lastClientMobile, whose value fills etMobile.
     */
    @Bindable
    protected LoginViewModel mVm;

    /**
     * Inflates and binds the layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The binding for the inflated View.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout without a parent.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param component The binding component to use for this binding.
     * @return The binding for the inflated View.
     */
    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        Object component) {
        // Inflated detached, with no parent and not attached.
        return (FragmentLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    /**
     * Inflates and binds the layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The binding for the inflated View.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout into the given container.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param component The binding component to use for this binding.
     * @return The binding for the inflated View.
     */
    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToParent,
        Object component) {
        // The container supplies layout parameters; the root is attached only when attachToParent
        // is true.
        return (FragmentLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, container, attachToParent, component);
    }

    /**
     * Binds a {@link View} to a {@link ViewDataBinding} with the default binding component.
     *
     * @param view The {@link View} to bind the binding layout.
     * @return The binding for the View.
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a {@link View} to a {@link ViewDataBinding}.
     *
     * @param view The {@link View} to bind the binding layout.
     * @param component The binding component to use for this binding.
     * @return The binding for the View.
     */
    @Deprecated
    @Nullable
    public static FragmentLoginBinding bind(@NonNull View view,
        Object component) {
        // Marked nullable, unlike inflate; check the result before use.
        return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
    }

    /**
     * Views are assigned by position. Many share a type (TextView, MediumBoldTextView), so
     * swapping two still compiles but binds the wrong view.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox cbProtocol, EditText etCode, AutoCompleteTextView etMobile,
            FrameLayout flParent, ImageView ivClearCode, ImageView ivClearMobile,
            LinearLayout llProtocol, LinearLayout llRegister, LinearLayout llUnRegister,
            FrameLayout rlMobile, TextView tvEnvConfig, TextView tvFastSwitch,
            TextView tvFlagDebug, TextView tvForgetPwd, MediumBoldTextView tvGetCode,
            MediumBoldTextView tvLogin, MediumBoldTextView tvLoginByCode,
            MediumBoldTextView tvLoginByPwd, TextView tvLoginByWx, TextView tvLoginNotice,
            MediumBoldTextView tvRegister, MediumBoldTextView tvRegisterBottom,
            MediumBoldTextView tvTitle, View vIndicator) {

        super(_bindingComponent, _root, _localFieldCount);
        this.cbProtocol = cbProtocol;
        this.etCode = etCode;
        this.etMobile = etMobile;
        this.flParent = flParent;
        this.ivClearCode = ivClearCode;
        this.ivClearMobile = ivClearMobile;
        this.llProtocol = llProtocol;
        this.llRegister = llRegister;
        this.llUnRegister = llUnRegister;
        this.rlMobile = rlMobile;
        this.tvEnvConfig = tvEnvConfig;
        this.tvFastSwitch = tvFastSwitch;
        this.tvFlagDebug = tvFlagDebug;
        this.tvForgetPwd = tvForgetPwd;
        this.tvGetCode = tvGetCode;
        this.tvLogin = tvLogin;
        this.tvLoginByCode = tvLoginByCode;
        this.tvLoginByPwd = tvLoginByPwd;
        this.tvLoginByWx = tvLoginByWx;
        this.tvLoginNotice = tvLoginNotice;
        this.tvRegister = tvRegister;
        this.tvRegisterBottom = tvRegisterBottom;
        this.tvTitle = tvTitle;
        this.vIndicator = vIndicator;
    }

    @Nullable
    public LoginFragment getHost() {
        return mHost;
    }

    /**
     * Abstract: the subclass sets dirty bit 0x4 and requests a rebind.
     */
    public abstract void setHost(@Nullable LoginFragment host);

    @Nullable
    public LoginViewModel getVm() {
        return mVm;
    }

    /**
     * Abstract: the subclass sets dirty bit 0x2 and requests a rebind.
     */
    public abstract void setVm(@Nullable LoginViewModel vm);

}
