/*
 * Binds the set-password screen's views to a SetPasswordViewModel, with two-way binding for the
 * password text. Four observables on the view model report changes through onFieldChange, which
 * sets bits in mDirtyFlags: clear-button visibility, password text, login-enabled state and
 * show-password state. setViewModel and invalidateAll set higher bits, and requestRebind then
 * leads to executeBindings. executeBindings takes and clears those bits and updates only the views
 * whose inputs changed. Text typed into the password field goes back to the view model through
 * loginPasswordandroidTextAttrChanged, which executeBindings installs as a text watcher on a full
 * rebind.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.personal.SetPasswordViewModel;

public class ActivitySetPasswordBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found only by resource id and are placed in these slots of the constructor's
     * bindings array: the hint at 5, the agreement text at 6 and the bottom logo at 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_password_hint, 5);
        sViewsWithIds.put(R.id.agreement, 6);
        sViewsWithIds.put(R.id.iv_bottom_logo, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView agreement;
    @NonNull
    public final android.widget.ImageView hideShow;
    @NonNull
    public final android.widget.ImageView ivBottomLogo;
    @NonNull
    public final android.widget.Button loginBtn;
    /**
     * This is the two-way field: its text is set from mPassword and read back by the inverse
     * listener, and its input type switches with isShowPass.
     */
    @NonNull
    public final android.widget.EditText loginPassword;
    @NonNull
    public final android.widget.TextView loginPasswordHint;
    /**
     * The root layout (slot 0) and the clear image (slot 3) are bound but not exposed. mboundView3
     * receives the clear command, and its visibility follows isShowClear.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    @Nullable
    private SetPasswordViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener loginPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the EditText's text changes and copies the current text into
        // viewModel.mPassword. If no view model is set, or its mPassword is null, the edit is
        // dropped and nothing is written.
        @Override
        public void onChange() {
            // Inverse of viewModel.mPassword.get()
            //         is viewModel.mPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(loginPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SetPasswordViewModel viewModel = mViewModel;
            // viewModel.mPassword
            ObservableField<String> viewModelMPassword = null;
            // viewModel.mPassword != null
            boolean viewModelMPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMPassword = viewModel.getMPassword();

                viewModelMPasswordJavaLangObjectNull = (viewModelMPassword) != (null);
                if (viewModelMPasswordJavaLangObjectNull) {

                    // When the value differs, setting the field notifies its registered callback,
                    // which arrives as onFieldChange case 1 and sets bit 0x2, so the next pass
                    // writes the text back to loginPassword.
                    viewModelMPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Pending-work bits: 0x1 isShowClear, 0x2 mPassword, 0x4 isLoginEnable, 0x8 isShowPass, 0x10
     * view model replaced, 0x20 full invalidation. The field starts as all ones, but the
     * constructor's invalidateAll overwrites it with 0x20. Every read and write is done under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * The 4 is the number of observable local ids (0 to 3) that onFieldChange handles, and the 8
     * is the size of the bindings array that mapBindings fills. The views in slots 0 to 4 have
     * their tags reset to null after mapping, and slots 5 to 7 come from sViewsWithIds. The
     * constructor ends with invalidateAll so the first pass binds everything.
     */
    public ActivitySetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.agreement = (android.widget.TextView) bindings[6];
        this.hideShow = (android.widget.ImageView) bindings[2];
        this.hideShow.setTag(null);
        this.ivBottomLogo = (android.widget.ImageView) bindings[7];
        this.loginBtn = (android.widget.Button) bindings[4];
        this.loginBtn.setTag(null);
        this.loginPassword = (android.widget.EditText) bindings[1];
        this.loginPassword.setTag(null);
        this.loginPasswordHint = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Marks the root view so this binding can be looked up from it later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x20 instead of OR-ing. Every mask in executeBindings (0x30,
     * 0x31, 0x32, 0x34, 0x38, 0x20) includes 0x20, so this one bit makes the next pass refresh
     * every view and reinstall the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains, which lasts until executeBindings has taken the
     * bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 7 is accepted. The value must be a SetPasswordViewModel or null, or the
     * cast throws ClassCastException. Any other id returns false and leaves the state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((SetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model before setting bit 0x10, so the next executeBindings reads it. Bit
     * 0x10 falls inside masks 0x30, 0x31, 0x32, 0x34 and 0x38, so commands, views and observable
     * registrations are all refreshed against the new instance. The text watcher is not
     * reinstalled, because its block uses mask 0x20 only.
     */
    public void setViewModel(@Nullable SetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public SetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routes a change from a registered observable by the local id that executeBindings gave it in
     * updateRegistration: 0 isShowClear, 1 mPassword, 2 isLoginEnable, 3 isShowPass. Returning
     * true asks for a rebind, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowClear((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoginEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsShowPass((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the four handlers sets only its own bit, and only for field id 0; any other field id
     * returns false, so no rebind is queued. For example, a change to isShowPass ORs in 0x8, so
     * the next pass runs only the 0x38 blocks.
     */
    private boolean onChangeViewModelIsShowClear(android.databinding.ObservableBoolean ViewModelIsShowClear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only the setText block, so a password change leaves visibility, enabled state
     * and input type alone.
     */
    private boolean onChangeViewModelMPassword(android.databinding.ObservableField<java.lang.String> ViewModelMPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoginEnable(android.databinding.ObservableBoolean ViewModelIsLoginEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowPass(android.databinding.ObservableBoolean ViewModelIsShowPass, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock first, so a change that arrives during the pass
     * sets a fresh bit and triggers another pass instead of being lost. All reads, grouped by
     * mask, happen before any view is written, and each read re-registers its observable so later
     * changes come back through onFieldChange. A null view model or null observables leave the
     * defaults in place: null commands, false booleans and null text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelMPasswordGet = null;
        boolean viewModelIsLoginEnable = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.clearCommand
        com.ixrolix.beehive.base.mvvm.command.Command<Void> viewModelClearCommand1 = null;
        // viewModel.isShowClear.get()
        boolean viewModelIsShowClearGet = false;
        // viewModel.isShowClear
        android.databinding.ObservableBoolean viewModelIsShowClear2 = null;
        // viewModel.passwordChangeCommand
        com.ixrolix.beehive.base.mvvm.command.Command<String> viewModelPasswordChangeCommand1 = null;
        // viewModel.loginCommand
        com.ixrolix.beehive.base.mvvm.command.Command<Void> viewModelLoginCommand1 = null;
        // viewModel
        SetPasswordViewModel viewModel = mViewModel;
        // viewModel.isShowPass.get()
        boolean viewModelIsShowPassGet = false;
        // viewModel.switchShowPassStatusCommand
        com.ixrolix.beehive.base.mvvm.command.Command<Void> viewModelSwitchShowPassStatusCommand1 = null;
        // viewModel.mPassword
        ObservableField<String> viewModelMPassword2 = null;
        // viewModel.isLoginEnable
        android.databinding.ObservableBoolean viewModelIsLoginEnable3 = null;
        // viewModel.isShowPass
        android.databinding.ObservableBoolean viewModelIsShowPass2 = null;
        // viewModel.isShowClear.get() ? View.VISIBLE : View.GONE
        int viewModelIsShowClearGetViewVISIBLEViewGONE1 = 0;
        // viewModel.isShowPass.get() ? @drawable/input_show_pass : @drawable/input_hide_pass
        android.graphics.drawable.Drawable viewModelIsShowPassGetDrawable = null;
        // viewModel.isShowPass.get() ? TYPE_CLASS_TEXT : TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
        int viewModelIsShowPassGetInputType = 0;


        // Commands change only when the view model is replaced or everything is invalidated, so
        // they are read and bound only under 0x30.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clearCommand
                    viewModelClearCommand1 = viewModel.getClearCommand();
                    // read viewModel.passwordChangeCommand
                    viewModelPasswordChangeCommand1 = viewModel.getPasswordChangeCommand();
                    // read viewModel.loginCommand
                    viewModelLoginCommand1 = viewModel.getLoginCommand();
                    // read viewModel.switchShowPassStatusCommand
                    viewModelSwitchShowPassStatusCommand1 = viewModel.getSwitchShowPassStatusCommand();
                }
        }

        // Mask 0x31 means isShowClear changed, the view model was replaced or everything was
        // invalidated.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShowClear
                    viewModelIsShowClear2 = viewModel.isShowClear();
                }
                // Called outside the null check so that local id 0 is updated to the current
                // observable even when there is none.
                updateRegistration(0, viewModelIsShowClear2);

                if (viewModelIsShowClear2 != null) {
                    // read viewModel.isShowClear.get()
                    viewModelIsShowClearGet = viewModelIsShowClear2.get();
                }
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIsShowClearGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read viewModel.isShowClear.get() ? View.VISIBLE : View.GONE
                viewModelIsShowClearGetViewVISIBLEViewGONE1 = viewModelIsShowClearGet ? View.VISIBLE : View.GONE;
        }
        // With no view model or no mPassword field, null is read here and later passed to setText.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mPassword
                    viewModelMPassword2 = viewModel.getMPassword();
                }
                updateRegistration(1, viewModelMPassword2);

                if (viewModelMPassword2 != null) {
                    // read viewModel.mPassword.get()
                    viewModelMPasswordGet = viewModelMPassword2.get();
                }
        }
        // isLoginEnable defaults to false, so without a view model or a field the login button
        // ends up disabled.
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoginEnable
                    viewModelIsLoginEnable3 = viewModel.isLoginEnable();
                }
                updateRegistration(2, viewModelIsLoginEnable3);

                if (viewModelIsLoginEnable3 != null) {
                    // read viewModel.isLoginEnable.get()
                    viewModelIsLoginEnable = viewModelIsLoginEnable3.get();
                }
        }
        // isShowPass selects both the eye icon and the input type; if it cannot be read, both take
        // the false branch (input_hide_pass and password input). Input type 1 is TYPE_CLASS_TEXT,
        // and 129 is TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128).
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShowPass
                    viewModelIsShowPass2 = viewModel.isShowPass();
                }
                updateRegistration(3, viewModelIsShowPass2);

                if (viewModelIsShowPass2 != null) {
                    // read viewModel.isShowPass.get()
                    viewModelIsShowPassGet = viewModelIsShowPass2.get();
                }
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelIsShowPassGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read viewModel.isShowPass.get() ? @drawable/input_show_pass : @drawable/input_hide_pass
                viewModelIsShowPassGetDrawable = viewModelIsShowPassGet ? getDrawableFromResource(hideShow, R.drawable.input_show_pass) : getDrawableFromResource(hideShow, R.drawable.input_hide_pass);
                // read viewModel.isShowPass.get() ? plain text : password text
                viewModelIsShowPassGetInputType = viewModelIsShowPassGet ? 1 : 129;
        }

        // Binds click commands to the eye icon, the login button and the clear image, and binds
        // the password change command to the EditText with null in its other two command slots.
        if ((dirtyFlags & 0x30L) != 0) {

                com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.hideShow, viewModelSwitchShowPassStatusCommand1);
                com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.loginBtn, viewModelLoginCommand1);
                com.ixrolix.beehive.base.mvvm.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.loginPassword
            , (com.ixrolix.beehive.base.mvvm.command.Command)null, (com.ixrolix.beehive.base.mvvm.command.Command)null, viewModelPasswordChangeCommand1);
                com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView3, viewModelClearCommand1);
        }
        // The icon and the input type are written in the same pass from the same boolean. The
        // input type is set only when the reported build SDK level is 3 or higher.
        if ((dirtyFlags & 0x38L) != 0) {

                com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.setImageDrawable(this.hideShow, viewModelIsShowPassGetDrawable);
                if(getBuildSdkInt() >= 3) {

                        loginPassword.setInputType(viewModelIsShowPassGetInputType);
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                this.loginBtn.setEnabled(viewModelIsLoginEnable);
        }
        // Also runs on bit 0x2 alone, so each password change made in the view model is pushed
        // into the field.
        if ((dirtyFlags & 0x32L) != 0) {

                TextViewBindingAdapter.setText(this.loginPassword, viewModelMPasswordGet);
        }
        // Runs only on a full invalidation (0x20), which the constructor triggers, so the watcher
        // is attached on the first pass. The listener reads mViewModel at each change, so it
        // follows later view-model swaps without being reinstalled.
        if ((dirtyFlags & 0x20L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.loginPassword, (TextViewBindingAdapter.BeforeTextChanged)null
            , (TextViewBindingAdapter.OnTextChanged)null
            , (TextViewBindingAdapter.AfterTextChanged)null
            , loginPasswordandroidTextAttrChanged);
        }
        // GONE, not INVISIBLE, so the clear image takes no space when isShowClear is false or
        // cannot be read.
        if ((dirtyFlags & 0x31L) != 0) {

                this.mboundView3.setVisibility(viewModelIsShowClearGetViewVISIBLEViewGONE1);
        }
    }

    /**
     * Overloads that take a parent go through DataBindingUtil with the activity_set_password
     * layout. Those without a parent inflate detached and go through bind. Overloads without a
     * component use the default component.
     */
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySetPasswordBinding)DataBindingUtil.<ActivitySetPasswordBinding>inflate(inflater, com.ixrolix.beehive.R.layout.activity_set_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.activity_set_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals layout/activity_set_password_0. Any other tag, null
     * included, throws RuntimeException before a binding is built.
     */
    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_set_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetPasswordBinding(bindingComponent, view);
    }
}
