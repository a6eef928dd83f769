/*
 * Connects the splash layout to a SplashFragment host without binding any values. The constructor
 * maps six views by id, keeps the root frame layout from slot 0 and marks the binding dirty.
 * setHost only stores the host, and executeBindings only clears the pending flags. As a result
 * hasPendingBindings turns false after the first pass, and no later call makes it true again
 * except invalidateAll.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentSplashBindingImpl extends FragmentSplashBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 6. Slot 0 holds the root frame layout, which the constructor reads
        // separately.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.ivRocket, 2);
        sViewsWithIds.put(R.id.vCloud, 3);
        sViewsWithIds.put(R.id.tvOne, 4);
        sViewsWithIds.put(R.id.tvTwo, 5);
        sViewsWithIds.put(R.id.tvUse, 6);
    }
    /**
     * The base type has no field for the root frame, so this class keeps it privately after
     * clearing its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // binding flags
    private long mDirtyFlags = -1L;

    public FragmentSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, numbered 0 to 6, cover every index read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
            , (com.fenvonia.trucpal.widget.CloudView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root frame's tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value here makes hasPendingBindings return true until
                // executeBindings runs.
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
        // Only id 5 is accepted, and it goes to setHost. Any other id returns false.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.common.SplashFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.common.SplashFragment Host) {
        // The host is only stored. No dirty bit, notification or rebind follows, because no
        // binding reads it.
        this.mHost = Host;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only clear the pending flags
        synchronized(this) {
            // The flags are cleared under the same lock that hasPendingBindings reads them with,
            // so that check sees either the old value or zero.
            mDirtyFlags = 0;
        }
    }
}
