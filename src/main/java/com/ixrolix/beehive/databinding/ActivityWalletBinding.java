/*
 * Connects the wallet screen's views to a WalletViewModel. The constructor locates every view of
 * the inflated layout once. After that, setViewModel and observable callbacks record what changed
 * as bits in mDirtyFlags, and executeBindings later reads those bits to copy four observable
 * strings into text views and attach seven click commands. Observable changes arrive through
 * onFieldChange, which routes local ids 0 to 3 to per-field handlers that each set one bit.
 * Instances come from the static inflate and bind methods, and bind refuses any root view whose
 * tag is not the wallet layout's tag.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.personal.WalletViewModel;

public class ActivityWalletBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that have no binding expression to slots 12 to 18 of the
        // bindings array; slots 0 to 11 are filled from the views tagged for binding, which is why
        // the constructor asks mapBindings for 19 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balance_container, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.coupon_icon, 14);
        sViewsWithIds.put(R.id.imageView2, 15);
        sViewsWithIds.put(R.id.integral_icon, 16);
        sViewsWithIds.put(R.id.deposit_icon, 17);
        sViewsWithIds.put(R.id.invoice_icon, 18);
    }
    // views
    @NonNull
    public final TextView balance;
    @NonNull
    public final ConstraintLayout balanceContainer;
    @NonNull
    public final TextView couponCount;
    @NonNull
    public final ImageView couponIcon;
    @NonNull
    public final ImageView depositIcon;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView integralIcon;
    @NonNull
    public final ImageView invoiceIcon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    public final LinearLayout sbcontainer;
    @NonNull
    public final TextView shareBalance;
    @NonNull
    public final TextView taskBalance;
    @NonNull
    public final LinearLayout taskBalanceContainer;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ConstraintLayout tvCoupon;
    @NonNull
    public final ConstraintLayout tvDeposit;
    @NonNull
    public final ConstraintLayout tvIntegral;
    @NonNull
    public final ConstraintLayout tvInvoice;
    // variables
    @Nullable
    private WalletViewModel mViewModel;

    /**
     * Pending-change bits: bits 0 to 3 mark one observable each, bit 4 the view model reference
     * and bit 5 a full refresh. It starts with every bit set, and the constructor immediately
     * narrows it to 0x20 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    public ActivityWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 reserves four local observable slots, the ids 0 to 3 that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.balance = (TextView) bindings[1];
        // Views reached through a binding tag have their tag cleared once mapped; the views found
        // only by id (slots 12 to 18) keep theirs.
        this.balance.setTag(null);
        this.balanceContainer = (ConstraintLayout) bindings[12];
        this.couponCount = (TextView) bindings[8];
        this.couponCount.setTag(null);
        this.couponIcon = (ImageView) bindings[14];
        this.depositIcon = (ImageView) bindings[17];
        this.imageView2 = (ImageView) bindings[15];
        this.integralIcon = (ImageView) bindings[16];
        this.invoiceIcon = (ImageView) bindings[18];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.sbcontainer = (LinearLayout) bindings[3];
        this.sbcontainer.setTag(null);
        this.shareBalance = (TextView) bindings[4];
        this.shareBalance.setTag(null);
        this.taskBalance = (TextView) bindings[6];
        this.taskBalance.setTag(null);
        this.taskBalanceContainer = (LinearLayout) bindings[5];
        this.taskBalanceContainer.setTag(null);
        this.textView2 = (TextView) bindings[13];
        this.tvCoupon = (ConstraintLayout) bindings[7];
        this.tvCoupon.setTag(null);
        this.tvDeposit = (ConstraintLayout) bindings[10];
        this.tvDeposit.setTag(null);
        this.tvIntegral = (ConstraintLayout) bindings[9];
        this.tvIntegral.setTag(null);
        this.tvInvoice = (ConstraintLayout) bindings[11];
        this.tvInvoice.setTag(null);
        setRootTag(root);
        // Scheduling a full bind here means the text views and click handlers are filled on the
        // first pass even if setViewModel is never called; with no view model every text is set to
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwriting rather than OR-ing is enough, because bit 5 alone (0x20) is inside every
        // mask tested in executeBindings (0x30, 0x31, 0x32, 0x34, 0x38, 0x3f), so all views are
        // refreshed.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WalletViewModel ViewModel) {
        // Bit 4 makes the next pass re-read all four observables and the seven commands from the
        // new model. That pass also re-registers the listeners, so the old model's fields stop
        // triggering updates.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners of this binding that variable 7 changed, then schedules the rebind that
        // will apply bit 4.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public WalletViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCouponCount((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelBalance((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTaskBalance((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelShareBalance((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id ObservableField reports when its whole value
     * is set. It sets one dirty bit and returns true so the base class schedules a rebind.
     */
    private boolean onChangeViewModelCouponCount(ObservableField<String> ViewModelCouponCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the coupon handler, marking bit 0x2 so only the balance text is rewritten.
     */
    private boolean onChangeViewModelBalance(ObservableField<String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x4 for the task balance text.
     */
    private boolean onChangeViewModelTaskBalance(ObservableField<String> ViewModelTaskBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x8 for the share balance text.
     */
    private boolean onChangeViewModelShareBalance(ObservableField<String> ViewModelShareBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while views
        // are being updated therefore sets a fresh bit and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCouponCountGet = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelToBalanceDetailCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelCouponCount = null;
        com.ixrolix.beehive.viewModel.main.personal.WalletViewModel viewModel = mViewModel;
        java.lang.String viewModelShareBalanceGet = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelToShareBalanceCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelToInvoiceCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelTaskBalance = null;
        android.databinding.ObservableField<java.lang.String> viewModelShareBalance = null;
        java.lang.String viewModelBalanceGet = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelToDepositCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelToIntegralCommand = null;
        java.lang.String viewModelTaskBalanceGet = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelToCouponCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelToTaskDetailCommand = null;

        // 0x3f covers all six bits; when any of them is set, the values are gathered first and the
        // views are written afterwards.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {

                    // With a null view model every command stays null and is still passed to the
                    // click adapters below.
                    if (viewModel != null) {
                        viewModelToIntegralCommand = viewModel.getToIntegralCommand();
                        viewModelToTaskDetailCommand = viewModel.getToTaskDetailCommand();
                        viewModelToBalanceDetailCommand = viewModel.getToBalanceDetailCommand();
                        viewModelToInvoiceCommand = viewModel.getToInvoiceCommand();
                        viewModelToDepositCommand = viewModel.getToDepositCommand();
                        viewModelToShareBalanceCommand = viewModel.getToShareBalanceCommand();
                        viewModelToCouponCommand = viewModel.getToCouponCommand();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        viewModelCouponCount = viewModel.getCouponCount();
                    }
                    // Registration runs even when the observable is null, so switching to a null
                    // or different view model drops the listener held under local id 0 for the old
                    // observable.
                    updateRegistration(0, viewModelCouponCount);

                    // A null observable or a null value leaves the text argument null, which
                    // clears the view's text.
                    if (viewModelCouponCount != null) {
                        viewModelCouponCountGet = viewModelCouponCount.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        viewModelBalance = viewModel.getBalance();
                    }
                    updateRegistration(1, viewModelBalance);

                    if (viewModelBalance != null) {
                        viewModelBalanceGet = viewModelBalance.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        viewModelTaskBalance = viewModel.getTaskBalance();
                    }
                    updateRegistration(2, viewModelTaskBalance);

                    if (viewModelTaskBalance != null) {
                        viewModelTaskBalanceGet = viewModelTaskBalance.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        viewModelShareBalance = viewModel.getShareBalance();
                    }
                    updateRegistration(3, viewModelShareBalance);

                    if (viewModelShareBalance != null) {
                        viewModelShareBalanceGet = viewModelShareBalance.get();
                    }
            }
        }
        // A text view is written only when its own bit or bit 4 or bit 5 is set, so an update to
        // one balance does not rewrite the others.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.balance, viewModelBalanceGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.couponCount, viewModelCouponCountGet);
        }
        // The seven click commands are rebound only on a new view model or a full refresh, because
        // they are plain values and not observed.
        if ((dirtyFlags & 0x30L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView2, viewModelToBalanceDetailCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.sbcontainer, viewModelToShareBalanceCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.taskBalanceContainer, viewModelToTaskDetailCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvCoupon, viewModelToCouponCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvDeposit, viewModelToDepositCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvIntegral, viewModelToIntegralCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvInvoice, viewModelToInvoiceCommand);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.shareBalance, viewModelShareBalanceGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.taskBalance, viewModelTaskBalanceGet);
        }
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWalletBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wallet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the resulting
        // root through bind.
        return bind(inflater.inflate(R.layout.activity_wallet, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal the wallet layout tag; otherwise a RuntimeException showing
        // the actual tag is thrown instead of binding a view from another layout.
        if (!"layout/activity_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWalletBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.couponCount
        flag 1 (0x2L): viewModel.balance
        flag 2 (0x4L): viewModel.taskBalance
        flag 3 (0x8L): viewModel.shareBalance
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
