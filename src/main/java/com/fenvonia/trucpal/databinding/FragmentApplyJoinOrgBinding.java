/*
 * Holds typed references to the views of the fragment_apply_join_org layout and two bindable
 * variables: the ApplyJoinOrgFragment host and a SearchEntity org. The views are a remark field, a
 * divider image, several MediumBoldTextView labels and three plain TextViews. Static factories
 * inflate the layout or attach to a view already inflated from it. Overloads without a component
 * hand DataBindingUtil's default component to deprecated twins that call
 * ViewDataBinding.inflateInternal or bind with the layout id. A concrete subclass supplies the
 * views through the protected constructor and implements both setters.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.entity.SearchEntity;
import com.fenvonia.trucpal.module.createorg.ApplyJoinOrgFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentApplyJoinOrgBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView line;

  @NonNull
  public final MediumBoldTextView rvRemarkFlag;

  @NonNull
  public final MediumBoldTextView tvApply;

  @NonNull
  public final MediumBoldTextView tvCompanyName;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final MediumBoldTextView tvVerifyStatus;

  /**
   * Null until setHost runs; getHost returns the field as stored, so callers must allow for null.
   */
  @Bindable
  protected ApplyJoinOrgFragment mHost;

  /**
   * The organisation whose details the layout shows; like the host, it is null until setOrg is
   * called.
   */
  @Bindable
  protected SearchEntity mOrg;

  protected FragmentApplyJoinOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRemark, ImageView line, MediumBoldTextView rvRemarkFlag, MediumBoldTextView tvApply,
      MediumBoldTextView tvCompanyName, TextView tvLength, TextView tvLocation, TextView tvType,
      MediumBoldTextView tvVerifyStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRemark = etRemark;
    this.line = line;
    this.rvRemarkFlag = rvRemarkFlag;
    this.tvApply = tvApply;
    this.tvCompanyName = tvCompanyName;
    this.tvLength = tvLength;
    this.tvLocation = tvLocation;
    this.tvType = tvType;
    this.tvVerifyStatus = tvVerifyStatus;
  }

  /**
   * The subclass decides whether storing the host marks bindings dirty and schedules a rebind.
   */
  public abstract void setHost(@Nullable ApplyJoinOrgFragment Host);

  @Nullable
  public ApplyJoinOrgFragment getHost() {
    return mHost;
  }

  /**
   * The subclass decides how a new org reaches the views; this class only keeps the reference that
   * getOrg returns.
   */
  public abstract void setOrg(@Nullable SearchEntity Org);

  @Nullable
  public SearchEntity getOrg() {
    return mOrg;
  }

  @NonNull
  public static FragmentApplyJoinOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApplyJoinOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the inflated tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentApplyJoinOrgBinding>inflateInternal(inflater, R.layout.fragment_apply_join_org, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplyJoinOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApplyJoinOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree with no parent, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<FragmentApplyJoinOrgBinding>inflateInternal(inflater, R.layout.fragment_apply_join_org, null, false, component);
  }

  public static FragmentApplyJoinOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplyJoinOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_apply_join_org, because that id selects
    // which binding bind builds.
    return (FragmentApplyJoinOrgBinding)bind(component, view, R.layout.fragment_apply_join_org);
  }
}
