/*
 * Declares typed references to the views of the fragment_create_org layout and a bindable host
 * fragment. It also provides static factories that inflate or bind that layout through the data
 * binding library. The factories without a component argument use DataBindingUtil's default
 * component and delegate to the overloads that take one. A concrete subclass supplies the view
 * slots and implements setHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.createorg.CreateOrgFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.TitleBar;

public abstract class FragmentCreateOrgBinding extends ViewDataBinding {
  /**
   * Each public view field is set once by the constructor and cannot be reassigned.
   */
  @NonNull
  public final EditText etCreditCode;

  @NonNull
  public final ImageView ivClearCredit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rlMobile;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MediumBoldTextView tvCompany;

  @NonNull
  public final MediumBoldTextView tvCreate;

  @NonNull
  public final TextView tvCreditExist;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final MediumBoldTextView tvPersonal;

  @NonNull
  public final TextView tvTaxType;

  @NonNull
  public final MediumBoldTextView tvTip;

  /**
   * Bindable so changes can be announced to observers; written only by a subclass's setHost.
   */
  @Bindable
  protected CreateOrgFragment mHost;

  /**
   * A subclass passes the views in exactly this parameter order. Two neighbouring parameters of
   * the same type, such as tvName and tvPersonal, would swap silently if reordered.
   */
  protected FragmentCreateOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCreditCode, ImageView ivClearCredit, RecyclerView recyclerView,
      FrameLayout rlMobile, TitleBar titleBar, MediumBoldTextView tvCompany,
      MediumBoldTextView tvCreate, TextView tvCreditExist, TextView tvLocation,
      MediumBoldTextView tvName, MediumBoldTextView tvPersonal, TextView tvTaxType,
      MediumBoldTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCreditCode = etCreditCode;
    this.ivClearCredit = ivClearCredit;
    this.recyclerView = recyclerView;
    this.rlMobile = rlMobile;
    this.titleBar = titleBar;
    this.tvCompany = tvCompany;
    this.tvCreate = tvCreate;
    this.tvCreditExist = tvCreditExist;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPersonal = tvPersonal;
    this.tvTaxType = tvTaxType;
    this.tvTip = tvTip;
  }

  /**
   * Implementations store the host and schedule a rebind; null is allowed.
   */
  public abstract void setHost(@Nullable CreateOrgFragment Host);

  /**
   * Returns null until a host has been set.
   */
  @Nullable
  public CreateOrgFragment getHost() {
    return mHost;
  }

  /**
   * Inflates with no parent, leaving the caller to attach the returned root.
   */
  @NonNull
  public static FragmentCreateOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component, or the library default if it is null, and never attaches the view to
   * a parent.
   */
  @NonNull
  @Deprecated
  public static FragmentCreateOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateOrgBinding>inflateInternal(inflater, R.layout.fragment_create_org, null, false, component);
  }

  @NonNull
  public static FragmentCreateOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to root only when attachToRoot is true and root is non-null.
   */
  @NonNull
  @Deprecated
  public static FragmentCreateOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateOrgBinding>inflateInternal(inflater, R.layout.fragment_create_org, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view with the default component.
   */
  public static FragmentCreateOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library verifies that the view belongs to fragment_create_org before the result is cast to
   * this type.
   */
  @Deprecated
  public static FragmentCreateOrgBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreateOrgBinding)bind(component, view, R.layout.fragment_create_org);
  }
}
