/*
 * Gives typed access to the four views of the layout_atom_card_header layout: a
 * BeautyIndicatorView, a search EditText, a clear ImageView and a TitleBar. It declares no
 * bindable variables, so it only holds view references, which are created through inflate or bind.
 * Each factory reaches ViewDataBinding with the layout_atom_card_header id and either the default
 * component or the one supplied. The concrete subclass that ViewDataBinding builds fills these
 * fields through the protected constructor.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.widget.BeautyIndicatorView;
import com.fenvonia.trucpal.widget.TitleBar;

public abstract class LayoutAtomCardHeaderBinding extends ViewDataBinding {
  @NonNull
  public final BeautyIndicatorView biv;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Receives views that the subclass has already located, and passes the local field count to the
   * base class for its tracking of observable fields.
   */
  protected LayoutAtomCardHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BeautyIndicatorView biv, EditText etSearch, ImageView ivClear,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biv = biv;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.titleBar = titleBar;
  }

  @NonNull
  public static LayoutAtomCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAtomCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAtomCardHeaderBinding>inflateInternal(inflater, R.layout.layout_atom_card_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAtomCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAtomCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment: the caller adds the header to a hierarchy, and its layout
    // params are not taken from a parent.
    return ViewDataBinding.<LayoutAtomCardHeaderBinding>inflateInternal(inflater, R.layout.layout_atom_card_header, null, false, component);
  }

  public static LayoutAtomCardHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAtomCardHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being a layout_atom_card_header root, matching the layout id
    // passed.
    return (LayoutAtomCardHeaderBinding)bind(component, view, R.layout.layout_atom_card_header);
  }
}
