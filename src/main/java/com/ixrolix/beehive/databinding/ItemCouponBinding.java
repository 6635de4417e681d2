/*
 * Fills one coupon row from an ItemCouponViewModel and wires the row's tap to a listener. The
 * model's checked flag is the only observed value: executeBindings points slot 0 at it, and a
 * change there returns through onFieldChange as bit 0x1. Three masks split each pass so that a
 * change redoes only what depends on it: the check box state, then visibility and texts, then the
 * row's click handler. Both setters queue a rebind and may be called in either order, because the
 * handler is rebuilt whenever either one changes.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.personal.CouponViewModel;
import com.ixrolix.beehive.viewModel.main.personal.ItemCouponViewModel;

/**
 * Row binding for item_coupon, made by the list adapter: variable 6 is the row's
 * ItemCouponViewModel and 5 the screen's click listener. The check box (shown when the model is
 * selectable) follows the model's checked flag, the texts show its balance, usage and expiry, and
 * a tap on the row hands the model.getCoupon() to the listener. Dirty bits: 0x1 checked changed,
 * 0x2 model replaced, 0x4 listener replaced, 0x8 full invalidation.
 */
public class ItemCouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CheckBox mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private ItemCouponViewModel mItemViewModel;
    @Nullable
    private CouponViewModel.OnItemClickListener mClick;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ItemCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the model's checked flag.
        super(bindingComponent, root, 1);
        // Five tagged views: index 0 is the row root, index 1 the check box and indexes 2 to 4 the
        // balance, usage and expiry texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means a full pass, and it lies inside all three masks in executeBindings, so
            // every part of the row is rebound.
            mDirtyFlags = 0x8L;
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
        // The row model and the click listener arrive through separate ids, and any other id
        // returns false.
        if (6 == variableId) {
            setItemViewModel((ItemCouponViewModel) variable);
        }
        else if (5 == variableId) {
            setClick((CouponViewModel.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(@Nullable ItemCouponViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            // The model bit 0x2 falls inside all three masks, so a new model refreshes the check
            // state, the texts and the click handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ItemCouponViewModel getItemViewModel() {
        return mItemViewModel;
    }

    public void setClick(@Nullable CouponViewModel.OnItemClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // The listener bit 0x4 falls only inside the 0xe mask, so a new listener rebuilds only
            // the click handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public CouponViewModel.OnItemClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (field id 0) of a registered observable marks its bit dirty.
        if (fieldId != 0) {
            return false;
        }
        // Slot 0 is the only slot, and it holds the checked flag, so its change maps to bit 0x1.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step keeps a toggle that arrives mid-pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        // These are the defaults used without a model: the box is unchecked and nothing is
        // observed.
        boolean itemViewModelCheckedGet = false;
        ObservableBoolean itemViewModelChecked = null;
        final ItemCouponViewModel itemViewModel = mItemViewModel;
        final CouponViewModel.OnItemClickListener click = mClick;
        // 0xb combines the checked, model and full bits. Example: toggling checked sets only 0x1,
        // so only this block runs and the texts and click handler are left untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            if (itemViewModel != null) {
                // read itemViewModel.checked
                itemViewModelChecked = itemViewModel.getChecked();
            }
            // Moves slot 0 onto the current model's flag, so the previous model's flag no longer
            // reaches onFieldChange after the row is reused.
            updateRegistration(0, itemViewModelChecked);
            if (itemViewModelChecked != null) {
                itemViewModelCheckedGet = itemViewModelChecked.get();
            }
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, itemViewModelCheckedGet);
        }
        // 0xa combines the model and full bits. Visibility and the texts come from plain getters,
        // so they follow a model swap or an invalidation but not a checked change.
        if ((dirtyFlags & 0xaL) != 0) {
            // the check box only where a coupon is picked
            this.mboundView1.setVisibility(itemViewModel != null && itemViewModel.getSelectable() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView2, itemViewModel != null ? itemViewModel.getBalance() : null);
            TextViewBindingAdapter.setText(this.mboundView3, itemViewModel != null ? itemViewModel.getUsageDesc() : null);
            TextViewBindingAdapter.setText(this.mboundView4, itemViewModel != null ? itemViewModel.getOverdueTime() : null);
        }
        // 0xe combines the listener, model and full bits. Example: setClick alone sets 0x4; 0x4 &
        // 0xb and 0x4 & 0xa are zero but 0x4 & 0xe is not, so only the handler is rebuilt.
        if ((dirtyFlags & 0xeL) != 0) {
            // A row without a listener or a model keeps no click handler.
            this.mboundView0.setOnClickListener(click == null || itemViewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the listener and model captured when this handler was built, and reads
                    // the coupon from that model at tap time.
                    click.onItemClick(itemViewModel.getCoupon());
                }
            });
        }
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCouponBinding>inflate(inflater, R.layout.item_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the fixed indexes used by the constructor; a root from another layout fails here
        // and the message reports its actual tag.
        if (!"layout/item_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCouponBinding(bindingComponent, view);
    }
}
