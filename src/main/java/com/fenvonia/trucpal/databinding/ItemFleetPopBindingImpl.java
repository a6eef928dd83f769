/*
 * Binds one FleetSimpleEntity to a row of the item_fleet_pop layout and routes row clicks to a
 * FleetPopAdapter. Each setter records its variable as a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock, computes every view
 * value from the entity in one pass, then writes the values to the views. Bit 0x4, set by
 * invalidateAll, is the only bit that attaches the click listener. The adapter bit 0x2 changes
 * nothing on screen, because the adapter is read only when a click arrives, and the click then
 * reaches _internalCallbackOnClick, which passes the current entity to adapter.onClick.
 */
package com.fenvonia.trucpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvonia.trucpal.R;

public class ItemFleetPopBindingImpl extends ItemFleetPopBinding implements com.fenvonia.trucpal.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no includes and no views matched by id, every view is located through the binding
        // markers that the layout carries.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemFleetPopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, in the order the private constructor reads them: 0 is the root LinearLayout,
        // 1 the logo, 2 the head text, 3 the name text and 4 the check mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFleetPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to find each view, so the
        // views carry no binding marker afterwards.
        this.ivCheck.setTag(null);
        this.ivFleetLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFleetName.setTag(null);
        this.tvHead.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.fenvonia.trucpal.generated.callback.OnClickListener(this, 1);
        // The field initializer sets all dirty bits, and this call replaces them with 0x4. 0x4
        // matches both masks in executeBindings, so the first rebind writes every view (with
        // defaults if no entity is set yet) and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops any pending entity or adapter bit; 0x4 on its
            // own still makes executeBindings refresh everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the adapter bit that executeBindings
            // never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 routes to the entity setter and id 1 to the adapter setter, and any other id
        // returns false. A value of the wrong type fails the cast with ClassCastException.
        if (4 == variableId) {
            setEntity((com.fenvonia.trucpal.entity.FleetSimpleEntity) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.fenvonia.trucpal.adapter.FleetPopAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.fenvonia.trucpal.entity.FleetSimpleEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 marks the entity. It is set under the lock because executeBindings reads and
            // clears the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.fenvonia.trucpal.adapter.FleetPopAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // No block in executeBindings tests bit 0x2, so a new adapter takes effect at the next
            // click rather than on screen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked, and every change report
        // is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means that a setter running during this
            // pass sets a fresh bit and triggers another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityShortName = null;
        java.lang.String tvHeadAndroidStringEntityShortNameSubstring0 = null;
        int entityCheckTvHeadColorBlue3395TvHeadColorBlack2121 = 0;
        int entityCheckTvFleetNameColorBlue3395TvFleetNameColorBlack2121 = 0;
        com.fenvonia.trucpal.entity.FleetSimpleEntity entity = mEntity;
        boolean entityCheck = false;
        java.lang.String entityLogo = null;
        int entityCheckIvCheckAndroidVisibilityVisibleIvCheckAndroidVisibilityGone = 0;
        boolean exsitLogo = false;
        int exsitLogoIvFleetLogoVisibility = 0;
        int exsitLogoTvHeadVisibility = 0;

        // Mask 0x5 covers the entity bit 0x1 and the invalidateAll bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null entity the locals keep their defaults: no logo, check false and no
                // short name. The row then shows the head text in black_2121, hides the check mark
                // and the logo, and sets both texts to null.
                if (entity != null) {
                    // read entity.logo
                    entityLogo = entity.getLogo();
                    // read entity.check
                    entityCheck = entity.getCheck();
                    // read entity.shortName
                    entityShortName = entity.getShortName();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(entityCheck) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // read entity.logo != null
                exsitLogo = entityLogo != null;
                // read (entity.check) ? (@color/blue_3395) : (@color/black_2121)
                entityCheckTvHeadColorBlue3395TvHeadColorBlack2121 = ((entityCheck) ? (getColorFromResource(tvHead, R.color.blue_3395)) : (getColorFromResource(tvHead, R.color.black_2121)));
                // read (entity.check) ? (@color/blue_3395) : (@color/black_2121)
                entityCheckTvFleetNameColorBlue3395TvFleetNameColorBlack2121 = ((entityCheck) ? (getColorFromResource(tvFleetName, R.color.blue_3395)) : (getColorFromResource(tvFleetName, R.color.black_2121)));
                // read (entity.check) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                entityCheckIvCheckAndroidVisibilityVisibleIvCheckAndroidVisibilityGone = ((entityCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(exsitLogo) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }

                // Only the first character of shortName goes to tvHead, so "Harbor" shows "H". The
                // guard skips a null shortName, but an empty one makes substring(0, 1) throw
                // StringIndexOutOfBoundsException.
                if (entityShortName != null) {
                    // read entity.shortName.substring(0, 1)
                    tvHeadAndroidStringEntityShortNameSubstring0 = entityShortName.substring(0, 1);
                }
                // read (entity.logo != null) ? (android.view.View.GONE) : (android.view.View.VISIBLE)
                exsitLogoTvHeadVisibility = ((exsitLogo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (entity.logo != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                exsitLogoIvFleetLogoVisibility = ((exsitLogo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivCheck.setVisibility(entityCheckIvCheckAndroidVisibilityVisibleIvCheckAndroidVisibilityGone);
            // ivFleetLogo and tvHead get opposite visibilities from exsitLogo. A row with a logo
            // shows the image, and a row without one shows the initial letter.
            this.ivFleetLogo.setVisibility(exsitLogoIvFleetLogoVisibility);
            com.fenvonia.trucpal.ext.BindingAdaptersKt.loadRoundCornerImage(this.ivFleetLogo, entityLogo, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFleetName, entityShortName);
            // Both texts receive colour ints from getColorFromResource in the pass above:
            // blue_3395 when the entity is checked and black_2121 otherwise.
            com.fenvonia.trucpal.ext.BindingAdaptersKt.setTextColorRes(this.tvFleetName, entityCheckTvFleetNameColorBlue3395TvFleetNameColorBlack2121);
            com.fenvonia.trucpal.ext.BindingAdaptersKt.setTextColorRes(this.tvHead, entityCheckTvHeadColorBlue3395TvHeadColorBlack2121);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHead, tvHeadAndroidStringEntityShortNameSubstring0);
            this.tvHead.setVisibility(exsitLogoTvHeadVisibility);
        }
        // Only a full invalidation attaches the listener. The same mCallback5 instance serves for
        // the life of the binding, so a change of entity needs no new attachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
        }
    }
    // callback: 1
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.fenvonia.trucpal.adapter.FleetPopAdapter adapter = mAdapter;
        // entity
        com.fenvonia.trucpal.entity.FleetSimpleEntity entity = mEntity;

        adapterJavaLangObjectNull = (adapter) != (null);
        // runs if adapter != null
        if (adapterJavaLangObjectNull) {

            // The entity is passed even when it is null. A missing adapter is the only thing that
            // stops the call, and in that case the click is dropped.
            adapter.onClick(entity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
