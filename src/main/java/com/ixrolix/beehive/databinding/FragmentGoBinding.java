/*
 * Binds the fragment_go layout to a GoViewModel, a CarControlViewModel and the STATE observable
 * returned by GoExtensionKt.getState(). It resolves 46 views by index and pushes text, visibility,
 * click commands, an image URL and a map camera move into them. Setters and observable callbacks
 * only set bits in a dirty mask and request a rebind. executeBindings later snapshots that mask
 * and refreshes just the views whose bits are set. Instances come from the static inflate and bind
 * helpers, and bind checks the root view's layout tag first.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allen.library.SuperTextView;
import com.amap.api.maps.MapView;
import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.common.AnimateCameraWrapper;
import com.ixrolix.beehive.common.extension.GoExtensionKt;
import com.ixrolix.beehive.viewModel.main.GoViewModel;
import com.ixrolix.beehive.viewModel.rental.CarControlViewModel;

/**
 * Bit layout of mDirtyFlags: bits 0x1 to 0x4000 match the observable slots 0 to 14 used by
 * onFieldChange and updateRegistration. 0x8000 is the GoViewModel variable, 0x10000 the
 * CarControlViewModel variable, and 0x20000 means rebind everything. Higher bits are only ORed
 * into the local copy inside executeBindings to record which way a condition went, and of those
 * only 0x2000000 is ever read back.
 */
public class FragmentGoBinding extends ViewDataBinding {
    /**
     * No included layouts carry their own bindings, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but are never touched by executeBindings, keyed from resource id to
     * their slot in the bindings array. Their slots 30 to 45 follow the expression-bound views in
     * slots 0 to 29.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The right-hand numbers are slots in the bindings array, not ids; the constructor reads
        // clNextTime from slot 30, for example.
        sViewsWithIds.put(R.id.cl_next_time, 30);
        sViewsWithIds.put(R.id.ll_left_button, 31);
        sViewsWithIds.put(R.id.ll_park_mark, 32);
        sViewsWithIds.put(R.id.ll_park_mark_name, 33);
        sViewsWithIds.put(R.id.tv_park_mark_name, 34);
        sViewsWithIds.put(R.id.ll_park_last_lot, 35);
        sViewsWithIds.put(R.id.tv_park_last_lot, 36);
        sViewsWithIds.put(R.id.tv_park_mark_address, 37);
        sViewsWithIds.put(R.id.rl_nav_marker, 38);
        sViewsWithIds.put(R.id.ll_car_long_info, 39);
        sViewsWithIds.put(R.id.ll_car_short_info, 40);
        sViewsWithIds.put(R.id.tv_park_detail, 41);
        sViewsWithIds.put(R.id.tv_quche_address, 42);
        sViewsWithIds.put(R.id.tv_back_station, 43);
        sViewsWithIds.put(R.id.car_control, 44);
        sViewsWithIds.put(R.id.controllers, 45);
    }
    // views
    @NonNull
    public final android.widget.ImageView btn;
    @NonNull
    public final android.widget.Button btnAuth;
    @NonNull
    public final android.widget.Button btnConnect;
    @NonNull
    public final android.widget.Button btnControlMyLocation;
    @NonNull
    public final android.widget.Button btnControlSearch;
    @NonNull
    public final android.widget.Button btnControlService;
    @NonNull
    public final android.widget.Button btnMyLocation;
    @NonNull
    public final android.widget.TextView btnReturn;
    @NonNull
    public final android.widget.Button btnSearch;
    @NonNull
    public final android.widget.Button btnService;
    @NonNull
    public final android.widget.LinearLayout carControl;
    @NonNull
    public final android.support.v7.widget.CardView carRentCost;
    @NonNull
    public final android.support.constraint.ConstraintLayout clNextTime;
    @NonNull
    public final android.widget.RelativeLayout control;
    @NonNull
    public final android.widget.LinearLayout controllers;
    @NonNull
    public final android.widget.ImageView ivCarImage;
    @NonNull
    public final android.widget.TextView licensePlate;
    @NonNull
    public final android.widget.LinearLayout llCarLongInfo;
    @NonNull
    public final android.widget.LinearLayout llCarShortInfo;
    @NonNull
    public final android.widget.LinearLayout llLeftButton;
    @NonNull
    public final android.widget.LinearLayout llParkLastLot;
    @NonNull
    public final android.widget.LinearLayout llParkMark;
    @NonNull
    public final android.widget.LinearLayout llParkMarkName;
    @NonNull
    public final MapView map;
    /**
     * Views reached only by slot and kept private; the number in each name is its index in the
     * bindings array, so mboundView10 is bindings[10].
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView25;
    @NonNull
    private final SuperTextView mboundView26;
    @NonNull
    private final SuperTextView mboundView27;
    @NonNull
    private final SuperTextView mboundView28;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    public final android.widget.RelativeLayout rlNavMarker;
    @NonNull
    public final android.widget.RelativeLayout rlyAuthStatus;
    @NonNull
    public final com.ixrolix.beehive.common.view.slide.SlidingUpPanelLayout slidingLayout;
    @NonNull
    public final android.widget.TextView tvBackStation;
    @NonNull
    public final android.widget.TextView tvCarDescripton;
    @NonNull
    public final android.widget.TextView tvCarModel;
    @NonNull
    public final android.widget.TextView tvCarSeat;
    @NonNull
    public final android.widget.TextView tvParkDetail;
    @NonNull
    public final android.widget.TextView tvParkLastLot;
    @NonNull
    public final android.widget.TextView tvParkMarkAddress;
    @NonNull
    public final android.widget.TextView tvParkMarkName;
    @NonNull
    public final android.widget.TextView tvQucheAddress;
    // variables
    @Nullable
    private CarControlViewModel mControlViewModel;
    /**
     * Both variables start null until set, and executeBindings copes with null by leaving every
     * derived value at its default.
     */
    @Nullable
    private GoViewModel mViewModel;

    /**
     * Resolves every view once through mapBindings and keeps the references in final fields. The
     * superclass gets 15 as the number of observable slots that updateRegistration may fill,
     * matching cases 0 to 14 of onFieldChange.
     */
    public FragmentGoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 15);
        // 46 is the size of the bindings array, one entry per slot from 0 to 45; each cast below
        // assumes the layout puts a view of exactly that type in that slot, otherwise a
        // ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        this.btn = (android.widget.ImageView) bindings[6];
        // mapBindings finds bound views through their tags, so each tag is cleared once the view
        // has been located.
        this.btn.setTag(null);
        this.btnAuth = (android.widget.Button) bindings[9];
        this.btnAuth.setTag(null);
        this.btnConnect = (android.widget.Button) bindings[14];
        this.btnConnect.setTag(null);
        this.btnControlMyLocation = (android.widget.Button) bindings[18];
        this.btnControlMyLocation.setTag(null);
        this.btnControlSearch = (android.widget.Button) bindings[19];
        this.btnControlSearch.setTag(null);
        this.btnControlService = (android.widget.Button) bindings[17];
        this.btnControlService.setTag(null);
        this.btnMyLocation = (android.widget.Button) bindings[4];
        this.btnMyLocation.setTag(null);
        this.btnReturn = (android.widget.TextView) bindings[29];
        this.btnReturn.setTag(null);
        this.btnSearch = (android.widget.Button) bindings[5];
        this.btnSearch.setTag(null);
        this.btnService = (android.widget.Button) bindings[3];
        this.btnService.setTag(null);
        // Views from sViewsWithIds, such as this one, are found by id instead, so there is no tag
        // to clear.
        this.carControl = (android.widget.LinearLayout) bindings[44];
        this.carRentCost = (android.support.v7.widget.CardView) bindings[11];
        this.carRentCost.setTag(null);
        this.clNextTime = (android.support.constraint.ConstraintLayout) bindings[30];
        this.control = (android.widget.RelativeLayout) bindings[16];
        this.control.setTag(null);
        this.controllers = (android.widget.LinearLayout) bindings[45];
        this.ivCarImage = (android.widget.ImageView) bindings[20];
        this.ivCarImage.setTag(null);
        this.licensePlate = (android.widget.TextView) bindings[21];
        this.licensePlate.setTag(null);
        this.llCarLongInfo = (android.widget.LinearLayout) bindings[39];
        this.llCarShortInfo = (android.widget.LinearLayout) bindings[40];
        this.llLeftButton = (android.widget.LinearLayout) bindings[31];
        this.llParkLastLot = (android.widget.LinearLayout) bindings[35];
        this.llParkMark = (android.widget.LinearLayout) bindings[32];
        this.llParkMarkName = (android.widget.LinearLayout) bindings[33];
        this.map = (MapView) bindings[1];
        this.map.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView25 = (android.widget.RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (SuperTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (SuperTextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (SuperTextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlNavMarker = (android.widget.RelativeLayout) bindings[38];
        this.rlyAuthStatus = (android.widget.RelativeLayout) bindings[8];
        this.rlyAuthStatus.setTag(null);
        // Slot 0 is the root view handed to mapBindings, and its tag is cleared like the others.
        this.slidingLayout = (com.ixrolix.beehive.common.view.slide.SlidingUpPanelLayout) bindings[0];
        this.slidingLayout.setTag(null);
        this.tvBackStation = (android.widget.TextView) bindings[43];
        this.tvCarDescripton = (android.widget.TextView) bindings[23];
        this.tvCarDescripton.setTag(null);
        this.tvCarModel = (android.widget.TextView) bindings[22];
        this.tvCarModel.setTag(null);
        this.tvCarSeat = (android.widget.TextView) bindings[24];
        this.tvCarSeat.setTag(null);
        this.tvParkDetail = (android.widget.TextView) bindings[41];
        this.tvParkLastLot = (android.widget.TextView) bindings[36];
        this.tvParkMarkAddress = (android.widget.TextView) bindings[37];
        this.tvParkMarkName = (android.widget.TextView) bindings[34];
        this.tvQucheAddress = (android.widget.TextView) bindings[42];
        // setRootTag links the root back to this binding. invalidateAll then replaces the field's
        // initial -1 with the full-refresh bit and schedules the first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forces a full rebind. Setting only 0x20000 is enough because every mask tested in
     * executeBindings includes that bit, so each section runs on the next pass. Assigning instead
     * of ORing drops any finer bits, which the full pass covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit, fine-grained or full refresh, is still waiting for
     * executeBindings to clear it. The lock pairs with the writers, so a bit set on another thread
     * is seen here.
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
     * Generic setter keyed by numeric variable id: 7 is the GoViewModel and 2 the
     * CarControlViewModel. Any other id returns false, telling the caller this layout has no such
     * variable. A value of the wrong type for a known id fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((GoViewModel) variable);
        }
        else if (2 == variableId) {
            setControlViewModel((CarControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the GoViewModel. Bit 0x8000 makes the next pass re-read every getter and call
     * updateRegistration on each of its observables, which moves the listeners from the old
     * model's fields to the new ones. With null, texts and commands become null, and btnAuth and
     * rlyAuthStatus are hidden. The state observable does not depend on this bit, so a swap does
     * not refresh the state-driven visibilities.
     */
    public void setViewModel(@Nullable GoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding that property 7 changed; the rebind request that follows
        // schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public GoViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Same pattern for the CarControlViewModel. Bit 0x10000 reaches only the 0x30000 sections,
     * which rebind the four click commands on mboundView25 to mboundView28. None of its values are
     * observable, so nothing is registered for it.
     */
    public void setControlViewModel(@Nullable CarControlViewModel ControlViewModel) {
        this.mControlViewModel = ControlViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public CarControlViewModel getControlViewModel() {
        return mControlViewModel;
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot passed to
     * updateRegistration, and case n sets dirty bit 1 << n: slot 8 sets 0x100 and slot 14 sets
     * 0x4000. Returning true signals that a rebind is needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCarNumber((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCarTypeInfo((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelMapStatus((ObservableField<AnimateCameraWrapper>) object, fieldId);
            case 3 :
                return onChangeViewModelCarType((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelUserStatusVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTvAuthText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentRentalTime((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelBtnAuthText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeGoExtensionKtState((ObservableField<GoViewModel.STATE>) object, fieldId);
            case 9 :
                return onChangeViewModelCarInfo((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelBtnText((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelCarImageUrl((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelOrderUseCarTips((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelButtonStatusVisible((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelCurrentRentalCost((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCarNumber(ObservableField<String> ViewModelCarNumber, int fieldId) {
        // fieldId 0 is the catch-all id that an ObservableField or ObservableBoolean sends when
        // its value is set, and any other property id is ignored. Each handler below has the same
        // shape and differs only in its bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarTypeInfo(ObservableField<String> ViewModelCarTypeInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMapStatus(ObservableField<AnimateCameraWrapper> ViewModelMapStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarType(ObservableField<String> ViewModelCarType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserStatusVisible(ObservableBoolean ViewModelUserStatusVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvAuthText(ObservableField<String> ViewModelTvAuthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentRentalTime(ObservableField<String> ViewModelCurrentRentalTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnAuthText(ObservableField<String> ViewModelBtnAuthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 watches the observable from GoExtensionKt.getState() instead of a view-model field.
     * Its bit 0x100 drives the state visibilities and also, through the 0x28110 mask, the auth
     * status row.
     */
    private boolean onChangeGoExtensionKtState(ObservableField<GoViewModel.STATE> GoExtensionKtState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarInfo(ObservableField<String> ViewModelCarInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnText(ObservableField<String> ViewModelBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarImageUrl(ObservableField<String> ViewModelCarImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderUseCarTips(ObservableField<String> ViewModelOrderUseCarTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonStatusVisible(ObservableBoolean ViewModelButtonStatusVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentRentalCost(ObservableField<String> ViewModelCurrentRentalCost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies only the parts whose dirty bits are set. Values are first read into locals, where
     * null stands for no view model or an unset field. Only then are they written to views, so
     * each view attribute is set at most once per pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. A change that arrives while this pass runs
        // sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once, so a setter called mid-pass cannot mix two models in one
        // update.
        GoViewModel viewModel = mViewModel;
        CarControlViewModel controlViewModel = mControlViewModel;
        GoViewModel.STATE goExtensionKtStateGet = null;
        Command<Void> viewModelToMyLocationCommand = null;
        Command<Void> viewModelBackToHome = null;
        Command<Void> viewModelAuthCommand = null;
        Command<Void> viewModelCallCommand = null;
        Command<Void> viewModelGoCommand = null;
        Command<Void> viewModelReturnCommand = null;
        Command<Void> viewModelConnectOwner = null;
        Command<Void> viewModelCallSearch = null;
        java.lang.String viewModelCurrentRentalTime = null;
        java.lang.String viewModelTvAuthText = null;
        AnimateCameraWrapper viewModelMapStatusGet = null;
        java.lang.String viewModelCarNumber = null;
        java.lang.String viewModelCarImageUrl = null;
        java.lang.String viewModelCurrentRentalCost = null;
        java.lang.String viewModelOrderUseCarTips = null;
        java.lang.String viewModelCarType = null;
        java.lang.String viewModelCarInfo = null;
        java.lang.String viewModelCarTypeInfo = null;
        boolean viewModelUserStatusVisible = false;
        java.lang.String viewModelBtnText = null;
        int viewModelButtonStatusVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelBtnAuthText = null;

        // 0x2ffff covers the full-refresh bit, the GoViewModel bit and observable bits 0 to 14.
        // When only the CarControlViewModel changed (0x10000), this whole block is skipped.
        if (((dirtyFlags & 0x2ffffL) != 0)) {

            // Commands come from plain getters, not observables. They are re-read only on a full
            // refresh or a new GoViewModel, and they are never registered.
            if ((((dirtyFlags & 0x28000L) != 0) && (viewModel != null))) {
                viewModelAuthCommand = viewModel.getAuthCommand();
                viewModelGoCommand = viewModel.getGoCommand();
                viewModelCallSearch = viewModel.getCallSearch();
                viewModelCallCommand = viewModel.getCallCommand();
                viewModelReturnCommand = viewModel.getReturnCommand();
                viewModelToMyLocationCommand = viewModel.getToMyLocationCommand();
                viewModelConnectOwner = viewModel.getConnectOwner();
                viewModelBackToHome = viewModel.getBackToHome();
            }
            // Each observable follows the same steps. For example, 0x28001 = 0x20000 | 0x8000 |
            // 0x1, so the car number is refreshed on a full pass, on a new view model, or when its
            // own field changes. The field is fetched again from the current model,
            // updateRegistration moves slot 0's listener onto it (or removes it when null), and
            // get() reads the value, which stays null when there is no field.
            if (((dirtyFlags & 0x28001L) != 0)) {
                ObservableField<String> carNumberField = null;
                if (viewModel != null) {
                    carNumberField = viewModel.getCarNumber();
                }
                updateRegistration(0, carNumberField);
                if (carNumberField != null) {
                    viewModelCarNumber = carNumberField.get();
                }
            }
            if (((dirtyFlags & 0x28002L) != 0)) {
                ObservableField<String> carTypeInfoField = null;
                if (viewModel != null) {
                    carTypeInfoField = viewModel.getCarTypeInfo();
                }
                updateRegistration(1, carTypeInfoField);
                if (carTypeInfoField != null) {
                    viewModelCarTypeInfo = carTypeInfoField.get();
                }
            }
            if (((dirtyFlags & 0x28004L) != 0)) {
                ObservableField<AnimateCameraWrapper> mapStatusField = null;
                if (viewModel != null) {
                    mapStatusField = viewModel.getMapStatus();
                }
                updateRegistration(2, mapStatusField);
                if (mapStatusField != null) {
                    viewModelMapStatusGet = mapStatusField.get();
                }
            }
            if (((dirtyFlags & 0x28008L) != 0)) {
                ObservableField<String> carTypeField = null;
                if (viewModel != null) {
                    carTypeField = viewModel.getCarType();
                }
                updateRegistration(3, carTypeField);
                if (carTypeField != null) {
                    viewModelCarType = carTypeField.get();
                }
            }
            // This mask also includes the state bit 0x100, because the auth row's visibility
            // combines this flag with the state. A state change therefore re-reads the flag even
            // when the flag itself is unchanged.
            if (((dirtyFlags & 0x28110L) != 0)) {
                ObservableBoolean userStatusVisibleField = null;
                if (viewModel != null) {
                    userStatusVisibleField = viewModel.getUserStatusVisible();
                }
                updateRegistration(4, userStatusVisibleField);
                if (userStatusVisibleField != null) {
                    viewModelUserStatusVisible = userStatusVisibleField.get();
                }
                // Records the branch taken: 0x2000000 when visible, 0x1000000 otherwise. Only the
                // first is tested later, to decide whether the state must be fetched for the auth
                // row.
                dirtyFlags |= viewModelUserStatusVisible ? 0x2000000L : 0x1000000L;
            }
            if (((dirtyFlags & 0x28020L) != 0)) {
                ObservableField<String> tvAuthTextField = null;
                if (viewModel != null) {
                    tvAuthTextField = viewModel.getTvAuthText();
                }
                updateRegistration(5, tvAuthTextField);
                if (tvAuthTextField != null) {
                    viewModelTvAuthText = tvAuthTextField.get();
                }
            }
            if (((dirtyFlags & 0x28040L) != 0)) {
                ObservableField<String> currentRentalTimeField = null;
                if (viewModel != null) {
                    currentRentalTimeField = viewModel.getCurrentRentalTime();
                }
                updateRegistration(6, currentRentalTimeField);
                if (currentRentalTimeField != null) {
                    viewModelCurrentRentalTime = currentRentalTimeField.get();
                }
            }
            if (((dirtyFlags & 0x28080L) != 0)) {
                ObservableField<String> btnAuthTextField = null;
                if (viewModel != null) {
                    btnAuthTextField = viewModel.getBtnAuthText();
                }
                updateRegistration(7, btnAuthTextField);
                if (btnAuthTextField != null) {
                    viewModelBtnAuthText = btnAuthTextField.get();
                }
            }
            if (((dirtyFlags & 0x28200L) != 0)) {
                ObservableField<String> carInfoField = null;
                if (viewModel != null) {
                    carInfoField = viewModel.getCarInfo();
                }
                updateRegistration(9, carInfoField);
                if (carInfoField != null) {
                    viewModelCarInfo = carInfoField.get();
                }
            }
            if (((dirtyFlags & 0x28400L) != 0)) {
                ObservableField<String> btnTextField = null;
                if (viewModel != null) {
                    btnTextField = viewModel.getBtnText();
                }
                updateRegistration(10, btnTextField);
                if (btnTextField != null) {
                    viewModelBtnText = btnTextField.get();
                }
            }
            if (((dirtyFlags & 0x28800L) != 0)) {
                ObservableField<String> carImageUrlField = null;
                if (viewModel != null) {
                    carImageUrlField = viewModel.getCarImageUrl();
                }
                updateRegistration(11, carImageUrlField);
                if (carImageUrlField != null) {
                    viewModelCarImageUrl = carImageUrlField.get();
                }
            }
            // The masks here differ from 0x28000 only in one observable bit: 0x29000 adds 0x1000,
            // 0x2A000 adds 0x2000 and 0x2C000 adds 0x4000.
            if (((dirtyFlags & 0x29000L) != 0)) {
                ObservableField<String> orderUseCarTipsField = null;
                if (viewModel != null) {
                    orderUseCarTipsField = viewModel.getOrderUseCarTips();
                }
                updateRegistration(12, orderUseCarTipsField);
                if (orderUseCarTipsField != null) {
                    viewModelOrderUseCarTips = orderUseCarTipsField.get();
                }
            }
            if (((dirtyFlags & 0x2A000L) != 0)) {
                ObservableBoolean buttonStatusVisibleField = null;
                if (viewModel != null) {
                    buttonStatusVisibleField = viewModel.getButtonStatusVisible();
                }
                updateRegistration(13, buttonStatusVisibleField);
                boolean viewModelButtonStatusVisible = false;
                if (buttonStatusVisibleField != null) {
                    viewModelButtonStatusVisible = buttonStatusVisibleField.get();
                }
                // These branch bits are never tested again in this method; the visibility is
                // computed directly from the flag.
                dirtyFlags |= viewModelButtonStatusVisible ? 0x200000L : 0x100000L;
                viewModelButtonStatusVisibleViewVISIBLEViewGONE = viewModelButtonStatusVisible ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x2C000L) != 0)) {
                ObservableField<String> currentRentalCostField = null;
                if (viewModel != null) {
                    currentRentalCostField = viewModel.getCurrentRentalCost();
                }
                updateRegistration(14, currentRentalCostField);
                if (currentRentalCostField != null) {
                    viewModelCurrentRentalCost = currentRentalCostField.get();
                }
            }
        }
        // They stay null when there is no CarControlViewModel, and when bit 0x30000 applies, that
        // null is what the four click bindings receive.
        Command<Void> viewModelVagueCommand = null;
        Command<Void> viewModelUnlockCommand = null;
        Command<Void> viewModelSettingParkCommand = null;
        Command<Void> viewModelLockCommand = null;

        if ((((dirtyFlags & 0x30000L) != 0) && (controlViewModel != null))) {
            viewModelVagueCommand = controlViewModel.getVagueCommand();
            viewModelUnlockCommand = controlViewModel.getUnlockCommand();
            viewModelLockCommand = controlViewModel.getLockCommand();
            viewModelSettingParkCommand = controlViewModel.getSettingParkCommand();
        }
        int stateReleaseViewVISIBLEViewGONE = 0;
        int stateRentingViewVISIBLEViewGONE = 0;
        int stateRentingViewGONEViewVISIBLE = 0;
        boolean stateRelease = false;
        if (((dirtyFlags & 0x20100L) != 0)) {
            // The state comes from GoExtensionKt.getState(), not from either view model, so only a
            // full refresh or a change in slot 8 reaches this block.
            ObservableField<GoViewModel.STATE> goExtensionKtState = GoExtensionKt.getState();
            updateRegistration(8, goExtensionKtState);
            if (goExtensionKtState != null) {
                goExtensionKtStateGet = goExtensionKtState.get();
            }
            // Both tests are false when the field is null or holds some other state. RENTING gives
            // carRentCost and control VISIBLE, mboundView2 GONE and btn GONE. RELEASE shows btn
            // and mboundView2 and hides the other two. No state behaves like RELEASE except that
            // btn stays GONE.
            boolean stateRenting = goExtensionKtStateGet == GoViewModel.STATE.RENTING;
            stateRelease = goExtensionKtStateGet == GoViewModel.STATE.RELEASE;
            dirtyFlags |= stateRenting ? (0x80000L | 0x800000L) : (0x40000L | 0x400000L);
            dirtyFlags |= stateRelease ? 0x8000000L : 0x4000000L;
            stateRentingViewVISIBLEViewGONE = stateRenting ? View.VISIBLE : View.GONE;
            stateRentingViewGONEViewVISIBLE = stateRenting ? View.GONE : View.VISIBLE;
            stateReleaseViewVISIBLEViewGONE = stateRelease ? View.VISIBLE : View.GONE;
        }
        // the auth status needs the state again when the user status is visible
        if (((dirtyFlags & 0x2000000L) != 0)) {
            ObservableField<GoViewModel.STATE> goExtensionKtState = GoExtensionKt.getState();
            updateRegistration(8, goExtensionKtState);
            // When getState() returns null, the fallback is whatever the block above read. That is
            // null if the block did not run, and null never equals RELEASE.
            stateRelease = (goExtensionKtState != null ? goExtensionKtState.get() : goExtensionKtStateGet) == GoViewModel.STATE.RELEASE;
            // Branch bits are recorded again only when the state block ran in this pass; nothing
            // reads them afterwards.
            if (((dirtyFlags & 0x20100L) != 0)) {
                    dirtyFlags |= stateRelease ? 0x8000000L : 0x4000000L;
            }
        }
        int authStatusViewVISIBLEViewGONE = 0;
        if (((dirtyFlags & 0x28110L) != 0)) {
            // The row is shown only when both conditions hold. User status visible with state
            // RELEASE gives VISIBLE; visible with RENTING, or user status hidden with any state,
            // gives GONE.
            boolean authStatusShown = viewModelUserStatusVisible && stateRelease;
            dirtyFlags |= authStatusShown ? 0x20000000L : 0x10000000L;
            authStatusViewVISIBLEViewGONE = authStatusShown ? View.VISIBLE : View.GONE;
        }
        // Three pairs of buttons share one command each: my-location, search and service. Both
        // buttons of a pair therefore invoke the same Command instance.
        if ((dirtyFlags & 0x28000L) != 0) {
            ViewBindingAdapter.clickCommand(this.btn, viewModelGoCommand);
            ViewBindingAdapter.clickCommand(this.btnAuth, viewModelAuthCommand);
            ViewBindingAdapter.clickCommand(this.btnConnect, viewModelConnectOwner);
            ViewBindingAdapter.clickCommand(this.btnControlMyLocation, viewModelToMyLocationCommand);
            ViewBindingAdapter.clickCommand(this.btnControlSearch, viewModelCallSearch);
            ViewBindingAdapter.clickCommand(this.btnControlService, viewModelCallCommand);
            ViewBindingAdapter.clickCommand(this.btnMyLocation, viewModelToMyLocationCommand);
            ViewBindingAdapter.clickCommand(this.btnReturn, viewModelReturnCommand);
            ViewBindingAdapter.clickCommand(this.btnSearch, viewModelCallSearch);
            ViewBindingAdapter.clickCommand(this.btnService, viewModelCallCommand);
            ViewBindingAdapter.clickCommand(this.mboundView7, viewModelBackToHome);
        }
        // Uses the same 0x20100 mask as the state block, so the values written here were computed
        // in this pass. They are never the zero defaults, which would equal View.VISIBLE.
        if ((dirtyFlags & 0x20100L) != 0) {
            this.btn.setVisibility(stateReleaseViewVISIBLEViewGONE);
            this.carRentCost.setVisibility(stateRentingViewVISIBLEViewGONE);
            this.control.setVisibility(stateRentingViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(stateRentingViewGONEViewVISIBLE);
        }
        // btnAuth's text and its visibility come from separate observables with separate bits, so
        // one can change without rewriting the other.
        if ((dirtyFlags & 0x28080L) != 0) {
            TextViewBindingAdapter.setText(this.btnAuth, viewModelBtnAuthText);
        }
        if ((dirtyFlags & 0x2A000L) != 0) {
            this.btnAuth.setVisibility(viewModelButtonStatusVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28400L) != 0) {
            TextViewBindingAdapter.setText(this.btnReturn, viewModelBtnText);
        }
        if ((dirtyFlags & 0x28800L) != 0) {
            // This load comes from the image package's ViewBindingAdapter, a different class from
            // the imported click one with the same simple name, which is why the name is written
            // out in full. The URL is null when there is no view model or no value.
            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.load(this.ivCarImage, viewModelCarImageUrl);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            TextViewBindingAdapter.setText(this.licensePlate, viewModelCarNumber);
        }
        if ((dirtyFlags & 0x28004L) != 0) {
            // Moves the map camera using the wrapper held by mapStatus; the wrapper is null when
            // there is no view model or no value yet.
            ViewBindingAdapter.animateCamera(this.map, viewModelMapStatusGet);
        }
        if ((dirtyFlags & 0x28020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelTvAuthText);
        }
        if ((dirtyFlags & 0x28040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, viewModelCurrentRentalTime);
        }
        if ((dirtyFlags & 0x2C000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelCurrentRentalCost);
        }
        if ((dirtyFlags & 0x29000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, viewModelOrderUseCarTips);
        }
        // Reached only by the full-refresh or CarControlViewModel bit. The four views take the
        // setting-park, unlock, lock and vague commands in that order.
        if ((dirtyFlags & 0x30000L) != 0) {
            ViewBindingAdapter.clickCommand(this.mboundView25, viewModelSettingParkCommand);
            ViewBindingAdapter.clickCommand(this.mboundView26, viewModelUnlockCommand);
            ViewBindingAdapter.clickCommand(this.mboundView27, viewModelLockCommand);
            ViewBindingAdapter.clickCommand(this.mboundView28, viewModelVagueCommand);
        }
        // Same 0x28110 mask as the flag read and the auth computation, so the visibility written
        // here was computed in this pass.
        if ((dirtyFlags & 0x28110L) != 0) {
            this.rlyAuthStatus.setVisibility(authStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28008L) != 0) {
            TextViewBindingAdapter.setText(this.tvCarDescripton, viewModelCarType);
        }
        if ((dirtyFlags & 0x28200L) != 0) {
            TextViewBindingAdapter.setText(this.tvCarModel, viewModelCarInfo);
        }
        if ((dirtyFlags & 0x28002L) != 0) {
            TextViewBindingAdapter.setText(this.tvCarSeat, viewModelCarTypeInfo);
        }
    }

    /**
     * Uses the default binding component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates R.layout.fragment_go and builds the binding, and the cast relies on
     * that layout mapping to this class.
     */
    @NonNull
    public static FragmentGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentGoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_go, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so layout params declared on the XML root are
     * not applied, then goes through bind for the tag check.
     */
    @NonNull
    public static FragmentGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_go, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag was changed, is rejected here with a
        // RuntimeException instead of failing on a cast later. The constructor clears the tag of
        // slot 0, so when that view is this root, a second bind on the same view fails this check.
        if (!"layout/fragment_go_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Every view lookup and the first full rebind happen inside this constructor call.
        return new FragmentGoBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
