/*
 * Binds one itinerary list row to an ItineraryItemViewModel. It copies the model's observable
 * strings and doubles into the row's text views and shows or hides the two payment lines. Setting
 * the model, or a change to any of its eleven observed fields, only sets bits in a shared dirty
 * mask under a lock and asks for a rebind. executeBindings later takes and clears that mask,
 * rereads just the fields whose bits are set, re-registers listeners on them and pushes the values
 * into the views. The static inflate and bind factories all end in the constructor, which marks
 * everything dirty so the first pass fills every view.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrolix.beehive.BR;
import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.personal.ItineraryItemViewModel;

/**
 * Holds typed references to the row's views and one variable, itemViewModel. Its only other
 * mutable state is mDirtyFlags, which every writer and executeBindings touch only inside
 * synchronized(this).
 */
public class ItemItineraryBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings has nothing to resolve through includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are reached by id rather than through a binding expression, with the slot
     * each one gets in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static  {
        // Slots 12 to 14 come after the bound views in slots 0 to 11, which is why mapBindings is
        // asked for 15 entries.
        sViewsWithIds.put(R.id.item_itinerary_progress, 12);
        sViewsWithIds.put(R.id.dash, 13);
        sViewsWithIds.put(R.id.actual_pay_hint, 14);
    }

    // views
    @NonNull
    public final TextView accountPay;
    @NonNull
    public final TextView actualPayHint;
    @NonNull
    public final TextView couponPay;
    @NonNull
    public final View dash;
    @NonNull
    public final ImageView itemItineraryProgress;
    @NonNull
    public final TextView itineraryDate;
    @NonNull
    public final TextView itineraryEndAddress;
    @NonNull
    public final TextView itineraryEndTime;
    @NonNull
    public final TextView itineraryNumber;
    @NonNull
    public final TextView itineraryStartTime;
    /**
     * The root and three text views with no id of their own are kept private. mboundView5 shows
     * startAddress, mboundView8 shows totalTime and mboundView9 shows totalDistance.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final TextView totalFee;
    // variables
    @Nullable
    private ItineraryItemViewModel mItemViewModel;

    // runtime
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so case n
        // handles the observable registered as n there. A mismatched slot number would mark the
        // wrong view dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelTotalDistance((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemViewModelEndAddress((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemViewModelEndTime((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeItemViewModelTotalTime((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeItemViewModelActualPay((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeItemViewModelStartAddress((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeItemViewModelCarNumber((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeItemViewModelCouponPay((android.databinding.ObservableDouble) object, fieldId);
            case 8 :
                return onChangeItemViewModelDate((android.databinding.ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeItemViewModelAccountPay((android.databinding.ObservableDouble) object, fieldId);
            case 10 :
                return onChangeItemViewModelStartTime((android.databinding.ObservableField<String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    /**
     * Each onChange handler below follows one pattern. Only a whole-object change (BR._all, which
     * ObservableField and ObservableDouble send on set) marks the handler's own bit, here 0x1 for
     * slot 0, and returns true so a rebind follows; any other fieldId is ignored.
     */
    private boolean onChangeItemViewModelTotalDistance(android.databinding.ObservableField<String> itemViewModelTotalDistance, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                // The lock keeps this read-modify-write from racing with executeBindings taking
                // and clearing the mask on another thread.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onChangeItemViewModelEndAddress(android.databinding.ObservableField<String> itemViewModelEndAddress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onChangeItemViewModelEndTime(android.databinding.ObservableField<String> itemViewModelEndTime, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onChangeItemViewModelTotalTime(android.databinding.ObservableField<String> itemViewModelTotalTime, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onChangeItemViewModelActualPay(android.databinding.ObservableField<String> itemViewModelActualPay, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onChangeItemViewModelStartAddress(android.databinding.ObservableField<String> itemViewModelStartAddress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onChangeItemViewModelCarNumber(android.databinding.ObservableField<String> itemViewModelCarNumber, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onChangeItemViewModelCouponPay(android.databinding.ObservableDouble itemViewModelCouponPay, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onChangeItemViewModelDate(android.databinding.ObservableField<String> itemViewModelDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onChangeItemViewModelAccountPay(android.databinding.ObservableDouble itemViewModelAccountPay, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                    }
                return true;
                }
        }
        return false;
    }
    private boolean onChangeItemViewModelStartTime(android.databinding.ObservableField<String> itemViewModelStartTime, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                    }
                return true;
                }
        }
        return false;
    }

    /**
     * Expects root to be the inflated item_itinerary layout; bind checks its tag before calling
     * here.
     */
    public ItemItineraryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of local observable slots, matching slots 0 to 10 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 11);
        // Index 0 is the root, 1 to 11 are the bound views and 12 to 14 are the id-only views from
        // sViewsWithIds. For example, totalFee is slot 3 and accountPay is slot 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.accountPay = (TextView) bindings[11];
        // Each bound view has its tag cleared once found, while the id-only views such as
        // actualPayHint keep theirs.
        this.accountPay.setTag(null);
        this.actualPayHint = (TextView) bindings[14];
        this.couponPay = (TextView) bindings[10];
        this.couponPay.setTag(null);
        this.dash = (View) bindings[13];
        this.itemItineraryProgress = (ImageView) bindings[12];
        this.itineraryDate = (TextView) bindings[1];
        this.itineraryDate.setTag(null);
        this.itineraryEndAddress = (TextView) bindings[7];
        this.itineraryEndAddress.setTag(null);
        this.itineraryEndTime = (TextView) bindings[6];
        this.itineraryEndTime.setTag(null);
        this.itineraryNumber = (TextView) bindings[2];
        this.itineraryNumber.setTag(null);
        this.itineraryStartTime = (TextView) bindings[4];
        this.itineraryStartTime.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.totalFee = (TextView) bindings[3];
        this.totalFee.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with flag 12 and schedules the first
        // executeBindings. Every view is therefore filled once, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 12 (0x1000) is part of every mask executeBindings tests, so this single bit
                // rereads all eleven fields. The plain assignment also drops any pending field
                // bits, since the new bit covers them anyway.
                mDirtyFlags = 0x1000L;
        }
        // Only schedules the work; the views change when executeBindings runs.
        requestRebind();
    }

    /**
     * True while any bit, whether from a field, the variable or invalidateAll, is still waiting
     * for executeBindings.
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
     * Lets generic code set the variable by its BR id. Passing an object that is not an
     * ItineraryItemViewModel for id 6 fails with a ClassCastException on the cast below.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: id of the itemViewModel variable
        if (6 == variableId) {
            setItemViewModel((ItineraryItemViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, and returning false tells the caller
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; executeBindings then reads every field as null or 0 and unregisters the
     * old model's observables.
     */
    public void setItemViewModel(@Nullable ItineraryItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Flag 11 (0x800) is part of every per-field mask, so swapping the model rereads all
            // fields and moves the listeners to the new model's observables.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding itself that property 6 changed, before the rebind is
        // queued.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ItineraryItemViewModel getItemViewModel() {
        return mItemViewModel;
    }

    /**
     * For each field whose own bit, flag 11 or flag 12 is set, reads the observable, registers it
     * and then writes the value to its view. Fields with no matching bit keep their current view
     * contents.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the mask in one locked step means a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelTotalDistanceGet = null;
        java.lang.String itemViewModelEndAddressGet = null;
        java.lang.String itemViewModelEndTimeGet = null;
        java.lang.String itemViewModelStartTimeGet = null;
        int itemViewModelAccountPayGetInt0ViewGONE2ViewVISIBLE3 = 0;
        java.lang.String itemViewModelTotalTimeGet = null;
        java.lang.String itemViewModelActualPayGet = null;
        // Reads the model into a local once, so the whole pass uses one model even if
        // setItemViewModel runs meanwhile.
        ItineraryItemViewModel itemViewModel = mItemViewModel;
        int itemViewModelCouponPayGetInt0ViewVISIBLE1ViewGONE = 0;
        java.lang.String itemViewModelDateGet = null;
        java.lang.String itemViewModelStartAddressGet = null;
        java.lang.String itemViewModelCarNumberGet = null;
        java.lang.String couponText = null;
        java.lang.String text = null;

        // 0x1fff covers flags 0 to 12. If none of them is set, all reads are skipped and the
        // writes below find no matching bits either.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Each mask is 0x1800 plus the field's own bit. For example, with only 0x8 set
            // (totalTime changed), 0x1801 & 0x8 is 0, so totalDistance is neither reread nor
            // rewritten.
            if ((dirtyFlags & 0x1801L) != 0) {
                // read itemViewModel.totalDistance
                ObservableField<String> itemViewModelTotalDistance = itemViewModel != null ? itemViewModel.getTotalDistance() : null;
                // Registering on every read ties slot 0 to the current observable and detaches the
                // previous one, including when null is passed because there is no model.
                updateRegistration(0, itemViewModelTotalDistance);
                // A missing model or field yields a null string, and that null is then written to
                // the view.
                itemViewModelTotalDistanceGet = itemViewModelTotalDistance != null ? itemViewModelTotalDistance.get() : null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                // read itemViewModel.endAddress
                ObservableField<String> itemViewModelEndAddress = itemViewModel != null ? itemViewModel.getEndAddress() : null;
                updateRegistration(1, itemViewModelEndAddress);
                itemViewModelEndAddressGet = itemViewModelEndAddress != null ? itemViewModelEndAddress.get() : null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // read itemViewModel.endTime
                ObservableField<String> itemViewModelEndTime = itemViewModel != null ? itemViewModel.getEndTime() : null;
                updateRegistration(2, itemViewModelEndTime);
                itemViewModelEndTimeGet = itemViewModelEndTime != null ? itemViewModelEndTime.get() : null;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // read itemViewModel.totalTime
                ObservableField<String> itemViewModelTotalTime = itemViewModel != null ? itemViewModel.getTotalTime() : null;
                updateRegistration(3, itemViewModelTotalTime);
                itemViewModelTotalTimeGet = itemViewModelTotalTime != null ? itemViewModelTotalTime.get() : null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                // read itemViewModel.actualPay
                ObservableField<String> itemViewModelActualPay = itemViewModel != null ? itemViewModel.getActualPay() : null;
                updateRegistration(4, itemViewModelActualPay);
                itemViewModelActualPayGet = itemViewModelActualPay != null ? itemViewModelActualPay.get() : null;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                // read itemViewModel.startAddress
                ObservableField<String> itemViewModelStartAddress = itemViewModel != null ? itemViewModel.getStartAddress() : null;
                updateRegistration(5, itemViewModelStartAddress);
                itemViewModelStartAddressGet = itemViewModelStartAddress != null ? itemViewModelStartAddress.get() : null;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                // read itemViewModel.carNumber
                ObservableField<String> itemViewModelCarNumber = itemViewModel != null ? itemViewModel.getCarNumber() : null;
                updateRegistration(6, itemViewModelCarNumber);
                itemViewModelCarNumberGet = itemViewModelCarNumber != null ? itemViewModelCarNumber.get() : null;
            }
            // couponPay feeds both the text and the visibility of the couponPay view, so one read
            // sets both.
            if ((dirtyFlags & 0x1880L) != 0) {
                // read itemViewModel.couponPay
                ObservableDouble itemViewModelCouponPay = itemViewModel != null ? itemViewModel.getCouponPay() : null;
                updateRegistration(7, itemViewModelCouponPay);
                // A missing model or field counts as 0, the same as a stored zero.
                double itemViewModelCouponPayGet = itemViewModelCouponPay != null ? itemViewModelCouponPay.get() : 0d;
                // The amount is compared exactly with 0, so any nonzero value, even a negative
                // one, makes the line visible.
                boolean itemViewModelCouponPayGetInt0 = itemViewModelCouponPayGet != 0d;
                if ((dirtyFlags & 0x1880L) != 0) {
                    if (itemViewModelCouponPayGetInt0) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read text_pay_used + itemViewModel.couponPay + text_yuan
                couponText = this.couponPay.getResources().getString(R.string.text_pay_used) + itemViewModelCouponPayGet
                        + this.couponPay.getResources().getString(R.string.text_yuan);
                // Example: a couponPay of 3.0 gives VISIBLE and the text text_pay_used, then 3.0,
                // then text_yuan. A value of 0, or no model, gives GONE, but the text is still
                // built and set.
                itemViewModelCouponPayGetInt0ViewVISIBLE1ViewGONE = itemViewModelCouponPayGetInt0 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                // read itemViewModel.date
                ObservableField<String> itemViewModelDate = itemViewModel != null ? itemViewModel.getDate() : null;
                updateRegistration(8, itemViewModelDate);
                itemViewModelDateGet = itemViewModelDate != null ? itemViewModelDate.get() : null;
            }
            // accountPay follows the same rules as couponPay, with text_pay_need as the leading
            // string. Its view is shown only when the amount is nonzero.
            if ((dirtyFlags & 0x1a00L) != 0) {
                // read itemViewModel.accountPay
                ObservableDouble itemViewModelAccountPay = itemViewModel != null ? itemViewModel.getAccountPay() : null;
                updateRegistration(9, itemViewModelAccountPay);
                double itemViewModelAccountPayGet = itemViewModelAccountPay != null ? itemViewModelAccountPay.get() : 0d;
                boolean itemViewModelAccountPayGetInt0 = itemViewModelAccountPayGet != 0d;
                if ((dirtyFlags & 0x1a00L) != 0) {
                    if (itemViewModelAccountPayGetInt0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read text_pay_need + itemViewModel.accountPay + text_yuan
                text = this.accountPay.getResources().getString(R.string.text_pay_need) + itemViewModelAccountPayGet
                        + this.accountPay.getResources().getString(R.string.text_yuan);
                // Example: an accountPay of 0.5 gives VISIBLE and the text text_pay_need, then
                // 0.5, then text_yuan. A null model gives 0 and therefore GONE.
                itemViewModelAccountPayGetInt0ViewGONE2ViewVISIBLE3 = itemViewModelAccountPayGetInt0 ? View.VISIBLE : View.GONE;
            }
            // Slot 10 is the last observed field; its bit 0x400 plus 0x1800 gives this mask.
            if ((dirtyFlags & 0x1c00L) != 0) {
                // read itemViewModel.startTime
                ObservableField<String> itemViewModelStartTime = itemViewModel != null ? itemViewModel.getStartTime() : null;
                updateRegistration(10, itemViewModelStartTime);
                itemViewModelStartTimeGet = itemViewModelStartTime != null ? itemViewModelStartTime.get() : null;
            }
        }
        // Each write repeats its read's mask, so a view is touched only when its value was just
        // read. Locals left at their null or 0 defaults are never written.
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.accountPay, text);
            this.accountPay.setVisibility(itemViewModelAccountPayGetInt0ViewGONE2ViewVISIBLE3);
        }
        // Text and visibility are set together, so the shown amount and whether the line appears
        // always come from the same read.
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.couponPay, couponText);
            this.couponPay.setVisibility(itemViewModelCouponPayGetInt0ViewVISIBLE1ViewGONE);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.itineraryDate, itemViewModelDateGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.itineraryEndAddress, itemViewModelEndAddressGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.itineraryEndTime, itemViewModelEndTimeGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // carNumber is shown in itineraryNumber.
            TextViewBindingAdapter.setText(this.itineraryNumber, itemViewModelCarNumberGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.itineraryStartTime, itemViewModelStartTimeGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // startAddress goes to the unnamed view at slot 5, between itineraryStartTime and
            // itineraryEndTime.
            TextViewBindingAdapter.setText(this.mboundView5, itemViewModelStartAddressGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, itemViewModelTotalTimeGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // totalDistance goes to the unnamed view at slot 9, next to the totalTime view at slot
            // 8.
            TextViewBindingAdapter.setText(this.mboundView9, itemViewModelTotalDistanceGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // actualPay is a string and goes to totalFee as is; it is separate from the accountPay
            // and couponPay amounts.
            TextViewBindingAdapter.setText(this.totalFee, itemViewModelActualPayGet);
        }
    }

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    @NonNull
    public static ItemItineraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, which inflates the row for root, attaches it only when
     * attachToRoot is true and builds the binding.
     */
    @NonNull
    public static ItemItineraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemItineraryBinding) DataBindingUtil.inflate(inflater, R.layout.item_itinerary, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemItineraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then binds the resulting view directly.
     */
    @NonNull
    public static ItemItineraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_itinerary, null, false), bindingComponent);
    }

    @NonNull
    public static ItemItineraryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemItineraryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag marks a view inflated from item_itinerary. Any other view is rejected here,
        // before the constructor casts its children.
        if (!"layout/item_itinerary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Passes the component, which may be null, straight to the constructor.
        return new ItemItineraryBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel.totalDistance
        flag 1 (0x2L): itemViewModel.endAddress
        flag 2 (0x4L): itemViewModel.endTime
        flag 3 (0x8L): itemViewModel.totalTime
        flag 4 (0x10L): itemViewModel.actualPay
        flag 5 (0x20L): itemViewModel.startAddress
        flag 6 (0x40L): itemViewModel.carNumber
        flag 7 (0x80L): itemViewModel.couponPay
        flag 8 (0x100L): itemViewModel.date
        flag 9 (0x200L): itemViewModel.accountPay
        flag 10 (0x400L): itemViewModel.startTime
        flag 11 (0x800L): itemViewModel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): itemViewModel.accountPay.get() != 0d is false
        flag 14 (0x4000L): itemViewModel.accountPay.get() != 0d is true
        flag 15 (0x8000L): itemViewModel.couponPay.get() != 0d is false
        flag 16 (0x10000L): itemViewModel.couponPay.get() != 0d is true
    flag mapping end*/
}
