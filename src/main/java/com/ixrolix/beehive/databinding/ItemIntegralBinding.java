/*
 * Binds one row to an ItemIntegralViewModel: four text views follow the model's balance,
 * description, type and price, and a button gets the model's exchange command through the
 * clickCommand adapter. Each of the four values is an ObservableField that the read helper
 * registers in its own slot. A change to one field therefore sets only that field's bit, and only
 * its text is rewritten. Replacing the model or invalidating rewrites every view and moves the
 * registrations. Setters and onFieldChange only set bits and request a rebind; executeBindings
 * does all view work.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.viewModel.main.personal.ItemIntegralViewModel;

/**
 * Row binding for item_integral (variable 6, ItemIntegralViewModel): name, description, exchange
 * rule and price texts, and the exchange button. Dirty bits 0x1-0x8 the four texts, 0x10 model
 * replaced, 0x20 full invalidation.
 */
public class ItemIntegralBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, all six bound views are found through their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final Button mboundView5;
    @Nullable
    private ItemIntegralViewModel mItemViewModel;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x20 before any bind
     * runs.
     */
    private long mDirtyFlags = -1;

    public ItemIntegralBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 reserves four observer slots, one for each ObservableField that read registers in
        // slots 0 to 3.
        super(bindingComponent, root, 4);
        // Six bound views, indexed by tag number: the root, four texts and the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each mask in executeBindings includes 0x20, so this one bit forces every view to be
            // rewritten.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable 6 is accepted; a value of another type throws ClassCastException at the
        // cast.
        if (6 == variableId) {
            setItemViewModel((ItemIntegralViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItemViewModel(@Nullable ItemIntegralViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            // Each mask in executeBindings includes 0x10, so a new model rewrites all texts and
            // the button and re-registers the four slots on the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ItemIntegralViewModel getItemViewModel() {
        return mItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the observable's whole value changed; other property ids, and slots
        // above 3, are ignored and return false.
        if (fieldId != 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // Slot n maps to bit 1 << n: a change in slot 2 (the type field) sets 0x4, which only
            // the 0x34 mask matches, so only the third text is rewritten.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** Registers field in slot and returns its value (null for a null field). */
    private String read(int slot, @Nullable ObservableField<String> field) {
        // Registering null drops the slot's old observer, so a row whose model goes away stops
        // listening to the old field.
        updateRegistration(slot, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemIntegralViewModel model = mItemViewModel;
        // 0x31 = the slot 0 bit (0x1) plus model replaced (0x10) plus full invalidation (0x20).
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, read(0, model != null ? model.getBalance() : null));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, read(1, model != null ? model.getDescription() : null));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, read(2, model != null ? model.getType() : null));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, read(3, model != null ? model.getPrice() : null));
        }
        // The command is a plain value, not an observable, so only a new model or a full
        // invalidation rebinds the button.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapter.clickCommand(this.mboundView5, model != null ? model.getExchangeCommand() : null);
        }
    }

    @NonNull
    public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemIntegralBinding>inflate(inflater, R.layout.item_integral, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemIntegralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIntegralBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag, or a RuntimeException naming the tag
        // found is thrown.
        if (!"layout/item_integral_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIntegralBinding(bindingComponent, view);
    }
}
