/*
 * Routes taps on the user-name and password form's clear, visibility, complete and skip views to
 * the host fragment. The view array is collected at construction, and a first rebind is requested.
 * setHost marks a dirty bit, and executeBindings consumes the bits under a lock. It then installs
 * one shared listener that forwards clicks to the host's onViewClicked.
 */
package com.fenvonia.trucpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvonia.trucpal.R;

public class FragmentCompleteUserBindingImpl extends FragmentCompleteUserBinding {

    /**
     * No included sub-layouts exist, so mapBindings receives null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The three edit texts sit in slots 8 to 10 and are found by id. They receive no listener,
        // so only slots 0 to 7 carry binding tags.
        sViewsWithIds.put(R.id.etUserName, 8);
        sViewsWithIds.put(R.id.etPwd, 9);
        sViewsWithIds.put(R.id.etPwdConfirm, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * One listener instance, created lazily and reused across binding passes.
     */
    @Nullable
    private OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a host change and 0x2 a full rebind. The initial -1 sets every bit, so
     * bindings count as pending at once.
     */
    private long mDirtyFlags = -1L;

    /**
     * The array size 11 covers slots 0 to 10, the highest used being 10.
     */
    public FragmentCompleteUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order must match the base constructor's parameters. Swapping two casts would compile
     * only when both views share a type, and it would then bind the wrong views.
     */
    private FragmentCompleteUserBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[6]
                , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[7]
                );
        // Clears the binding tags mapBindings used on the tagged views.
        this.ivClearPwd.setTag(null);
        this.ivClearPwdConfirm.setTag(null);
        this.ivClearUserName.setTag(null);
        this.ivVisiblePwd.setTag(null);
        this.ivVisiblePwdConfirm.setTag(null);
        // The root scroll view is not a base-class field, so it is kept here to clear its tag.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComplete.setTag(null);
        this.tvSkip.setTag(null);
        setRootTag(root);
        // Called after all fields are set, because the rebind it schedules reads them.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, which is inside the 0x3 mask used in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 5 is accepted, and it goes to setHost; other ids return false. A wrong type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.template.SetUserNameAndPwdFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the host first, then marks bit 0x1 and requests a rebind. A null host leads the next
     * pass to clear every listener.
     */
    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.template.SetUserNameAndPwdFragment Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock. For example, the constructor leaves 0x2 and
     * setHost adds 0x1, so the flags read 0x3, and 0x3 & 0x3 is non-zero, which rebuilds and
     * applies the listener.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.module.template.SetUserNameAndPwdFragment host = mHost;
        android.view.View.OnClickListener hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost = null;
        // The 0x3 mask covers both the host bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null host the listener stays null, removing click handling from all seven
            // views.
            if (host != null) {
                    // reuse one click listener that forwards to host.onViewClicked
                    hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost = (((mHostOnViewClickedAndroidViewViewOnClickListener == null) ? (mHostOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostOnViewClickedAndroidViewViewOnClickListener).setValue(host));
            }
        }
        // All seven views share one listener, so onViewClicked must tell them apart by the View
        // passed in.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivClearPwd.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivClearPwdConfirm.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivClearUserName.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivVisiblePwd.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.ivVisiblePwdConfirm.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvComplete.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
            this.tvSkip.setOnClickListener(hostJavaLangObjectJavaLangObjectNullHostViewOnClickAndroidViewViewNullHost);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The host that receives forwarded clicks.
         */
        private com.fenvonia.trucpal.module.template.SetUserNameAndPwdFragment value;
        /**
         * Returns null for a null host so that no listener is installed; otherwise it returns this
         * instance.
         */
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.template.SetUserNameAndPwdFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Assumes value is non-null, which holds because the binding only installs this
            // listener after setValue with a non-null host.
            this.value.onViewClicked(arg0);
        }
    }
}
