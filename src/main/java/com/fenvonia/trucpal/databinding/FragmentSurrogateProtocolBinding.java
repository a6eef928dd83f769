/*
 * Declares the abstract data-binding class for the fragment_surrogate_protocol layout. It holds
 * final references to the layout's views and a bindable host fragment, and offers static inflate
 * and bind factories that pass the layout resource to ViewDataBinding, which builds the concrete
 * subclass. Callers inflate or bind first, then call setHost so the subclass can attach click
 * handling; getHost only reads back the last stored fragment.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.recharge.SurrogateProtocolFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.SpecialTextView;
import com.fenvonia.trucpal.widget.TitleBar;

import www.linwg.org.lib.LCardView;

public abstract class FragmentSurrogateProtocolBinding extends ViewDataBinding {
  @NonNull
  public final LCardView cardView;

  @NonNull
  public final ConstraintLayout clGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout llProtocolContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLb0;

  @NonNull
  public final SpecialTextView tvLb1;

  @NonNull
  public final SpecialTextView tvLb2;

  @NonNull
  public final TextView tvLb4;

  @NonNull
  public final MediumBoldTextView tvSure;

  /**
   * Bindable variable that the concrete subclass reads when it wires click listeners. It stays
   * null until setHost is called.
   */
  @Bindable
  protected SurrogateProtocolFragment mHost;

  /**
   * Called only by the concrete subclass, which passes views it has already looked up. The
   * parameters follow field-name order, and several share a type, so a swapped argument would
   * still compile.
   */
  protected FragmentSurrogateProtocolBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LCardView cardView, ConstraintLayout clGetCode, EditText etCode,
      LinearLayout llProtocolContainer, TitleBar titleBar, TextView tvCancel, TextView tvDetail,
      TextView tvGetCode, TextView tvLb0, SpecialTextView tvLb1, SpecialTextView tvLb2,
      TextView tvLb4, MediumBoldTextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.clGetCode = clGetCode;
    this.etCode = etCode;
    this.llProtocolContainer = llProtocolContainer;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvDetail = tvDetail;
    this.tvGetCode = tvGetCode;
    this.tvLb0 = tvLb0;
    this.tvLb1 = tvLb1;
    this.tvLb2 = tvLb2;
    this.tvLb4 = tvLb4;
    this.tvSure = tvSure;
  }

  /**
   * Left to the subclass, which stores the fragment, marks it dirty and schedules a rebind instead
   * of touching views at once.
   */
  public abstract void setHost(@Nullable SurrogateProtocolFragment host);

  @Nullable
  public SurrogateProtocolFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentSurrogateProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurrogateProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding. When
    // attachToRoot is false, the parent only supplies layout params.
    return ViewDataBinding.<FragmentSurrogateProtocolBinding>inflateInternal(inflater, R.layout.fragment_surrogate_protocol, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSurrogateProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurrogateProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view stays detached and keeps the params declared in the
    // layout.
    return ViewDataBinding.<FragmentSurrogateProtocolBinding>inflateInternal(inflater, R.layout.fragment_surrogate_protocol, null, false, component);
  }

  @NonNull
  public static FragmentSurrogateProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurrogateProtocolBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the view is expected to be the root of a
    // fragment_surrogate_protocol hierarchy.
    return (FragmentSurrogateProtocolBinding)bind(component, view, R.layout.fragment_surrogate_protocol);
  }
}
