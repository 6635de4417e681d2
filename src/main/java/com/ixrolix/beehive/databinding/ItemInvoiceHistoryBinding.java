/*
 * Fills one invoice-history row from an ItemInvoiceHistoryViewModel. Time, title and state come
 * from the object returned by getHistory, the amount comes from getCount, and the model's click
 * command is attached to the root view through the clickCommand adapter. Nothing is observed, so
 * the row changes only when setItemViewModel or invalidateAll sets a dirty bit and requests a
 * rebind. executeBindings then rewrites all five bindings together.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.viewModel.main.personal.ItemInvoiceHistoryViewModel;

/**
 * Row binding for item_invoice_history, made by the list adapter, which sets the row's
 * ItemInvoiceHistoryViewModel (variable 6): time, title, state and amount, and a tap opens the
 * invoice's details. Dirty bits: 0x1 model replaced, 0x2 full invalidation.
 */
public class ItemInvoiceHistoryBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, the five bound views are found through their
     * binding tags alone.
     */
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
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private ItemInvoiceHistoryViewModel mItemViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ItemInvoiceHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observer slots, in line with onFieldChange returning false for every call.
        super(bindingComponent, root, 0);
        // Five bound views, indexed by tag number: the root and four texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, which is harmless because 0x2 alone makes
            // executeBindings rewrite everything.
            mDirtyFlags = 0x2L;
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
        // Only variable 6 (itemViewModel) is accepted; any other id changes nothing and returns
        // false.
        if (6 == variableId) {
            setItemViewModel((ItemInvoiceHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(@Nullable ItemInvoiceHistoryViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that variable 6 changed, then asks for a rebind; the views change
        // only in executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ItemInvoiceHistoryViewModel getItemViewModel() {
        return mItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemInvoiceHistoryViewModel itemViewModel = mItemViewModel;
        // 0x3 = model replaced or full invalidation; the constructor leaves 0x2, 0x2 & 0x3 = 2, so
        // the row is filled on the first pass even with a null model.
        if ((dirtyFlags & 0x3L) != 0) {
            // A non-null model must return a non-null history object, since getHistory() is
            // dereferenced here without a null check.
            TextViewBindingAdapter.setText(this.mboundView1, itemViewModel != null ? itemViewModel.getHistory().getTime() : null);
            TextViewBindingAdapter.setText(this.mboundView2, itemViewModel != null ? itemViewModel.getHistory().getInvoiceTitle() : null);
            TextViewBindingAdapter.setText(this.mboundView3, itemViewModel != null ? itemViewModel.getHistory().getState() : null);
            TextViewBindingAdapter.setText(this.mboundView4, itemViewModel != null ? itemViewModel.getCount() : null);
            // The click command goes on the root view, so a tap anywhere on the row reaches it;
            // with no model the adapter receives null.
            ViewBindingAdapter.clickCommand(this.mboundView0, itemViewModel != null ? itemViewModel.getClickCommand() : null);
        }
    }

    @NonNull
    public static ItemInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemInvoiceHistoryBinding>inflate(inflater, R.layout.item_invoice_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag is checked first.
        return bind(inflater.inflate(R.layout.item_invoice_history, null, false), bindingComponent);
    }

    @NonNull
    public static ItemInvoiceHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvoiceHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag, or a RuntimeException naming the tag
        // found is thrown.
        if (!"layout/item_invoice_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInvoiceHistoryBinding(bindingComponent, view);
    }
}
