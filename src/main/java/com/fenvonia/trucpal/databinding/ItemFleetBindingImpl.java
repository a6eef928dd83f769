/*
 * Binds a Fleet entry and a FleetAdapter to an item_fleet row. The entry fills the name view and
 * two text views with fixed label prefixes, the adapter's ability list fills the FlowLayout, and a
 * click on the inner LinearLayout passes the current entry to the adapter. setEntity marks bit
 * 0x1, setAdapter marks 0x2, and invalidateAll sets 0x4 for a full refresh. executeBindings takes
 * and clears the bits under the lock and updates each group of views only when its own input
 * changed or a full refresh is pending.
 */
package com.fenvonia.trucpal.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;

public class ItemFleetBindingImpl extends ItemFleetBinding implements com.fenvonia.trucpal.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The logo and flag views have no bound expressions, so mapBindings finds them by id and
        // stores them at indexes 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivFleetLogo, 6);
        sViewsWithIds.put(R.id.tvFlag, 7);
    }

    private long mDirtyFlags;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public ItemFleetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The eight slots hold: 0 the root FrameLayout, 1 the clickable LinearLayout, 2 the name,
        // 3 the FlowLayout, 4 the area text, 5 the service-area text, 6 the logo and 7 the flag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemFleetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                 android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.fenvonia.trucpal.widget.FlowLayout) bindings[3], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[7], (com.fenvonia.trucpal.widget.MediumBoldTextView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
        this.mDirtyFlags = 0xffffffffffffffffL;

        // Tags are cleared only on views found through binding markers; the logo and flag, found
        // by id, keep their tags.
        this.flowLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvFleetName.setTag(null);
        this.tvLocateAndRang.setTag(null);
        this.tvServiceAreas.setTag(null);

        setRootTag(root);
        // listeners
        mCallback21 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with 0x4. Because 0x4 lies inside both the 0x5 and 0x6
        // masks, the first pass fills every bound view and sets the click listener.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the entity and id 1 the adapter, the same adapter id the Emoeba rows use.
        // Unknown ids return false and change nothing.
        if (4 == variableId) {
            setEntity((com.fenvonia.trucpal.entity.Fleet) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.fenvonia.trucpal.adapter.FleetAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.fenvonia.trucpal.entity.Fleet Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.fenvonia.trucpal.adapter.FleetAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step lets a setter called mid-pass mark a
        // new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvonia.trucpal.entity.Fleet entity = mEntity;
        java.lang.String entityModifyArea = null;
        // field adapter
        com.fenvonia.trucpal.adapter.FleetAdapter adapter = mAdapter;
        java.lang.String entityShortName = null;
        java.lang.String entityModifyServiceArea = null;
        // field adapter.abilityLIst
        java.util.List<java.lang.String> adapterAbilityLIst = null;

        // Runs on a new entity or a full refresh. Java string concatenation turns a null area or
        // service area into the text "null", so a null entity shows each prefix followed by "null"
        // and leaves the name view null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (entity != null) {
                    // read entity.shortName
                    entityShortName = entity.getShortName();
                    // read entity.modifyArea
                    entityModifyArea = entity.getModifyArea();
                    // read entity.modifyServiceArea
                    entityModifyServiceArea = entity.getModifyServiceArea();
                }


                // read ("所在地区：") + (entity.modifyArea)
                entityModifyArea = ("所在地区：") + (entityModifyArea);


                // read ("服务范围：") + (entity.modifyServiceArea)
                entityModifyServiceArea = ("服务范围：") + (entityModifyServiceArea);
        }
        // Only an adapter change or a full refresh reloads the ability list, so a new entity keeps
        // the flow items already shown. A null adapter passes a null list to setFlowDataSet.
        if ((dirtyFlags & 0x6L) != 0) {



                if (adapter != null) {
                    // read adapter.abilityLIst
                    adapterAbilityLIst = adapter.getAbilityLIst();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.fenvonia.trucpal.ext.BindingAdaptersKt.setFlowDataSet(this.flowLayout, adapterAbilityLIst);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click target is the inner LinearLayout, not the FrameLayout root.
            this.mboundView1.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFleetName, entityShortName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocateAndRang, entityModifyArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceAreas, entityModifyServiceArea);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.fenvonia.trucpal.adapter.FleetAdapter adapter = mAdapter;
        // currentEntity
        com.fenvonia.trucpal.entity.Fleet currentEntity = mEntity;



        // Adapter and entity are read when the click happens, so a newer setEntity or setAdapter
        // applies without waiting for a rebind. With no adapter the click does nothing.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onClick(currentEntity);
        }
    }
}
