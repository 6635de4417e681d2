/*
 * Binds one exchange-history row: three text views are filled from an
 * ItemExchangeHistoryViewModel's name, point and time. Setting the model through setVariable or
 * setItemViewModel marks a dirty bit and requests a rebind. Later, executeBindings takes and
 * clears the bits under the object lock and, if either bit is set, rewrites all three texts
 * together. No observable is registered, so a change inside the model shows only when the model is
 * set again or invalidateAll runs. The static inflate and bind methods build the binding from the
 * item_exchange_history layout.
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
import com.ixrolix.beehive.viewModel.main.personal.ItemExchangeHistoryViewModel;

/**
 * Row binding for item_exchange_history, made by the list adapter, which sets the row's
 * ItemExchangeHistoryViewModel (variable 6). Its three texts show the model's name, point and
 * time. Dirty bits: 0x1 model replaced, 0x2 full invalidation.
 */
public class ItemExchangeHistoryBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, mapBindings finds the four bound views only
     * through their binding tags.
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
    @Nullable
    private ItemExchangeHistoryViewModel mItemViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ItemExchangeHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 reserves no observer slots, which is why onFieldChange can return false for every
        // call.
        super(bindingComponent, root, 0);
        // Gathers the root and the three texts into an array of four, indexed by tag number; each
        // tag is then cleared because it was needed only to find the view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding so DataBindingUtil can get the binding back from the
        // view.
        setRootTag(root);
        // Schedules the first bind, so the texts are set even if no model is ever given (they are
        // then cleared to null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending 0x1 is dropped, which is harmless because 0x2
            // alone makes executeBindings rewrite everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a bit set on another
        // thread is seen.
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
        // Only variable id 6 (itemViewModel) belongs to this layout; any other id changes nothing
        // and returns false, and a value of the wrong type fails at the cast.
        if (6 == variableId) {
            setItemViewModel((ItemExchangeHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(@Nullable ItemExchangeHistoryViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 6 changed, then asks for a rebind; the
        // views are untouched until executeBindings runs.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ItemExchangeHistoryViewModel getItemViewModel() {
        return mItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered with updateRegistration, so no field change is expected; false
        // means nothing needs rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so a bit set while the views are being
            // written survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemExchangeHistoryViewModel model = mItemViewModel;
        // 0x3 covers both bits: after setItemViewModel the flags are 0x1, 0x1 & 0x3 = 1, so all
        // three texts are rewritten; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model passes null for every text, clearing the row instead of failing.
            TextViewBindingAdapter.setText(this.mboundView1, model != null ? model.getName() : null);
            TextViewBindingAdapter.setText(this.mboundView2, model != null ? model.getPoint() : null);
            TextViewBindingAdapter.setText(this.mboundView3, model != null ? model.getTime() : null);
        }
    }

    @NonNull
    public static ItemExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemExchangeHistoryBinding>inflate(inflater, R.layout.item_exchange_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag on the root is checked
        // before the binding is built.
        return bind(inflater.inflate(R.layout.item_exchange_history, null, false), bindingComponent);
    }

    @NonNull
    public static ItemExchangeHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemExchangeHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from another layout, or one with
        // no tag, fails here with a RuntimeException naming the tag found.
        if (!"layout/item_exchange_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExchangeHistoryBinding(bindingComponent, view);
    }
}
