/*
 * Binds the license authentication layout to a LicenseAuthViewModel in both directions.
 * executeBindings copies the model's name, license number and validity strings into three text
 * fields. It also wires the front and back image areas and the dark button to the model's
 * commands, and enables the text fields only while the model's debug flag is true. The three
 * InverseBindingListener fields carry user edits the other way: text watchers, added only on full
 * invalidation, call them, and each one writes the field's text into the matching ObservableField.
 * That write fires onFieldChange, which sets a bit in mDirtyFlags and leads to another
 * executeBindings pass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.viewModel.main.personal.authentication.LicenseAuthViewModel;

/**
 * The dirty bits mean the following: 0x1 is a licenseNum change, 0x2 a licenseValidity change, 0x4
 * a name change, 0x8 a replaced view model, and 0x10 a full invalidation. Each update is guarded
 * by the union of its bits: 0x18 for the commands and enabling, 0x19, 0x1a and 0x1c for the three
 * texts, and 0x10 alone for the text watchers.
 */
public class FragmentLicenseAuthenticationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_top, 7);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.tv_type, 8);
        sViewsWithIds.put(R.id.ll_license, 9);
        sViewsWithIds.put(R.id.license_front_img_holder, 10);
        sViewsWithIds.put(R.id.license_front_img, 11);
        sViewsWithIds.put(R.id.license_vice_img_holder, 12);
        sViewsWithIds.put(R.id.license_vice_img, 13);
        sViewsWithIds.put(R.id.lly_name, 14);
        sViewsWithIds.put(R.id.lly_license, 15);
        sViewsWithIds.put(R.id.lly_valid, 16);
        sViewsWithIds.put(R.id.guideline, 17);
    }

    @NonNull
    public final Button buttonDark;
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    public final RelativeLayout licenseBack;
    @NonNull
    public final RelativeLayout licenseFront;
    @NonNull
    public final ImageView licenseFrontImg;
    @NonNull
    public final ImageView licenseFrontImgHolder;
    @NonNull
    public final ImageView licenseViceImg;
    @NonNull
    public final ImageView licenseViceImgHolder;
    @NonNull
    public final LinearLayout llLicense;
    @NonNull
    public final LinearLayout llyLicense;
    @NonNull
    public final LinearLayout llyName;
    @NonNull
    public final LinearLayout llyValid;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final TextView tvType;
    @Nullable
    private LicenseAuthViewModel mViewModel;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1;

    public FragmentLicenseAuthenticationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves three observable-listener slots: 0 for licenseNum, 1 for licenseValidity and 2
        // for name, matching onFieldChange and updateRegistration.
        super(bindingComponent, root, 3);
        // Eighteen slots: 0 is the root, 1 buttonDark, 2 licenseFront, 3 licenseBack, 4 to 6 the
        // three text fields, and 7 to 17 the id-only views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.buttonDark = (Button) bindings[1];
        this.buttonDark.setTag(null);
        this.guideline = (android.support.constraint.Guideline) bindings[17];
        this.licenseBack = (RelativeLayout) bindings[3];
        this.licenseBack.setTag(null);
        this.licenseFront = (RelativeLayout) bindings[2];
        this.licenseFront.setTag(null);
        this.licenseFrontImg = (ImageView) bindings[11];
        this.licenseFrontImgHolder = (ImageView) bindings[10];
        this.licenseViceImg = (ImageView) bindings[13];
        this.licenseViceImgHolder = (ImageView) bindings[12];
        this.llLicense = (LinearLayout) bindings[9];
        this.llyLicense = (LinearLayout) bindings[15];
        this.llyName = (LinearLayout) bindings[14];
        this.llyValid = (LinearLayout) bindings[16];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These three private fields are declared further down, next to their inverse listeners.
        // They are assigned here from slots 4, 5 and 6.
        this.editName = (android.widget.EditText) bindings[4];
        this.editName.setTag(null);
        this.editLicenseNum = (android.widget.EditText) bindings[5];
        this.editLicenseNum.setTag(null);
        // Slot 6 is cast to TextView rather than EditText. Everything applied to it (setEnabled,
        // setText, the text watcher and getTextString) works on a TextView.
        this.editLicenseValidity = (TextView) bindings[6];
        this.editLicenseValidity.setTag(null);
        this.rlTop = (RelativeLayout) bindings[7];
        this.tvType = (TextView) bindings[8];
        setRootTag(root);
        // Leaves only bit 0x10 set. Every mask includes that bit, so the first pass applies all
        // values and also adds the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that adds the text watchers. The watchers are therefore
            // attached once per full invalidation, not on every model swap or text change.
            mDirtyFlags = 0x10L;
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
        // Only variable id 7, the view model, is recognised, and any other id returns false. A
        // value for id 7 of the wrong class throws ClassCastException.
        if (7 == variableId) {
            setViewModel((LicenseAuthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 makes the next pass re-read the commands and the debug flag. It also moves the three
     * listener slots onto the new model's observables.
     */
    public void setViewModel(@Nullable LicenseAuthViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public LicenseAuthViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLicenseNum((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelLicenseValidity((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 appears only in masks 0x1f and 0x19, so a licenseNum change refreshes nothing but
     * editLicenseNum's text.
     */
    private boolean onChangeViewModelLicenseNum(ObservableField<String> ViewModelLicenseNum, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 appears only in 0x1f and 0x1a, so only editLicenseValidity's text is refreshed.
     */
    private boolean onChangeViewModelLicenseValidity(ObservableField<String> ViewModelLicenseValidity, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 appears only in 0x1f and 0x1c, so only editName's text is refreshed.
     */
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change that arrives mid-pass
            // sets fresh bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelLicenseNum = null;
        java.lang.String viewModelLicenseNumGet = null;
        LicenseAuthViewModel viewModel = mViewModel;
        ObservableField<String> viewModelName = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelTakeLicenseViseCommand = null;
        ObservableField<String> viewModelLicenseValidity = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelNextCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command viewModelTakeLicenseFrontCommand = null;
        boolean viewModelDebug = false;
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelLicenseValidityGet = null;

        // Example: typing in editName runs its inverse listener, which sets name. Name's callback
        // sets 0x4, and 0x4 & 0x1c is nonzero, so name is re-read and pushed back into editName.
        // The masks 0x18, 0x19 and 0x1a give zero, so the commands, the enabling and the other
        // texts stay untouched, and without 0x10 no watcher is added.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The commands and debug are read with plain getters and are not observed, so they
            // refresh only on 0x8 or 0x10. With a null model the commands stay null and debug
            // stays false.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.takeLicenseViseCommand
                    viewModelTakeLicenseViseCommand = viewModel.getTakeLicenseViseCommand();
                    // read ViewModel.takeLicenseFrontCommand
                    viewModelTakeLicenseFrontCommand = viewModel.getTakeLicenseFrontCommand();
                    // read ViewModel.nextCommand
                    viewModelNextCommand = viewModel.getNextCommand();
                    // read ViewModel.debug
                    viewModelDebug = viewModel.getDebug();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.licenseNum
                    viewModelLicenseNum = viewModel.getLicenseNum();
                }
                // Points listener slot 0 at the current licenseNum observable. A null value, as
                // with a cleared model, stops the slot from listening.
                updateRegistration(0, viewModelLicenseNum);


                if (viewModelLicenseNum != null) {
                    // read ViewModel.licenseNum.get()
                    viewModelLicenseNumGet = viewModelLicenseNum.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.licenseValidity
                    viewModelLicenseValidity = viewModel.getLicenseValidity();
                }
                // Re-targets listener slot 1 at the current licenseValidity, in the same way as
                // slot 0.
                updateRegistration(1, viewModelLicenseValidity);


                if (viewModelLicenseValidity != null) {
                    // read ViewModel.licenseValidity.get()
                    viewModelLicenseValidityGet = viewModelLicenseValidity.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.name
                    viewModelName = viewModel.getName();
                }
                // Re-targets listener slot 2 at the current name.
                updateRegistration(2, viewModelName);


                if (viewModelName != null) {
                    // read ViewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
        }
        // Applies the commands under the same 0x18 mask that guarded their reads, so a null
        // command is pushed only when it was actually recomputed.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingAdapter.clickCommand(this.buttonDark, viewModelNextCommand);
            ViewBindingAdapter.clickCommand(this.licenseBack, viewModelTakeLicenseViseCommand);
            ViewBindingAdapter.clickCommand(this.licenseFront, viewModelTakeLicenseFrontCommand);
            // The three fields can be edited only while debug is true; otherwise they just display
            // the model's values.
            this.editName.setEnabled(viewModelDebug);
            this.editLicenseNum.setEnabled(viewModelDebug);
            this.editLicenseValidity.setEnabled(viewModelDebug);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.editName, viewModelNameGet);
        }
        // Watchers are added only when 0x10 is set. A later model swap (0x8) keeps the existing
        // watchers. Each listener reads mViewModel at call time, so edits go to whichever model is
        // current.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the after-text-changed listener is supplied. Each watcher hands the field's new
            // text to the matching inverse listener below.
            TextViewBindingAdapter.setTextWatcher(this.editName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editLicenseNum, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editLicenseNumandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editLicenseValidity, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editLicenseValidityandroidTextAttrChanged);
        }
        // Bit 0x19 covers a licenseNum change plus the model and full-invalidation bits.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.editLicenseNum, viewModelLicenseNumGet);
        }
        // Bit 0x1a covers a licenseValidity change plus the model and full-invalidation bits.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.editLicenseValidity, viewModelLicenseValidityGet);
        }
    }
    @NonNull
    private final android.widget.EditText editName;
    @NonNull
    private final android.widget.EditText editLicenseNum;
    @NonNull
    private final android.widget.TextView editLicenseValidity;
    /**
     * Copies the user's text from editName into the model's name field. The initializer runs as
     * soon as super returns, before the constructor body, so the listener exists before any pass
     * installs it. With no model or a null name the edit is not stored, and a successful set leads
     * to a rebind through bit 0x4.
     */
    private android.databinding.InverseBindingListener editNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.name.get()
            //         is ViewModel.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editName);
            // localize variables for thread safety
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // ViewModel
            com.ixrolix.beehive.viewModel.main.personal.authentication.LicenseAuthViewModel viewModel = mViewModel;
            // ViewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // ViewModel.name
            android.databinding.ObservableField<java.lang.String> viewModelName = null;
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.getName();
                // ViewModel.name != null
                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {
                    viewModelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies editLicenseNum's text into licenseNum in the same way, and drops the edit when the
     * model or the field is null. A successful set leads to a rebind through bit 0x1.
     */
    private android.databinding.InverseBindingListener editLicenseNumandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.licenseNum.get()
            //         is ViewModel.licenseNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editLicenseNum);
            // localize variables for thread safety
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel
            com.ixrolix.beehive.viewModel.main.personal.authentication.LicenseAuthViewModel viewModel = mViewModel;
            // ViewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // ViewModel.licenseNum
            android.databinding.ObservableField<java.lang.String> viewModelLicenseNum = null;
            // ViewModel.licenseNum != null
            boolean viewModelLicenseNumJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelLicenseNum = viewModel.getLicenseNum();

                viewModelLicenseNumJavaLangObjectNull = (viewModelLicenseNum) != (null);
                if (viewModelLicenseNumJavaLangObjectNull) {
                    viewModelLicenseNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies editLicenseValidity's text into licenseValidity, and drops the edit when the model or
     * the field is null. A successful set leads to a rebind through bit 0x2.
     */
    private android.databinding.InverseBindingListener editLicenseValidityandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.licenseValidity.get()
            //         is ViewModel.licenseValidity.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editLicenseValidity);
            // localize variables for thread safety
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.licenseValidity != null
            boolean viewModelLicenseValidityJavaLangObjectNull = false;
            // ViewModel.licenseValidity
            android.databinding.ObservableField<java.lang.String> viewModelLicenseValidity = null;
            // ViewModel
            com.ixrolix.beehive.viewModel.main.personal.authentication.LicenseAuthViewModel viewModel = mViewModel;
            // ViewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLicenseValidity = viewModel.getLicenseValidity();
                // ViewModel.licenseValidity != null
                viewModelLicenseValidityJavaLangObjectNull = (viewModelLicenseValidity) != (null);
                if (viewModelLicenseValidityJavaLangObjectNull) {
                    viewModelLicenseValidity.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    @NonNull
    public static FragmentLicenseAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLicenseAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLicenseAuthenticationBinding>inflate(inflater, R.layout.fragment_license_authentication, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLicenseAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLicenseAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_license_authentication, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLicenseAuthenticationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLicenseAuthenticationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_license_authentication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLicenseAuthenticationBinding(bindingComponent, view);
    }

}
