/*
 * Declares the abstract data-binding class for the fragment_surrogate_type layout. It keeps final
 * references to the layout's views, among them two LCardView cards and two LinearLayout
 * containers, plus a bindable host fragment. Static inflate and bind factories pass the layout
 * resource to ViewDataBinding, which creates the concrete subclass. Callers then set the host so
 * the subclass can attach click handling, and getHost returns the stored fragment.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.recharge.SurrogateTypeFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.SpecialTextView;
import com.fenvonia.trucpal.widget.TitleBar;

import www.linwg.org.lib.LCardView;

public abstract class FragmentSurrogateTypeBinding extends ViewDataBinding {
  @NonNull
  public final LCardView cardOther;

  @NonNull
  public final LCardView cardView;

  @NonNull
  public final LinearLayout clEtc;

  @NonNull
  public final LinearLayout clOther;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MediumBoldTextView tvLabel8;

  @NonNull
  public final MediumBoldTextView tvLabel82;

  @NonNull
  public final TextView tvLabel83;

  @NonNull
  public final TextView tvLabel84;

  @NonNull
  public final SpecialTextView tvLabel9;

  @NonNull
  public final SpecialTextView tvLabel90;

  @NonNull
  public final MediumBoldTextView tvLabelA;

  @NonNull
  public final MediumBoldTextView tvLabelT;

  /**
   * Read by the concrete subclass when it builds click listeners. It stays null until setHost
   * stores a fragment.
   */
  @Bindable
  protected SurrogateTypeFragment mHost;

  /**
   * Only the subclass calls this, with views already resolved from the inflated hierarchy.
   * Arguments follow field-name order, and same-typed views make a swap compile silently.
   */
  protected FragmentSurrogateTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LCardView cardOther, LCardView cardView, LinearLayout clEtc,
      LinearLayout clOther, TitleBar titleBar, MediumBoldTextView tvLabel8,
      MediumBoldTextView tvLabel82, TextView tvLabel83, TextView tvLabel84, SpecialTextView tvLabel9,
      SpecialTextView tvLabel90, MediumBoldTextView tvLabelA, MediumBoldTextView tvLabelT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOther = cardOther;
    this.cardView = cardView;
    this.clEtc = clEtc;
    this.clOther = clOther;
    this.titleBar = titleBar;
    this.tvLabel8 = tvLabel8;
    this.tvLabel82 = tvLabel82;
    this.tvLabel83 = tvLabel83;
    this.tvLabel84 = tvLabel84;
    this.tvLabel9 = tvLabel9;
    this.tvLabel90 = tvLabel90;
    this.tvLabelA = tvLabelA;
    this.tvLabelT = tvLabelT;
  }

  /**
   * The subclass stores the host, flags it dirty and defers view updates to its next binding pass.
   */
  public abstract void setHost(@Nullable SurrogateTypeFragment host);

  @Nullable
  public SurrogateTypeFragment getHost() {
    return mHost;
  }

  @NonNull
  public static FragmentSurrogateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurrogateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_surrogate_type by resource id and returns its binding. If attachToRoot is
    // false, root only provides layout params.
    return ViewDataBinding.<FragmentSurrogateTypeBinding>inflateInternal(inflater, R.layout.fragment_surrogate_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSurrogateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurrogateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root is left unattached and uses the params in the layout
    // file.
    return ViewDataBinding.<FragmentSurrogateTypeBinding>inflateInternal(inflater, R.layout.fragment_surrogate_type, null, false, component);
  }

  @NonNull
  public static FragmentSurrogateTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurrogateTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the view should be the root of a
    // fragment_surrogate_type hierarchy.
    return (FragmentSurrogateTypeBinding)bind(component, view, R.layout.fragment_surrogate_type);
  }
}
