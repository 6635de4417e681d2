/*
 * Binds the return screen's layout to a ReturnViewModel: it maps the inflated views into fields,
 * watches nine observable view-model fields and pushes their values into text fields, image views
 * and visibilities, and attaches click commands. A 64-bit dirty mask, guarded by the object's
 * lock, records what changed: bits 0x1–0x100 follow observable slots 0–8, 0x200 marks a new view
 * model, and 0x400 marks a full invalidation. executeBindings takes and clears that mask, then
 * re-reads and re-applies only the parts whose masks match. Two inverse listeners copy edits in
 * locationEt and numEt back into the view model, so those two fields work both ways.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.rental.ReturnViewModel;

public class ActivityReturnBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 15–22 of the bindings array; these views have no expressions
        // and are found by id, which is why the constructor reads them without touching their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.return_info_tip, 15);
        sViewsWithIds.put(R.id.park_imgs, 16);
        sViewsWithIds.put(R.id.park1_img, 17);
        sViewsWithIds.put(R.id.park2_img, 18);
        sViewsWithIds.put(R.id.park3_img, 19);
        sViewsWithIds.put(R.id.return_park_location, 20);
        sViewsWithIds.put(R.id.return_park_floor, 21);
        sViewsWithIds.put(R.id.return_park_num, 22);
    }
    // views
    @NonNull
    public final android.widget.TextView floorEt;
    @NonNull
    public final android.widget.ImageView ivLocation;
    @NonNull
    public final android.widget.EditText locationEt;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView completeText;
    @NonNull
    public final android.widget.EditText numEt;
    @NonNull
    public final android.support.v7.widget.CardView park1;
    @NonNull
    public final android.widget.ImageView park1Img;
    @NonNull
    public final android.widget.ImageView park1ImgSrc;
    @NonNull
    public final android.widget.ImageView park1Take;
    @NonNull
    public final android.support.v7.widget.CardView park2;
    @NonNull
    public final android.widget.ImageView park2Img;
    @NonNull
    public final android.widget.ImageView park2ImgSrc;
    @NonNull
    public final android.widget.ImageView park2Take;
    @NonNull
    public final android.support.v7.widget.CardView park3;
    @NonNull
    public final android.widget.ImageView park3Img;
    @NonNull
    public final android.widget.ImageView park3ImgSrc;
    @NonNull
    public final android.widget.ImageView park3Take;
    @NonNull
    public final android.widget.LinearLayout parkImgs;
    @NonNull
    public final android.widget.TextView returnInfoTip;
    @NonNull
    public final android.widget.TextView returnParkFloor;
    @NonNull
    public final android.widget.TextView returnParkLocation;
    @NonNull
    public final android.widget.TextView returnParkNum;
    // variables
    @Nullable
    private ReturnViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener locationTextattrChanged = new android.databinding.InverseBindingListener() {
        // Runs when locationEt's text changes and copies the current text into viewModel.location,
        // completing the two-way binding for that field.
        @Override
        public void onChange() {
            // Inverse of viewModel.location.get()
            //         is viewModel.location.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(locationEt);
            // viewModel
            ReturnViewModel viewModel = mViewModel;
            // viewModel.location
            android.databinding.ObservableField<java.lang.String> viewModelLocation = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.location != null
            boolean viewModelLocationJavaLangObjectNull = false;



            // If there is no view model, or its location field is null, the typed text is dropped
            // and nothing is kept to apply later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLocation = viewModel.getLocation();

                viewModelLocationJavaLangObjectNull = (viewModelLocation) != (null);
                if (viewModelLocationJavaLangObjectNull) {




                    // Setting the field fires its change callback on slot 7, which sets 0x80 and
                    // schedules writing the same text back into locationEt on the next pass.
                    viewModelLocation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener numTextattrChanged = new android.databinding.InverseBindingListener() {
        // Same path as the location listener, but for numEt into viewModel.parkNum; that field's
        // callback is slot 6, flag 0x40.
        @Override
        public void onChange() {
            // Inverse of viewModel.parkNum.get()
            //         is viewModel.parkNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(numEt);
            // viewModel
            ReturnViewModel viewModel = mViewModel;
            // viewModel.parkNum != null
            boolean viewModelParkNumJavaLangObjectNull = false;
            // viewModel.parkNum
            android.databinding.ObservableField<java.lang.String> viewModelParkNum = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelParkNum = viewModel.getParkNum();

                viewModelParkNumJavaLangObjectNull = (viewModelParkNum) != (null);
                if (viewModelParkNumJavaLangObjectNull) {




                    viewModelParkNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mDirtyFlags starts as all ones, but invalidateAll at the end of this constructor replaces it
     * with 0x400 before any binding pass runs.
     */
    public ActivityReturnBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of observable slots, matching cases 0–8 in onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 9);
        // 23 covers slots 0–22: 0 is the root, 1–14 are views found through binding tags, and
        // 15–22 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.floorEt = (android.widget.TextView) bindings[12];
        // Views located through binding tags have those tags cleared once they are mapped;
        // id-mapped views such as park1Img below are left as they are.
        this.floorEt.setTag(null);
        this.ivLocation = (android.widget.ImageView) bindings[11];
        this.ivLocation.setTag(null);
        this.locationEt = (android.widget.EditText) bindings[10];
        this.locationEt.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.completeText = (android.widget.TextView) bindings[14];
        this.completeText.setTag(null);
        this.numEt = (android.widget.EditText) bindings[13];
        this.numEt.setTag(null);
        this.park1 = (android.support.v7.widget.CardView) bindings[1];
        this.park1.setTag(null);
        this.park1Img = (android.widget.ImageView) bindings[17];
        this.park1ImgSrc = (android.widget.ImageView) bindings[2];
        this.park1ImgSrc.setTag(null);
        this.park1Take = (android.widget.ImageView) bindings[3];
        this.park1Take.setTag(null);
        this.park2 = (android.support.v7.widget.CardView) bindings[4];
        this.park2.setTag(null);
        this.park2Img = (android.widget.ImageView) bindings[18];
        this.park2ImgSrc = (android.widget.ImageView) bindings[5];
        this.park2ImgSrc.setTag(null);
        this.park2Take = (android.widget.ImageView) bindings[6];
        this.park2Take.setTag(null);
        this.park3 = (android.support.v7.widget.CardView) bindings[7];
        this.park3.setTag(null);
        this.park3Img = (android.widget.ImageView) bindings[19];
        this.park3ImgSrc = (android.widget.ImageView) bindings[8];
        this.park3ImgSrc.setTag(null);
        this.park3Take = (android.widget.ImageView) bindings[9];
        this.park3Take.setTag(null);
        this.parkImgs = (android.widget.LinearLayout) bindings[16];
        this.returnInfoTip = (android.widget.TextView) bindings[15];
        this.returnParkFloor = (android.widget.TextView) bindings[21];
        this.returnParkLocation = (android.widget.TextView) bindings[20];
        this.returnParkNum = (android.widget.TextView) bindings[22];
        setRootTag(root);
        // Called last so that the first full pass happens only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x400 rather than OR-ing it in. Every mask tested in
                // executeBindings (0x601 through 0x700, plus 0x600) contains 0x400, so the next
                // pass re-reads every field and re-attaches the text watchers.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including bits from field changes that have not
            // yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so a caller can tell that the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            setViewModel((ReturnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x200, which is part of every per-field mask and the 0x600 command mask, but not of the
     * 0x400-only watcher step. A new view model therefore re-reads all fields and commands without
     * re-attaching the watchers. With null, texts become null, images get a null Uri, and the take
     * icons become VISIBLE.
     */
    public void setViewModel(@Nullable ReturnViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that variable 7 changed, then schedules a pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public ReturnViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, and each handler sets bit
        // 1<<slot. For example, slot 5 (img1) sets 0x20, which then matches only the 0x620 blocks.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImg3((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 1 :
                return onChangeViewModelParkFloor((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPhoto3Take((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsPhoto1Take((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsPhoto2Take((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelImg1((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 6 :
                return onChangeViewModelParkNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelLocation((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelImg2((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelImg3(android.databinding.ObservableField<android.net.Uri> ViewModelImg3, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField reports on set, marks the
        // slot; any other id returns false and leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelParkFloor(android.databinding.ObservableField<java.lang.String> ViewModelParkFloor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoto3Take(android.databinding.ObservableBoolean ViewModelIsPhoto3Take, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoto1Take(android.databinding.ObservableBoolean ViewModelIsPhoto1Take, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoto2Take(android.databinding.ObservableBoolean ViewModelIsPhoto2Take, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImg1(android.databinding.ObservableField<android.net.Uri> ViewModelImg1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelParkNum(android.databinding.ObservableField<java.lang.String> ViewModelParkNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocation(android.databinding.ObservableField<java.lang.String> ViewModelLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImg2(android.databinding.ObservableField<android.net.Uri> ViewModelImg2, int fieldId) {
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
        // The mask is copied and cleared under the lock, so changes that arrive while the views
        // are being updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelParkFloorGet = null;
        boolean viewModelIsPhoto2TakeGet = false;
        android.databinding.ObservableField<android.net.Uri> viewModelImg2 = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelTake1 = null;
        android.databinding.ObservableField<android.net.Uri> viewModelImg1 = null;
        com.ixrolix.beehive.viewModel.rental.ReturnViewModel viewModel = mViewModel;
        int viewModelIsPhoto3TakeViewGONEViewVISIBLE = 0;
        boolean viewModelIsPhoto3TakeGet = false;
        android.databinding.ObservableBoolean viewModelIsPhoto3Take = null;
        android.databinding.ObservableField<java.lang.String> viewModelParkNum = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelTake2 = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelTake3 = null;
        android.databinding.ObservableField<android.net.Uri> viewModelImg3 = null;
        android.databinding.ObservableField<java.lang.String> viewModelParkFloor = null;
        android.databinding.ObservableBoolean viewModelIsPhoto2Take = null;
        android.net.Uri viewModelImg1Get = null;
        int viewModelIsPhoto2TakeViewGONEViewVISIBLE = 0;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelGetLocationCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelShowFloorCommand = null;
        android.net.Uri viewModelImg3Get = null;
        java.lang.String viewModelParkNumGet = null;
        boolean viewModelIsPhoto1TakeGet = false;
        android.databinding.ObservableBoolean viewModelIsPhoto1Take = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelCompleteCommand = null;
        int viewModelIsPhoto1TakeViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelLocation = null;
        java.lang.String viewModelLocationGet = null;
        android.net.Uri viewModelImg2Get = null;

        // 0x7ff covers bits 0x1–0x400; when none are set, all view-model reads are skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x601 = 0x400 | 0x200 | 0x1, so img3 is re-read on a full invalidation, a new view
            // model, or a change to img3 itself.
            if (((dirtyFlags & 0x601L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.img3
                        viewModelImg3 = viewModel.getImg3();
                    }
                    // Moves slot 0's listener to the current img3 observable; when there is no
                    // view model this registers null, and img3 changes then no longer reach
                    // onFieldChange.
                    updateRegistration(0, viewModelImg3);
                if((dirtyFlags & 0x601L) != 0) {
                    if (viewModelImg3 != null) {
                        // read viewModel.img3.get()
                        viewModelImg3Get = viewModelImg3.get();
                    }
                }
            }
            if (((dirtyFlags & 0x602L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.parkFloor
                        viewModelParkFloor = viewModel.getParkFloor();
                    }
                    updateRegistration(1, viewModelParkFloor);



                if((dirtyFlags & 0x602L) != 0) {
                    if (viewModelParkFloor != null) {
                        // read viewModel.parkFloor.get()
                        viewModelParkFloorGet = viewModelParkFloor.get();
                    }
                }
            }
            // isPhoto3Take is slot 2, flag 0x4, mask 0x604.
            if (((dirtyFlags & 0x604L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isPhoto3Take
                        viewModelIsPhoto3Take = viewModel.isPhoto3Take();
                    }
                    updateRegistration(2, viewModelIsPhoto3Take);



                // A null observable leaves the value false, which gives VISIBLE below. For
                // example, isPhoto3Take true gives View.GONE, which hides park3Take.
                if((dirtyFlags & 0x604L) != 0) {
                    if (viewModelIsPhoto3Take != null) {
                        // read viewModel.isPhoto3Take.get()
                        viewModelIsPhoto3TakeGet = viewModelIsPhoto3Take.get();
                    }
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelIsPhoto3TakeGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read viewModel.isPhoto3Take.get() ? View.GONE : View.VISIBLE
                    viewModelIsPhoto3TakeViewGONEViewVISIBLE = ((viewModelIsPhoto3TakeGet) ? (View.GONE) : (View.VISIBLE));
                }
            }
            // Same visibility logic for isPhoto1Take: slot 3, mask 0x608, applied to park1Take.
            if (((dirtyFlags & 0x608L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isPhoto1Take
                        viewModelIsPhoto1Take = viewModel.isPhoto1Take();
                    }
                    updateRegistration(3, viewModelIsPhoto1Take);



                if((dirtyFlags & 0x608L) != 0) {
                    if (viewModelIsPhoto1Take != null) {
                        // read viewModel.isPhoto1Take.get()
                        viewModelIsPhoto1TakeGet = viewModelIsPhoto1Take.get();
                    }
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelIsPhoto1TakeGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.isPhoto1Take.get() ? View.GONE : View.VISIBLE
                    viewModelIsPhoto1TakeViewGONEViewVISIBLE = ((viewModelIsPhoto1TakeGet) ? (View.GONE) : (View.VISIBLE));
                }
            }
            // Same visibility logic for isPhoto2Take: slot 4, mask 0x610, applied to park2Take.
            if (((dirtyFlags & 0x610L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isPhoto2Take
                        viewModelIsPhoto2Take = viewModel.isPhoto2Take();
                    }
                    updateRegistration(4, viewModelIsPhoto2Take);



                if((dirtyFlags & 0x610L) != 0) {
                    if (viewModelIsPhoto2Take != null) {
                        // read viewModel.isPhoto2Take.get()
                        viewModelIsPhoto2TakeGet = viewModelIsPhoto2Take.get();
                    }
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelIsPhoto2TakeGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.isPhoto2Take.get() ? View.GONE : View.VISIBLE
                    viewModelIsPhoto2TakeViewGONEViewVISIBLE = ((viewModelIsPhoto2TakeGet) ? (View.GONE) : (View.VISIBLE));
                }
            }
            // img1 (slot 5), parkNum (6), location (7) and img2 (8) follow the same pattern, with
            // masks 0x620, 0x640, 0x680 and 0x700.
            if (((dirtyFlags & 0x620L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.img1
                        viewModelImg1 = viewModel.getImg1();
                    }
                    updateRegistration(5, viewModelImg1);



                if((dirtyFlags & 0x620L) != 0) {
                    if (viewModelImg1 != null) {
                        // read viewModel.img1.get()
                        viewModelImg1Get = viewModelImg1.get();
                    }
                }
            }
            if (((dirtyFlags & 0x640L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.parkNum
                        viewModelParkNum = viewModel.getParkNum();
                    }
                    updateRegistration(6, viewModelParkNum);



                if((dirtyFlags & 0x640L) != 0) {
                    if (viewModelParkNum != null) {
                        // read viewModel.parkNum.get()
                        viewModelParkNumGet = viewModelParkNum.get();
                    }
                }
            }
            if (((dirtyFlags & 0x680L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.location
                        viewModelLocation = viewModel.getLocation();
                    }
                    updateRegistration(7, viewModelLocation);



                if((dirtyFlags & 0x680L) != 0) {
                    if (viewModelLocation != null) {
                        // read viewModel.location.get()
                        viewModelLocationGet = viewModelLocation.get();
                    }
                }
            }
            if (((dirtyFlags & 0x700L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.img2
                        viewModelImg2 = viewModel.getImg2();
                    }
                    updateRegistration(8, viewModelImg2);



                if((dirtyFlags & 0x700L) != 0) {
                    if (viewModelImg2 != null) {
                        // read viewModel.img2.get()
                        viewModelImg2Get = viewModelImg2.get();
                    }
                }
            }
        // The commands are plain getters, not observables, so they are read only when the view
        // model is replaced or everything is invalidated; replacing a command inside the same view
        // model is not picked up until then.
        if((dirtyFlags & 0x600L) != 0) {

            if (viewModel != null) {
                // read viewModel.showFloorCommand
                viewModelShowFloorCommand = viewModel.getShowFloorCommand();
                // read viewModel.getLocationCommand
                viewModelGetLocationCommand = viewModel.getGetLocationCommand();
                // read viewModel.Take1
                viewModelTake1 = viewModel.getTake1();
                // read viewModel.Take2
                viewModelTake2 = viewModel.getTake2();
                // read viewModel.completeCommand
                viewModelCompleteCommand = viewModel.getCompleteCommand();
                // read viewModel.Take3
                viewModelTake3 = viewModel.getTake3();
            }
        }
        }

        if ((dirtyFlags & 0x600L) != 0) {

            // With no view model, each of these six views receives a null command.
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.floorEt, viewModelShowFloorCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.ivLocation, viewModelGetLocationCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.completeText, viewModelCompleteCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.park1, viewModelTake1);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.park2, viewModelTake2);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.park3, viewModelTake3);
        }
        // floorEt shows parkFloor one way only; no inverse listener is attached for it, unlike
        // locationEt and numEt.
        if ((dirtyFlags & 0x602L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.floorEt, viewModelParkFloorGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationEt, viewModelLocationGet);
        }
        // The watchers are attached only on a full invalidation. They read mViewModel each time
        // they fire, so after setViewModel they already write into the new view model.
        if ((dirtyFlags & 0x400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.locationEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, locationTextattrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, numTextattrChanged);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.numEt, viewModelParkNumGet);
        }
        // park1ImgSrc gets img1's Uri, park2ImgSrc img2's, and park3ImgSrc img3's, each only when
        // its own mask matches.
        if ((dirtyFlags & 0x620L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.loadUri(this.park1ImgSrc, viewModelImg1Get);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.park1Take.setVisibility(viewModelIsPhoto1TakeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.loadUri(this.park2ImgSrc, viewModelImg2Get);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.park2Take.setVisibility(viewModelIsPhoto2TakeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.loadUri(this.park3ImgSrc, viewModelImg3Get);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.park3Take.setVisibility(viewModelIsPhoto3TakeViewGONEViewVISIBLE);
        }
    }

    @NonNull
    public static ActivityReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReturnBinding) DataBindingUtil.inflate(inflater, R.layout.activity_return, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly, so the tag check in bind
        // applies here as well.
        return bind(inflater.inflate(R.layout.activity_return, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReturnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReturnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view fails with a RuntimeException
        // that includes the tag it actually has.
        if (!"layout/activity_return_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReturnBinding(bindingComponent, view);
    }
}
