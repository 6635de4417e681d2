/*
 * Holds direct references to the twelve views of the invoice detail layout and carries an
 * InvoiceDetailActivity variable. Views 1 to 11 are looked up by id through sViewsWithIds, and the
 * root takes slot 0. No view value is tied to that variable: there are no observable slots,
 * onFieldChange always returns false, and executeBindings only clears mDirtyFlags. Callers
 * therefore fill the public views themselves. The static inflate and bind methods create the
 * binding after checking the root tag.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.ixrolix.beehive.R;
import com.ixrolix.beehive.ui.main.personal.wallet.invoice.InvoiceDetailActivity;

public class ActivityInvoiceDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SuperTextView amount;
    @NonNull
    public final SuperTextView content;
    @NonNull
    public final SuperTextView email;
    @NonNull
    public final ConstraintLayout invoiceHeader;
    @NonNull
    public final ImageView ivTop;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final SuperTextView tax;
    @NonNull
    public final View taxDivider;
    @NonNull
    public final SuperTextView time;
    @NonNull
    public final SuperTextView title;
    @NonNull
    public final TextView tvTop;
    @NonNull
    public final TextView tvTopTime;
    @Nullable
    private InvoiceDetailActivity mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityInvoiceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so nothing is ever registered and onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // 12 slots: slot 0 is the root and slots 1 to 11 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.amount = (SuperTextView) bindings[10];
        this.content = (SuperTextView) bindings[9];
        this.email = (SuperTextView) bindings[5];
        this.invoiceHeader = (ConstraintLayout) bindings[1];
        this.ivTop = (ImageView) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the other views are reached by id.
        this.mboundView0.setTag((Object) null);
        this.tax = (SuperTextView) bindings[7];
        this.taxDivider = (View) bindings[8];
        this.time = (SuperTextView) bindings[11];
        this.title = (SuperTextView) bindings[6];
        this.tvTop = (TextView) bindings[4];
        this.tvTopTime = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit used. No code reads it, but it keeps hasPendingBindings true until
            // executeBindings clears it.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the only one taken; any other id returns false.
        if (7 == variableId) {
            this.setViewModel((InvoiceDetailActivity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, so the views are
     * not touched.
     */
    public void setViewModel(@Nullable InvoiceDetailActivity ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public InvoiceDetailActivity getViewModel() {
        return this.mViewModel;
    }

    /**
     * No observable slots exist, so every id falls to the default and returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        // The flags are read and dropped; clearing them is the only effect, which ends the pending
        // state.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return
                inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return
                DataBindingUtil.inflate(inflater, R.layout.activity_invoice_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return
                inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return
                bind(inflater.inflate(R.layout.activity_invoice_detail, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInvoiceDetailBinding bind(@NonNull View view) {
        return
                bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag string throws, with the actual tag in the
        // message.
        if (!"layout/activity_invoice_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityInvoiceDetailBinding(bindingComponent, view);
        }
    }

    static {
        // Slots 2, 3, 4 and 9 take their ids from another package's R class and the rest from this
        // app's R. Every slot must be listed here for the constructor's casts to find its view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_header, 1);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.iv_top, 2);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.tv_top_time, 3);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.tv_top, 4);
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.tax, 7);
        sViewsWithIds.put(R.id.tax_divider, 8);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.content, 9);
        sViewsWithIds.put(R.id.amount, 10);
        sViewsWithIds.put(R.id.time, 11);
    }
}
