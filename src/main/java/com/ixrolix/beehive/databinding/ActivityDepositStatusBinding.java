/*
 * Connects activity_deposit_status to a DepositStatusActivity used as its view model. A binding is
 * made by inflate or bind over a tagged root; the constructor maps the views into fields and
 * invalidates everything. Setting the view model ORs in its bit and asks for a rebind, and
 * executeBindings then hands refundCommand to ViewBindingAdapter.clickCommand for the refund
 * button. Because no observable is registered, a changed command is picked up only after
 * setViewModel or invalidateAll.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.ui.main.personal.wallet.deposit.DepositStatusActivity;

/**
 * Binds activity_deposit_status to its DepositStatusActivity: the refund button runs
 * refundCommand. The image, amount and hint are public and set by the activity. Dirty bits: 0x1
 * view model replaced, 0x2 full invalidation.
 */
public class ActivityDepositStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 2 to 4; the root (slot 0) and the refund button (slot 1) are
        // mapped by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.tv_deposit, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button btnRefund;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView tvDeposit;
    @NonNull
    public final TextView tvHint;
    @Nullable
    private DepositStatusActivity mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ActivityDepositStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, indexed 0 to 4, one for each bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnRefund = (Button) bindings[1];
        // Tag cleared after lookup, like the root's just below.
        this.btnRefund.setTag(null);
        this.img = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeposit = (TextView) bindings[3];
        this.tvHint = (TextView) bindings[4];
        setRootTag(root);
        // Queues the first binding pass, so the button is bound once even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits outright; executeBindings reacts to this bit exactly as to the
            // view-model bit.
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
        // Variable id 7 is the only one handled; a wrong type throws ClassCastException on the
        // cast and null is allowed.
        if (7 == variableId) {
            setViewModel((DepositStatusActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DepositStatusActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on variable 7 before the rebind is queued.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public DepositStatusActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset share one lock, so no bit set concurrently is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Command viewModelRefundCommand = null;
        DepositStatusActivity viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.refundCommand
                viewModelRefundCommand = viewModel.getRefundCommand();
            }
            // Runs even with no view model, handing clickCommand a null command.
            ViewBindingAdapter.clickCommand(this.btnRefund, viewModelRefundCommand);
        }
    }

    @NonNull
    public static ActivityDepositStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDepositStatusBinding>inflate(inflater, R.layout.activity_deposit_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDepositStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the root's tag is checked.
        return bind(inflater.inflate(R.layout.activity_deposit_status, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDepositStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not inflated from activity_deposit_status, or with no tag, makes bind throw.
        if (!"layout/activity_deposit_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDepositStatusBinding(bindingComponent, view);
    }
}
