/*
 * Concrete binding for fragment_main: it collects the layout's views, then routes clicks on five
 * of them to the host's onViewClicked method. Pending work is kept as bits in mDirtyFlags: 0x1 is
 * set when setHost runs and 0x2 on a full invalidation. executeBindings takes and clears these
 * bits under the object lock, so each pass applies only flagged work. A single cached
 * OnClickListenerImpl is shared by all five views and is retargeted whenever a non-null host is
 * bound.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, covering slots 6 to 16. The root and
     * the five click-bound views take slots 0 to 5 and are not found through this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flMain, 6);
        sViewsWithIds.put(R.id.vShader, 7);
        sViewsWithIds.put(R.id.tvOtherHeader, 8);
        sViewsWithIds.put(R.id.clHeader, 9);
        sViewsWithIds.put(R.id.vHint, 10);
        sViewsWithIds.put(R.id.ivRoleIcon, 11);
        sViewsWithIds.put(R.id.ivMainHeaderFloat, 12);
        sViewsWithIds.put(R.id.viewPager, 13);
        sViewsWithIds.put(R.id.navigationTab, 14);
        sViewsWithIds.put(R.id.cardSwapping, 15);
        sViewsWithIds.put(R.id.flDrawer, 16);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2 before any
     * binding pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the layout's views into a 17-slot array, indexes 0 to 16, and passes it to the
     * private constructor.
     */
    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root DrawerLayout. Each cast must match the view type found at its slot, or
     * construction fails with a ClassCastException.
     */
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (www.linwg.org.lib.LCardView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (com.fenvonia.trucpal.widget.NavigationTabView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // Clears the tags on the root and on the five click-bound views; the views reached only by
        // id are not touched here.
        this.drawerLayout.setTag(null);
        this.ivHeader.setTag(null);
        this.tvCarMgn.setTag(null);
        this.tvOrgName.setTag(null);
        this.tvSwitch.setTag(null);
        this.tvUserName.setTag(null);
        // Associates this binding with the root view so that a later bind on the same view can
        // find it.
        setRootTag(root);
        // Queues the first binding pass, which installs a null listener when no host has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1 bit. That is harmless, because
                // 0x2 alone still matches the 0x3 mask and the listeners are reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, which resets mDirtyFlags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the only variable id this binding accepts, the same id that setHost notifies. Any
        // other id returns false and is ignored, and a value that is not a MainFragment makes the
        // cast throw.
        if (5 == variableId) {
            setHost((com.fenvonia.trucpal.module.main.MainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHost(@Nullable com.fenvonia.trucpal.module.main.MainFragment Host) {
        // Stored before the flag is set so the queued pass reads the new host. null is allowed and
        // clears the listeners on that pass.
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers, then requests a rebind that will see bit 0x1.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists whose change could trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setHost that arrives during this pass
        // marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener hostOnViewClickedAndroidViewViewOnClickListener = null;
        com.fenvonia.trucpal.module.main.MainFragment host = mHost;

        // Either bit means the listener must be recomputed; with a null host it stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (host != null) {
                    // read host::onViewClicked(android.view.View)
                    hostOnViewClickedAndroidViewViewOnClickListener = getHostOnViewClickedAndroidViewViewOnClickListener(host);
                }
        }
        // Example: after setHost(null), dirtyFlags is 0x1, so all five views get a null listener
        // and lose any earlier click handling.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivHeader.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvCarMgn.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvOrgName.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvSwitch.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
            this.tvUserName.setOnClickListener(hostOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards a click to the stored host; views receive it only after setValue was given a
     * non-null host.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvonia.trucpal.module.main.MainFragment value;
        public OnClickListenerImpl setValue(com.fenvonia.trucpal.module.main.MainFragment value) {
            this.value = value;
            // Returns null for a null host so the caller installs no listener, instead of one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0);
        }
    }
    /**
     * Created lazily and kept for the life of this binding, so every rebind reuses one object.
     */
    private  OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListener;
    private android.view.View.OnClickListener getHostOnViewClickedAndroidViewViewOnClickListener(com.fenvonia.trucpal.module.main.MainFragment value) {
        OnClickListenerImpl mHostOnViewClickedAndroidViewViewOnClickListenerInCache = mHostOnViewClickedAndroidViewViewOnClickListener;
        if (mHostOnViewClickedAndroidViewViewOnClickListenerInCache == null) {
            mHostOnViewClickedAndroidViewViewOnClickListenerInCache = new OnClickListenerImpl();
            mHostOnViewClickedAndroidViewViewOnClickListener = mHostOnViewClickedAndroidViewViewOnClickListenerInCache;
        }
        // Points the shared listener at the current host. Since that same object is already set on
        // the views, this call alone retargets their clicks.
        return mHostOnViewClickedAndroidViewViewOnClickListenerInCache.setValue(value);
    }
}
