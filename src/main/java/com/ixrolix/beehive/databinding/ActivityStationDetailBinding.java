/*
 * Binds the station-detail layout to a StationDetailViewModel and keeps the Banner's image list in
 * step with the model. The constructor looks up all thirteen views once. Each change (a new view
 * model, a change to its images observable, or a full invalidation) sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the object lock,
 * re-reads the images observable, re-registers a listener on it and hands the list to the banner
 * adapter. The static inflate and bind methods create an instance from the layout resource.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.common.view.banner.Banner;
import com.ixrolix.beehive.viewModel.main.StationDetailViewModel;

import java.util.ArrayList;

public class ActivityStationDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 2 to 12 of the bindings array; slots 0 and 1 (root and banner) are
     * not listed because they are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a change inside the images observable, 0x2 a new view model and 0x4 a full
     * invalidation; the starting value -1 has every bit set, so the view counts as pending until
     * the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout llNav;
    @NonNull
    public final LinearLayout parkDetailView;
    @NonNull
    public final RelativeLayout rlHolderEmpty;
    @NonNull
    public final TextView tvGeLast;
    @NonNull
    public final TextView tvGePark;
    @NonNull
    public final TextView tvLastCar;
    @NonNull
    public final TextView tvLastPosition;
    @NonNull
    public final TextView tvParkAddress;
    @NonNull
    public final TextView tvParkFee;
    @NonNull
    public final TextView tvParkFeeType;
    @NonNull
    public final TextView tvParkName;
    @Nullable
    private StationDetailViewModel mViewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_holder_empty, 2);
        sViewsWithIds.put(R.id.park_detail_view, 3);
        sViewsWithIds.put(R.id.tv_park_fee_type, 4);
        sViewsWithIds.put(R.id.tv_park_name, 5);
        sViewsWithIds.put(R.id.tv_park_address, 6);
        sViewsWithIds.put(R.id.tv_last_car, 7);
        sViewsWithIds.put(R.id.tv_ge_last, 8);
        sViewsWithIds.put(R.id.tv_last_position, 9);
        sViewsWithIds.put(R.id.tv_ge_park, 10);
        sViewsWithIds.put(R.id.tv_park_fee, 11);
        sViewsWithIds.put(R.id.ll_nav, 12);
    }

    public ActivityStationDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument 1 reserves one observable slot, the one used as local field id 0 for
        // the images field.
        super(bindingComponent, root, 1);
        // 13 is the total slot count, one more than the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[1];
        // Clears the binding marker from the tag once the view has been found.
        this.banner.setTag(null);
        this.llNav = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.parkDetailView = (LinearLayout) bindings[3];
        this.rlHolderEmpty = (RelativeLayout) bindings[2];
        this.tvGeLast = (TextView) bindings[8];
        this.tvGePark = (TextView) bindings[10];
        this.tvLastCar = (TextView) bindings[7];
        this.tvLastPosition = (TextView) bindings[9];
        this.tvParkAddress = (TextView) bindings[6];
        this.tvParkFee = (TextView) bindings[11];
        this.tvParkFeeType = (TextView) bindings[4];
        this.tvParkName = (TextView) bindings[5];
        setRootTag(root);
        // Forces the first bind so the banner receives the view model's images even if nothing has
        // changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x4 alone already passes the 0x7 check in
                // executeBindings, so every binding is redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 starting value, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the generated id of the "viewModel" variable
        if (7 == variableId) {
            setViewModel((StationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable StationDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners that the viewModel property changed; requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public StationDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot given to the images observable by updateRegistration in
        // executeBindings; every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImages((ObservableField<ArrayList<String>>) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for a whole-value change, which tells the framework a rebind is needed;
     * changes reported under other field ids are ignored.
     */
    private boolean onChangeViewModelImages(ObservableField<ArrayList<String>> ViewModelImages, int fieldId) {
        // 0 means the whole observable changed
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means a change that arrives
            // during the pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final StationDetailViewModel viewModel = mViewModel;
        java.util.ArrayList viewModelImagesGet = null;
        final ObservableField<ArrayList<String>> viewModelImages;

        // With the mask 0x7 any of the three bits triggers the read; for example, a lone images
        // change gives 0x1 & 0x7 = 1, so the list is read again.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.images
                viewModelImages = viewModel.getImages();
            }
            else {
                viewModelImages = null;
            }
            // Points listener slot 0 at the current observable and replaces any earlier one; with
            // null the slot is cleared, so a swapped or removed view model stops feeding updates.
            updateRegistration(0, viewModelImages);


            if (viewModelImages != null) {
                // read viewModel.images.get()
                viewModelImagesGet = viewModelImages.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives a null list when there is no view model or the observable holds null.
            ViewBindingAdapter.setBannerCarImages(this.banner, viewModelImagesGet);
        }
    }
    @NonNull
    public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds the binding through the
        // given component.
        return DataBindingUtil.<ActivityStationDetailBinding>inflate(inflater, R.layout.activity_station_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(R.layout.activity_station_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityStationDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStationDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout the view came from; a view from any other layout is
        // rejected here instead of failing on a cast later.
        if (!"layout/activity_station_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStationDetailBinding(bindingComponent, view);
    }
}
