/*
 * Gives typed access to the views of the activity_pdf_preview layout, a TitleBar and a WebView,
 * plus a slot for a PdfPreviewActivity host. Each static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind for that one layout, and the concrete instance
 * returned supplies setHost. The overloads without a component argument pass DataBindingUtil's
 * default component on to the deprecated ones.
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
import com.fenvonia.trucpal.module.webview.PdfPreviewActivity;
import com.fenvonia.trucpal.widget.TitleBar;

public abstract class ActivityPdfPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WebView webView;

  /**
   * Marked bindable so the host can be observed as a property; getHost reads it directly and only
   * the subclass's setHost writes it.
   */
  @Bindable
  protected PdfPreviewActivity mHost;

  /**
   * The views arrive already resolved from the inflated hierarchy, and _localFieldCount tells the
   * base class how many observable fields the subclass tracks.
   */
  protected ActivityPdfPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.webView = webView;
  }

  public abstract void setHost(@Nullable PdfPreviewActivity host);

  @Nullable
  public PdfPreviewActivity getHost() {
    return mHost;
  }

  @NonNull
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached until the
    // caller adds it to a container.
    return ViewDataBinding.<ActivityPdfPreviewBinding>inflateInternal(inflater, R.layout.activity_pdf_preview, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated root is added to parent; when false, parent only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityPdfPreviewBinding>inflateInternal(inflater, R.layout.activity_pdf_preview, parent, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityPdfPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfPreviewBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Wraps a view that was already inflated; the cast holds only if that view came from
    // activity_pdf_preview.
    return (ActivityPdfPreviewBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_pdf_preview);
  }
}
