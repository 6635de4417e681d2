/*
 * Binds the password-login layout to a LoginBPViewModel. The constructor maps nine views out of
 * the inflated tree. executeBindings copies view-model state onto those views: clear-button
 * visibility, password text, login-button enablement, and the show/hide icon and input type. It
 * also attaches the view-model's commands as click and text handlers. Four observables are watched
 * in slots 0–3; a change in one sets a bit in mDirtyFlags, and the next executeBindings pass
 * consumes those bits so only the affected views are touched. Text typed into the password box
 * flows back into the view-model's password field through an inverse listener.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.viewModel.main.personal.LoginBPViewModel;

public class ActivityLoginByPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView agreement;
    @NonNull
    public final ImageView hideShow;
    @NonNull
    public final ImageView ivBottomLogo;
    @NonNull
    public final Button loginBtn;
    @NonNull
    public final EditText loginPassword;
    @NonNull
    public final TextView loginPasswordHint;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView4;
    /**
     * May be null; every getter call in executeBindings is guarded, and a null model leaves
     * commands and values at their defaults.
     */
    @Nullable
    private LoginBPViewModel mViewModel;
    /**
     * Reads the EditText's current text and writes it into the view-model's password field; it
     * does nothing while there is no view model or the field is null. The write sets dirty bit 2
     * through onChangeViewModelMPassword, so the next pass hands the same text back to setText.
     */
    private InverseBindingListener loginPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ActivityLoginByPasswordBinding.this.loginPassword);
            LoginBPViewModel model = ActivityLoginByPasswordBinding.this.mViewModel;
            if (model != null) {
                ObservableField<String> mPassword = model.getMPassword();
                if (mPassword != null) {
                    mPassword.set(textString);
                }
            }
        }
    };
    /**
     * Dirty bits: 1 isShowClear, 2 mPassword, 4 isLoginEnable, 8 isShowPass, 16 view model
     * replaced, 32 full invalidation. Reads and writes happen under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginByPasswordBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 4 is the number of observable slots, matching the four cases in onFieldChange.
        super(component, view, 4);
        // Fills nine slots, 0–8, from the layout's binding tags plus the two id entries in
        // sViewsWithIds (7 and 8).
        Object[] bindings = mapBindings(component, view, 9, sIncludes, sViewsWithIds);
        this.agreement = (TextView) bindings[6];
        // Only views reached through a binding tag have it cleared; ivBottomLogo and
        // loginPasswordHint come from sViewsWithIds and keep theirs.
        this.agreement.setTag(null);
        this.hideShow = (ImageView) bindings[3];
        this.hideShow.setTag(null);
        this.ivBottomLogo = (ImageView) bindings[8];
        this.loginBtn = (Button) bindings[5];
        this.loginBtn.setTag(null);
        this.loginPassword = (EditText) bindings[1];
        this.loginPassword.setTag(null);
        this.loginPasswordHint = (TextView) bindings[7];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(view);
        // Sets bit 32 so the first pass runs every branch, including the one-time text-watcher
        // install.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because every mask tested in
            // executeBindings (48, 49, 50, 52, 56) contains 32.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings snapshots and zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 7 is accepted, for the view model; any other id returns false. Passing a
     * non-LoginBPViewModel under id 7 fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((LoginBPViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 16 is part of every mask in executeBindings, so swapping the view model re-reads all
     * fields and reattaches all commands.
     */
    public void setViewModel(@Nullable LoginBPViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public LoginBPViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 isShowClear, 1 mPassword, 2
     * isLoginEnable, 3 isShowPass. Returning true tells the base class a rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsShowClear((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelMPassword((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelIsLoginEnable((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsShowPass((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsShowClear(ObservableBoolean ViewModelIsShowClear, int fieldId) {
        // fieldId 0 means the observable's whole value changed; any other property id is ignored
        // and reports no change. The other three handlers follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelMPassword(ObservableField<String> ViewModelMPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsLoginEnable(ObservableBoolean ViewModelIsLoginEnable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelIsShowPass(ObservableBoolean ViewModelIsShowPass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Snapshots and clears the flags under the lock, so changes arriving during this pass set
     * fresh bits for the next one. The first half reads values from the view model and the second
     * half writes them to the views.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelIsShowPassInputType = 0;
        int viewModelIsShowClearViewVISIBLEViewGONE = 0;
        Command<Void> viewModelSwitchShowPassStatusCommand = null;
        ObservableField<String> viewModelMPassword = null;
        ObservableBoolean viewModelIsLoginEnable = null;
        String viewModelMPasswordGet = null;
        ObservableBoolean viewModelIsShowPass = null;
        boolean viewModelIsShowPassGet = false;
        Drawable viewModelIsShowPassDrawable = null;
        ObservableBoolean viewModelIsShowClear = null;
        boolean viewModelIsLoginEnableGet = false;
        Command<Void> viewModelForgotPasswordCommand = null;
        boolean viewModelIsShowClearGet = false;
        Command<Void> viewModelLoginCommand = null;
        Command<Void> viewModelClearCommand = null;
        Command<String> viewModelPasswordChangeCommand = null;
        Command<Void> viewModelUserAgreement = null;
        LoginBPViewModel viewModel = this.mViewModel;
        // Each inner test ORs one field bit with 16|32. For example, a password edit sets only bit
        // 2: 2 & 50 is non-zero, but 2 & 48 is zero, so only the text is refreshed and the
        // commands stay attached.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 48) != 0) {
                if (viewModel != null) {
                    viewModelUserAgreement = viewModel.getUserAgreement();
                    viewModelSwitchShowPassStatusCommand = viewModel.getSwitchShowPassStatusCommand();
                    viewModelForgotPasswordCommand = viewModel.getForgotPasswordCommand();
                    viewModelLoginCommand = viewModel.getLoginCommand();
                    viewModelClearCommand = viewModel.getClearCommand();
                    viewModelPasswordChangeCommand = viewModel.getPasswordChangeCommand();
                }
            }
            if ((dirtyFlags & 49) != 0) {
                if (viewModel != null) {
                    viewModelIsShowClear = viewModel.isShowClear();
                }
                // Registration happens before reading, so the listener moves to the new observable
                // when the view model is replaced; a null observable clears the slot.
                updateRegistration(0, viewModelIsShowClear);
                viewModelIsShowClearGet = viewModelIsShowClear != null ? viewModelIsShowClear.get() : false;
                if ((dirtyFlags & 49) != 0) {
                    if (viewModelIsShowClearGet) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE; a missing observable counts as false, so
                // the clear icon is hidden.
                viewModelIsShowClearViewVISIBLEViewGONE = viewModelIsShowClearGet ? 0 : 8;
            }
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    viewModelMPassword = viewModel.getMPassword();
                }
                updateRegistration(1, viewModelMPassword);
                if (viewModelMPassword != null) {
                    viewModelMPasswordGet = viewModelMPassword.get();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    viewModelIsLoginEnable = viewModel.isLoginEnable();
                }
                updateRegistration(2, viewModelIsLoginEnable);
                if (viewModelIsLoginEnable != null) {
                    viewModelIsLoginEnableGet = viewModelIsLoginEnable.get();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                if (viewModel != null) {
                    viewModelIsShowPass = viewModel.isShowPass();
                }
                updateRegistration(3, viewModelIsShowPass);
                if (viewModelIsShowPass != null) {
                    viewModelIsShowPassGet = viewModelIsShowPass.get();
                }
                if ((dirtyFlags & 56) != 0) {
                    if (viewModelIsShowPassGet) {
                        dirtyFlags = (dirtyFlags | 128 | 512);
                    } else {
                        dirtyFlags = (dirtyFlags | 64 | 256);
                    }
                }
                // When isShowPass is true the icon is input_show_pass and the field shows plain
                // text; otherwise it is input_hide_pass with password masking.
                viewModelIsShowPassDrawable = viewModelIsShowPassGet ? getDrawableFromResource(this.hideShow, R.drawable.input_show_pass) : getDrawableFromResource(this.hideShow, R.drawable.input_hide_pass);
                // 1: plain text, 129: text password
                viewModelIsShowPassInputType = viewModelIsShowPassGet ? 1 : 129;
            }
        }
        // Commands are reattached only on a view-model swap or full invalidation. Any of them may
        // be null when there is no view model.
        if ((dirtyFlags & 48) != 0) {
            ViewBindingAdapter.clickCommand(this.agreement, viewModelUserAgreement);
            ViewBindingAdapter.clickCommand(this.hideShow, viewModelSwitchShowPassStatusCommand);
            ViewBindingAdapter.clickCommand(this.loginBtn, viewModelLoginCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.loginPassword, null, null, viewModelPasswordChangeCommand);
            ViewBindingAdapter.clickCommand(this.mboundView2, viewModelForgotPasswordCommand);
            ViewBindingAdapter.clickCommand(this.mboundView4, viewModelClearCommand);
        }
        if ((dirtyFlags & 56) != 0) {
            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.setImageDrawable(this.hideShow, viewModelIsShowPassDrawable);
            // The input type is applied only when the build SDK level is at least 3.
            if (getBuildSdkInt() >= 3) {
                this.loginPassword.setInputType(viewModelIsShowPassInputType);
            }
        }
        if ((dirtyFlags & 52) != 0) {
            this.loginBtn.setEnabled(viewModelIsLoginEnableGet);
        }
        if ((dirtyFlags & 50) != 0) {
            // Receives null when there is no view model or password field.
            TextViewBindingAdapter.setText(this.loginPassword, viewModelMPasswordGet);
        }
        // The inverse text watcher is installed only on full invalidation; the other watcher
        // callbacks are null.
        if ((dirtyFlags & 32) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.loginPassword, null, null, null, this.loginPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 49) != 0) {
            this.mboundView4.setVisibility(viewModelIsShowClearViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload inflates through
        // DataBindingUtil with the activity_login_by_password layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLoginByPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login_by_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_login_by_password, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginByPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginByPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, including null, throws a
        // RuntimeException that quotes the tag.
        if ("layout/activity_login_by_password_0".equals(view.getTag())) {
            return new ActivityLoginByPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slots 7 and 8 match the casts to loginPasswordHint and ivBottomLogo in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_password_hint, 7);
        sViewsWithIds.put(R.id.iv_bottom_logo, 8);
    }
}
