/*
 * Declares the binding for the fragment_create_orgnazation layout, holding eight views and a
 * bindable SelectOrgFragment host. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default and delegate to the ones that take it, which pass this layout id to
 * ViewDataBinding. The concrete subclass supplies setHost and decides which views get click
 * listeners, while getHost returns mHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.createorg.SelectOrgFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

import www.linwg.org.lib.LCardView;

public abstract class FragmentCreateOrgnazationBinding extends ViewDataBinding {
  @NonNull
  public final LCardView cardCompany;

  @NonNull
  public final LCardView cardPerson;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final TextView tvApplyHint;

  @NonNull
  public final MediumBoldTextView tvApplyRecord;

  @NonNull
  public final MediumBoldTextView tvTitleLabel;

  @Bindable
  protected SelectOrgFragment mHost;

  /**
   * The view arguments must arrive in this order, since the subclass passes array slots
   * positionally. For example, the first LCardView becomes cardCompany and the second becomes
   * cardPerson.
   */
  protected FragmentCreateOrgnazationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LCardView cardCompany, LCardView cardPerson, ImageView ivBack,
      LinearLayout llCompany, LinearLayout llPerson, TextView tvApplyHint,
      MediumBoldTextView tvApplyRecord, MediumBoldTextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCompany = cardCompany;
    this.cardPerson = cardPerson;
    this.ivBack = ivBack;
    this.llCompany = llCompany;
    this.llPerson = llPerson;
    this.tvApplyHint = tvApplyHint;
    this.tvApplyRecord = tvApplyRecord;
    this.tvTitleLabel = tvTitleLabel;
  }

  public abstract void setHost(@Nullable SelectOrgFragment Host);

  @Nullable
  public SelectOrgFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentCreateOrgnazationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the inflated tree to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateOrgnazationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_create_orgnazation and returns its binding, typed as this class.
    return ViewDataBinding.<FragmentCreateOrgnazationBinding>inflateInternal(inflater, R.layout.fragment_create_orgnazation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateOrgnazationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateOrgnazationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the result is detached and has no parent-derived layout parameters.
    return ViewDataBinding.<FragmentCreateOrgnazationBinding>inflateInternal(inflater, R.layout.fragment_create_orgnazation, null, false, component);
  }

  public static FragmentCreateOrgnazationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateOrgnazationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout and casts it to this type.
    return (FragmentCreateOrgnazationBinding)bind(component, view, R.layout.fragment_create_orgnazation);
  }
}
