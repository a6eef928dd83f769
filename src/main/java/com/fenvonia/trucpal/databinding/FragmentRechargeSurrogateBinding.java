/*
 * Typed view holder for the fragment_recharge_surrogate layout, with an EditText etAmount, label
 * and fee text views, an LCardView, two LinearLayout fields and a RechargeSurrogateFragment host
 * as the one bindable variable. Every view field is final and is set once by the constructor from
 * arguments that a concrete subclass supplies. The static inflate and bind factories all resolve
 * to the library's inflateInternal or bind with R.layout.fragment_recharge_surrogate. Callers then
 * call setHost to connect click handling to the fragment.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.recharge.RechargeSurrogateFragment;
import com.fenvonia.trucpal.widget.MediumBoldTextView;
import com.fenvonia.trucpal.widget.TitleBar;

import www.linwg.org.lib.LCardView;

public abstract class FragmentRechargeSurrogateBinding extends ViewDataBinding {
    @NonNull
    public final LCardView cardSettle;
    @NonNull
    public final EditText etAmount;
    @NonNull
    public final ImageView ivDel;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Declared and cast as a LinearLayout, not a TextView, so TextView methods are not available
     * on it; the same holds for tvWx.
     */
    @NonNull
    public final LinearLayout tvAli;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvLabel3;
    @NonNull
    public final TextView tvLabel4;
    @NonNull
    public final TextView tvLabel5;
    @NonNull
    public final TextView tvLabel6;
    @NonNull
    public final TextView tvLabelX;
    @NonNull
    public final MediumBoldTextView tvScale;
    @NonNull
    public final MediumBoldTextView tvServiceFee;
    @NonNull
    public final MediumBoldTextView tvSure;
    @NonNull
    public final MediumBoldTextView tvTotalFee;
    @NonNull
    public final MediumBoldTextView tvUnit;
    @NonNull
    public final LinearLayout tvWx;
    @NonNull
    public final View vLine;
    @NonNull
    public final View vMid;
    @NonNull
    public final View vMid2;
    /**
     * Only setHost writes this, and getHost returns the value last set, which is null before the
     * first call.
     */
    @Bindable
    protected RechargeSurrogateFragment mHost;

    /**
     * Arguments follow the field order, which is alphabetical, not the order of the views in the
     * layout. A subclass must pass each view in its matching position, or a view of compatible
     * type ends up in the wrong field.
     */
    protected FragmentRechargeSurrogateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LCardView cardSettle, EditText etAmount, ImageView ivDel,
        TitleBar titleBar, LinearLayout tvAli, TextView tvHint, TextView tvLabel, TextView tvLabel2,
        TextView tvLabel3, TextView tvLabel4, TextView tvLabel5, TextView tvLabel6, TextView tvLabelX,
        MediumBoldTextView tvScale, MediumBoldTextView tvServiceFee, MediumBoldTextView tvSure,
        MediumBoldTextView tvTotalFee, MediumBoldTextView tvUnit, LinearLayout tvWx, View vLine,
        View vMid, View vMid2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardSettle = cardSettle;
        this.etAmount = etAmount;
        this.ivDel = ivDel;
        this.titleBar = titleBar;
        this.tvAli = tvAli;
        this.tvHint = tvHint;
        this.tvLabel = tvLabel;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
        this.tvLabel6 = tvLabel6;
        this.tvLabelX = tvLabelX;
        this.tvScale = tvScale;
        this.tvServiceFee = tvServiceFee;
        this.tvSure = tvSure;
        this.tvTotalFee = tvTotalFee;
        this.tvUnit = tvUnit;
        this.tvWx = tvWx;
        this.vLine = vLine;
        this.vMid = vMid;
        this.vMid2 = vMid2;
    }

    /**
     * Implementations store the fragment in mHost and schedule a rebind; null is accepted.
     */
    public abstract void setHost(@Nullable RechargeSurrogateFragment host);

    @Nullable
    public RechargeSurrogateFragment getHost() {
        return mHost;
    }

    @NonNull
    public static FragmentRechargeSurrogateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // This form lets the inflater use root's layout params, and with attachToRoot true the
        // view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRechargeSurrogateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null component is handed to the new binding for its binding adapters; the
        // deprecated forms take it explicitly instead of using the default.
        return ViewDataBinding.<FragmentRechargeSurrogateBinding>inflateInternal(inflater, R.layout.fragment_recharge_surrogate, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRechargeSurrogateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRechargeSurrogateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the returned root is not attached anywhere, and layout
        // params from a parent are not applied.
        return ViewDataBinding.<FragmentRechargeSurrogateBinding>inflateInternal(inflater, R.layout.fragment_recharge_surrogate, null, false, component);
    }

    public static FragmentRechargeSurrogateBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_recharge_surrogate layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRechargeSurrogateBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The inherited bind returns a plain ViewDataBinding, so the cast relies on the layout id
        // selecting this class.
        return (FragmentRechargeSurrogateBinding)bind(component, view, R.layout.fragment_recharge_surrogate);
    }
}
