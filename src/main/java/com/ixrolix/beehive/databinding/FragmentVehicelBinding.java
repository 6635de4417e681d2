/*
 * Connects the vehicle fragment layout to a VehicleViewModel, so that observable values on the
 * model drive text, images, visibility, map camera, switch state and click commands on the views.
 * The constructor finds each view in the inflated tree once and keeps it in a field. When an
 * observable changes, onFieldChange sets one bit in the shared mDirtyFlags mask. executeBindings
 * later takes and clears that mask, then re-reads and pushes only the values whose bits are set.
 * setViewModel and invalidateAll set high bits that every section tests, which forces a full
 * re-read. The static inflate and bind methods create instances, and bind first checks the root
 * view's tag.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.command.Command;

/**
 * Holds public references to the layout's views plus private ones for views without an ID, and
 * tracks which bound values still need to be written to them.
 */
public class FragmentVehicelBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other bound layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 27 to 45 of the bindings array, for views that have an ID but no
     * binding expression. Views with expressions take slots 0 to 26 and are found through their
     * tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroller, 27);
        sViewsWithIds.put(R.id.constraintLayout2, 28);
        sViewsWithIds.put(R.id.status_container, 29);
        sViewsWithIds.put(R.id.cl_sharing, 30);
        sViewsWithIds.put(R.id.divider, 31);
        sViewsWithIds.put(R.id.tv_time_hint, 32);
        sViewsWithIds.put(R.id.guideline, 33);
        sViewsWithIds.put(R.id.share_img, 34);
        sViewsWithIds.put(R.id.hour, 35);
        sViewsWithIds.put(R.id.dash, 36);
        sViewsWithIds.put(R.id.task_container, 37);
        sViewsWithIds.put(R.id.task_img, 38);
        sViewsWithIds.put(R.id.balance, 39);
        sViewsWithIds.put(R.id.dash1, 40);
        sViewsWithIds.put(R.id.user_divider, 41);
        sViewsWithIds.put(R.id.park_info_container, 42);
        sViewsWithIds.put(R.id.park_info_hint, 43);
        sViewsWithIds.put(R.id.location_container, 44);
        sViewsWithIds.put(R.id.location_hint, 45);
    }
    /**
     * Public view fields are filled once in the constructor and never reassigned. Callers can use
     * them directly, for example to drive the map view's lifecycle.
     */
    public final LinearLayout balance;
    public final ConstraintLayout clSharing;
    public final ConstraintLayout constraintLayout2;
    public final ConstraintLayout contactInfoContainer;
    public final View dash;
    public final View dash1;
    public final View divider;
    public final Guideline guideline;
    public final de.hdodenhof.circleimageview.CircleImageView head;
    public final LinearLayout hour;
    public final ImageView imageView3;
    public final ImageView img1;
    public final ImageView img2;
    public final ImageView img3;
    public final ImageView ivMore;
    public final com.allen.library.SuperTextView location;
    public final ConstraintLayout locationContainer;
    public final TextView locationHint;
    public final com.amap.api.maps.TextureMapView map;
    /**
     * The only layout variable. While it is null, every bound text and image receives null, the
     * switch receives false and the contact container is GONE.
     */
    @Nullable
    private com.ixrolix.beehive.viewModel.main.VehicleViewModel mViewModel;
    /**
     * Bit mask of pending work, laid out as in the flag mapping comment at the end of the class.
     * Every read and write takes the lock on this, because observables may report changes from
     * other threads.
     */
    private long mDirtyFlags;
    /**
     * Views without an ID are kept private. The number in each name is the view's slot in the
     * bindings array, for example mboundView19 is bindings[19].
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final ImageView mboundView20;
    @NonNull
    private final TextView mboundView26;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    public final ConstraintLayout parkInfoContainer;
    public final TextView parkInfoHint;
    public final ScrollView scroller;
    public final TextView seeallTask;
    public final ImageView shareImg;
    public final com.allen.library.SuperTextView sharingSwitch;
    public final LinearLayout statusContainer;
    public final ConstraintLayout taskContainer;
    public final ImageView taskImg;
    public final TextView tvTime;
    public final TextView tvTimeHint;
    public final View userDivider;
    public final TextView userName;

    /**
     * The 19 passed to super is the number of observable slots (0 to 18) used by
     * updateRegistration and onFieldChange. The 46 passed to mapBindings is the size of the view
     * slot array (0 to 45).
     */
    public FragmentVehicelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 19);
        // Setting every bit makes hasPendingBindings report true during construction, until
        // invalidateAll below replaces the mask.
        mDirtyFlags = -1L;
        // Walks the view tree once and fills the array by slot. Tagged bound views go to 0 to 26
        // and ID-only views go to the slots listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        balance = (LinearLayout) bindings[39];
        clSharing = (ConstraintLayout) bindings[30];
        constraintLayout2 = (ConstraintLayout) bindings[28];
        contactInfoContainer = (ConstraintLayout) bindings[16];
        // The tag was only a marker for mapBindings to find this view. Clearing it leaves the
        // view's tag free for other uses.
        contactInfoContainer.setTag(null);
        dash = (View) bindings[36];
        dash1 = (View) bindings[40];
        divider = (View) bindings[31];
        guideline = (Guideline) bindings[33];
        head = (de.hdodenhof.circleimageview.CircleImageView) bindings[17];
        head.setTag(null);
        hour = (LinearLayout) bindings[35];
        imageView3 = (ImageView) bindings[2];
        imageView3.setTag(null);
        img1 = (ImageView) bindings[21];
        img1.setTag(null);
        img2 = (ImageView) bindings[22];
        img2.setTag(null);
        img3 = (ImageView) bindings[23];
        img3.setTag(null);
        ivMore = (ImageView) bindings[9];
        ivMore.setTag(null);
        location = (com.allen.library.SuperTextView) bindings[25];
        location.setTag(null);
        locationContainer = (ConstraintLayout) bindings[44];
        locationHint = (TextView) bindings[45];
        map = (com.amap.api.maps.TextureMapView) bindings[24];
        map.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView10 = (TextView) bindings[10];
        mboundView10.setTag(null);
        mboundView11 = (TextView) bindings[11];
        mboundView11.setTag(null);
        mboundView12 = (TextView) bindings[12];
        mboundView12.setTag(null);
        mboundView13 = (TextView) bindings[13];
        mboundView13.setTag(null);
        mboundView14 = (TextView) bindings[14];
        mboundView14.setTag(null);
        mboundView19 = (TextView) bindings[19];
        mboundView19.setTag(null);
        mboundView20 = (ImageView) bindings[20];
        mboundView20.setTag(null);
        mboundView26 = (TextView) bindings[26];
        mboundView26.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        parkInfoContainer = (ConstraintLayout) bindings[42];
        parkInfoHint = (TextView) bindings[43];
        scroller = (ScrollView) bindings[27];
        seeallTask = (TextView) bindings[15];
        seeallTask.setTag(null);
        shareImg = (ImageView) bindings[34];
        sharingSwitch = (com.allen.library.SuperTextView) bindings[7];
        sharingSwitch.setTag(null);
        statusContainer = (LinearLayout) bindings[29];
        taskContainer = (ConstraintLayout) bindings[37];
        taskImg = (ImageView) bindings[38];
        tvTime = (TextView) bindings[8];
        tvTime.setTag(null);
        tvTimeHint = (TextView) bindings[32];
        userDivider = (View) bindings[41];
        userName = (TextView) bindings[18];
        userName.setTag(null);
        // Records this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first full bind. Nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask with bit 20 alone. Every section mask in executeBindings
            // includes 0x100000, so, for example, 0x100000 & 0x180004 is non-zero and the
            // visibility section runs too.
            mDirtyFlags = 0x100000L;
        }
        // Asks the base class to schedule executeBindings rather than binding at once, so several
        // changes in a row merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the -1 set during construction, means executeBindings still has
        // work to do.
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
        // Variable ID 7 is the view model's ID, the same value setViewModel passes to
        // notifyPropertyChanged. Any other ID returns false so the caller can tell this layout
        // lacks that variable. A value of the wrong type fails the cast with ClassCastException.
        if (7 == variableId) {
            setViewModel((com.ixrolix.beehive.viewModel.main.VehicleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Storing a new model, or null, sets bit 19. Every section mask in executeBindings contains
     * 0x80000, so all fields and commands are read again from the new model and each observable
     * slot is re-registered to the new model's objects.
     */
    public void setViewModel(@Nullable com.ixrolix.beehive.viewModel.main.VehicleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        // Tells anyone observing this binding that its view model property changed, before the
        // rebind runs.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public com.ixrolix.beehive.viewModel.main.VehicleViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNextOrderTime((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelLastOrderParkImg2((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelIsNeedShowLastOrder((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelCarStatus((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelLastOrderParkImg1((android.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelSharingHint((android.databinding.ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelMapStatus((android.databinding.ObservableField<com.ixrolix.beehive.common.AnimateCameraWrapper>) object, fieldId);
            case 7:
                return onChangeViewModelSharingHour((android.databinding.ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelLastOrderAddress((android.databinding.ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelLastUserName((android.databinding.ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelMaintainFuel((android.databinding.ObservableField<String>) object, fieldId);
            case 11:
                return onChangeViewModelMaintainDays((android.databinding.ObservableField<String>) object, fieldId);
            case 12:
                return onChangeViewModelTaskBalance((android.databinding.ObservableField<String>) object, fieldId);
            case 13:
                return onChangeViewModelLastUserHead((android.databinding.ObservableField<String>) object, fieldId);
            case 14:
                return onChangeViewModelSharing((android.databinding.ObservableBoolean) object, fieldId);
            case 15:
                return onChangeViewModelLastOrderTime((android.databinding.ObservableField<String>) object, fieldId);
            case 16:
                return onChangeViewModelCarLicensePlate((android.databinding.ObservableField<String>) object, fieldId);
            case 17:
                return onChangeViewModelLastOrderParkImg3((android.databinding.ObservableField<String>) object, fieldId);
            case 18:
                return onChangeViewModelCarImg((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, nextOrderTime. Only fieldId 0, a change of the whole observable, counts. Bit 0x1
     * makes the next pass reread the value and set tvTime's text.
     */
    private boolean onChangeViewModelNextOrderTime(android.databinding.ObservableField<String> ViewModelNextOrderTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, lastOrderParkImg2. Bit 0x2 makes the next pass reload img2 from the new image
     * string. Other field IDs are ignored and return false.
     */
    private boolean onChangeViewModelLastOrderParkImg2(android.databinding.ObservableField<String> ViewModelLastOrderParkImg2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, isNeedShowLastOrder. Bit 0x4 makes the next pass recompute the contact info
     * container's visibility.
     */
    private boolean onChangeViewModelIsNeedShowLastOrder(android.databinding.ObservableBoolean ViewModelIsNeedShowLastOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, carStatus. Bit 0x8 refreshes the text of mboundView6.
     */
    private boolean onChangeViewModelCarStatus(android.databinding.ObservableField<String> ViewModelCarStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, lastOrderParkImg1. Bit 0x10 makes the next pass reload img1.
     */
    private boolean onChangeViewModelLastOrderParkImg1(android.databinding.ObservableField<String> ViewModelLastOrderParkImg1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, sharingHint. Bit 0x20 refreshes the text of mboundView12.
     */
    private boolean onChangeViewModelSharingHint(android.databinding.ObservableField<String> ViewModelSharingHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, mapStatus, which holds an AnimateCameraWrapper rather than a string. Bit 0x40 makes
     * the next pass hand the new wrapper to the map view.
     */
    private boolean onChangeViewModelMapStatus(android.databinding.ObservableField<com.ixrolix.beehive.common.AnimateCameraWrapper> ViewModelMapStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, sharingHour. Bit 0x80 refreshes the text of mboundView10.
     */
    private boolean onChangeViewModelSharingHour(android.databinding.ObservableField<String> ViewModelSharingHour, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, lastOrderAddress. Bit 0x100 refreshes the left text of the location SuperTextView.
     */
    private boolean onChangeViewModelLastOrderAddress(android.databinding.ObservableField<String> ViewModelLastOrderAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, lastUserName. Bit 0x200 refreshes the userName text.
     */
    private boolean onChangeViewModelLastUserName(android.databinding.ObservableField<String> ViewModelLastUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, maintainFuel. Bit 0x400 refreshes the text of mboundView5.
     */
    private boolean onChangeViewModelMaintainFuel(android.databinding.ObservableField<String> ViewModelMaintainFuel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, maintainDays. Bit 0x800 refreshes the text of mboundView4.
     */
    private boolean onChangeViewModelMaintainDays(android.databinding.ObservableField<String> ViewModelMaintainDays, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, taskBalance. Bit 0x1000 refreshes the text of mboundView13.
     */
    private boolean onChangeViewModelTaskBalance(android.databinding.ObservableField<String> ViewModelTaskBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, lastUserHead. Bit 0x2000 makes the next pass reload the circular head image.
     */
    private boolean onChangeViewModelLastUserHead(android.databinding.ObservableField<String> ViewModelLastUserHead, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, sharing, an ObservableBoolean. Bit 0x4000 makes the next pass set the checked state
     * of sharingSwitch.
     */
    private boolean onChangeViewModelSharing(android.databinding.ObservableBoolean ViewModelSharing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, lastOrderTime. Bit 0x8000 rebuilds the prefixed text shown in mboundView19.
     */
    private boolean onChangeViewModelLastOrderTime(android.databinding.ObservableField<String> ViewModelLastOrderTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, carLicensePlate. Bit 0x10000 refreshes the text of mboundView3.
     */
    private boolean onChangeViewModelCarLicensePlate(android.databinding.ObservableField<String> ViewModelCarLicensePlate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, lastOrderParkImg3. Bit 0x20000 makes the next pass reload img3.
     */
    private boolean onChangeViewModelLastOrderParkImg3(android.databinding.ObservableField<String> ViewModelLastOrderParkImg3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, carImg, the highest observable slot. Bit 0x40000 makes the next pass reload
     * imageView3.
     */
    private boolean onChangeViewModelCarImg(android.databinding.ObservableField<String> ViewModelCarImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. The first reads and registers the values for every dirty bit into
     * locals. The second writes each value into its view only if that view's mask overlaps the
     * local copy of the flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives while the views are
        // being written then sets a new bit and causes another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one view model for the whole pass, even if setViewModel runs on
        // another thread.
        com.ixrolix.beehive.viewModel.main.VehicleViewModel viewModel = mViewModel;
        // Every local starts as null or false. These defaults are what the views receive when the
        // view model or one of its observables is null.
        Command<java.lang.Void> viewModelImg1ClickCommand = null;
        Command<java.lang.Void> viewModelImg2ClickCommand = null;
        Command<java.lang.Void> viewModelImg3ClickCommand = null;
        Command<java.lang.Void> viewModelRenewCommand = null;
        Command<java.lang.Void> viewModelCallCommand = null;
        Command<java.lang.Void> viewModelToShareBalanceCommand = null;
        Command<java.lang.Void> viewModelToTaskCommand = null;
        Command<java.lang.Void> viewModelJumpCommand = null;
        Command<java.lang.Void> viewModelSetUseTimeCommand = null;
        Command<java.lang.Void> viewModelToTaskBalanceCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelNextOrderTime = null;
        java.lang.String viewModelNextOrderTimeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastOrderParkImg2 = null;
        java.lang.String viewModelLastOrderParkImg2Get = null;
        android.databinding.ObservableBoolean viewModelIsNeedShowLastOrder = null;
        boolean viewModelIsNeedShowLastOrderGet = false;
        // Holds View.VISIBLE or View.GONE. Its default of 0 is only used when the visibility
        // section below runs, and that section always assigns it.
        int viewModelIsNeedShowLastOrderViewVisibleViewGone = 0;
        android.databinding.ObservableField<java.lang.String> viewModelCarStatus = null;
        java.lang.String viewModelCarStatusGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastOrderParkImg1 = null;
        java.lang.String viewModelLastOrderParkImg1Get = null;
        android.databinding.ObservableField<java.lang.String> viewModelSharingHint = null;
        java.lang.String viewModelSharingHintGet = null;
        android.databinding.ObservableField<com.ixrolix.beehive.common.AnimateCameraWrapper> viewModelMapStatus = null;
        com.ixrolix.beehive.common.AnimateCameraWrapper viewModelMapStatusGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSharingHour = null;
        java.lang.String viewModelSharingHourGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastOrderAddress = null;
        java.lang.String viewModelLastOrderAddressGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastUserName = null;
        java.lang.String viewModelLastUserNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMaintainFuel = null;
        java.lang.String viewModelMaintainFuelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMaintainDays = null;
        java.lang.String viewModelMaintainDaysGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTaskBalance = null;
        java.lang.String viewModelTaskBalanceGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastUserHead = null;
        java.lang.String viewModelLastUserHeadGet = null;
        android.databinding.ObservableBoolean viewModelSharing = null;
        boolean viewModelSharingGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelLastOrderTime = null;
        java.lang.String viewModelLastOrderTimeGet = null;
        java.lang.String textTimeBackViewModelLastOrderTimeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCarLicensePlate = null;
        java.lang.String viewModelCarLicensePlateGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastOrderParkImg3 = null;
        java.lang.String viewModelLastOrderParkImg3Get = null;
        android.databinding.ObservableField<java.lang.String> viewModelCarImg = null;
        java.lang.String viewModelCarImgGet = null;

        // 0x1fffff covers bits 0 to 20, which are all the bits mDirtyFlags can carry here. So this
        // is true whenever anything at all is pending.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // 0x180000 is bits 19 and 20 only. Commands are plain getters with no observable, so
            // they are fetched again only after a new view model is set or everything is
            // invalidated.
            if ((dirtyFlags & 0x180000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.img1ClickCommand
                        viewModelImg1ClickCommand = viewModel.getImg1ClickCommand();
                        // read viewModel.img2ClickCommand
                        viewModelImg2ClickCommand = viewModel.getImg2ClickCommand();
                        // read viewModel.renewCommand
                        viewModelRenewCommand = viewModel.getRenewCommand();
                        // read viewModel.callCommand
                        viewModelCallCommand = viewModel.getCallCommand();
                        // read viewModel.toShareBalanceCommand
                        viewModelToShareBalanceCommand = viewModel.getToShareBalanceCommand();
                        // read viewModel.toTaskCommand
                        viewModelToTaskCommand = viewModel.getToTaskCommand();
                        // read viewModel.img3ClickCommand
                        viewModelImg3ClickCommand = viewModel.getImg3ClickCommand();
                        // read viewModel.jumpCommand
                        viewModelJumpCommand = viewModel.getJumpCommand();
                        // read viewModel.setUseTimeCommand
                        viewModelSetUseTimeCommand = viewModel.getSetUseTimeCommand();
                        // read viewModel.toTaskBalanceCommand
                        viewModelToTaskBalanceCommand = viewModel.getToTaskBalanceCommand();
                    }
                }
            // The mask is bit 0 plus bits 19 and 20. For example, a flag value of 0x1 gives 0x1 &
            // 0x180001 = 0x1, so the section runs, while 0x2 gives 0, so it is skipped.
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextOrderTime
                        viewModelNextOrderTime = viewModel.getNextOrderTime();
                    }
                    // Ties slot 0 to whichever observable the current model returns, so its later
                    // changes arrive as onFieldChange(0, ...). It runs even when the model is
                    // null, which passes null for the slot.
                    updateRegistration(0, viewModelNextOrderTime);


                    // A null observable leaves the value null, and tvTime then receives null text.
                    if (viewModelNextOrderTime != null) {
                        // read viewModel.nextOrderTime.get()
                        viewModelNextOrderTimeGet = viewModelNextOrderTime.get();
                    }
            }
            if ((dirtyFlags & 0x180002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastOrderParkImg2
                        viewModelLastOrderParkImg2 = viewModel.getLastOrderParkImg2();
                    }
                    // Keeps slot 1 pointing at the current model's img2 observable. This must
                    // happen before the value is read so that later changes are heard.
                    updateRegistration(1, viewModelLastOrderParkImg2);


                    if (viewModelLastOrderParkImg2 != null) {
                        // read viewModel.lastOrderParkImg2.get()
                        viewModelLastOrderParkImg2Get = viewModelLastOrderParkImg2.get();
                    }
            }
            if ((dirtyFlags & 0x180004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNeedShowLastOrder
                        viewModelIsNeedShowLastOrder = viewModel.isNeedShowLastOrder();
                    }
                    // Registers slot 2 to the visibility flag, even when it is null, so that
                    // changes to a replaced observable stop reaching this binding.
                    updateRegistration(2, viewModelIsNeedShowLastOrder);


                    if (viewModelIsNeedShowLastOrder != null) {
                        // read viewModel.isNeedShowLastOrder.get()
                        viewModelIsNeedShowLastOrderGet = viewModelIsNeedShowLastOrder.get();
                    }
                // This test repeats the enclosing mask and so always holds here. Bit 22 (VISIBLE)
                // or 21 (GONE) is added only to the local copy and never reaches mDirtyFlags.
                if((dirtyFlags & 0x180004L) != 0) {
                    if(viewModelIsNeedShowLastOrderGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.isNeedShowLastOrder.get() ? View.VISIBLE : View.GONE
                    viewModelIsNeedShowLastOrderViewVisibleViewGone = ((viewModelIsNeedShowLastOrderGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x180008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carStatus
                        viewModelCarStatus = viewModel.getCarStatus();
                    }
                    // Slot 3 is re-registered to the car status observable each time its bit, or a
                    // model-wide bit, is set.
                    updateRegistration(3, viewModelCarStatus);


                    if (viewModelCarStatus != null) {
                        // read viewModel.carStatus.get()
                        viewModelCarStatusGet = viewModelCarStatus.get();
                    }
            }
            if ((dirtyFlags & 0x180010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastOrderParkImg1
                        viewModelLastOrderParkImg1 = viewModel.getLastOrderParkImg1();
                    }
                    // Slot 4 is tied to img1's source observable. The image string is read only
                    // when that observable is present.
                    updateRegistration(4, viewModelLastOrderParkImg1);


                    if (viewModelLastOrderParkImg1 != null) {
                        // read viewModel.lastOrderParkImg1.get()
                        viewModelLastOrderParkImg1Get = viewModelLastOrderParkImg1.get();
                    }
            }
            if ((dirtyFlags & 0x180020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sharingHint
                        viewModelSharingHint = viewModel.getSharingHint();
                    }
                    // Slot 5 is re-registered. The hint text stays null when the model or the
                    // observable is null.
                    updateRegistration(5, viewModelSharingHint);


                    if (viewModelSharingHint != null) {
                        // read viewModel.sharingHint.get()
                        viewModelSharingHintGet = viewModelSharingHint.get();
                    }
            }
            if ((dirtyFlags & 0x180040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mapStatus
                        viewModelMapStatus = viewModel.getMapStatus();
                    }
                    // Slot 6 watches the camera wrapper. A null wrapper is still passed on to the
                    // map adapter below.
                    updateRegistration(6, viewModelMapStatus);


                    if (viewModelMapStatus != null) {
                        // read viewModel.mapStatus.get()
                        viewModelMapStatusGet = viewModelMapStatus.get();
                    }
            }
            if ((dirtyFlags & 0x180080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sharingHour
                        viewModelSharingHour = viewModel.getSharingHour();
                    }
                    // Slot 7 is re-registered to the sharing hour observable of the current model.
                    updateRegistration(7, viewModelSharingHour);


                    if (viewModelSharingHour != null) {
                        // read viewModel.sharingHour.get()
                        viewModelSharingHourGet = viewModelSharingHour.get();
                    }
            }
            if ((dirtyFlags & 0x180100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastOrderAddress
                        viewModelLastOrderAddress = viewModel.getLastOrderAddress();
                    }
                    // Slot 8 tracks the last order address, which is applied to the location
                    // view's left text.
                    updateRegistration(8, viewModelLastOrderAddress);


                    if (viewModelLastOrderAddress != null) {
                        // read viewModel.lastOrderAddress.get()
                        viewModelLastOrderAddressGet = viewModelLastOrderAddress.get();
                    }
            }
            if ((dirtyFlags & 0x180200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastUserName
                        viewModelLastUserName = viewModel.getLastUserName();
                    }
                    // Slot 9 tracks the last user name, which is applied to the userName text.
                    updateRegistration(9, viewModelLastUserName);


                    if (viewModelLastUserName != null) {
                        // read viewModel.lastUserName.get()
                        viewModelLastUserNameGet = viewModelLastUserName.get();
                    }
            }
            if ((dirtyFlags & 0x180400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maintainFuel
                        viewModelMaintainFuel = viewModel.getMaintainFuel();
                    }
                    // Slot 10 tracks the fuel text shown in mboundView5.
                    updateRegistration(10, viewModelMaintainFuel);


                    if (viewModelMaintainFuel != null) {
                        // read viewModel.maintainFuel.get()
                        viewModelMaintainFuelGet = viewModelMaintainFuel.get();
                    }
            }
            if ((dirtyFlags & 0x180800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maintainDays
                        viewModelMaintainDays = viewModel.getMaintainDays();
                    }
                    // Slot 11 tracks the days text shown in mboundView4.
                    updateRegistration(11, viewModelMaintainDays);


                    if (viewModelMaintainDays != null) {
                        // read viewModel.maintainDays.get()
                        viewModelMaintainDaysGet = viewModelMaintainDays.get();
                    }
            }
            if ((dirtyFlags & 0x181000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taskBalance
                        viewModelTaskBalance = viewModel.getTaskBalance();
                    }
                    // Slot 12 tracks the task balance text shown in mboundView13.
                    updateRegistration(12, viewModelTaskBalance);


                    if (viewModelTaskBalance != null) {
                        // read viewModel.taskBalance.get()
                        viewModelTaskBalanceGet = viewModelTaskBalance.get();
                    }
            }
            if ((dirtyFlags & 0x182000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastUserHead
                        viewModelLastUserHead = viewModel.getLastUserHead();
                    }
                    // Slot 13 tracks the head image string, which is loaded into the circular
                    // image view.
                    updateRegistration(13, viewModelLastUserHead);


                    if (viewModelLastUserHead != null) {
                        // read viewModel.lastUserHead.get()
                        viewModelLastUserHeadGet = viewModelLastUserHead.get();
                    }
            }
            if ((dirtyFlags & 0x184000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sharing
                        viewModelSharing = viewModel.getSharing();
                    }
                    // Slot 14 tracks the sharing boolean. A null observable leaves it false, so
                    // the switch shows as unchecked.
                    updateRegistration(14, viewModelSharing);


                    if (viewModelSharing != null) {
                        // read viewModel.sharing.get()
                        viewModelSharingGet = viewModelSharing.get();
                    }
            }
            if ((dirtyFlags & 0x188000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastOrderTime
                        viewModelLastOrderTime = viewModel.getLastOrderTime();
                    }
                    // Slot 15 tracks the last order time. That value is not shown alone but joined
                    // to a prefix just below.
                    updateRegistration(15, viewModelLastOrderTime);


                    if (viewModelLastOrderTime != null) {
                        // read viewModel.lastOrderTime.get()
                        viewModelLastOrderTimeGet = viewModelLastOrderTime.get();
                    }


                    // read @string/text_time_back + viewModel.lastOrderTime.get()
                    textTimeBackViewModelLastOrderTimeGet = mboundView19.getResources().getString(R.string.text_time_back)+viewModelLastOrderTimeGet;
            }
            if ((dirtyFlags & 0x190000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carLicensePlate
                        viewModelCarLicensePlate = viewModel.getCarLicensePlate();
                    }
                    // Slot 16 tracks the license plate text shown in mboundView3.
                    updateRegistration(16, viewModelCarLicensePlate);


                    if (viewModelCarLicensePlate != null) {
                        // read viewModel.carLicensePlate.get()
                        viewModelCarLicensePlateGet = viewModelCarLicensePlate.get();
                    }
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastOrderParkImg3
                        viewModelLastOrderParkImg3 = viewModel.getLastOrderParkImg3();
                    }
                    // Slot 17 tracks the image string for img3.
                    updateRegistration(17, viewModelLastOrderParkImg3);


                    if (viewModelLastOrderParkImg3 != null) {
                        // read viewModel.lastOrderParkImg3.get()
                        viewModelLastOrderParkImg3Get = viewModelLastOrderParkImg3.get();
                    }
            }
            if ((dirtyFlags & 0x1c0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carImg
                        viewModelCarImg = viewModel.getCarImg();
                    }
                    // Slot 18, the last slot, tracks the car image loaded into imageView3.
                    updateRegistration(18, viewModelCarImg);


                    if (viewModelCarImg != null) {
                        // read viewModel.carImg.get()
                        viewModelCarImgGet = viewModelCarImg.get();
                    }
            }
        }
        // The apply phase begins here. Each block tests the same mask its read section used, so a
        // view is touched only when its source or the model changed.
        if ((dirtyFlags & 0x180004L) != 0) {

            this.contactInfoContainer.setVisibility(viewModelIsNeedShowLastOrderViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            // The head image is loaded from the string through the project's image adapter. A null
            // string is passed on unchanged.
            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.load(this.head, viewModelLastUserHeadGet);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.load(this.imageView3, viewModelCarImgGet);
        }
        // Click handlers are replaced only on a model change or a full invalidation.
        // setUseTimeCommand is attached to both ivMore and tvTime, so either view triggers it.
        if ((dirtyFlags & 0x180000L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.img1, viewModelImg1ClickCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.img2, viewModelImg2ClickCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.img3, viewModelImg3ClickCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.ivMore, viewModelSetUseTimeCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView1, viewModelJumpCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView11, viewModelToShareBalanceCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView14, viewModelToTaskBalanceCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView20, viewModelCallCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView26, viewModelRenewCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.seeallTask, viewModelToTaskCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvTime, viewModelSetUseTimeCommand);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

            // img1 is both loaded here and wired above to img1ClickCommand. The two are driven by
            // different bits, so one can update without the other.
            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.load(this.img1, viewModelLastOrderParkImg1Get);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.load(this.img2, viewModelLastOrderParkImg2Get);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.load(this.img3, viewModelLastOrderParkImg3Get);
        }
        if ((dirtyFlags & 0x180100L) != 0) {

            // The location is a SuperTextView, so its text goes through a custom adapter that sets
            // its left text rather than TextView.setText.
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.superLeftText(this.location, viewModelLastOrderAddressGet);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            // The map receives the camera wrapper through the project's adapter. That adapter
            // alone decides how a null wrapper is handled.
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.animateCameraTexture(this.map, viewModelMapStatusGet);
        }
        if ((dirtyFlags & 0x180080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelSharingHourGet);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelSharingHintGet);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelTaskBalanceGet);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

            // mboundView19 shows the prefixed string built in the read phase, never the raw
            // lastOrderTime value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, textTimeBackViewModelLastOrderTimeGet);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCarLicensePlateGet);
        }
        if ((dirtyFlags & 0x180800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMaintainDaysGet);
        }
        if ((dirtyFlags & 0x180400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelMaintainFuelGet);
        }
        if ((dirtyFlags & 0x180008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelCarStatusGet);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

            // The switch state goes through a custom adapter for SuperTextView. When the model is
            // absent, false is passed.
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.superChecked(this.sharingSwitch, viewModelSharingGet);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

            // tvTime gets its text from nextOrderTime but its click from setUseTimeCommand. These
            // are refreshed by bit 0 and by bits 19 and 20 respectively.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelNextOrderTimeGet);
        }
        if ((dirtyFlags & 0x180200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelLastUserNameGet);
        }
    }
        /**
         * Inflates with the app-wide default binding component. This is the usual entry point for
         * a fragment's onCreateView.
         */
        @NonNull
    public static com.ixrolix.beehive.databinding.FragmentVehicelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.FragmentVehicelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_vehicel and returns the binding it creates
        // for the root, optionally attaching the result to root.
        return android.databinding.DataBindingUtil.<com.ixrolix.beehive.databinding.FragmentVehicelBinding>inflate(inflater, R.layout.fragment_vehicel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.FragmentVehicelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.FragmentVehicelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, so the caller must add the returned root
        // to a view hierarchy.
        return bind(inflater.inflate(R.layout.fragment_vehicel, null, false), bindingComponent);
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.FragmentVehicelBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixrolix.beehive.databinding.FragmentVehicelBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag that marks it as the root of fragment_vehicel. A view from
        // any other layout, or one whose tag was changed, causes a RuntimeException that quotes
        // the tag it found.
        if (!"layout/fragment_vehicel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and calls invalidateAll, so the returned binding already
        // has a full bind pending.
        return new com.ixrolix.beehive.databinding.FragmentVehicelBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.nextOrderTime
        flag 1 (0x2L): viewModel.lastOrderParkImg2
        flag 2 (0x4L): viewModel.isNeedShowLastOrder
        flag 3 (0x8L): viewModel.carStatus
        flag 4 (0x10L): viewModel.lastOrderParkImg1
        flag 5 (0x20L): viewModel.sharingHint
        flag 6 (0x40L): viewModel.mapStatus
        flag 7 (0x80L): viewModel.sharingHour
        flag 8 (0x100L): viewModel.lastOrderAddress
        flag 9 (0x200L): viewModel.lastUserName
        flag 10 (0x400L): viewModel.maintainFuel
        flag 11 (0x800L): viewModel.maintainDays
        flag 12 (0x1000L): viewModel.taskBalance
        flag 13 (0x2000L): viewModel.lastUserHead
        flag 14 (0x4000L): viewModel.sharing
        flag 15 (0x8000L): viewModel.lastOrderTime
        flag 16 (0x10000L): viewModel.carLicensePlate
        flag 17 (0x20000L): viewModel.lastOrderParkImg3
        flag 18 (0x40000L): viewModel.carImg
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): invalidateAll
        flag 21 (0x200000L): android.view.View.GONE
        flag 22 (0x400000L): android.view.View.VISIBLE
    flag mapping end*/
}
