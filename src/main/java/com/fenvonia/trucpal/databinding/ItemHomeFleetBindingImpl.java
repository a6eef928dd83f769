/*
 * Shows the short name of one Fleet in a row and forwards row clicks, with that Fleet, to a
 * HomeFleetAdapter. Each setter ORs a bit into mDirtyFlags (adapter 0x1, entity 0x2) and requests
 * a rebind. executeBindings takes and clears the bits under the lock and sets the name text when
 * the entity bit or the invalidation bit is present. It attaches the root click listener only on a
 * full invalidation (0x4). The logo view is exposed to callers, but no binding here writes to it.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class ItemHomeFleetBindingImpl extends ItemHomeFleetBinding implements com.fenvonia.trucpal.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivFleetLogo is the only view located by its id rather than by a binding marker, which is
        // why the constructor does not clear its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivFleetLogo, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemHomeFleetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the name text and 2 the logo, which is
        // matched by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeFleetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFleetName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4. That bit satisfies both masks, so the
        // first rebind sets the name (null if no entity is set yet) and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 routes to the adapter and id 4 to the entity. Any other id returns false, and a
        // value of the wrong type fails the cast.
        if (1 == variableId) {
            setAdapter((com.fenvonia.trucpal.adapter.HomeFleetAdapter) variable);
        }
        else if (4 == variableId) {
            setEntity((com.fenvonia.trucpal.entity.Fleet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.fenvonia.trucpal.adapter.HomeFleetAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // No block in executeBindings tests bit 0x1, so a new adapter matters only at the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setEntity(@Nullable com.fenvonia.trucpal.entity.Fleet Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets a setter that runs during this pass
            // schedule a new rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityShortName = null;
        com.fenvonia.trucpal.entity.Fleet entity = mEntity;

        // Mask 0x6 is the entity bit plus the invalidation bit. A null entity leaves
        // entityShortName null, so the name text is set to null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (entity != null) {
                    // read entity.shortName
                    entityShortName = entity.getShortName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback2 is created once in the constructor, so it only needs to be attached on a
            // full invalidation.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFleetName, entityShortName);
        }
    }
    // callback: 1
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.fenvonia.trucpal.adapter.HomeFleetAdapter adapter = mAdapter;
        // entity
        com.fenvonia.trucpal.entity.Fleet entity = mEntity;

        adapterJavaLangObjectNull = (adapter) != (null);
        // runs if adapter != null
        if (adapterJavaLangObjectNull) {

            // A null entity is still passed; a missing adapter drops the click.
            adapter.onClick(entity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): entity
        flag 2 (0x4L): null
    flag mapping end*/
}
