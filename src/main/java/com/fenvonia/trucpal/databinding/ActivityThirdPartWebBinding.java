/*
 * Typed view handle for the activity_third_part_web layout, holding the title bar and web view
 * fields plus a host reference. The inflate overloads load R.layout.activity_third_part_web via
 * ViewDataBinding.inflateInternal, and bind wraps an existing root. The concrete subclass supplies
 * both views and implements setHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.webview.ThirdPartWebViewActivity;
import com.fenvonia.trucpal.widget.TitleBar;

/**
 * Binding for R.layout.activity_third_part_web. A title bar over a web view.
 */
public abstract class ActivityThirdPartWebBinding extends ViewDataBinding {
  /**
   * Custom title bar; this binding does not configure it.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Exposed as-is; the binding sets nothing on it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Set only through the subclass's setHost; null until then.
   */
  @Bindable
  protected ThirdPartWebViewActivity mHost;

  /**
   * titleBar comes before webView: the subclass must pass its slots 1 and 2 in this order.
   */
  protected ActivityThirdPartWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.webView = webView;
  }

  public abstract void setHost(@Nullable ThirdPartWebViewActivity host);

  @Nullable
  public ThirdPartWebViewActivity getHost() {
    return mHost;
  }

  @NonNull
  public static ActivityThirdPartWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component, then calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdPartWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThirdPartWebBinding>inflateInternal(inflater, R.layout.activity_third_part_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThirdPartWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdPartWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, so nothing is attached: the caller places getRoot() itself.
    return ViewDataBinding.<ActivityThirdPartWebBinding>inflateInternal(inflater, R.layout.activity_third_part_web, null, false, component);
  }

  public static ActivityThirdPartWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThirdPartWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of R.layout.activity_third_part_web.
    return (ActivityThirdPartWebBinding)bind(component, view, R.layout.activity_third_part_web);
  }
}
