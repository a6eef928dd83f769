/*
 * Exposes ten views of the fragment_find layout as final fields and carries a TabFindFragment host
 * for the layout's expressions. Instances come from inflate or bind. These give ViewDataBinding
 * the layout id and a binding component, and the overloads without a component use
 * DataBindingUtil's default. How a host set through setHost reaches the views is up to the
 * subclass. getHost simply returns the stored field.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.main.TabFindFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.TitleBar;

/**
 * The view fields are assigned once and are never null, since the constructor receives each one
 * from the mapped hierarchy.
 */
public abstract class FragmentFindBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTextLink;

  @NonNull
  public final ImageView ivCacheFragment;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MediumBoldTextView tvCalculate;

  @NonNull
  public final TextView tvCurrentLink;

  @NonNull
  public final TextView tvEditLink;

  @NonNull
  public final MediumBoldTextView tvNear;

  @NonNull
  public final MediumBoldTextView tvScan;

  @NonNull
  public final TextView tvTestMsg;

  @NonNull
  public final TextView tvTestPopup;

  @Bindable
  protected TabFindFragment mHost;

  /**
   * The subclass passes views positionally in this order. Swapping two parameters of the same
   * type, such as tvNear and tvScan, would still compile but would mix up the fields.
   */
  protected FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTextLink, ImageView ivCacheFragment, TitleBar titleBar,
      MediumBoldTextView tvCalculate, TextView tvCurrentLink, TextView tvEditLink,
      MediumBoldTextView tvNear, MediumBoldTextView tvScan, TextView tvTestMsg,
      TextView tvTestPopup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTextLink = flTextLink;
    this.ivCacheFragment = ivCacheFragment;
    this.titleBar = titleBar;
    this.tvCalculate = tvCalculate;
    this.tvCurrentLink = tvCurrentLink;
    this.tvEditLink = tvEditLink;
    this.tvNear = tvNear;
    this.tvScan = tvScan;
    this.tvTestMsg = tvTestMsg;
    this.tvTestPopup = tvTestPopup;
  }

  public abstract void setHost(@Nullable TabFindFragment host);

  @Nullable
  public TabFindFragment getHost() {
    return mHost;
  }

  /**
   * Delegates with the default component. root supplies layout parameters and receives the view
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view is returned detached.
   */
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, null, false, component);
  }

  /**
   * Attaches a binding to an existing fragment_find view without inflating.
   */
  @NonNull
  public static FragmentFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, which is keyed by fragment_find, so a view from
   * another layout does not produce this type.
   */
  @NonNull
  @Deprecated
  public static FragmentFindBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFindBinding)bind(component, view, R.layout.fragment_find);
  }
}
