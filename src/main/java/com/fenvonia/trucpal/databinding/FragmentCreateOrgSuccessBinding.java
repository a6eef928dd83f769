/*
 * Declares the binding for the fragment_create_org_success layout, with two text views and a
 * bindable CreateOrgSuccessFragment host. The inflate and bind overloads that take no component
 * pass DataBindingUtil's default component to the overloads that take one. Those call into
 * ViewDataBinding with this layout id. A concrete subclass supplies setHost, while getHost only
 * reads mHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.createorg.CreateOrgSuccessFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentCreateOrgSuccessBinding extends ViewDataBinding {
  @NonNull
  public final MediumBoldTextView tvComplete;

  @NonNull
  public final MediumBoldTextView tvContent;

  @Bindable
  protected CreateOrgSuccessFragment mHost;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views are stored
   * as final fields so callers reach them directly without lookups.
   */
  protected FragmentCreateOrgSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumBoldTextView tvComplete, MediumBoldTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComplete = tvComplete;
    this.tvContent = tvContent;
  }

  public abstract void setHost(@Nullable CreateOrgSuccessFragment Host);

  @Nullable
  public CreateOrgSuccessFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentCreateOrgSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a true attachToRoot adds the inflated tree to root. A false value
    // only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateOrgSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateOrgSuccessBinding>inflateInternal(inflater, R.layout.fragment_create_org_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateOrgSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateOrgSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot produce a detached view tree that the caller must
    // attach itself.
    return ViewDataBinding.<FragmentCreateOrgSuccessBinding>inflateInternal(inflater, R.layout.fragment_create_org_success, null, false, component);
  }

  public static FragmentCreateOrgSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateOrgSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_create_org_success, cast to
    // this type.
    return (FragmentCreateOrgSuccessBinding)bind(component, view, R.layout.fragment_create_org_success);
  }
}
