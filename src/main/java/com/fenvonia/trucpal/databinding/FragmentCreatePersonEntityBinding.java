/*
 * Declares the binding for the fragment_create_person_entity layout, exposing three EditTexts,
 * four ImageViews, a bold text view and an error-hint text as final fields, plus a bindable
 * CreatePersonEntityFragment host. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and delegate to those that take one. Those pass this layout
 * id to ViewDataBinding. A concrete subclass supplies setHost, and getHost only returns mHost.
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
import com.fenvonia.trucpal.module.createorg.CreatePersonEntityFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

public abstract class FragmentCreatePersonEntityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearId;

  @NonNull
  public final ImageView ivClearMobile;

  @NonNull
  public final ImageView ivClearUserName;

  @NonNull
  public final MediumBoldTextView tvComplete;

  @NonNull
  public final TextView tvErrorHint;

  @Bindable
  protected CreatePersonEntityFragment mHost;

  /**
   * The subclass passes mapped view slots positionally in this order, e.g. the first EditText
   * becomes etId. Reordering the parameters would attach views to the wrong fields.
   */
  protected FragmentCreatePersonEntityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etId, EditText etMobile, EditText etUserName, ImageView ivBack,
      ImageView ivClearId, ImageView ivClearMobile, ImageView ivClearUserName,
      MediumBoldTextView tvComplete, TextView tvErrorHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etId = etId;
    this.etMobile = etMobile;
    this.etUserName = etUserName;
    this.ivBack = ivBack;
    this.ivClearId = ivClearId;
    this.ivClearMobile = ivClearMobile;
    this.ivClearUserName = ivClearUserName;
    this.tvComplete = tvComplete;
    this.tvErrorHint = tvErrorHint;
  }

  public abstract void setHost(@Nullable CreatePersonEntityFragment Host);

  @Nullable
  public CreatePersonEntityFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentCreatePersonEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps root and attachToRoot as given. A true attachToRoot
    // adds the new tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatePersonEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_create_person_entity and returns its binding typed as this class.
    return ViewDataBinding.<FragmentCreatePersonEntityBinding>inflateInternal(inflater, R.layout.fragment_create_person_entity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreatePersonEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatePersonEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated tree detached for the caller to
    // place.
    return ViewDataBinding.<FragmentCreatePersonEntityBinding>inflateInternal(inflater, R.layout.fragment_create_person_entity, null, false, component);
  }

  public static FragmentCreatePersonEntityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreatePersonEntityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (FragmentCreatePersonEntityBinding)bind(component, view, R.layout.fragment_create_person_entity);
  }
}
