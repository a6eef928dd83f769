/*
 * Declares the typed views and host property for the search-organisation layout, plus static
 * factories. The inflate overloads without a component fill in DataBindingUtil's default
 * component. All inflate forms end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_search_org. The bind forms wrap a view that is already inflated. The protected
 * constructor fixes the three view fields, and subclasses implement setHost.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.createorg.SearchOrgFragment;

/**
 * Binding for R.layout.fragment_search_org. ivClearName gets its click listener from the host; the
 * result fragments go into layoutContent.
 */
public abstract class FragmentSearchOrgBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * Host object read by subclasses when binding; getHost returns it as stored, null until setHost
   * runs.
   */
  @Bindable
  protected SearchOrgFragment mHost;

  /**
   * The three views are stored as passed and are final, so they stay fixed for the binding's
   * lifetime.
   */
  protected FragmentSearchOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView ivClearName, FrameLayout layoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivClearName = ivClearName;
    this.layoutContent = layoutContent;
  }

  public abstract void setHost(@Nullable SearchOrgFragment host);

  @Nullable
  public SearchOrgFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentSearchOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned view is not added
    // to it.
    return ViewDataBinding.<FragmentSearchOrgBinding>inflateInternal(inflater, R.layout.fragment_search_org, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the returned root view unattached.
    return ViewDataBinding.<FragmentSearchOrgBinding>inflateInternal(inflater, R.layout.fragment_search_org, null, false, component);
  }

  public static FragmentSearchOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from fragment_search_org, the layout id passed to bind.
    return (FragmentSearchOrgBinding)bind(component, view, R.layout.fragment_search_org);
  }
}
