/*
 * Connects the pick-location views to a PickLocationFragment host by installing click listeners.
 * Construction maps the layout into fifteen view slots, clears the tags on the clickable ones,
 * builds two fixed callbacks and marks the binding dirty. setHost or setVariable then set a dirty
 * bit, and the next executeBindings pass takes and clears the bits under a lock to decide which
 * views get new listeners. Four views forward clicks to the host's onViewClicked through one
 * reusable stub. The cancel text and the search label image each call onBackPressed on the host's
 * context.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.core.BaseActivity;

public class FragmentPickLocationBindingImpl extends FragmentPickLocationBinding implements com.fenvonia.trucpal.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that only need a reference are keyed by id to slots 7 to 14. Slots 0 to 6 hold the
        // root and the tagged views that receive listeners, which is why mapBindings is asked for
        // 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 7);
        sViewsWithIds.put(R.id.cardMyLocation, 8);
        sViewsWithIds.put(R.id.tvLabel, 9);
        sViewsWithIds.put(R.id.tvCurrentLocation, 10);
        sViewsWithIds.put(R.id.ivFloat, 11);
        sViewsWithIds.put(R.id.llFloat, 12);
        sViewsWithIds.put(R.id.etSearch, 13);
        sViewsWithIds.put(R.id.recyclerview, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public FragmentPickLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPickLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (www.linwg.org.lib.LCardView) bindings[8]
            , (com.fenvonia.trucpal.widget.DeformedView) bindings[3]
            , (com.fenvonia.trucpal.widget.AutoHideKeyboardEditText) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (com.amap.api.maps.MapView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate slots 0 to 6; the remaining views were
        // found by id.
        this.deformedView.setTag(null);
        this.ivLocation.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCity.setTag(null);
        this.tvSearchLabel.setTag(null);
        this.tvSure.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, replacing the field initializer's all-ones flags with 0x2.
        // Without it nothing would rebind until setHost is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them, so only bit 0x2 is kept. That
                // bit still passes both masks in executeBindings, so every listener is set.
                mDirtyFlags = 0x2L;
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
        // Only variable id 5, the host, is known here; any other id returns false and leaves the
        // binding unchanged. An object of another type fails the cast with ClassCastException.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.map.PickLocationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable com.fenvonia.trucpal.module.map.PickLocationFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            // Sets only bit 0x1. The next pass therefore refreshes the four host-driven listeners
            // but leaves the cancel and search label callbacks as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable fields are tracked
        // and a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the same lock that setHost and invalidateAll use. A
        // host set during this pass therefore leaves a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.map.PickLocationFragment host = mHost;
        android.view.View.OnClickListener hostOnViewClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null host the listener stays null, and passing null below removes any
                // listener from the four views. Example: after setHost(null) the flags are 0x1,
                // 0x1 & 0x3 is nonzero, and each view gets setOnClickListener(null).
                if (host != null) {
                    // read host.onViewClickedAndroidViewViewOnClickListener
                    hostOnViewClickedAndroidViewViewOnClickListener = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(host));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.deformedView.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.ivLocation.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvCity.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvSure.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
        }
        // Bit 0x2 is set only by invalidateAll, so these two fixed callbacks are attached on the
        // first pass and not again after a host change. They read the host themselves at click
        // time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvCancel.setOnClickListener(mCallback8);
            this.tvSearchLabel.setOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.map.PickLocationFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.map.PickLocationFragment value) {
            this.value = value;
            // Returning null for a null fragment lets executeBindings pass the result straight to
            // setOnClickListener. The same stub is reused across host changes and only gets a new
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fenvonia.trucpal.module.map.PickLocationFragment host = mHost;
        // host != null
        boolean hostJavaLangObjectNull = false;



        // Both cases behave the same. If the host's getMContext returns an activity, a click on
        // either view calls that activity's onBackPressed. A null host or a null context makes the
        // click do nothing.
        switch(sourceId) {
            case 1: {
                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {
                    BaseActivity hostMContext = host.getMContext();
                    if (hostMContext != null) {
                        hostMContext.onBackPressed();
                    }
                }
                break;
            }
            case 2: {
                hostJavaLangObjectNull = (host) != (null);
                if (hostJavaLangObjectNull) {
                    BaseActivity hostMContext = host.getMContext();
                    if (hostMContext != null) {
                        hostMContext.onBackPressed();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): null
    flag mapping end*/
}
