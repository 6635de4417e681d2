/*
 * Ties the bill payment screen's views to a BillPaymentViewModel. Fee, time, coupon, company and
 * payment texts come from the model's ObservableField values, and its ObservableBoolean and
 * ObservableInt values switch sections between VISIBLE and GONE. setViewModel, invalidateAll and
 * the change listeners that onFieldChange routes through thirty onChangeViewModel methods only set
 * bits in mDirtyFlags under this object's lock and then ask for a rebind. executeBindings later
 * takes and clears those bits, re-reads and re-registers only the observables whose own bit,
 * view-model bit or invalidate bit is set, and then writes only the views those bits feed. The
 * static inflate and bind methods create an instance, and the constructor finds every view once
 * and schedules the first full bind.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.viewModel.rental.BillPaymentViewModel;

/**
 * Shared mutable state is mDirtyFlags, always read or changed inside synchronized(this), plus
 * mViewModel, which setViewModel writes and executeBindings reads once per pass into a local.
 */
public class ActivityBillPaymentBinding extends ViewDataBinding {
    /**
     * Null means the layout has no included sub-layouts with their own binding object, so
     * mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to the slot in the bindings array where mapBindings should store that view;
     * it covers views that are reachable only by id and get no binding expression here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 42 to 67 continue after the 42 tagged slots 0 to 41, so together they fill the
        // 68-entry array the constructor requests. Each slot must be unique, or two fields would
        // receive the same view.
        sViewsWithIds.put(R.id.bill_detail, 42);
        sViewsWithIds.put(R.id.milestone_fee, 43);
        sViewsWithIds.put(R.id.dash1, 44);
        sViewsWithIds.put(R.id.time_fee_package, 45);
        sViewsWithIds.put(R.id.time_fee, 46);
        sViewsWithIds.put(R.id.time_fee_quche, 47);
        sViewsWithIds.put(R.id.time_fee_return, 48);
        sViewsWithIds.put(R.id.time_fee_overtime, 49);
        sViewsWithIds.put(R.id.total_bill, 50);
        sViewsWithIds.put(R.id.tv_pay_type_company, 51);
        sViewsWithIds.put(R.id.dash7, 52);
        sViewsWithIds.put(R.id.bill_company_name, 53);
        sViewsWithIds.put(R.id.dash8, 54);
        sViewsWithIds.put(R.id.bill_company_limit, 55);
        sViewsWithIds.put(R.id.dash9, 56);
        sViewsWithIds.put(R.id.bill_company_balance, 57);
        sViewsWithIds.put(R.id.tv_pay_type, 58);
        sViewsWithIds.put(R.id.dash4, 59);
        sViewsWithIds.put(R.id.tv_account, 60);
        sViewsWithIds.put(R.id.dash5, 61);
        sViewsWithIds.put(R.id.dash6, 62);
        sViewsWithIds.put(R.id.account_balance, 63);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.wepay, 64);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.alipay, 65);
        sViewsWithIds.put(R.id.total, 66);
        sViewsWithIds.put(R.id.total_divider, 67);
    }
    // views
    @NonNull
    public final com.allen.library.SuperTextView accountBalance;
    /**
     * This and the other views stored from slots 42 to 67 are written nowhere in this class. They
     * are exposed only so screen code can reach them directly.
     */
    @NonNull
    public final com.allen.library.SuperTextView alipay;
    @NonNull
    public final android.widget.TextView billCompanyBalance;
    @NonNull
    public final android.widget.TextView billCompanyLimit;
    @NonNull
    public final android.widget.TextView billCompanyName;
    @NonNull
    public final android.widget.LinearLayout billDetail;
    /**
     * Clickable row that receives selectCouponCommand whenever the view model is set or everything
     * is invalidated.
     */
    @NonNull
    public final com.allen.library.SuperTextView coupon;
    /**
     * Shows viewModel.couponCount text and is refreshed by bit 4.
     */
    @NonNull
    public final android.widget.TextView couponCount;
    @NonNull
    public final android.view.View dash1;
    /**
     * Visible only when orderType equals 1. In every other case, including a null model or a null
     * orderType, it is GONE.
     */
    @NonNull
    public final android.view.View dash2;
    @NonNull
    public final android.view.View dash4;
    @NonNull
    public final android.view.View dash5;
    @NonNull
    public final android.view.View dash6;
    @NonNull
    public final android.view.View dash7;
    @NonNull
    public final android.view.View dash8;
    @NonNull
    public final android.view.View dash9;
    /**
     * Visibility follows baseFee, together with mboundView16, timeFeeBase and tvBaseFee.
     */
    @NonNull
    public final android.view.View dashBase;
    /**
     * Visibility follows overTimeFee, paired with the mboundView27 row.
     */
    @NonNull
    public final android.view.View dashOvertime;
    /**
     * Visibility follows qucheFee, paired with the mboundView21 row.
     */
    @NonNull
    public final android.view.View dashQuche;
    /**
     * Visibility follows returnFee, paired with the mboundView24 row.
     */
    @NonNull
    public final android.view.View dashReturn;
    /**
     * Root of the layout. It has no bound attribute of its own; its marker tag is only cleared in
     * the constructor.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Shows milestoneDetail and is hidden when orderType is 1, the opposite of dash2 and
     * timeFeeDetail.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Shows userCouponTimeText. It sits in the area that mboundView9 shows or hides by userCoupon.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Shows residualTimeText, refreshed by bit 23.
     */
    @NonNull
    private final TextView mboundView12;
    /**
     * Shows the timeFee observable's text, refreshed by bit 27. This is distinct from the id-only
     * timeFee view field.
     */
    @NonNull
    private final TextView mboundView13;
    /**
     * Container shown only while baseFee is true.
     */
    @NonNull
    private final LinearLayout mboundView16;
    /**
     * Shows baseFeeText, refreshed by bit 10.
     */
    @NonNull
    private final TextView mboundView18;
    /**
     * Shows the milestoneFee observable's text, and like mboundView1 is hidden when orderType is
     * 1.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Row shown only while qucheFee is true; its text lives in mboundView22.
     */
    @NonNull
    private final RelativeLayout mboundView21;
    /**
     * Shows qucheFeeText, refreshed by bit 24.
     */
    @NonNull
    private final TextView mboundView22;
    /**
     * Row shown only while returnFee is true; its text lives in mboundView25.
     */
    @NonNull
    private final RelativeLayout mboundView24;
    /**
     * Shows returnFeeText, refreshed by bit 17.
     */
    @NonNull
    private final TextView mboundView25;
    /**
     * Row shown only while overTimeFee is true; its text lives in mboundView28.
     */
    @NonNull
    private final RelativeLayout mboundView27;
    /**
     * Shows overTimeFeeText, refreshed by bit 11.
     */
    @NonNull
    private final TextView mboundView28;
    /**
     * Container shown only when orderType equals 1.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Shows the totalFee observable's text. The field named totalFee displays actualPayment
     * instead.
     */
    @NonNull
    private final TextView mboundView30;
    /**
     * Shows companyName, refreshed by bit 28.
     */
    @NonNull
    private final TextView mboundView32;
    /**
     * Shows companyQuotaBalance, refreshed by bit 7.
     */
    @NonNull
    private final TextView mboundView33;
    /**
     * Shows accountPay, refreshed by bit 1.
     */
    @NonNull
    private final TextView mboundView35;
    /**
     * Visible only when isPersonal is true, the same rule as payTypePersonal.
     */
    @NonNull
    private final LinearLayout mboundView38;
    /**
     * Shows payTypeText, refreshed by bit 22.
     */
    @NonNull
    private final TextView mboundView40;
    /**
     * Receives payCommand as its click command; no text is bound to it.
     */
    @NonNull
    private final TextView mboundView41;
    /**
     * Shows timeDuration and is visible only when orderType equals 1.
     */
    @NonNull
    private final TextView mboundView5;
    /**
     * Container shown only while packageFee is true.
     */
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Shows packageTimeText, refreshed by bit 5.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Shows packageFeeText, refreshed by bit 8.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Container shown only while userCoupon is true.
     */
    @NonNull
    private final LinearLayout mboundView9;
    /**
     * Id-only view that this class never writes to; the milestoneFee observable feeds mboundView2
     * instead.
     */
    @NonNull
    public final TextView milestoneFee;
    /**
     * Shown when isPersonal is false or missing, hidden when it is true. It shares
     * showPayTypeDialogCommand with payTypePersonal.
     */
    @NonNull
    public final ConstraintLayout payTypeCompany;
    /**
     * Shown only when isPersonal is true, so exactly one of the two pay-type rows is visible after
     * any bind.
     */
    @NonNull
    public final ConstraintLayout payTypePersonal;
    /**
     * Id-only view; the timeFee observable's text goes to mboundView13, not here.
     */
    @NonNull
    public final TextView timeFee;
    /**
     * Visibility follows baseFee.
     */
    @NonNull
    public final TextView timeFeeBase;
    /**
     * Visibility follows orderType equals 1. No text is bound to it.
     */
    @NonNull
    public final TextView timeFeeDetail;
    @NonNull
    public final TextView timeFeeOvertime;
    @NonNull
    public final TextView timeFeePackage;
    @NonNull
    public final TextView timeFeeQuche;
    @NonNull
    public final TextView timeFeeReturn;
    /**
     * Id-only container; compare the bound totalFee view below.
     */
    @NonNull
    public final ConstraintLayout total;
    @NonNull
    public final TextView totalBill;
    @NonNull
    public final View totalDivider;
    /**
     * Shows actualPayment, refreshed by bit 16, despite the field name; the totalFee observable
     * feeds mboundView30.
     */
    @NonNull
    public final TextView totalFee;
    @NonNull
    public final TextView tvAccount;
    /**
     * Bound twice: its visibility follows baseFee (bit 26) and its text follows baseDetail (bit
     * 19). Either bit updates only its own attribute.
     */
    @NonNull
    public final TextView tvBaseFee;
    /**
     * Shows residualServiceTimeText, refreshed by bit 13.
     */
    @NonNull
    public final TextView tvLastTime;
    @NonNull
    public final TextView tvPayType;
    @NonNull
    public final TextView tvPayTypeCompany;
    /**
     * Shows timeDetail, refreshed by bit 15.
     */
    @NonNull
    public final TextView tvTimeUnit;
    @NonNull
    public final SuperTextView wepay;
    // variables
    @Nullable
    private BillPaymentViewModel mViewModel;

    /**
     * Receives the inflated root, pulls every view out of it in one tree walk, and leaves the
     * first bind scheduled but not yet run.
     */
    public ActivityBillPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 given to the base class is the number of observable listener slots. It must cover
        // the local field ids 0 to 29 that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 30);
        // Fills 68 slots: views carrying a binding marker land at their marker index (0 to 41),
        // and id-only views land at the index listed in sViewsWithIds (42 to 67).
        final Object[] bindings = mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds);
        this.accountBalance = (com.allen.library.SuperTextView) bindings[63];
        this.alipay = (com.allen.library.SuperTextView) bindings[65];
        this.billCompanyBalance = (android.widget.TextView) bindings[57];
        this.billCompanyLimit = (android.widget.TextView) bindings[55];
        this.billCompanyName = (android.widget.TextView) bindings[53];
        this.billDetail = (android.widget.LinearLayout) bindings[42];
        this.coupon = (com.allen.library.SuperTextView) bindings[36];
        // Clears the marker tag that mapBindings used to locate this view. Only the slot 0 to 41
        // views carry one, so the id-only views skip this step.
        this.coupon.setTag(null);
        this.couponCount = (android.widget.TextView) bindings[37];
        this.couponCount.setTag(null);
        this.dash1 = (android.view.View) bindings[44];
        this.dash2 = (android.view.View) bindings[15];
        this.dash2.setTag(null);
        this.dash4 = (android.view.View) bindings[59];
        this.dash5 = (android.view.View) bindings[61];
        this.dash6 = (android.view.View) bindings[62];
        this.dash7 = (android.view.View) bindings[52];
        this.dash8 = (android.view.View) bindings[54];
        this.dash9 = (android.view.View) bindings[56];
        this.dashBase = (android.view.View) bindings[20];
        this.dashBase.setTag(null);
        this.dashOvertime = (android.view.View) bindings[29];
        this.dashOvertime.setTag(null);
        this.dashQuche = (android.view.View) bindings[23];
        this.dashQuche.setTag(null);
        this.dashReturn = (android.view.View) bindings[26];
        this.dashReturn.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.RelativeLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.RelativeLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView38 = (android.widget.LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.milestoneFee = (android.widget.TextView) bindings[43];
        this.payTypeCompany = (android.support.constraint.ConstraintLayout) bindings[31];
        this.payTypeCompany.setTag(null);
        this.payTypePersonal = (android.support.constraint.ConstraintLayout) bindings[34];
        this.payTypePersonal.setTag(null);
        this.timeFee = (android.widget.TextView) bindings[46];
        this.timeFeeBase = (android.widget.TextView) bindings[17];
        this.timeFeeBase.setTag(null);
        this.timeFeeDetail = (android.widget.TextView) bindings[4];
        this.timeFeeDetail.setTag(null);
        this.timeFeeOvertime = (android.widget.TextView) bindings[49];
        this.timeFeePackage = (android.widget.TextView) bindings[45];
        this.timeFeeQuche = (android.widget.TextView) bindings[47];
        this.timeFeeReturn = (android.widget.TextView) bindings[48];
        this.total = (android.support.constraint.ConstraintLayout) bindings[66];
        this.totalBill = (android.widget.TextView) bindings[50];
        this.totalDivider = (android.view.View) bindings[67];
        this.totalFee = (android.widget.TextView) bindings[39];
        this.totalFee.setTag(null);
        this.tvAccount = (android.widget.TextView) bindings[60];
        this.tvBaseFee = (android.widget.TextView) bindings[19];
        this.tvBaseFee.setTag(null);
        this.tvLastTime = (android.widget.TextView) bindings[11];
        this.tvLastTime.setTag(null);
        this.tvPayType = (android.widget.TextView) bindings[58];
        this.tvPayTypeCompany = (android.widget.TextView) bindings[51];
        this.tvTimeUnit = (android.widget.TextView) bindings[14];
        this.tvTimeUnit.setTag(null);
        this.wepay = (com.allen.library.SuperTextView) bindings[64];
        // Attaches this binding to the root view so the binding can be found again from the view
        // later.
        setRootTag(root);
        // Without this first request, the views would keep their layout defaults until a view
        // model is set or an observable changes.
        invalidateAll();
    }

    /**
     * Forces the next executeBindings to treat every observable and every view as stale.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, is enough here: bit 31 is part of every mask that
                // executeBindings tests, so this single bit re-reads all thirty observables and
                // rewrites every bound view.
                mDirtyFlags = 0x80000000L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that listener callbacks use, because those callbacks may
            // set bits from other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: id of the viewModel variable
        if (7 == variableId) {
            setViewModel((BillPaymentViewModel) variable);
        }
        else {
            // For any other id the binding is left unchanged, and false tells the caller this
            // layout does not declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping the model marks only bit 30. Because every mask includes that bit, the next pass
     * re-reads everything from the new model and moves every listener to its observables.
     */
    public void setViewModel(@Nullable BillPaymentViewModel ViewModel) {
        // Written outside the lock. executeBindings copies mViewModel only after taking the flags,
        // so a model set before that copy is the one it binds.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        // Notifies listeners registered on this binding itself that property 7 (viewModel)
        // changed. This is separate from the view refresh.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public BillPaymentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type that executeBindings registered in that slot, so slot
        // numbers here and in updateRegistration must stay paired. A mismatch would throw
        // ClassCastException.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMilestoneDetail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAccountPay((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMilestoneFee((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsPersonal((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelCouponCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPackageTimeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelReturnFee((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelCompanyQuotaBalance((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPackageFeeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelOrderType((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelBaseFeeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelOverTimeFeeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelTotalFee((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelResidualServiceTimeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelTimeDuration((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelTimeDetail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelActualPayment((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelReturnFeeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelUserCoupon((android.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewModelBaseDetail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelQucheFee((android.databinding.ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeViewModelOverTimeFee((android.databinding.ObservableBoolean) object, fieldId);
            case 22 :
                return onChangeViewModelPayTypeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeViewModelResidualTimeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelQucheFeeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelUserCouponTimeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelBaseFee((android.databinding.ObservableBoolean) object, fieldId);
            case 27 :
                return onChangeViewModelTimeFee((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 28 :
                return onChangeViewModelCompanyName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 29 :
                return onChangeViewModelPackageFee((android.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot returns false, and nothing is marked or rebound.
        return false;
    }
    /**
     * fieldId 0 is what an ObservableField reports when set() replaces its whole value. Only that
     * case sets bit 0, after which executeBindings re-reads milestoneDetail and rewrites just
     * mboundView1's text. Any other fieldId returns false and schedules nothing.
     */
    private boolean onChangeViewModelMilestoneDetail(android.databinding.ObservableField<java.lang.String> ViewModelMilestoneDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 when accountPay's value changes, so the next pass rewrites only mboundView35's
     * text.
     */
    private boolean onChangeViewModelAccountPay(android.databinding.ObservableField<java.lang.String> ViewModelAccountPay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 when the milestoneFee observable changes, so only mboundView2's text is
     * rewritten. Its visibility depends on orderType instead.
     */
    private boolean onChangeViewModelMilestoneFee(android.databinding.ObservableField<java.lang.String> ViewModelMilestoneFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3 when isPersonal flips, so the next pass recomputes both visibility values and
     * updates mboundView38, payTypeCompany and payTypePersonal together.
     */
    private boolean onChangeViewModelIsPersonal(android.databinding.ObservableBoolean ViewModelIsPersonal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 4 when couponCount changes, refreshing only the couponCount view's text.
     */
    private boolean onChangeViewModelCouponCount(android.databinding.ObservableField<java.lang.String> ViewModelCouponCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 5 when packageTimeText changes, refreshing only mboundView7.
     */
    private boolean onChangeViewModelPackageTimeText(android.databinding.ObservableField<java.lang.String> ViewModelPackageTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 6 when returnFee flips, so dashReturn and mboundView24 are shown or hidden
     * together.
     */
    private boolean onChangeViewModelReturnFee(android.databinding.ObservableBoolean ViewModelReturnFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 7 when companyQuotaBalance changes, refreshing only mboundView33.
     */
    private boolean onChangeViewModelCompanyQuotaBalance(android.databinding.ObservableField<java.lang.String> ViewModelCompanyQuotaBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 8 when packageFeeText changes, refreshing only mboundView8.
     */
    private boolean onChangeViewModelPackageFeeText(android.databinding.ObservableField<java.lang.String> ViewModelPackageFeeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 9 when the orderType integer is set, so the six views whose visibility depends on
     * orderType equalling 1 are recomputed.
     */
    private boolean onChangeViewModelOrderType(android.databinding.ObservableInt ViewModelOrderType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 10 when baseFeeText changes, refreshing only mboundView18.
     */
    private boolean onChangeViewModelBaseFeeText(android.databinding.ObservableField<java.lang.String> ViewModelBaseFeeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 11 when overTimeFeeText changes, refreshing only mboundView28.
     */
    private boolean onChangeViewModelOverTimeFeeText(android.databinding.ObservableField<java.lang.String> ViewModelOverTimeFeeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 12 when the totalFee observable changes, refreshing mboundView30 rather than the
     * totalFee view.
     */
    private boolean onChangeViewModelTotalFee(android.databinding.ObservableField<java.lang.String> ViewModelTotalFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 13 when residualServiceTimeText changes, refreshing tvLastTime.
     */
    private boolean onChangeViewModelResidualServiceTimeText(android.databinding.ObservableField<java.lang.String> ViewModelResidualServiceTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 14 when timeDuration changes, rewriting mboundView5's text but not its visibility.
     */
    private boolean onChangeViewModelTimeDuration(android.databinding.ObservableField<java.lang.String> ViewModelTimeDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 15 when timeDetail changes, refreshing tvTimeUnit.
     */
    private boolean onChangeViewModelTimeDetail(android.databinding.ObservableField<java.lang.String> ViewModelTimeDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 16 when actualPayment changes; this is the value shown in the totalFee view.
     */
    private boolean onChangeViewModelActualPayment(android.databinding.ObservableField<java.lang.String> ViewModelActualPayment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 17 when returnFeeText changes, refreshing mboundView25. Whether that row is visible
     * is governed separately by bit 6.
     */
    private boolean onChangeViewModelReturnFeeText(android.databinding.ObservableField<java.lang.String> ViewModelReturnFeeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 18 when userCoupon flips, showing or hiding mboundView9.
     */
    private boolean onChangeViewModelUserCoupon(android.databinding.ObservableBoolean ViewModelUserCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 19 when baseDetail changes, rewriting tvBaseFee's text while leaving its visibility
     * to bit 26.
     */
    private boolean onChangeViewModelBaseDetail(android.databinding.ObservableField<java.lang.String> ViewModelBaseDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 20 when qucheFee flips, toggling dashQuche and mboundView21.
     */
    private boolean onChangeViewModelQucheFee(android.databinding.ObservableBoolean ViewModelQucheFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 21 when overTimeFee flips, toggling dashOvertime and mboundView27.
     */
    private boolean onChangeViewModelOverTimeFee(android.databinding.ObservableBoolean ViewModelOverTimeFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 22 when payTypeText changes, refreshing mboundView40.
     */
    private boolean onChangeViewModelPayTypeText(android.databinding.ObservableField<java.lang.String> ViewModelPayTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 23 when residualTimeText changes, refreshing mboundView12.
     */
    private boolean onChangeViewModelResidualTimeText(android.databinding.ObservableField<java.lang.String> ViewModelResidualTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 24 when qucheFeeText changes, refreshing mboundView22.
     */
    private boolean onChangeViewModelQucheFeeText(android.databinding.ObservableField<java.lang.String> ViewModelQucheFeeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 25 when userCouponTimeText changes, refreshing mboundView10.
     */
    private boolean onChangeViewModelUserCouponTimeText(android.databinding.ObservableField<java.lang.String> ViewModelUserCouponTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 26 when baseFee flips, toggling dashBase, mboundView16, timeFeeBase and tvBaseFee
     * at once.
     */
    private boolean onChangeViewModelBaseFee(android.databinding.ObservableBoolean ViewModelBaseFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 27 when the timeFee observable changes, refreshing mboundView13.
     */
    private boolean onChangeViewModelTimeFee(android.databinding.ObservableField<java.lang.String> ViewModelTimeFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 28 when companyName changes, refreshing mboundView32.
     */
    private boolean onChangeViewModelCompanyName(android.databinding.ObservableField<java.lang.String> ViewModelCompanyName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 29, the last observable slot, when packageFee flips, toggling mboundView6.
     */
    private boolean onChangeViewModelPackageFee(android.databinding.ObservableBoolean ViewModelPackageFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them in one locked step means a change that arrives while
        // this pass runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setViewModel runs again on another
        // thread meanwhile.
        BillPaymentViewModel viewModel = mViewModel;
        // Every value starts as null, false or 0. When the model is null, texts are therefore
        // written as null and each boolean takes its false branch, for example payTypeCompany
        // VISIBLE and payTypePersonal GONE.
        Command<Void> viewModelSelectCouponCommand = null;
        Command<Void> viewModelPayCommand = null;
        Command<Void> viewModelShowPayTypeDialogCommand = null;
        ObservableField<String> viewModelMilestoneDetail = null;
        ObservableField<String> viewModelAccountPay = null;
        ObservableField<String> viewModelMilestoneFee = null;
        ObservableBoolean viewModelIsPersonal = null;
        ObservableField<String> viewModelCouponCount = null;
        ObservableField<String> viewModelPackageTimeText = null;
        ObservableBoolean viewModelReturnFee = null;
        ObservableField<String> viewModelCompanyQuotaBalance = null;
        ObservableField<String> viewModelPackageFeeText = null;
        ObservableInt viewModelOrderType = null;
        ObservableField<String> viewModelBaseFeeText = null;
        ObservableField<String> viewModelOverTimeFeeText = null;
        ObservableField<String> viewModelTotalFee = null;
        ObservableField<String> viewModelResidualServiceTimeText = null;
        ObservableField<String> viewModelTimeDuration = null;
        ObservableField<String> viewModelTimeDetail = null;
        ObservableField<String> viewModelActualPayment = null;
        ObservableField<String> viewModelReturnFeeText = null;
        ObservableBoolean viewModelUserCoupon = null;
        ObservableField<String> viewModelBaseDetail = null;
        ObservableBoolean viewModelQucheFee = null;
        ObservableBoolean viewModelOverTimeFee = null;
        ObservableField<String> viewModelPayTypeText = null;
        ObservableField<String> viewModelResidualTimeText = null;
        ObservableField<String> viewModelQucheFeeText = null;
        ObservableField<String> viewModelUserCouponTimeText = null;
        ObservableBoolean viewModelBaseFee = null;
        ObservableField<String> viewModelTimeFee = null;
        ObservableField<String> viewModelCompanyName = null;
        ObservableBoolean viewModelPackageFee = null;
        String viewModelMilestoneDetailGet = null;
        String viewModelAccountPayGet = null;
        String viewModelMilestoneFeeGet = null;
        String viewModelCouponCountGet = null;
        String viewModelPackageTimeTextGet = null;
        String viewModelCompanyQuotaBalanceGet = null;
        String viewModelPackageFeeTextGet = null;
        String viewModelBaseFeeTextGet = null;
        String viewModelOverTimeFeeTextGet = null;
        String viewModelTotalFeeGet = null;
        String viewModelResidualServiceTimeTextGet = null;
        String viewModelTimeDurationGet = null;
        String viewModelTimeDetailGet = null;
        String viewModelActualPaymentGet = null;
        String viewModelReturnFeeTextGet = null;
        String viewModelBaseDetailGet = null;
        String viewModelPayTypeTextGet = null;
        String viewModelResidualTimeTextGet = null;
        String viewModelQucheFeeTextGet = null;
        String viewModelUserCouponTimeTextGet = null;
        String viewModelTimeFeeGet = null;
        String viewModelCompanyNameGet = null;
        boolean viewModelIsPersonalGet = false;
        boolean viewModelReturnFeeGet = false;
        boolean viewModelUserCouponGet = false;
        boolean viewModelQucheFeeGet = false;
        boolean viewModelOverTimeFeeGet = false;
        boolean viewModelBaseFeeGet = false;
        boolean viewModelPackageFeeGet = false;
        boolean viewModelOrderTypeInt1 = false;
        int viewModelIsPersonalViewGONEViewVISIBLE = 0;
        int viewModelIsPersonalViewVISIBLEViewGONE = 0;
        int viewModelReturnFeeViewVISIBLEViewGONE = 0;
        int viewModelOrderTypeInt1ViewGONEViewVISIBLE = 0;
        int viewModelOrderTypeInt1ViewVISIBLEViewGONE = 0;
        int viewModelUserCouponViewVISIBLEViewGONE = 0;
        int viewModelQucheFeeViewVISIBLEViewGONE = 0;
        int viewModelOverTimeFeeViewVISIBLEViewGONE = 0;
        int viewModelBaseFeeViewVISIBLEViewGONE = 0;
        int viewModelPackageFeeViewVISIBLEViewGONE = 0;

        // Looks only at the low 32 bits, bits 0 to 31, which are the only bits mDirtyFlags ever
        // receives.
        if ((dirtyFlags & 0xffffffffL) != 0) {

            // Each mask is the observable's own bit plus bits 30 and 31. For example, 0xc0000001
            // is 0x80000000, 0x40000000 and 0x1, so this block runs on invalidateAll, on a new
            // model, or on a milestoneDetail change.
            if ((dirtyFlags & 0xc0000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.milestoneDetail
                    viewModelMilestoneDetail = viewModel.getMilestoneDetail();
                }
                // Attaches the change listener to this observable under slot 0 and detaches it
                // from whatever object held that slot before. With a null model, the null argument
                // just removes the old listener.
                updateRegistration(0, viewModelMilestoneDetail);

                // A missing observable leaves the text null, and the null text is still written to
                // mboundView1 in the second phase.
                if (viewModelMilestoneDetail != null) {
                    // read viewModel.milestoneDetail.get()
                    viewModelMilestoneDetailGet = viewModelMilestoneDetail.get();
                }
            }
            if ((dirtyFlags & 0xc0000002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.accountPay
                    viewModelAccountPay = viewModel.getAccountPay();
                }
                updateRegistration(1, viewModelAccountPay);

                if (viewModelAccountPay != null) {
                    // read viewModel.accountPay.get()
                    viewModelAccountPayGet = viewModelAccountPay.get();
                }
            }
            if ((dirtyFlags & 0xc0000004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.milestoneFee
                    viewModelMilestoneFee = viewModel.getMilestoneFee();
                }
                updateRegistration(2, viewModelMilestoneFee);

                if (viewModelMilestoneFee != null) {
                    // read viewModel.milestoneFee.get()
                    viewModelMilestoneFeeGet = viewModelMilestoneFee.get();
                }
            }
            // isPersonal is read through a getter named isPersonal, and its value feeds two
            // opposite visibility results.
            if ((dirtyFlags & 0xc0000008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isPersonal
                    viewModelIsPersonal = viewModel.isPersonal();
                }
                updateRegistration(3, viewModelIsPersonal);

                if (viewModelIsPersonal != null) {
                    // read viewModel.isPersonal.get()
                    viewModelIsPersonalGet = viewModelIsPersonal.get();
                }
            if((dirtyFlags & 0xc0000008L) != 0) {
                if(viewModelIsPersonalGet) {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x10000000000L;
                }
            }

                // Example: isPersonal true gives payTypeCompany GONE, while mboundView38 and
                // payTypePersonal get VISIBLE. false, or an absent observable, reverses both.
                viewModelIsPersonalViewGONEViewVISIBLE = viewModelIsPersonalGet ? View.GONE : View.VISIBLE;
                viewModelIsPersonalViewVISIBLEViewGONE = viewModelIsPersonalGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc0000010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.couponCount
                    viewModelCouponCount = viewModel.getCouponCount();
                }
                updateRegistration(4, viewModelCouponCount);

                if (viewModelCouponCount != null) {
                    // read viewModel.couponCount.get()
                    viewModelCouponCountGet = viewModelCouponCount.get();
                }
            }
            if ((dirtyFlags & 0xc0000020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.packageTimeText
                    viewModelPackageTimeText = viewModel.getPackageTimeText();
                }
                updateRegistration(5, viewModelPackageTimeText);

                if (viewModelPackageTimeText != null) {
                    // read viewModel.packageTimeText.get()
                    viewModelPackageTimeTextGet = viewModelPackageTimeText.get();
                }
            }
            if ((dirtyFlags & 0xc0000040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.returnFee
                    viewModelReturnFee = viewModel.getReturnFee();
                }
                updateRegistration(6, viewModelReturnFee);

                if (viewModelReturnFee != null) {
                    // read viewModel.returnFee.get()
                    viewModelReturnFeeGet = viewModelReturnFee.get();
                }
            if((dirtyFlags & 0xc0000040L) != 0) {
                if(viewModelReturnFeeGet) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }

                // returnFee true shows the return-fee row and its dash; false or absent hides
                // both.
                viewModelReturnFeeViewVISIBLEViewGONE = viewModelReturnFeeGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc0000080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.companyQuotaBalance
                    viewModelCompanyQuotaBalance = viewModel.getCompanyQuotaBalance();
                }
                updateRegistration(7, viewModelCompanyQuotaBalance);

                if (viewModelCompanyQuotaBalance != null) {
                    // read viewModel.companyQuotaBalance.get()
                    viewModelCompanyQuotaBalanceGet = viewModelCompanyQuotaBalance.get();
                }
            }
            // Commands are fetched only on a new model or invalidateAll, and no listener watches
            // them. If a command object is replaced inside the same model, the views keep the old
            // one until setViewModel or invalidateAll runs again.
            if ((dirtyFlags & 0xc0000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showPayTypeDialogCommand
                    viewModelShowPayTypeDialogCommand = viewModel.getShowPayTypeDialogCommand();
                    // read viewModel.selectCouponCommand
                    viewModelSelectCouponCommand = viewModel.getSelectCouponCommand();
                    // read viewModel.payCommand
                    viewModelPayCommand = viewModel.getPayCommand();
                }
            }
            if ((dirtyFlags & 0xc0000100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.packageFeeText
                    viewModelPackageFeeText = viewModel.getPackageFeeText();
                }
                updateRegistration(8, viewModelPackageFeeText);

                if (viewModelPackageFeeText != null) {
                    // read viewModel.packageFeeText.get()
                    viewModelPackageFeeTextGet = viewModelPackageFeeText.get();
                }
            }
            if ((dirtyFlags & 0xc0000200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.orderType
                    viewModelOrderType = viewModel.getOrderType();
                }
                // Slot 9 holds an ObservableInt. The cast in onFieldChange case 9 must keep
                // matching this type.
                updateRegistration(9, viewModelOrderType);

                // read viewModel.orderType.get() == 1
                viewModelOrderTypeInt1 = (viewModelOrderType != null ? viewModelOrderType.get() : 0) == 1;
            if((dirtyFlags & 0xc0000200L) != 0) {
                if(viewModelOrderTypeInt1) {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x40000000000L;
                }
            }

                // Example: orderType 1 makes dash2, mboundView3, mboundView5 and timeFeeDetail
                // VISIBLE and mboundView1 and mboundView2 GONE. Any other value, such as 2, or a
                // null orderType, which counts as 0, does the reverse.
                viewModelOrderTypeInt1ViewGONEViewVISIBLE = viewModelOrderTypeInt1 ? View.GONE : View.VISIBLE;
                viewModelOrderTypeInt1ViewVISIBLEViewGONE = viewModelOrderTypeInt1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc0000400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.baseFeeText
                    viewModelBaseFeeText = viewModel.getBaseFeeText();
                }
                updateRegistration(10, viewModelBaseFeeText);

                if (viewModelBaseFeeText != null) {
                    // read viewModel.baseFeeText.get()
                    viewModelBaseFeeTextGet = viewModelBaseFeeText.get();
                }
            }
            if ((dirtyFlags & 0xc0000800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.overTimeFeeText
                    viewModelOverTimeFeeText = viewModel.getOverTimeFeeText();
                }
                updateRegistration(11, viewModelOverTimeFeeText);

                if (viewModelOverTimeFeeText != null) {
                    // read viewModel.overTimeFeeText.get()
                    viewModelOverTimeFeeTextGet = viewModelOverTimeFeeText.get();
                }
            }
            if ((dirtyFlags & 0xc0001000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalFee
                    viewModelTotalFee = viewModel.getTotalFee();
                }
                updateRegistration(12, viewModelTotalFee);

                if (viewModelTotalFee != null) {
                    // read viewModel.totalFee.get()
                    viewModelTotalFeeGet = viewModelTotalFee.get();
                }
            }
            if ((dirtyFlags & 0xc0002000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.residualServiceTimeText
                    viewModelResidualServiceTimeText = viewModel.getResidualServiceTimeText();
                }
                updateRegistration(13, viewModelResidualServiceTimeText);

                if (viewModelResidualServiceTimeText != null) {
                    // read viewModel.residualServiceTimeText.get()
                    viewModelResidualServiceTimeTextGet = viewModelResidualServiceTimeText.get();
                }
            }
            if ((dirtyFlags & 0xc0004000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeDuration
                    viewModelTimeDuration = viewModel.getTimeDuration();
                }
                updateRegistration(14, viewModelTimeDuration);

                if (viewModelTimeDuration != null) {
                    // read viewModel.timeDuration.get()
                    viewModelTimeDurationGet = viewModelTimeDuration.get();
                }
            }
            if ((dirtyFlags & 0xc0008000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeDetail
                    viewModelTimeDetail = viewModel.getTimeDetail();
                }
                updateRegistration(15, viewModelTimeDetail);

                if (viewModelTimeDetail != null) {
                    // read viewModel.timeDetail.get()
                    viewModelTimeDetailGet = viewModelTimeDetail.get();
                }
            }
            if ((dirtyFlags & 0xc0010000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.actualPayment
                    viewModelActualPayment = viewModel.getActualPayment();
                }
                updateRegistration(16, viewModelActualPayment);

                if (viewModelActualPayment != null) {
                    // read viewModel.actualPayment.get()
                    viewModelActualPaymentGet = viewModelActualPayment.get();
                }
            }
            if ((dirtyFlags & 0xc0020000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.returnFeeText
                    viewModelReturnFeeText = viewModel.getReturnFeeText();
                }
                updateRegistration(17, viewModelReturnFeeText);

                if (viewModelReturnFeeText != null) {
                    // read viewModel.returnFeeText.get()
                    viewModelReturnFeeTextGet = viewModelReturnFeeText.get();
                }
            }
            if ((dirtyFlags & 0xc0040000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userCoupon
                    viewModelUserCoupon = viewModel.getUserCoupon();
                }
                updateRegistration(18, viewModelUserCoupon);

                if (viewModelUserCoupon != null) {
                    // read viewModel.userCoupon.get()
                    viewModelUserCouponGet = viewModelUserCoupon.get();
                }
            if((dirtyFlags & 0xc0040000L) != 0) {
                if(viewModelUserCouponGet) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }

                // userCoupon true shows mboundView9; false or absent hides it.
                viewModelUserCouponViewVISIBLEViewGONE = viewModelUserCouponGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc0080000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.baseDetail
                    viewModelBaseDetail = viewModel.getBaseDetail();
                }
                updateRegistration(19, viewModelBaseDetail);

                if (viewModelBaseDetail != null) {
                    // read viewModel.baseDetail.get()
                    viewModelBaseDetailGet = viewModelBaseDetail.get();
                }
            }
            if ((dirtyFlags & 0xc0100000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.qucheFee
                    viewModelQucheFee = viewModel.getQucheFee();
                }
                updateRegistration(20, viewModelQucheFee);

                if (viewModelQucheFee != null) {
                    // read viewModel.qucheFee.get()
                    viewModelQucheFeeGet = viewModelQucheFee.get();
                }
            if((dirtyFlags & 0xc0100000L) != 0) {
                if(viewModelQucheFeeGet) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }

                // qucheFee true shows its row and dash; false or absent hides them.
                viewModelQucheFeeViewVISIBLEViewGONE = viewModelQucheFeeGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc0200000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.overTimeFee
                    viewModelOverTimeFee = viewModel.getOverTimeFee();
                }
                updateRegistration(21, viewModelOverTimeFee);

                if (viewModelOverTimeFee != null) {
                    // read viewModel.overTimeFee.get()
                    viewModelOverTimeFeeGet = viewModelOverTimeFee.get();
                }
            if((dirtyFlags & 0xc0200000L) != 0) {
                if(viewModelOverTimeFeeGet) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }

                // overTimeFee true shows its row and dash; false or absent hides them.
                viewModelOverTimeFeeViewVISIBLEViewGONE = viewModelOverTimeFeeGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc0400000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.payTypeText
                    viewModelPayTypeText = viewModel.getPayTypeText();
                }
                updateRegistration(22, viewModelPayTypeText);

                if (viewModelPayTypeText != null) {
                    // read viewModel.payTypeText.get()
                    viewModelPayTypeTextGet = viewModelPayTypeText.get();
                }
            }
            if ((dirtyFlags & 0xc0800000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.residualTimeText
                    viewModelResidualTimeText = viewModel.getResidualTimeText();
                }
                updateRegistration(23, viewModelResidualTimeText);

                if (viewModelResidualTimeText != null) {
                    // read viewModel.residualTimeText.get()
                    viewModelResidualTimeTextGet = viewModelResidualTimeText.get();
                }
            }
            if ((dirtyFlags & 0xc1000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.qucheFeeText
                    viewModelQucheFeeText = viewModel.getQucheFeeText();
                }
                updateRegistration(24, viewModelQucheFeeText);

                if (viewModelQucheFeeText != null) {
                    // read viewModel.qucheFeeText.get()
                    viewModelQucheFeeTextGet = viewModelQucheFeeText.get();
                }
            }
            if ((dirtyFlags & 0xc2000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userCouponTimeText
                    viewModelUserCouponTimeText = viewModel.getUserCouponTimeText();
                }
                updateRegistration(25, viewModelUserCouponTimeText);

                if (viewModelUserCouponTimeText != null) {
                    // read viewModel.userCouponTimeText.get()
                    viewModelUserCouponTimeTextGet = viewModelUserCouponTimeText.get();
                }
            }
            if ((dirtyFlags & 0xc4000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.baseFee
                    viewModelBaseFee = viewModel.getBaseFee();
                }
                updateRegistration(26, viewModelBaseFee);

                if (viewModelBaseFee != null) {
                    // read viewModel.baseFee.get()
                    viewModelBaseFeeGet = viewModelBaseFee.get();
                }
            if((dirtyFlags & 0xc4000000L) != 0) {
                if(viewModelBaseFeeGet) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }

                // baseFee true shows the four base-fee views; false or absent hides all four.
                viewModelBaseFeeViewVISIBLEViewGONE = viewModelBaseFeeGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc8000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeFee
                    viewModelTimeFee = viewModel.getTimeFee();
                }
                updateRegistration(27, viewModelTimeFee);

                if (viewModelTimeFee != null) {
                    // read viewModel.timeFee.get()
                    viewModelTimeFeeGet = viewModelTimeFee.get();
                }
            }
            // The mask here is 0xc0000000 plus 0x10000000, that is bit 28 alongside the view-model
            // and invalidate bits.
            if ((dirtyFlags & 0xd0000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.companyName
                    viewModelCompanyName = viewModel.getCompanyName();
                }
                updateRegistration(28, viewModelCompanyName);

                if (viewModelCompanyName != null) {
                    // read viewModel.companyName.get()
                    viewModelCompanyNameGet = viewModelCompanyName.get();
                }
            }
            if ((dirtyFlags & 0xe0000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.packageFee
                    viewModelPackageFee = viewModel.getPackageFee();
                }
                updateRegistration(29, viewModelPackageFee);

                if (viewModelPackageFee != null) {
                    // read viewModel.packageFee.get()
                    viewModelPackageFeeGet = viewModelPackageFee.get();
                }
            if((dirtyFlags & 0xe0000000L) != 0) {
                if(viewModelPackageFeeGet) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }

                // packageFee true shows mboundView6; false or absent hides it.
                viewModelPackageFeeViewVISIBLEViewGONE = viewModelPackageFeeGet ? View.VISIBLE : View.GONE;
            }
        }
        // Passes each clickable view its command through ViewBindingAdapter.clickCommand. Both
        // pay-type rows receive the same dialog command, and with a null model every view receives
        // null.
        if ((dirtyFlags & 0xc0000000L) != 0) {
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.coupon, viewModelSelectCouponCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView41, viewModelPayCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.payTypeCompany, viewModelShowPayTypeDialogCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.payTypePersonal, viewModelShowPayTypeDialogCommand);
        }
        // Writes start only after every read is done. Each write reuses its read's mask, so a view
        // is touched only when its source, the model, or invalidateAll changed.
        if ((dirtyFlags & 0xc0000010L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponCount, viewModelCouponCountGet);
        }
        // All six orderType views update together from the two opposite values computed in the
        // read phase.
        if ((dirtyFlags & 0xc0000200L) != 0) {
            this.dash2.setVisibility(viewModelOrderTypeInt1ViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(viewModelOrderTypeInt1ViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelOrderTypeInt1ViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelOrderTypeInt1ViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelOrderTypeInt1ViewVISIBLEViewGONE);
            this.timeFeeDetail.setVisibility(viewModelOrderTypeInt1ViewVISIBLEViewGONE);
        }
        // Only visibility is set here. tvBaseFee's text is written further down under bit 19, so a
        // baseFee flip does not rewrite that text.
        if ((dirtyFlags & 0xc4000000L) != 0) {
            this.dashBase.setVisibility(viewModelBaseFeeViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(viewModelBaseFeeViewVISIBLEViewGONE);
            this.timeFeeBase.setVisibility(viewModelBaseFeeViewVISIBLEViewGONE);
            this.tvBaseFee.setVisibility(viewModelBaseFeeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0200000L) != 0) {
            this.dashOvertime.setVisibility(viewModelOverTimeFeeViewVISIBLEViewGONE);
            this.mboundView27.setVisibility(viewModelOverTimeFeeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0100000L) != 0) {
            this.dashQuche.setVisibility(viewModelQucheFeeViewVISIBLEViewGONE);
            this.mboundView21.setVisibility(viewModelQucheFeeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0000040L) != 0) {
            this.dashReturn.setVisibility(viewModelReturnFeeViewVISIBLEViewGONE);
            this.mboundView24.setVisibility(viewModelReturnFeeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0000001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMilestoneDetailGet);
        }
        if ((dirtyFlags & 0xc2000000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelUserCouponTimeTextGet);
        }
        if ((dirtyFlags & 0xc0800000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelResidualTimeTextGet);
        }
        if ((dirtyFlags & 0xc8000000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelTimeFeeGet);
        }
        if ((dirtyFlags & 0xc0000400L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelBaseFeeTextGet);
        }
        if ((dirtyFlags & 0xc0000004L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMilestoneFeeGet);
        }
        if ((dirtyFlags & 0xc1000000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelQucheFeeTextGet);
        }
        if ((dirtyFlags & 0xc0020000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, viewModelReturnFeeTextGet);
        }
        if ((dirtyFlags & 0xc0000800L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, viewModelOverTimeFeeTextGet);
        }
        if ((dirtyFlags & 0xc0001000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, viewModelTotalFeeGet);
        }
        if ((dirtyFlags & 0xd0000000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, viewModelCompanyNameGet);
        }
        if ((dirtyFlags & 0xc0000080L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, viewModelCompanyQuotaBalanceGet);
        }
        if ((dirtyFlags & 0xc0000002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, viewModelAccountPayGet);
        }
        // The personal container and the personal row share one value, and the company row gets
        // its opposite.
        if ((dirtyFlags & 0xc0000008L) != 0) {
            this.mboundView38.setVisibility(viewModelIsPersonalViewVISIBLEViewGONE);
            this.payTypeCompany.setVisibility(viewModelIsPersonalViewGONEViewVISIBLE);
            this.payTypePersonal.setVisibility(viewModelIsPersonalViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0400000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, viewModelPayTypeTextGet);
        }
        if ((dirtyFlags & 0xc0004000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTimeDurationGet);
        }
        // The mask covers bit 29 plus bits 30 and 31.
        if ((dirtyFlags & 0xe0000000L) != 0) {
            this.mboundView6.setVisibility(viewModelPackageFeeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0000020L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelPackageTimeTextGet);
        }
        if ((dirtyFlags & 0xc0000100L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPackageFeeTextGet);
        }
        if ((dirtyFlags & 0xc0040000L) != 0) {
            this.mboundView9.setVisibility(viewModelUserCouponViewVISIBLEViewGONE);
        }
        // The totalFee view receives actualPayment, not the totalFee observable.
        if ((dirtyFlags & 0xc0010000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalFee, viewModelActualPaymentGet);
        }
        if ((dirtyFlags & 0xc0080000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBaseFee, viewModelBaseDetailGet);
        }
        if ((dirtyFlags & 0xc0002000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastTime, viewModelResidualServiceTimeTextGet);
        }
        if ((dirtyFlags & 0xc0008000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeUnit, viewModelTimeDetailGet);
        }
    }

    @NonNull
    public static ActivityBillPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater: root supplies layout parameters even
        // when the view is not attached to it.
        return (ActivityBillPaymentBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bill_payment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBillPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root is created without a parent's layout parameters. The result
        // then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_bill_payment, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBillPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillPaymentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this exact tag. Passing any other view, or a view
        // whose tag was changed, throws a RuntimeException that names the tag it found.
        if (!"layout/activity_bill_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, and its constructor schedules a full bind for the view.
        return new ActivityBillPaymentBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.milestoneDetail
        flag 1 (0x2L): viewModel.accountPay
        flag 2 (0x4L): viewModel.milestoneFee
        flag 3 (0x8L): viewModel.isPersonal
        flag 4 (0x10L): viewModel.couponCount
        flag 5 (0x20L): viewModel.packageTimeText
        flag 6 (0x40L): viewModel.returnFee
        flag 7 (0x80L): viewModel.companyQuotaBalance
        flag 8 (0x100L): viewModel.packageFeeText
        flag 9 (0x200L): viewModel.orderType
        flag 10 (0x400L): viewModel.baseFeeText
        flag 11 (0x800L): viewModel.overTimeFeeText
        flag 12 (0x1000L): viewModel.totalFee
        flag 13 (0x2000L): viewModel.residualServiceTimeText
        flag 14 (0x4000L): viewModel.timeDuration
        flag 15 (0x8000L): viewModel.timeDetail
        flag 16 (0x10000L): viewModel.actualPayment
        flag 17 (0x20000L): viewModel.returnFeeText
        flag 18 (0x40000L): viewModel.userCoupon
        flag 19 (0x80000L): viewModel.baseDetail
        flag 20 (0x100000L): viewModel.qucheFee
        flag 21 (0x200000L): viewModel.overTimeFee
        flag 22 (0x400000L): viewModel.payTypeText
        flag 23 (0x800000L): viewModel.residualTimeText
        flag 24 (0x1000000L): viewModel.qucheFeeText
        flag 25 (0x2000000L): viewModel.userCouponTimeText
        flag 26 (0x4000000L): viewModel.baseFee
        flag 27 (0x8000000L): viewModel.timeFee
        flag 28 (0x10000000L): viewModel.companyName
        flag 29 (0x20000000L): viewModel.packageFee
        flag 30 (0x40000000L): viewModel
        flag 31 (0x80000000L): invalidateAll
    flag mapping end*/
}
