/*
 * Binds the activity_parking_details layout's map to a ParkingDetialViewModel. executeBindings
 * reads the view model's mapStatus observable, keeps a listener on it in slot 0, and passes its
 * current value to animateCamera on the map. Setting the view model or a mapStatus change records
 * a dirty bit, and the next pass snapshots and clears the bits under the lock. The inflate and
 * bind factories create instances, and bind rejects a root whose tag is not the expected layout
 * tag.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityParkingDetailsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id without a binding expression, so there is no id table. Only the root
        // at slot 0 and the map at slot 1 are collected.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.amap.api.maps.MapView map;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private com.ixrolix.beehive.viewModel.main.ParkingDetialViewModel mViewModel;

    // Other Invalidate Flags
    private long mDirtyFlags = -1;
    /**
     * mDirtyFlags starts at -1 until invalidateAll at the end of this constructor resets it.
     */
    public ActivityParkingDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, used for mapStatus.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.map = (com.amap.api.maps.MapView) bindings[1];
        this.map.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. It lies inside the 0x7 mask that guards all
                // the work in executeBindings.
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
        // Only id 7 is accepted. Any other id returns false and leaves mViewModel unchanged.
        if (7 == variableId) {
            setViewModel((com.ixrolix.beehive.viewModel.main.ParkingDetialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixrolix.beehive.viewModel.main.ParkingDetialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced, so the next pass re-reads mapStatus from
            // the new one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.ixrolix.beehive.viewModel.main.ParkingDetialViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMapStatus((android.databinding.ObservableField<com.ixrolix.beehive.common.AnimateCameraWrapper>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 only for fieldId 0. Other field ids return false and schedule no rebind.
     */
    private boolean onChangeViewModelMapStatus(android.databinding.ObservableField<com.ixrolix.beehive.common.AnimateCameraWrapper> MapStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing mDirtyFlags under the lock lets changes made during this pass set bits for the
        // following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<com.ixrolix.beehive.common.AnimateCameraWrapper> viewModelMapStatus = null;
        com.ixrolix.beehive.viewModel.main.ParkingDetialViewModel viewModel = mViewModel;
        com.ixrolix.beehive.common.AnimateCameraWrapper viewModelMapStatusGet = null;

        // 0x7 covers a mapStatus change (0x1), a new view model (0x2) and full invalidation (0x4),
        // so any dirty bit re-reads mapStatus. With a null viewModel, updateRegistration receives
        // null and drops the old listener, and animateCamera receives null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.mapStatus
                    viewModelMapStatus = viewModel.getMapStatus();
                }
                updateRegistration(0, viewModelMapStatus);


                if (viewModelMapStatus != null) {
                    // read viewModel.mapStatus.get()
                    viewModelMapStatusGet = viewModelMapStatus.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.animateCamera(this.map, viewModelMapStatusGet);
        }
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityParkingDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityParkingDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.ixrolix.beehive.databinding.ActivityParkingDetailsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixrolix.beehive.R.layout.activity_parking_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityParkingDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then validates the root tag and constructs the binding through
     * bind.
     */
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityParkingDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.activity_parking_details, null, false), bindingComponent);
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityParkingDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityParkingDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A tag other than layout/activity_parking_details_0, including null, throws
        // RuntimeException before construction.
        if (!"layout/activity_parking_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.ixrolix.beehive.databinding.ActivityParkingDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mapStatus
    flag mapping end*/
}
