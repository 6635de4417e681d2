/*
 * Binds the share screen's layout to a ShareViewModel: a banner of image URLs, a click command on
 * the banner and on a person-car row, that row's visibility from a subscription flag, and a list
 * of package details placed into an inner LinearLayout. Setting the model or any change in its
 * three observables sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * the bits and updates only the views whose inputs changed. Bits 0x1, 0x2 and 0x4 mark changes in
 * images, isSubscribed and cars. Bit 0x8 marks a new model, and 0x10 marks a full invalidation.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.common.view.banner.Banner;
import com.ixrolix.beehive.entity.Package;
import com.ixrolix.beehive.viewModel.main.ShareViewModel;

import java.util.ArrayList;

public class FragmentShareBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only views with ids are listed, and they take slots 4 to 6; banner, llPersonCar and the
        // inner LinearLayout have no id and fill slots 1 to 3 from their binding tags.
        sViewsWithIds.put(R.id.fl_banner, 4);
        sViewsWithIds.put(R.id.ll_type, 5);
        sViewsWithIds.put(R.id.car_type_hint, 6);
    }
    // views
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView carTypeHint;
    @NonNull
    public final FrameLayout flBanner;
    @NonNull
    public final LinearLayout llPersonCar;
    @NonNull
    public final LinearLayout llType;
    // variables
    @Nullable
    private ShareViewModel mViewModel;
    // values
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 gives room for three observable registrations, slots 0 to 2, used for images,
        // isSubscribed and cars.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[1];
        // Clears the binding tags from the views that were found only by tag, now that they are
        // held in fields.
        this.banner.setTag(null);
        this.carTypeHint = (TextView) bindings[6];
        this.flBanner = (FrameLayout) bindings[4];
        this.llPersonCar = (LinearLayout) bindings[2];
        this.llPersonCar.setTag(null);
        this.llType = (LinearLayout) bindings[5];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidation bit, and each mask in executeBindings includes it, so
            // every group is reevaluated on the first pass after construction.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((ShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 marks a new model; every mask in executeBindings contains it, so all four view
            // groups are refreshed.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of variable id 7, the same id that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ShareViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that updateRegistration used in executeBindings; an unknown
        // slot returns false and no rebind follows.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelImages((ObservableField<ArrayList<String>>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelIsSubscribed((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeViewModelCars((ObservableArrayList<Package.Detail>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelImages(ObservableField<ArrayList<String>> ViewModelImages, int fieldId) {
        // Only fieldId 0, the whole-object change, marks images dirty; any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSubscribed(ObservableBoolean ViewModelIsSubscribed, int fieldId) {
        // Same rule as for images, setting bit 0x2 for isSubscribed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCars(ObservableArrayList<Package.Detail> ViewModelCars, int fieldId) {
        // Same rule, setting bit 0x4 for cars; list edits also reach here with fieldId 0.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them in one locked step, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrolix.beehive.base.mvvm.command.Command viewModelBannerClickCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelJumpCommand = null;
        ObservableField<ArrayList<String>> viewModelImages = null;
        ObservableBoolean viewModelIsSubscribed = null;
        boolean viewModelIsSubscribedBoolean = false;
        ObservableArrayList<Package.Detail> viewModelCars = null;
        // Reads the model once into a local. With a null model every observable stays null, the
        // banner gets null images and null commands, and the row is hidden.
        com.ixrolix.beehive.viewModel.main.ShareViewModel viewModel = mViewModel;
        int viewModelIsSubscribedViewGONEViewVISIBLE = 0;
        java.util.ArrayList viewModelImagesGet = null;

        // 0x1f is the union of all five bits. For example, a change in isSubscribed alone gives
        // flags 0x2: it passes this test and 0x1a, but 0x2 & 0x19, 0x2 & 0x18 and 0x2 & 0x1c are
        // all 0, so only the row's visibility is recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means images changed, the model changed, or a full invalidation happened.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.images
                        viewModelImages = viewModel.getImages();
                    }
                    // Registers the listener on slot 0 before reading the value, so later changes
                    // reach onChangeViewModelImages. Registering null drops whatever was in that
                    // slot.
                    updateRegistration(0, viewModelImages);


                    if (viewModelImages != null) {
                        // read viewModel.images.get()
                        viewModelImagesGet = viewModelImages.get();
                    }
            }
            // Commands are not observable, so they are read again only when the model is replaced
            // or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bannerClickCommand
                        viewModelBannerClickCommand = viewModel.getBannerClickCommand();
                        // read viewModel.jumpCommand
                        viewModelJumpCommand = viewModel.getJumpCommand();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSubscribed
                        viewModelIsSubscribed = viewModel.isSubscribed();
                    }
                    // Slot 1 follows isSubscribed the same way; with no observable the flag keeps
                    // its default of false.
                    updateRegistration(1, viewModelIsSubscribed);


                    if (viewModelIsSubscribed != null) {
                        // read viewModel.isSubscribed.get()
                        viewModelIsSubscribedBoolean = viewModelIsSubscribed.get();
                    }
                // Records in the local flags which branch the visibility choice took, 0x40 for
                // visible and 0x20 for gone.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsSubscribedBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.isSubscribed.get() ? View.VISIBLE : View.GONE
                    viewModelIsSubscribedViewGONEViewVISIBLE = ((viewModelIsSubscribedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only the cars list is registered on slot 2; it is passed whole to the adapter below
            // rather than read here.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cars
                        viewModelCars = viewModel.getCars();
                    }
                    updateRegistration(2, viewModelCars);
            }
        }
        // View writes reuse the same masks as the reads above, so each view is touched only when
        // the values it depends on were read in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.setBannerCarImages(this.banner, viewModelImagesGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.setBannerOnClick(this.banner, viewModelBannerClickCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.llPersonCar, viewModelJumpCommand);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The computed value is View.VISIBLE when subscribed and View.GONE otherwise,
            // including when there is no model.
            this.llPersonCar.setVisibility(viewModelIsSubscribedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Hands the current list, or null, to the adapter that fills the inner LinearLayout,
            // and this happens on every cars change.
            ViewBindingAdapter.initPackages(this.mboundView3, viewModelCars);
        }
    }
    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the fragment_share layout and attach it to root when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentShareBinding>inflate(inflater, R.layout.fragment_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_share, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; anything else throws before
        // the constructor casts slots.
        if (!"layout/fragment_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShareBinding(bindingComponent, view);
    }
}
