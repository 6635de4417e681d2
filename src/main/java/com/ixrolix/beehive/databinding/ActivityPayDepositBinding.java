/*
 * Binds a pay-deposit screen's views to a PayDepositViewModel: five observables on the model drive
 * the text, visibility and enabled state of the views, and two commands become click handlers.
 * Each observable change, a new view model, or a full invalidation sets a bit in a shared dirty
 * mask under the object's lock and asks for a rebind. executeBindings then takes and clears the
 * mask and refreshes only the views whose inputs changed. The static inflate and bind methods
 * build the object over the layout's root view; the constructor marks everything dirty so the
 * first pass fills every view.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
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

import com.allen.library.SuperTextView;
import com.lorvetra.chuxing.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.viewModel.main.personal.PayDepositViewModel;

/**
 * Holds view references and the current view model; every read and write of the dirty mask happens
 * inside synchronized (this).
 */
public class ActivityPayDepositBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by a
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts wepay in slot 9, the last of the ten slots the constructor asks mapBindings for.
        sViewsWithIds.put(R.id.wepay, 9);
    }

    @NonNull
    public final SuperTextView alipay;

    @NonNull
    public final SuperTextView alipayCredit;

    @NonNull
    public final Button btnDeposit;

    @NonNull
    public final TextView creditDes;

    // Bits 0-4: isEnable, creditDescription, isHidden, payBalance, rechargeDescription changed;
    // bit 5: viewModel changed; bit 6: everything invalidated.
    private long mDirtyFlags = -1L;

    /**
     * Root layout and two more views that the layout binds but gives no id, so they are kept
     * private.
     */
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final SuperTextView mboundView1;

    @NonNull
    private final TextView mboundView5;

    /**
     * Null until setViewModel is called; executeBindings then falls back to defaults (false, null
     * text, VISIBLE).
     */
    @Nullable
    private PayDepositViewModel mViewModel;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView verifyCredit;

    @NonNull
    public final SuperTextView wepay;

    /**
     * Pass a root view that carries the layout's root tag; the static bind method checks it before
     * calling here.
     */
    public ActivityPayDepositBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 5 is the number of local observable slots, matching the cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5);
        // Slots 0 to 8 are views found by their binding tags and slot 9 is wepay, found by id
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.alipay = (SuperTextView) bindings[3];
        this.alipay.setTag(null);
        this.alipayCredit = (SuperTextView) bindings[4];
        this.alipayCredit.setTag(null);
        this.btnDeposit = (Button) bindings[6];
        this.btnDeposit.setTag(null);
        this.creditDes = (TextView) bindings[7];
        this.creditDes.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SuperTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvHint = (TextView) bindings[2];
        this.tvHint.setTag(null);
        this.verifyCredit = (TextView) bindings[8];
        this.verifyCredit.setTag(null);
        // wepay is found by id, so, unlike the views above, it gets no setTag(null) call.
        this.wepay = (SuperTextView) bindings[9];
        setRootTag(root);
        // Sets the invalidate-all bit, so that the first executeBindings passes every mask test
        // and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 6 already covers every view, so any other pending
            // bits add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings clears the mask to zero when it takes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 7, the same id passed to notifyPropertyChanged in setViewModel, is accepted; for any
     * other id it returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.ixrolix.beehive.viewModel.main.personal.PayDepositViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 5. executeBindings rereads every observable from the new model and
     * re-registers listeners for them, because every mask it tests includes bit 5.
     */
    public void setViewModel(@Nullable com.ixrolix.beehive.viewModel.main.personal.PayDepositViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Lets outer observers of this binding know that its view model variable changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public com.ixrolix.beehive.viewModel.main.personal.PayDepositViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings. An unknown slot
     * returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModelIsEnable((android.databinding.ObservableBoolean) object, fieldId);
        case 1:
            return onChangeViewModelCreditDescription((android.databinding.ObservableField<String>) object, fieldId);
        case 2:
            return onChangeViewModelIsHidden((android.databinding.ObservableBoolean) object, fieldId);
        case 3:
            return onChangeViewModelPayBalance((android.databinding.ObservableField<String>) object, fieldId);
        case 4:
            return onChangeViewModelRechargeDescription((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to field id 0, which ObservableBoolean and ObservableField report
     * when their whole value changes. It sets the observable's own bit (0x1 to 0x10), and
     * returning true tells the base class to schedule a rebind.
     */
    private boolean onChangeViewModelIsEnable(ObservableBoolean ViewModelIsEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreditDescription(ObservableField<String> ViewModelCreditDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHidden(ObservableBoolean ViewModelIsHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayBalance(ObservableField<String> ViewModelPayBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRechargeDescription(ObservableField<String> ViewModelRechargeDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block below runs when its own change bit, the view-model bit 0x20 or the invalidate bit
     * 0x40 is set. For example, a change to isEnable alone gives a mask of 0x1: the 0x61 tests
     * pass and the 0x60 tests fail, so only verifyCredit is refreshed and the click commands are
     * left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsEnableGet = false;
        boolean viewModelIsHiddenGet = false;
        android.databinding.ObservableField<String> viewModelCreditDescription = null;
        android.databinding.ObservableBoolean viewModelIsHidden = null;
        int viewModelIsHiddenViewGONEViewVISIBLE = 0;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelAntCertificateAuthCommand = null;
        // The field is read once into a local, so a setViewModel call made during this pass cannot
        // mix two models.
        com.ixrolix.beehive.viewModel.main.personal.PayDepositViewModel viewModel = mViewModel;
        java.lang.String viewModelPayBalanceGet = null;
        java.lang.String viewModelIsEnableGetViewVerifyCreditAndroidStringTextViewer2 = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelPrePayCommand = null;
        java.lang.String viewModelCreditDescriptionGet = null;
        android.databinding.ObservableBoolean viewModelIsEnable = null;
        android.databinding.ObservableField<String> viewModelPayBalance = null;
        java.lang.String viewModelRechargeDescriptionGet = null;
        android.databinding.ObservableField<String> viewModelRechargeDescription = null;
        boolean notViewModelIsHiddenGet = false;

        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEnable
                    viewModelIsEnable = viewModel.isEnable();
                }
                // Registers a listener on the current isEnable observable in slot 0; passing null,
                // as when there is no model, drops any earlier registration.
                updateRegistration(0, viewModelIsEnable);


                if (viewModelIsEnable != null) {
                    // read viewModel.isEnable.get()
                    viewModelIsEnableGet = viewModelIsEnable.get();
                }
            // The 0x200 and 0x400 bits set here are local to this pass; mDirtyFlags has already
            // been cleared.
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelIsEnableGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read viewModel.isEnable.get() ? @string/text_verify : @string/text_verified
            viewModelIsEnableGetViewVerifyCreditAndroidStringTextViewer2 = viewModelIsEnableGet ? verifyCredit.getResources().getString(com.ixrolix.beehive.R.string.text_verify) : verifyCredit.getResources().getString(com.ixrolix.beehive.R.string.text_verified);
        }
        // The commands are plain getters with no listener, so they are read again only when the
        // model changes or everything is invalidated.
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.AntCertificateAuthCommand
                    viewModelAntCertificateAuthCommand = viewModel.getAntCertificateAuthCommand();
                }


                if (viewModel != null) {
                    // read viewModel.PrePayCommand
                    viewModelPrePayCommand = viewModel.getPrePayCommand();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.creditDescription
                    viewModelCreditDescription = viewModel.getCreditDescription();
                }
                // Slot 1 must match case 1 in onFieldChange so that changes to creditDescription
                // set bit 0x2.
                updateRegistration(1, viewModelCreditDescription);


                if (viewModelCreditDescription != null) {
                    // read viewModel.creditDescription.get()
                    viewModelCreditDescriptionGet = viewModelCreditDescription.get();
                }
        }
        // Both derived values come from one boolean: hidden gives divider off and GONE, not hidden
        // gives divider on and VISIBLE. With no model, the boolean is false, so the result is the
        // second pair.
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isHidden
                    viewModelIsHidden = viewModel.isHidden();
                }
                updateRegistration(2, viewModelIsHidden);


                if (viewModelIsHidden != null) {
                    // read viewModel.isHidden.get()
                    viewModelIsHiddenGet = viewModelIsHidden.get();
                }
            if((dirtyFlags & 0x64L) != 0) {
                if(viewModelIsHiddenGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read !viewModel.isHidden.get()
            notViewModelIsHiddenGet = !viewModelIsHiddenGet;
            // read viewModel.isHidden.get() ? View.GONE : View.VISIBLE
            viewModelIsHiddenViewGONEViewVISIBLE = viewModelIsHiddenGet ? View.GONE : View.VISIBLE;
        }
        // payBalance uses slot 3 and bit 0x8; a null observable leaves the balance text null.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.payBalance
                    viewModelPayBalance = viewModel.getPayBalance();
                }
                updateRegistration(3, viewModelPayBalance);


                if (viewModelPayBalance != null) {
                    // read viewModel.payBalance.get()
                    viewModelPayBalanceGet = viewModelPayBalance.get();
                }
        }
        // rechargeDescription uses slot 4 and bit 0x10 and feeds only tvHint.
        if ((dirtyFlags & 0x70L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rechargeDescription
                    viewModelRechargeDescription = viewModel.getRechargeDescription();
                }
                updateRegistration(4, viewModelRechargeDescription);


                if (viewModelRechargeDescription != null) {
                    // read viewModel.rechargeDescription.get()
                    viewModelRechargeDescriptionGet = viewModelRechargeDescription.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // Divider visibility on alipay and the visibility of alipayCredit always move
            // together, driven by the same isHidden value.
            ViewBindingAdapter.setDividerLineVisible(this.alipay, notViewModelIsHiddenGet);
            this.alipayCredit.setVisibility(viewModelIsHiddenViewGONEViewVISIBLE);
        }
        // A null command, as when there is no model, is handed to the adapter as is.
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindingAdapter.clickCommand(this.btnDeposit, viewModelPrePayCommand);
            ViewBindingAdapter.clickCommand(this.verifyCredit, viewModelAntCertificateAuthCommand);
        }
        // One creditDescription value is written to two views, creditDes and the unnamed TextView
        // in slot 5.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.creditDes, viewModelCreditDescriptionGet);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelCreditDescriptionGet);
        }
        // Goes through the project's own text adapter because mboundView1 is a SuperTextView, not
        // a TextView.
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdapter.text(this.mboundView1, viewModelPayBalanceGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.tvHint, viewModelRechargeDescriptionGet);
        }
        // With isEnable false or no model, verifyCredit is disabled and shows the text_verified
        // string; with true, it is enabled and shows text_verify.
        if ((dirtyFlags & 0x61L) != 0) {
            this.verifyCredit.setEnabled(viewModelIsEnableGet);
            TextViewBindingAdapter.setText(this.verifyCredit, viewModelIsEnableGetViewVerifyCreditAndroidStringTextViewer2);
        }
    }
    @NonNull
    public static ActivityPayDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent; the next overload lets a caller supply its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching it to root only
        // when attachToRoot is true.
        return (ActivityPayDepositBinding)DataBindingUtil.<ActivityPayDepositBinding>inflate(inflater, com.ixrolix.beehive.R.layout.activity_pay_deposit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPayDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.activity_pay_deposit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPayDepositBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayDepositBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root must carry this tag; a view from any other layout fails with a
        // RuntimeException before any cast or lookup.
        if (!"layout/activity_pay_deposit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayDepositBinding(bindingComponent, view);
    }
}
