/*
 * Binds an ItemVipViewModel to the item_vip layout. The constructor finds seven views and calls
 * invalidateAll, and executeBindings then copies the model's observable strings into an image,
 * four text views and a click handler on the root. Every method shares one long of dirty bits.
 * Setters and change callbacks set bits under the object's lock, and executeBindings takes and
 * clears them in one locked step before reading the model. Each observable read is also registered
 * again through updateRegistration, so later changes come back through onFieldChange. Instances
 * come from the static inflate and bind methods, which check the root's tag first.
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

public class ItemVipBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ibtn_buy is found by id. It lands at index 6 of the array that mapBindings returns,
     * while indexes 0 to 5 are the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ibtn_buy, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageButton ibtnBuy;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvVipName;
    // variables
    @Nullable
    private com.ixrolix.beehive.viewModel.main.personal.ItemVipViewModel mItemViewModel;

    /**
     * The 5 passed to super is the number of tracked observables, matching localFieldId 0 to 4 in
     * onFieldChange, and the 7 is the number of view slots that mapBindings fills.
     */
    public ItemVipBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ibtnBuy = (android.widget.ImageButton) bindings[6];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDesc = (android.widget.TextView) bindings[4];
        this.tvDesc.setTag(null);
        this.tvVipName = (android.widget.TextView) bindings[2];
        this.tvVipName.setTag(null);
        setRootTag(root);
        // A full invalidation here makes the first rebind run every block of executeBindings, even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits rather than OR-ing them, which replaces the all-ones start
                // value. Bit 0x40 overlaps every mask in executeBindings (0x60, 0x61, 0x62, 0x64,
                // 0x68 and 0x70), so all views are rebound.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 6, so the caller learns the variable is not part of
        // this layout. A non-null value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 6: itemViewModel
        if (6 == variableId) {
            setItemViewModel((com.ixrolix.beehive.viewModel.main.personal.ItemVipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable com.ixrolix.beehive.viewModel.main.personal.ItemVipViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Only bit 0x20 is set, yet every mask in executeBindings includes it (for example
            // 0x61 = 0x40 | 0x20 | 0x1). A new model therefore rereads all five fields and the
            // click command.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        // This schedules the rebind rather than running it. executeBindings reads mItemViewModel
        // later, so the last model set before that pass wins.
        super.requestRebind();
    }
    @Nullable
    public com.ixrolix.beehive.viewModel.main.personal.ItemVipViewModel getItemViewModel() {
        return mItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is imgUrl, 1
        // valid, 2 description, 3 balance and 4 name. Returning true marks that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelImgUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemViewModelValid((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemViewModelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemViewModelBalance((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeItemViewModelImgUrl(android.databinding.ObservableField<java.lang.String> ItemViewModelImgUrl, int fieldId) {
        // Only a whole-value change (fieldId 0) sets the imgUrl bit 0x1. Any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelValid(android.databinding.ObservableField<java.lang.String> ItemViewModelValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelDescription(android.databinding.ObservableField<java.lang.String> ItemViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelBalance(android.databinding.ObservableField<java.lang.String> ItemViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 pairs only with mask 0x70 in executeBindings, so a change to name alone rereads
     * name and sets only tvVipName.
     */
    private boolean onChangeItemViewModelName(android.databinding.ObservableField<java.lang.String> ItemViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelImgUrl = null;
        java.lang.String androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelValid = null;
        // A single local keeps the whole pass on one model even if setItemViewModel runs
        // meanwhile.
        com.ixrolix.beehive.viewModel.main.personal.ItemVipViewModel itemViewModel = mItemViewModel;
        java.lang.String androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelDescription = null;
        com.ixrolix.beehive.base.mvvm.command.Command itemViewModelClickCommand = null;
        java.lang.String androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelBalance = null;
        android.databinding.ObservableField<java.lang.String> itemViewModelImgUrl = null;
        android.databinding.ObservableField<java.lang.String> itemViewModelValid = null;
        android.databinding.ObservableField<java.lang.String> itemViewModelDescription = null;
        // 0x7f covers all seven flags. When none is set, the reads are skipped, and so is every
        // view block below, since each mask lies inside 0x7f.
        boolean dirtyFlagsAnyTrue = (dirtyFlags & 0x7fL) != 0;
        java.lang.String androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelName = null;
        android.databinding.ObservableField<java.lang.String> itemViewModelBalance = null;
        android.databinding.ObservableField<java.lang.String> itemViewModelName = null;

        if (dirtyFlagsAnyTrue) {

            // Mask 0x61 is invalidate-all 0x40, new model 0x20 and imgUrl 0x1. For example,
            // dirtyFlags 0x2 (only valid changed) gives 0 here, so imgUrl is neither reread nor
            // reloaded.
            if ((dirtyFlags & 0x61L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.imgUrl
                    itemViewModelImgUrl = itemViewModel.getImgUrl();
                }
                // This is called even when the observable is null, so a listener left on an old
                // model's field is dropped when the model changes or becomes null.
                updateRegistration(0, itemViewModelImgUrl);

                if (itemViewModelImgUrl != null) {
                    // read itemViewModel.imgUrl.get()
                    androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelImgUrl = itemViewModelImgUrl.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.valid
                    itemViewModelValid = itemViewModel.getValid();
                }
                updateRegistration(1, itemViewModelValid);

                if (itemViewModelValid != null) {
                    // read itemViewModel.valid.get()
                    androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelValid = itemViewModelValid.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.description
                    itemViewModelDescription = itemViewModel.getDescription();
                }
                updateRegistration(2, itemViewModelDescription);

                if (itemViewModelDescription != null) {
                    // read itemViewModel.description.get()
                    androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelDescription = itemViewModelDescription.get();
                }
            }
            // The click command is not observable, so only a full invalidation or a new model
            // (mask 0x60) rereads it.
            if ((dirtyFlags & 0x60L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.clickCommand
                    itemViewModelClickCommand = itemViewModel.getClickCommand();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.balance
                    itemViewModelBalance = itemViewModel.getBalance();
                }
                updateRegistration(3, itemViewModelBalance);

                if (itemViewModelBalance != null) {
                    // read itemViewModel.balance.get()
                    androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelBalance = itemViewModelBalance.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.name
                    itemViewModelName = itemViewModel.getName();
                }
                updateRegistration(4, itemViewModelName);

                if (itemViewModelName != null) {
                    // read itemViewModel.name.get()
                    androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelName = itemViewModelName.get();
                }
            }
        }
        // Views are set after all reads. Each view uses the same mask as its read, so it is
        // touched only when its value was recomputed.
        if ((dirtyFlags & 0x60L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView0, itemViewModelClickCommand);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.loadUrl(this.mboundView1, androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelImgUrl);
        }
        // mboundView3 shows balance and mboundView5 shows valid, and neither has a public field.
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelBalance);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelValid);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelDescription);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipName, androidXDatabindingXAppCompatViewViewXisSelectedfalseXStringItemViewModelName);
        }
    }

    @NonNull
    public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The four-argument form inflates through
        // DataBindingUtil and honours attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemVipBinding) DataBindingUtil.inflate(inflater, R.layout.item_vip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.item_vip, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_vip_0. Any other tag, or no tag, raises a
        // RuntimeException naming the tag that was found.
        if (!"layout/item_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVipBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel.imgUrl
        flag 1 (0x2L): itemViewModel.valid
        flag 2 (0x4L): itemViewModel.description
        flag 3 (0x8L): itemViewModel.balance
        flag 4 (0x10L): itemViewModel.name
        flag 5 (0x20L): itemViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
