package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.webview.WebViewFragment;

/**
 * Binding for fragment_improve_web: exposes the two views that have ids and the bindable Host; the
 * concrete subclass decides what setHost does.
 */
public abstract class FragmentImproveWebBinding extends ViewDataBinding {

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final FrameLayout flContent;

    /**
     * Read through getHost; only setHost in a subclass assigns it.
     */
    @Bindable
    protected WebViewFragment mHost;

    /**
     * Inflates and binds the layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The binding for the inflated View.
     */
    @NonNull
    public static FragmentImproveWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form, using whatever component DataBindingUtil holds as the
        // default.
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
    public static FragmentImproveWebBinding inflate(@NonNull LayoutInflater inflater,
        Object component) {
        // A null parent and false inflate the layout detached; the caller must add the root to a
        // hierarchy.
        return (FragmentImproveWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_improve_web,
                null, false, component);
    }

    /**
     * Inflates and binds the layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The binding for the inflated View.
     */
    @NonNull
    public static FragmentImproveWebBinding inflate(@NonNull LayoutInflater inflater,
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
    public static FragmentImproveWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToParent,
        Object component) {
        // The container supplies layout parameters; the root is added to it only when
        // attachToParent is true.
        return (FragmentImproveWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_improve_web,
                container, attachToParent, component);
    }

    /**
     * Binds a {@link View} to a {@link ViewDataBinding} with the default binding component.
     *
     * @param view The {@link View} to bind the binding layout.
     * @return The binding for the View.
     */
    @NonNull
    public static FragmentImproveWebBinding bind(@NonNull View view) {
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
    public static FragmentImproveWebBinding bind(@NonNull View view,
        Object component) {
        // Unlike the inflate methods this result is marked nullable, so callers must check it
        // before use.
        return (FragmentImproveWebBinding)bind(component, view, R.layout.fragment_improve_web);
    }

    /**
     * The views arrive already looked up and are stored by position, so the subclass must pass
     * them in this order.
     */
    protected FragmentImproveWebBinding(Object _bindingComponent, View _root, int
        _localFieldCount, View fakeStatusBar, FrameLayout flContent) {

        super(_bindingComponent, _root, _localFieldCount);
        this.fakeStatusBar = fakeStatusBar;
        this.flContent = flContent;
    }

    @Nullable
    public WebViewFragment getHost() {
        return mHost;
    }

    /**
     * Abstract so each concrete binding chooses whether a new host marks anything dirty or
     * schedules a rebind.
     */
    public abstract void setHost(@Nullable WebViewFragment host);

}
