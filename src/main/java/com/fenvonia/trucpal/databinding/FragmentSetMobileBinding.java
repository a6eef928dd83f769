/*
 * Holds typed references to the views of the fragment_set_mobile layout (two edit fields, two
 * clear icons, their two containers, a code-request text and a next button) plus one bindable host
 * of type BindMobileFragment. Static inflate and bind factories build an instance either from the
 * layout resource or from a view already inflated from it. The concrete subclass supplies setHost
 * and the code that attaches listeners to the views. Callers inflate or bind first, then call
 * setHost so that clicks can reach the host.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.login.BindMobileFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentSetMobileBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVerf;

  @NonNull
  public final ImageView ivClearMobile;

  @NonNull
  public final ImageView ivClearVerf;

  @NonNull
  public final RelativeLayout rlMobile;

  @NonNull
  public final RelativeLayout rlVerf;

  @NonNull
  public final TextView tvGetVerf;

  @NonNull
  public final MediumBoldTextView tvNext;

  /**
   * Host whose onViewClicked receives the clicks. It is null until setHost runs, and getHost
   * returns whatever value was set last.
   */
  @Bindable
  protected BindMobileFragment mHost;

  /**
   * Stores the views the subclass has already located, each once. The local field count goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected FragmentSetMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMobile, EditText etVerf, ImageView ivClearMobile, ImageView ivClearVerf,
      RelativeLayout rlMobile, RelativeLayout rlVerf, TextView tvGetVerf,
      MediumBoldTextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMobile = etMobile;
    this.etVerf = etVerf;
    this.ivClearMobile = ivClearMobile;
    this.ivClearVerf = ivClearVerf;
    this.rlMobile = rlMobile;
    this.rlVerf = rlVerf;
    this.tvGetVerf = tvGetVerf;
    this.tvNext = tvNext;
  }

  public abstract void setHost(@Nullable BindMobileFragment host);

  @Nullable
  public BindMobileFragment getHost() {
    return mHost;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the new view is added to
   * root; with false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentSetMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component as a plain Object. Every inflate path ends in
   * inflateInternal with the fragment_set_mobile layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentSetMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetMobileBinding>inflateInternal(inflater, R.layout.fragment_set_mobile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have no parent to apply them
   * until the view is added somewhere.
   */
  @NonNull
  public static FragmentSetMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetMobileBinding>inflateInternal(inflater, R.layout.fragment_set_mobile, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_set_mobile instead of creating new views.
   */
  @NonNull
  public static FragmentSetMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base class can select the binding for this layout.
   */
  @Deprecated
  @NonNull
  public static FragmentSetMobileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetMobileBinding)bind(component, view, R.layout.fragment_set_mobile);
  }
}
