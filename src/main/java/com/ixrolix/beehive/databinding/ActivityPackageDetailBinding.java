/*
 * Binds the activity_package_detail layout to two variables, a PackageDetailActivity and a
 * PackageDetailViewModel. It pushes their observable values into the banner, text views, map,
 * recycler list and services container, and wires click commands onto five views. Setters and the
 * onChange handlers only record work as bits in mDirtyFlags. executeBindings later snapshots and
 * clears those bits under the instance lock, then re-reads and re-applies just the values whose
 * bits are set. Each observable it reads is re-registered through updateRegistration under a fixed
 * local slot 0–8, and onFieldChange maps that slot back to its dirty bit.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixrolix.beehive.R;

public class ActivityPackageDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, with their slots 15–21 in the
        // bindings array, so mapBindings can place them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.option, 15);
        sViewsWithIds.put(R.id.scroller, 16);
        sViewsWithIds.put(R.id.car_info, 17);
        sViewsWithIds.put(R.id.iv_green, 18);
        sViewsWithIds.put(R.id.detail, 19);
        sViewsWithIds.put(R.id.location, 20);
        sViewsWithIds.put(R.id.back, 21);
    }
    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final com.ixrolix.beehive.common.view.banner.Banner banner;
    @NonNull
    public final android.support.constraint.ConstraintLayout carInfo;
    @NonNull
    public final android.widget.TextView carType;
    @NonNull
    public final android.widget.TextView detail;
    @NonNull
    public final android.widget.TextView electronic;
    @NonNull
    public final android.widget.TextView gearboxType;
    @NonNull
    public final android.widget.TextView imgMarker;
    @NonNull
    public final android.widget.ImageView ivGreen;
    @NonNull
    public final com.allen.library.SuperTextView location;
    @NonNull
    public final com.allen.library.SuperTextView locationHint;
    @NonNull
    public final com.amap.api.maps.MapView map;
    /**
     * mboundView0 is the root view at slot 0; mboundView1 and mboundView2 receive click commands
     * and mboundView11 a visibility value in executeBindings.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.LinearLayout option;
    @NonNull
    public final android.support.v7.widget.RecyclerView packages;
    @NonNull
    public final com.allen.library.SuperTextView pickTime;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scroller;
    @NonNull
    public final android.widget.LinearLayout services;
    @NonNull
    public final android.widget.ImageView share;
    // variables
    @Nullable
    private com.ixrolix.beehive.ui.share.PackageDetailActivity mActivity;
    @Nullable
    private com.ixrolix.beehive.viewModel.share.PackageDetailViewModel mViewModel;

    // Other Invalidate Flags
    private long mDirtyFlags = -1;
    /**
     * mDirtyFlags starts at -1, every bit set, until invalidateAll at the end of this constructor
     * resets it to 0x800.
     */
    public ActivityPackageDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of observable slots, matching local field ids 0–8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9);
        // Collects the layout's 22 views into an array indexed by slot; slots 0–14 are the views
        // whose tags are cleared below, and 15–21 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[21];
        this.banner = (com.ixrolix.beehive.common.view.banner.Banner) bindings[3];
        // Clearing the tag leaves the view's tag free after binding; the id-only views from
        // sViewsWithIds are not cleared.
        this.banner.setTag(null);
        this.carInfo = (android.support.constraint.ConstraintLayout) bindings[17];
        this.carType = (android.widget.TextView) bindings[4];
        this.carType.setTag(null);
        this.detail = (android.widget.TextView) bindings[19];
        this.electronic = (android.widget.TextView) bindings[6];
        this.electronic.setTag(null);
        this.gearboxType = (android.widget.TextView) bindings[5];
        this.gearboxType.setTag(null);
        this.imgMarker = (android.widget.TextView) bindings[7];
        this.imgMarker.setTag(null);
        this.ivGreen = (android.widget.ImageView) bindings[18];
        this.location = (com.allen.library.SuperTextView) bindings[20];
        this.locationHint = (com.allen.library.SuperTextView) bindings[12];
        this.locationHint.setTag(null);
        this.map = (com.amap.api.maps.MapView) bindings[13];
        this.map.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.support.constraint.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.option = (android.widget.LinearLayout) bindings[15];
        this.packages = (android.support.v7.widget.RecyclerView) bindings[9];
        this.packages.setTag(null);
        this.pickTime = (com.allen.library.SuperTextView) bindings[10];
        this.pickTime.setTag(null);
        this.scroller = (android.support.v4.widget.NestedScrollView) bindings[16];
        this.services = (android.widget.LinearLayout) bindings[8];
        this.services.setTag(null);
        this.share = (android.widget.ImageView) bindings[14];
        this.share.setTag(null);
        // Attaches this binding to the root so it can later be found from the view.
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 alone is enough: every mask tested in
                // executeBindings includes 0x800, so all values are re-read and re-applied. This
                // includes the layout-manager block, which tests 0x800 by itself.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the initial -1, means executeBindings still has work to do.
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
     * Returns false for any variable id other than 1, which goes to setActivity, or 7, which goes
     * to setViewModel. A wrong object type for those ids fails in the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.ixrolix.beehive.ui.share.PackageDetailActivity) variable);
        }
        else if (7 == variableId) {
            setViewModel((com.ixrolix.beehive.viewModel.share.PackageDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 lies in every activity-side mask (0xa02, 0xa04, 0xa08, 0xa20, 0xa80) but not in
     * 0xd51. The next pass therefore re-reads the five activity observables and moves their
     * listeners to the new activity's fields, while the viewModel-side blocks are skipped.
     */
    public void setActivity(@Nullable com.ixrolix.beehive.ui.share.PackageDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells property listeners of this binding that id 1 changed, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.ixrolix.beehive.ui.share.PackageDetailActivity getActivity() {
        return mActivity;
    }
    /**
     * Bit 0x400 lies in 0xd51 and in each viewModel-side mask (0xc00, 0xc01, 0xc10, 0xc40, 0xd00)
     * but in no activity mask. The next pass re-reads only the commands, item list, selector, map
     * status and sales string.
     */
    public void setViewModel(@Nullable com.ixrolix.beehive.viewModel.share.PackageDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.ixrolix.beehive.viewModel.share.PackageDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when an observable registered through updateRegistration changes. localFieldId is the
     * slot it was registered under and picks the handler. A true result makes the base class
     * schedule a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMItemViewModels((android.databinding.ObservableList<com.ixrolix.beehive.viewModel.share.ItemPackageViewModel>) object, fieldId);
            case 1 :
                return onChangeActivityImages((android.databinding.ObservableField<java.util.ArrayList<String>>) object, fieldId);
            case 2 :
                return onChangeActivityName((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeActivityPowerType((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowTimeAndLocationSelector((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeActivityGearBox((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelMapStatus((android.databinding.ObservableField<com.ixrolix.beehive.common.AnimateCameraWrapper>) object, fieldId);
            case 7 :
                return onChangeActivityTags((android.databinding.ObservableField<java.util.ArrayList<String>>) object, fieldId);
            case 8 :
                return onChangeViewModelSalesModelString((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the bit 1 << localFieldId only when fieldId is 0, for example slot 5
     * (gearBox) sets 0x20. For any other fieldId it returns false, so no rebind follows.
     */
    private boolean onChangeViewModelMItemViewModels(android.databinding.ObservableList<com.ixrolix.beehive.viewModel.share.ItemPackageViewModel> MItemViewModels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityImages(android.databinding.ObservableField<java.util.ArrayList<String>> Images, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityName(android.databinding.ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityPowerType(android.databinding.ObservableField<String> PowerType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTimeAndLocationSelector(android.databinding.ObservableBoolean ShowTimeAndLocationSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityGearBox(android.databinding.ObservableField<String> GearBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMapStatus(android.databinding.ObservableField<com.ixrolix.beehive.common.AnimateCameraWrapper> MapStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityTags(android.databinding.ObservableField<java.util.ArrayList<String>> Tags, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSalesModelString(android.databinding.ObservableField<String> SalesModelString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears mDirtyFlags under the lock. A change arriving while this pass runs
        // then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0, so a null activity or viewModel passes null text, null
        // commands and GONE visibility on to the views.
        int viewModelShowTimeAndLocationSelectorViewVISIBLEViewGONE = 0;
        com.ixrolix.beehive.ui.share.PackageDetailActivity activity = mActivity;
        java.util.ArrayList<String> activityImages = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelCheckParkings = null;
        java.lang.String activityName = null;
        java.lang.String viewModelSalesModelStringGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSalesModelString = null;
        android.databinding.ObservableField<java.lang.String> powerType = null;
        com.ixrolix.beehive.viewModel.share.PackageDetailViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelShowTimeAndLocationSelector = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelPayCommand = null;
        android.databinding.ObservableField<java.lang.String> gearBox = null;
        java.lang.String activityPowerType = null;
        java.util.ArrayList<String> activityTags = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelCallCommand = null;
        boolean viewModelShowTimeAndLocationSelectorGet = false;
        android.databinding.ObservableField<java.util.ArrayList<java.lang.String>> images = null;
        java.lang.String activityGearBox = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelShareCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelPickTimeCommand = null;
        android.databinding.ObservableField<java.util.ArrayList<java.lang.String>> tags = null;
        android.databinding.ObservableField<com.ixrolix.beehive.common.AnimateCameraWrapper> mapStatus = null;
        android.databinding.ObservableList<com.ixrolix.beehive.viewModel.share.ItemPackageViewModel> mItemViewModels = null;
        android.databinding.ObservableField<java.lang.String> name = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.ixrolix.beehive.viewModel.share.ItemPackageViewModel> viewModelItemBinding = null;
        com.ixrolix.beehive.common.AnimateCameraWrapper mapStatusGet = null;

        // 0xaae is the union of the activity-side masks, so a pass caused only by viewModel bits
        // skips every activity read. For example, after the name field changes, dirtyFlags is 0x4,
        // which passes 0xaae and 0xa04 but no other mask, so only carType's text is refreshed.
        if ((dirtyFlags & 0xaaeL) != 0) {


                if ((dirtyFlags & 0xa02L) != 0) {

                        if (activity != null) {
                            // read activity.images
                            images = activity.getImages();
                        }
                        // Re-registers slot 1 on whatever images field the activity now returns.
                        // Passing null when activity is null drops the previous listener, so the
                        // old field no longer triggers rebinds.
                        updateRegistration(1, images);


                        if (images != null) {
                            // read activity.images.get()
                            activityImages = images.get();
                        }
                }
                if ((dirtyFlags & 0xa04L) != 0) {

                        if (activity != null) {
                            // read activity.name
                            name = activity.getName();
                        }
                        // The same read-register-get pattern repeats for name (slot 2), powerType
                        // (slot 3), gearBox (slot 5) and tags (slot 7), each guarded by its own
                        // bit plus 0x200 and 0x800.
                        updateRegistration(2, name);


                        if (name != null) {
                            // read activity.name.get()
                            activityName = name.get();
                        }
                }
                if ((dirtyFlags & 0xa08L) != 0) {

                        if (activity != null) {
                            // read activity.powerType
                            powerType = activity.getPowerType();
                        }
                        updateRegistration(3, powerType);


                        if (powerType != null) {
                            // read activity.powerType.get()
                            activityPowerType = powerType.get();
                        }
                }
                if ((dirtyFlags & 0xa20L) != 0) {

                        if (activity != null) {
                            // read activity.gearBox
                            gearBox = activity.getGearBox();
                        }
                        updateRegistration(5, gearBox);


                        if (gearBox != null) {
                            // read activity.gearBox.get()
                            activityGearBox = gearBox.get();
                        }
                }
                if ((dirtyFlags & 0xa80L) != 0) {

                        if (activity != null) {
                            // read activity.tags
                            tags = activity.getTags();
                        }
                        updateRegistration(7, tags);


                        if (tags != null) {
                            // read activity.tags.get()
                            activityTags = tags.get();
                        }
                }
        }
        // 0xd51 is the union of the viewModel-side masks: list 0x1, selector 0x10, map status 0x40
        // and sales string 0x100, plus 0x400 and 0x800.
        if ((dirtyFlags & 0xd51L) != 0) {


                // The five commands are read through plain getters with no observable wrapper, so
                // they are re-read only when the viewModel is replaced or on full invalidation.
                if ((dirtyFlags & 0xc00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.shareCommand
                            viewModelShareCommand = viewModel.getShareCommand();
                            // read viewModel.callCommand
                            viewModelCallCommand = viewModel.getCallCommand();
                            // read viewModel.pickTimeCommand
                            viewModelPickTimeCommand = viewModel.getPickTimeCommand();
                            // read viewModel.payCommand
                            viewModelPayCommand = viewModel.getPayCommand();
                            // read viewModel.checkParkings
                            viewModelCheckParkings = viewModel.getCheckParkings();
                        }
                }
                // The item list and its item binding are read together because setAdapter needs
                // both. A list change (bit 0x1) re-runs this block and the adapter setup.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mItemViewModels
                            mItemViewModels = viewModel.getMItemViewModels();
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.getItemBinding();
                        }
                        updateRegistration(0, mItemViewModels);
                }
                // Example: a selector holding true gives VISIBLE. A null viewModel or null
                // selector leaves the boolean false, which gives GONE.
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showTimeAndLocationSelector
                            viewModelShowTimeAndLocationSelector = viewModel.getShowTimeAndLocationSelector();
                        }
                        updateRegistration(4, viewModelShowTimeAndLocationSelector);


                        if (viewModelShowTimeAndLocationSelector != null) {
                            // read viewModel.showTimeAndLocationSelector.get()
                            viewModelShowTimeAndLocationSelectorGet = viewModelShowTimeAndLocationSelector.get();
                        }
                        if ((dirtyFlags & 0xc10L) != 0) {
                            if (viewModelShowTimeAndLocationSelectorGet) {
                                dirtyFlags |= 0x2000L;
                            } else {
                                dirtyFlags |= 0x1000L;
                            }
                        }

                        // shown when the selector is enabled, otherwise gone
                        viewModelShowTimeAndLocationSelectorViewVISIBLEViewGONE = viewModelShowTimeAndLocationSelectorGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // A new mapStatus value (bit 0x40) is passed to animateCamera on the map later in
                // this pass; with a null viewModel or field, null is passed.
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mapStatus
                            mapStatus = viewModel.getMapStatus();
                        }
                        updateRegistration(6, mapStatus);


                        if (mapStatus != null) {
                            // read viewModel.mapStatus.get()
                            mapStatusGet = mapStatus.get();
                        }
                }
                // 0xd00 contains 0x100, so a change of salesModelString alone refreshes
                // imgMarker's text.
                if ((dirtyFlags & 0xd00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.salesModelString
                            viewModelSalesModelString = viewModel.getSalesModelString();
                        }
                        updateRegistration(8, viewModelSalesModelString);


                        if (viewModelSalesModelString != null) {
                            // read viewModel.salesModelString.get()
                            viewModelSalesModelStringGet = viewModelSalesModelString.get();
                        }
                }
        }
        // Writes to views happen only after all reads, and each is guarded by the same mask as its
        // read, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0xa02L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.setBannerImages(this.banner, activityImages);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.carType, activityName);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.electronic, activityPowerType);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.gearboxType, activityGearBox);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.imgMarker, viewModelSalesModelStringGet);
        }
        // The five click commands are re-wired together. A null viewModel passes null commands to
        // clickCommand.
        if ((dirtyFlags & 0xc00L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.locationHint, viewModelCheckParkings);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView1, viewModelCallCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView2, viewModelPayCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.pickTime, viewModelPickTimeCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.share, viewModelShareCommand);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.animateCamera(this.map, mapStatusGet);
        }
        // mboundView11 and pickTime share one visibility value, so they are shown or hidden
        // together.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.mboundView11.setVisibility(viewModelShowTimeAndLocationSelectorViewVISIBLEViewGONE);
            this.pickTime.setVisibility(viewModelShowTimeAndLocationSelectorViewVISIBLEViewGONE);
        }
        // The linear layout manager is set only when 0x800 is present, which is on the first bind
        // and after any later invalidateAll, not on variable changes.
        if ((dirtyFlags & 0x800L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.packages, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        // Connects the RecyclerView to the item binding and observable list. The three trailing
        // nulls supply no existing adapter, item-id provider or view-holder factory.
        if ((dirtyFlags & 0xc01L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.packages, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), mItemViewModels, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The tags list goes to addService for the services container when the activity, its tags
        // field, or full invalidation marks it dirty.
        if ((dirtyFlags & 0xa80L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.addService(this.services, activityTags);
        }
    }
    /**
     * Uses the default DataBindingComponent and inflates through DataBindingUtil, which returns
     * the binding for this layout.
     */
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityPackageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityPackageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.ixrolix.beehive.databinding.ActivityPackageDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixrolix.beehive.R.layout.activity_package_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityPackageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then validates the root tag and constructs the binding through
     * bind.
     */
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityPackageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.activity_package_detail, null, false), bindingComponent);
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityPackageDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.ActivityPackageDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_package_detail_0. Any other tag, including
        // null, throws RuntimeException before construction.
        if (!"layout/activity_package_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.ixrolix.beehive.databinding.ActivityPackageDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mItemViewModels
        flag 1 (0x2L): activity.images
        flag 2 (0x4L): activity.name
        flag 3 (0x8L): activity.powerType
        flag 4 (0x10L): viewModel.showTimeAndLocationSelector
        flag 5 (0x20L): activity.gearBox
        flag 6 (0x40L): viewModel.mapStatus
        flag 7 (0x80L): activity.tags
        flag 8 (0x100L): viewModel.salesModelString
        flag 9 (0x200L): activity
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.showTimeAndLocationSelector is false
        flag 13 (0x2000L): viewModel.showTimeAndLocationSelector is true
    flag mapping end*/
}
