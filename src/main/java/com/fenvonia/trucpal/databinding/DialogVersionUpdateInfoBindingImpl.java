/*
 * Concrete binding for dialog_version_update_info: it maps eight views into an array, shows the
 * version title and description from an UpdateInfo, and toggles two views by the info's mode. It
 * also routes clicks on three text views to the upgrade dialog. setHost and setData each set their
 * own dirty bit and request a rebind. executeBindings clears the bits under the lock, then
 * recomputes only the parts whose inputs changed, with an initial-pass bit forcing both parts.
 * OnClickListenerImpl holds the dialog and forwards each click.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.entity.UpdateInfo;
import com.fenvonia.trucpal.module.upgrade.UpgradeDialog;

public class DialogVersionUpdateInfoBindingImpl extends DialogVersionUpdateInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is mapped by ID, at slot 7; slots 0 to 6 hold the root card and
        // the views that carry expressions.
        sViewsWithIds.put(R.id.pbProgress, 7);
    }
    // views
    @NonNull
    private final www.linwg.org.lib.LCardView mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHostOnClickAndroidViewViewOnClickListener;

    public DialogVersionUpdateInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of slots in the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogVersionUpdateInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.llNormalUpdate.setTag(null);
        this.mboundView0 = (www.linwg.org.lib.LCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        this.tvIgnoreUpdate.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUpdate.setTag(null);
        this.tvUpdateNow.setTag(null);
        setRootTag(root);
        // The first pass starts with only the initial-pass bit set, and that bit satisfies both
        // the 0x5 and 0x6 masks, so texts, visibility and listeners are all applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-pass bit shared by both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two IDs are accepted, 5 for the host and 2 for the data, matching the IDs each setter
        // notifies with; any other ID returns false.
        if (5 == variableId) {
            setHost((UpgradeDialog) variable);
        }
        else if (2 == variableId) {
            setData((UpdateInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable UpgradeDialog Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setData(@Nullable UpdateInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // Data has its own bit, 0x2, so a data change redraws texts and visibility without
            // touching the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field changes arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means setters called during this pass mark bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpgradeDialog Host = mHost;
        UpdateInfo Data = mData;
        OnClickListenerImpl HostOnClickAndroidViewViewOnClickListener = null;
        int AndroidViewViewGONEAndroidViewViewVISIBLEDataGetModeEq2JavaLangStringEq2DataGetMode2JavaLangStringEq2 = 0;
        String DataGetVersionName = null;
        boolean DataGetVersionNameNull = false;
        boolean DataGetDescriptionNull = false;
        boolean DataGetModeEq2JavaLangStringEq2 = false;
        java.lang.String DataGetMode = null;
        java.lang.String DataGetVersionNameTv = null;
        int AndroidViewViewGONEAndroidViewViewVISIBLEDataGetModeEq2JavaLangStringEq21 = 0;
        String DataGetDescription = null;
        java.lang.String DataGetDescriptionTv = null;

        // 0x5 is the host bit plus the initial-pass bit.
        if ((dirtyFlags & 0x5L) != 0) {

            if (Host != null) {
                if (mHostOnClickAndroidViewViewOnClickListener == null) {
                    mHostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // Only the held host is replaced; the listener object stays the same across
                // passes.
                HostOnClickAndroidViewViewOnClickListener = mHostOnClickAndroidViewViewOnClickListener.setValue(Host);
            }
        }
        // 0x6 is the data bit plus the initial-pass bit; with a null Data the three reads below
        // stay null and the fallbacks apply.
        if ((dirtyFlags & 0x6L) != 0) {


            if (Data != null) {
                // read Data.mode
                DataGetMode = Data.getMode();
                // read Data.versionName
                DataGetVersionName = Data.getVersionName();
                // read Data.description
                DataGetDescription = Data.getDescription();
            }


            // read Data.mode.equals("2")
            DataGetModeEq2JavaLangStringEq2 = DataGetMode != null ? DataGetMode.equals("2") : false;
            // The mode test is null-safe: a null Data or a null mode gives false, so the mode-"2"
            // branch needs an actual "2".
            if((dirtyFlags & 0x6L) != 0) {
                if(DataGetModeEq2JavaLangStringEq2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read Data.versionName == null
            DataGetVersionNameNull = (DataGetVersionName) == (null);
            // read Data.description == null
            DataGetDescriptionNull = (DataGetDescription) == (null);
            // A null versionName selects the empty-string fallback, so the title shows its prefix
            // alone.
            if((dirtyFlags & 0x6L) != 0) {
                if(DataGetVersionNameNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // A null description selects the fallback literal after the description prefix.
            if((dirtyFlags & 0x6L) != 0) {
                if(DataGetDescriptionNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read (Data.mode.equals("2")) ? View.VISIBLE : View.GONE
            AndroidViewViewGONEAndroidViewViewVISIBLEDataGetModeEq2JavaLangStringEq2DataGetMode2JavaLangStringEq2 = ((DataGetModeEq2JavaLangStringEq2) ? (View.VISIBLE) : (View.GONE));
            // Mode "2" makes tvUpdate VISIBLE and llNormalUpdate GONE; any other or missing mode
            // does the reverse, so exactly one is shown. For example, mode "1" hides tvUpdate and
            // shows llNormalUpdate.
            if((dirtyFlags & 0x6L) != 0) {
                if(DataGetModeEq2JavaLangStringEq2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read (Data.mode.equals("2")) ? View.GONE : View.VISIBLE
            AndroidViewViewGONEAndroidViewViewVISIBLEDataGetModeEq2JavaLangStringEq21 = ((DataGetModeEq2JavaLangStringEq2) ? (View.GONE) : (View.VISIBLE));
            // read "发现新版本" + (Data.versionName == null ? "" : Data.versionName)
            DataGetVersionNameTv = ("发现新版本") + (((DataGetVersionNameNull) ? ("") : (DataGetVersionName)));
            // read "版本描述:" + (Data.description == null ? "无" : Data.description)
            DataGetDescriptionTv = ("版本描述:") + (((DataGetDescriptionNull) ? ("无") : (DataGetDescription)));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // These views update only when data changed or on the first pass; a host-only change
            // skips this block.
            this.llNormalUpdate.setVisibility(AndroidViewViewGONEAndroidViewViewVISIBLEDataGetModeEq2JavaLangStringEq21);
            // TextViewBindingAdapter.setText skips the update when the text already matches. For
            // example, versionName "1.2" yields the title prefix followed by "1.2".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, DataGetDescriptionTv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, DataGetVersionNameTv);
            this.tvUpdate.setVisibility(AndroidViewViewGONEAndroidViewViewVISIBLEDataGetModeEq2JavaLangStringEq2DataGetMode2JavaLangStringEq2);
        }
        // A null host leaves the listener null, which removes click handling from all three views.
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvIgnoreUpdate.setOnClickListener(HostOnClickAndroidViewViewOnClickListener);
            this.tvUpdate.setOnClickListener(HostOnClickAndroidViewViewOnClickListener);
            this.tvUpdateNow.setOnClickListener(HostOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Host
        flag 1 (0x2L): Data
        flag 2 (0x4L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UpgradeDialog value;
        public OnClickListenerImpl setValue(UpgradeDialog value) {
            this.value = value;
            // Null in, null out, so a null host clears the listeners.
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            // One host method handles all three views and receives the clicked view.
            this.value.onClick(arg0); 
        }
    }
}
