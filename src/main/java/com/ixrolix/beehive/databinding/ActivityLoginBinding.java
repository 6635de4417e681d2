/*
 * Binds the phone-login form to a LoginViewModel in both directions. From model to view, four
 * observables sit in slots 0 to 3, and each change sets its own dirty bit through onFieldChange. A
 * block in executeBindings runs when its own bit, the model-replaced bit or the full-rebind bit is
 * set. From view to model, a text watcher installed on the first full rebind feeds typed text back
 * into mPhone, and that change comes back through slot 0 and writes the same text to the field.
 * Commands are read only when the model is replaced or everything is invalidated, and are then
 * wired to the icon, button and field as handlers.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.viewModel.main.personal.LoginViewModel;

/**
 * Binds the phone-login layout to a LoginViewModel: the phone field is two-way bound to mPhone and
 * reports edits to phoneChangeCommand; the clear icon and the mismatch hint follow isShowClear and
 * isShowMatche; the next button follows isNextEnable and runs nextCommand. Dirty bits: 0x1 mPhone,
 * 0x2 isShowClear, 0x4 isShowMatche, 0x8 isNextEnable, 0x10 view model replaced, 0x20 full
 * invalidation.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final ImageView loginClear;
    @NonNull
    public final Button loginNext;
    @NonNull
    public final EditText loginPhone;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView phoneHint;
    @Nullable
    private LoginViewModel mViewModel;
    /**
     * Two-way half of the phone field: typed text is written back into the view model's mPhone.
     * It is dropped when there is no view model.
     */
    private InverseBindingListener loginPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text on each edit; when the model's mPhone is null, the
            // text is not stored anywhere.
            String textString = TextViewBindingAdapter.getTextString(ActivityLoginBinding.this.loginPhone);
            LoginViewModel model = ActivityLoginBinding.this.mViewModel;
            if (model != null) {
                ObservableField<String> mPhone = model.getMPhone();
                if (mPhone != null) {
                    mPhone.set(textString);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots match slots 0 to 3 in onFieldChange; mapBindings fills a 5-view
        // array with the root at index 0.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Indices come from the binding markers in the layout; each marker is cleared once its
        // view is found.
        this.loginClear = (ImageView) bindings[2];
        this.loginClear.setTag(null);
        this.loginNext = (Button) bindings[4];
        this.loginNext.setTag(null);
        this.loginPhone = (EditText) bindings[1];
        this.loginPhone.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneHint = (TextView) bindings[3];
        this.phoneHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 passes every mask in executeBindings, so the constructor's call binds all
            // values and installs the watcher.
            mDirtyFlags = 0x20L;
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
        // Only id 7, the viewModel, is set; other ids return false.
        if (7 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 reruns every model-dependent block and rewires the commands; the watcher is not
            // reinstalled, because it reads mViewModel on each edit.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 mPhone, 1 isShowClear, 2 isShowMatche, 3 isNextEnable; each sets its own bit.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // Example: a change to isNextEnable arrives as slot 3, and 1L << 3 = 0x8.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so a field update made while this pass runs is
            // picked up by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelMPhone = null;
        String viewModelMPhoneGet = null;
        ObservableBoolean viewModelIsShowClear = null;
        boolean viewModelIsShowClearGet = false;
        ObservableBoolean viewModelIsShowMatche = null;
        boolean viewModelIsShowMatcheGet = false;
        ObservableBoolean viewModelIsNextEnable = null;
        boolean viewModelIsNextEnableGet = false;
        Command viewModelPhoneChangeCommand = null;
        Command viewModelClearCommand = null;
        Command viewModelNextCommand = null;
        LoginViewModel viewModel = mViewModel;
        // 0x30: the commands are read only when the model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            viewModelPhoneChangeCommand = viewModel.getPhoneChangeCommand();
            viewModelClearCommand = viewModel.getClearCommand();
            viewModelNextCommand = viewModel.getNextCommand();
        }
        // Mask 0x31 is mPhone, model replaced or full rebind; the value is read here and written
        // to the field further down.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelMPhone = viewModel.getMPhone();
            }
            updateRegistration(0, viewModelMPhone);
            if (viewModelMPhone != null) {
                viewModelMPhoneGet = viewModelMPhone.get();
            }
        }
        // Each boolean stays false when the model or its field is missing, so the clear icon and
        // the hint end up GONE and the next button disabled.
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelIsShowClear = viewModel.isShowClear();
            }
            updateRegistration(1, viewModelIsShowClear);
            if (viewModelIsShowClear != null) {
                viewModelIsShowClearGet = viewModelIsShowClear.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelIsShowMatche = viewModel.isShowMatche();
            }
            updateRegistration(2, viewModelIsShowMatche);
            if (viewModelIsShowMatche != null) {
                viewModelIsShowMatcheGet = viewModelIsShowMatche.get();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelIsNextEnable = viewModel.isNextEnable();
            }
            updateRegistration(3, viewModelIsNextEnable);
            if (viewModelIsNextEnable != null) {
                viewModelIsNextEnableGet = viewModelIsNextEnable.get();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapter.clickCommand(this.loginClear, viewModelClearCommand);
            ViewBindingAdapter.clickCommand(this.loginNext, viewModelNextCommand);
            // The fully qualified name selects the project's edit-text adapter, whose simple name
            // clashes with the imported view adapter; phoneChangeCommand is passed as its last
            // argument.
            com.ixrolix.beehive.base.mvvm.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.loginPhone, null, null, viewModelPhoneChangeCommand);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Example: typing "138" fires the watcher, which sets mPhone to "138"; slot 0 sets
            // 0x1, and this line runs again with "138". TextViewBindingAdapter.setText does
            // nothing when the text already matches, so the edit is not overwritten.
            TextViewBindingAdapter.setText(this.loginPhone, viewModelMPhoneGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Installed only on a full rebind; the listener field never changes, so later passes
            // leave the watcher in place.
            TextViewBindingAdapter.setTextWatcher(this.loginPhone, null, null, null, this.loginPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // GONE rather than INVISIBLE, so the icon gives up its layout space when hidden.
            this.loginClear.setVisibility(viewModelIsShowClearGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.phoneHint.setVisibility(viewModelIsShowMatcheGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // With no model or no flag, the button stays disabled.
            this.loginNext.setEnabled(viewModelIsNextEnableGet);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_login passes; a mismatched or missing tag throws, with
        // the tag in the message.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
