/*
 * Declares typed references to the views of R.layout.fragment_data_label and a bindable host of
 * type DataLabelFragment, plus factories that produce the binding. The inflate overloads build the
 * view tree through ViewDataBinding.inflateInternal, and bind wraps a view that was already
 * inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views through the
 * constructor and decides what setHost does.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.tabhome.DataLabelFragment;
import com.fenvonia.trucpal.widget.LoadingFramework;
import com.fenvonia.trucpal.widget.MediumBoldTextView;

/**
 * Subclasses such as FragmentDataLabelBindingImpl fill the final view fields once in the
 * constructor, so the references never change for the life of the binding.
 */
public abstract class FragmentDataLabelBinding extends ViewDataBinding {
    /**
     * The remaining fields pair each MediumBoldTextView value with a TextView label: freight, car,
     * car rental and other, and the freight-release and other-release counterparts.
     */
    @NonNull
    public final LoadingFramework loadingFramework;
    @NonNull
    public final MediumBoldTextView tvCarRentalVolume;
    @NonNull
    public final TextView tvCarRentalVolumeLabel;
    @NonNull
    public final MediumBoldTextView tvCarVolume;
    @NonNull
    public final TextView tvCarVolumeLabel;
    @NonNull
    public final MediumBoldTextView tvFreightReleaseVolume;
    @NonNull
    public final TextView tvFreightReleaseVolumeLabel;
    @NonNull
    public final MediumBoldTextView tvFreightVolume;
    @NonNull
    public final TextView tvFreightVolumeLabel;
    @NonNull
    public final MediumBoldTextView tvOtherReleaseVolume;
    @NonNull
    public final TextView tvOtherReleaseVolumeLabel;
    @NonNull
    public final MediumBoldTextView tvOtherVolume;
    @NonNull
    public final TextView tvOtherVolumeLabel;
    @Bindable
    protected DataLabelFragment mHost;

    /**
     * Each view argument is stored in the field of the same name. _localFieldCount tells
     * ViewDataBinding how many observable fields it has to track.
     */
    protected FragmentDataLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadingFramework loadingFramework, MediumBoldTextView tvCarRentalVolume,
        TextView tvCarRentalVolumeLabel, MediumBoldTextView tvCarVolume, TextView tvCarVolumeLabel,
        MediumBoldTextView tvFreightReleaseVolume, TextView tvFreightReleaseVolumeLabel,
        MediumBoldTextView tvFreightVolume, TextView tvFreightVolumeLabel,
        MediumBoldTextView tvOtherReleaseVolume, TextView tvOtherReleaseVolumeLabel,
        MediumBoldTextView tvOtherVolume, TextView tvOtherVolumeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingFramework = loadingFramework;
        this.tvCarRentalVolume = tvCarRentalVolume;
        this.tvCarRentalVolumeLabel = tvCarRentalVolumeLabel;
        this.tvCarVolume = tvCarVolume;
        this.tvCarVolumeLabel = tvCarVolumeLabel;
        this.tvFreightReleaseVolume = tvFreightReleaseVolume;
        this.tvFreightReleaseVolumeLabel = tvFreightReleaseVolumeLabel;
        this.tvFreightVolume = tvFreightVolume;
        this.tvFreightVolumeLabel = tvFreightVolumeLabel;
        this.tvOtherReleaseVolume = tvOtherReleaseVolume;
        this.tvOtherReleaseVolumeLabel = tvOtherReleaseVolumeLabel;
        this.tvOtherVolume = tvOtherVolume;
        this.tvOtherVolumeLabel = tvOtherVolumeLabel;
    }

    /**
     * Abstract, so each implementation decides whether storing a host also schedules a rebind.
     */
    public abstract void setHost(@Nullable DataLabelFragment Host);

    @Nullable
    public DataLabelFragment getHost() {
        // Returns whatever setHost last stored, or null before any call.
        return mHost;
    }

    @NonNull
    public static FragmentDataLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDataLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. Either way, root supplies the
        // layout params for the layout's top element.
        return ViewDataBinding.<FragmentDataLabelBinding>inflateInternal(inflater, R.layout.fragment_data_label, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDataLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDataLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the root element's layout_ attributes are not resolved into
        // layout params.
        return ViewDataBinding.<FragmentDataLabelBinding>inflateInternal(inflater, R.layout.fragment_data_label, null, false, component);
    }
    @NonNull
    public static FragmentDataLabelBinding bind(@NonNull View view) {
        // For a view that has already been inflated from fragment_data_label.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDataLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_data_label, since the layout id
        // decides which binding class is produced.
        return (FragmentDataLabelBinding)bind(component, view, R.layout.fragment_data_label);
    }
}
