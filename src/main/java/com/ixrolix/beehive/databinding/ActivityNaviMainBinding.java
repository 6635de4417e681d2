/*
 * Connects the views of the activity_navi_main layout to a NaviMainModel. Two Banner views show
 * the model's image lists and pass banner clicks to its commands, and eight buttons run its click
 * commands. Changes are kept as bits in mDirtyFlags: 0x1 for the images list, 0x2 for
 * bottomImages, 0x4 for a new view model and 0x8 for a full invalidation. requestRebind later
 * leads to executeBindings, which reads and clears those bits and pushes only the affected values
 * through ViewBindingAdapter. The two lists are watched through observer slots 0 and 1, so a list
 * change arrives in onFieldChange and sets its bit.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixrolix.beehive.viewModel.main.NaviMainModel;

public class ActivityNaviMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final com.ixrolix.beehive.common.view.banner.Banner banner;
    @NonNull
    public final com.ixrolix.beehive.common.view.banner.Banner bannerBottom;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final Button mboundView6;
    @NonNull
    private final Button mboundView7;
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final Button mboundView9;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private NaviMainModel mViewModel;

    /**
     * Takes the 11 views the layout marks for binding, at indexes 0 to 10, and passes 2 to super
     * as the number of observer slots, one per image list. Each view's tag is cleared once it has
     * been found, and the final invalidateAll schedules the first full binding pass.
     */
    public ActivityNaviMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        banner = (com.ixrolix.beehive.common.view.banner.Banner) bindings[1];
        banner.setTag(null);
        bannerBottom = (com.ixrolix.beehive.common.view.banner.Banner) bindings[10];
        bannerBottom.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (Button) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (Button) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (Button) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (Button) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (Button) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (Button) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (Button) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (Button) bindings[9];
        mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any other pending bits, which loses nothing: 0x8
            // is in every mask executeBindings tests (0xd, 0xe, 0xc), so the next pass rebinds
            // everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any change until executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            setViewModel((com.ixrolix.beehive.viewModel.main.NaviMainModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.ixrolix.beehive.viewModel.main.NaviMainModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in all three masks, so a new model rereads both lists and all five commands.
            // It also moves the list observers to the new model's lists.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public com.ixrolix.beehive.viewModel.main.NaviMainModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the images
        // list and 1 is bottomImages. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImages((ObservableArrayList<String>) object, fieldId);
            case 1:
                return onChangeViewModelBottomImages((ObservableArrayList<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImages(ObservableArrayList<String> ViewModelImages, int fieldId) {
        // Only field id 0 marks the list dirty and returns true, which makes the base class
        // schedule a rebind. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBottomImages(ObservableArrayList<String> ViewModelBottomImages, int fieldId) {
        // Same rule as the images handler, but it sets bit 0x2, which only the bottom banner's
        // mask 0xe includes.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while this pass runs
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<java.lang.String> viewModelImages = null;
        com.ixrolix.beehive.viewModel.main.NaviMainModel viewModel = mViewModel;
        ObservableArrayList<java.lang.String> viewModelBottomImages = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Integer> viewModelBannerBottomClickCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToMainCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Integer> viewModelBannerClickCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelClickUnableFunction = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToWebChargeCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers the images bit, a new model and invalidateAll. For example, flags 0x1
            // pass here (0x1 & 0xd = 1) but fail 0xe and 0xc, so only the top banner is redrawn.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.images
                    viewModelImages = viewModel.getImages();
                }
                // Points observer slot 0 at the current list, dropping the old one. If the model
                // is null the list stays null and nothing is observed in that slot.
                updateRegistration(0, viewModelImages);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomImages
                    viewModelBottomImages = viewModel.getBottomImages();
                }
                updateRegistration(1, viewModelBottomImages);
            }
            // Commands are not observed, so they are reread only when a new model is set or
            // everything is invalidated (bits 0x4 or 0x8).
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bannerClickCommand
                    viewModelBannerClickCommand = viewModel.getBannerClickCommand();
                    // read viewModel.bannerBottomClickCommand
                    viewModelBannerBottomClickCommand = viewModel.getBannerBottomClickCommand();
                    // read viewModel.toWebChargeCommand
                    viewModelToWebChargeCommand = viewModel.getToWebChargeCommand();
                    // read viewModel.clickUnableFunction
                    viewModelClickUnableFunction = viewModel.getClickUnableFunction();
                    // read viewModel.toMainCommand
                    viewModelToMainCommand = viewModel.getToMainCommand();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.setBannerCarImages(this.banner, viewModelImages);
        }
        // When the model is null, every command here is still null and is passed to the adapters
        // as null.
        if ((dirtyFlags & 0xcL) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.setBannerOnClick(this.banner, viewModelBannerClickCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.setBannerOnClick(this.bannerBottom, viewModelBannerBottomClickCommand);

            // Button 2 runs toMainCommand, button 3 runs toWebChargeCommand, and buttons 4 to 9
            // all share clickUnableFunction.
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView2, viewModelToMainCommand);

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView3, viewModelToWebChargeCommand);

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView4, viewModelClickUnableFunction);

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView5, viewModelClickUnableFunction);

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView6, viewModelClickUnableFunction);

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView7, viewModelClickUnableFunction);

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView8, viewModelClickUnableFunction);

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView9, viewModelClickUnableFunction);
        }
        // Runs for 0x2, 0x4 or 0x8, so a change to the bottom list redraws only the bottom banner.
        if ((dirtyFlags & 0xeL) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.setBannerCarImages(this.bannerBottom, viewModelBottomImages);
        }
    }
    @NonNull
    public static ActivityNaviMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNaviMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNaviMainBinding)DataBindingUtil.<ActivityNaviMainBinding>inflate(inflater, com.ixrolix.beehive.R.layout.activity_navi_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNaviMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNaviMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.activity_navi_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNaviMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNaviMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag "layout/activity_navi_main_0" marks the root of this layout. Any other view,
        // including one with a null tag, fails here before any field is mapped.
        if (!"layout/activity_navi_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNaviMainBinding(bindingComponent, view);
    }
}
