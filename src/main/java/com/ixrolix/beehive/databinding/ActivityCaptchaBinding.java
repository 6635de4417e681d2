/*
 * Binds the captcha screen layout to a CaptchaViewModel. Three model commands are attached: a
 * click command on the login button, a click command on the resend text and a text-change command
 * on the invite-code field. The binding also observes three model values: nextEnable enables the
 * login button, captchaBtnText sets the resend text, and captchaEnable enables the resend text and
 * picks its color. A model swap or an observable change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the lock and reapplies only the views
 * tied to them. The commands are reread only when the model changes or everything is invalidated.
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
import com.ixrolix.beehive.common.view.VerificationCodeEditText;
import com.ixrolix.beehive.viewModel.main.personal.CaptchaViewModel;

public class ActivityCaptchaBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final VerificationCodeEditText captcha;
    @NonNull
    public final ImageView ivBottomLogo;
    @NonNull
    public final Button loginBtn;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits used: 1 nextEnable changed, 2 button text changed, 4 captchaEnable changed, 8 view
     * model replaced, 16 full invalidation. The constructor's invalidateAll resets the all-ones
     * start value to 16.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private CaptchaViewModel mViewModel;
    @NonNull
    public final TextView registerCaptchaHint;
    @NonNull
    public final EditText registerInviteCode;
    @NonNull
    public final TextView resend;

    static {
        sViewsWithIds.put(R.id.register_captcha_hint, 4);
        sViewsWithIds.put(R.id.captcha, 5);
        sViewsWithIds.put(R.id.iv_bottom_logo, 6);
    }

    public ActivityCaptchaBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Three observables can be listened to: local id 0 nextEnable, 1 captchaBtnText, 2
        // captchaEnable.
        super(dataBindingComponent, view, 3);
        Object[] bindings = mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.captcha = (VerificationCodeEditText) bindings[5];
        this.ivBottomLogo = (ImageView) bindings[6];
        this.loginBtn = (Button) bindings[3];
        this.loginBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.registerCaptchaHint = (TextView) bindings[4];
        this.registerInviteCode = (EditText) bindings[2];
        this.registerInviteCode.setTag(null);
        this.resend = (TextView) bindings[1];
        this.resend.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static ActivityCaptchaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCaptchaBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only a root view carrying this layout's tag is accepted; anything else throws.
        if ("layout/activity_captcha_0".equals(view.getTag())) {
            return new ActivityCaptchaBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_captcha, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityCaptchaBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_captcha, viewGroup, z, dataBindingComponent);
    }

    /**
     * Id 0 means the whole field changed; it sets bit 2 so only the resend text is reapplied.
     * Other ids return false and schedule nothing.
     */
    private boolean onChangeViewModelCaptchaBtnText(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, marking bit 4 for the resend enabled state and color.
     */
    private boolean onChangeViewModelCaptchaEnable(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, marking bit 1 for the login button's enabled state.
     */
    private boolean onChangeViewModelNextEnable(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long j;
        Command<Void> command;
        Command<Void> command2;
        Command<String> command3;
        int colorFromResource;
        String str;
        boolean z;
        int i;
        ObservableBoolean observableBoolean;
        boolean z2;
        ObservableField<String> observableField;
        // Snapshot and clear under the lock, so changes during this pass trigger another pass
        // rather than being dropped.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CaptchaViewModel captchaViewModel = this.mViewModel;
        String str2 = null;
        // 31 is any bit. Each block tests its own bit together with 8 and 16 (masks 24, 25, 26,
        // 28), so a new model or full invalidation refreshes everything. Example: nextEnable
        // firing gives j = 1, so only the mask-25 block reads the flag, and loginBtn.setEnabled is
        // the only view call.
        if ((31 & j) != 0) {
            // Commands are plain getters rather than observables, so they are fetched only under
            // bits 8 or 16. With a null model all three are passed on as null.
            if ((j & 24) == 0 || captchaViewModel == null) {
                command = null;
                command2 = null;
                command3 = null;
            } else {
                command3 = captchaViewModel.getInviteCodeChangeCommand();
                command2 = captchaViewModel.getFetchCaptchaCommand();
                command = captchaViewModel.getNextCommand();
            }
            if ((j & 25) != 0) {
                if (captchaViewModel != null) {
                    observableBoolean = captchaViewModel.getNextEnable();
                } else {
                    observableBoolean = null;
                }
                // Moves the listener at local id 0 to the current nextEnable observable; a null
                // model or flag leaves the button disabled.
                updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    z2 = observableBoolean.get();
                } else {
                    z2 = false;
                }
                z = z2;
            } else {
                z = false;
            }
            if ((j & 26) != 0) {
                if (captchaViewModel != null) {
                    observableField = captchaViewModel.getCaptchaBtnText();
                } else {
                    observableField = null;
                }
                // A null model or field leaves the resend text null.
                updateRegistration(1, observableField);
                if (observableField != null) {
                    str = observableField.get();
                } else {
                    str = null;
                }
                str2 = str;
            }
            if ((j & 28) != 0) {
                ObservableBoolean captchaEnable = captchaViewModel != null ? captchaViewModel.getCaptchaEnable() : null;
                updateRegistration(2, captchaEnable);
                if (captchaEnable != null) {
                    z2 = captchaEnable.get();
                } else {
                    z2 = false;
                }
                if ((j & 28) != 0) {
                    if (z2) {
                        j |= 64;
                    } else {
                        j |= 32;
                    }
                }
                // The resend text is red while resending is enabled and uses the hint color while
                // disabled. The resource is resolved through the resend view.
                if (z2) {
                    i = R.color.red;
                } else {
                    i = R.color.hint;
                }
                colorFromResource = getColorFromResource(this.resend, i);
            } else {
                z2 = false;
                colorFromResource = 0;
            }
        } else {
            command3 = null;
            command2 = null;
            command = null;
            colorFromResource = 0;
            str2 = null;
            z2 = false;
            z = false;
        }
        if ((j & 24) != 0) {
            ViewBindingAdapter.clickCommand(this.loginBtn, command);
            // Only the last argument, the invite-code change command, is supplied to the edit-text
            // adapter.
            com.ixrolix.beehive.base.mvvm.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.registerInviteCode, null, null, command3);
            ViewBindingAdapter.clickCommand(this.resend, command2);
        }
        if ((j & 25) != 0) {
            this.loginBtn.setEnabled(z);
        }
        if ((28 & j) != 0) {
            // Enabled state and color share bit 4, so they are always applied together.
            this.resend.setEnabled(z2);
            this.resend.setTextColor(colorFromResource);
        }
        if ((j & 26) != 0) {
            TextViewBindingAdapter.setText(this.resend, str2);
        }
    }

    @Nullable
    public CaptchaViewModel getViewModel() {
        return this.mViewModel;
    }

    public boolean hasPendingBindings() {
        // No included bindings here, so only this binding's own flags decide.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 alone refreshes commands and all three observed values, since every mask tested
            // contains it.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModelNextEnable((ObservableBoolean) obj, i2);
            case 1:
                return onChangeViewModelCaptchaBtnText((ObservableField) obj, i2);
            case 2:
                return onChangeViewModelCaptchaEnable((ObservableBoolean) obj, i2);
            default:
                return false;
        }
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 7 is handled; other ids return false.
        if (7 != i) {
            return false;
        }
        setViewModel((CaptchaViewModel) obj);
        return true;
    }

    /**
     * Bit 8 makes the next bind refetch the commands and re-register all three observables on the
     * new model.
     */
    public void setViewModel(@Nullable CaptchaViewModel captchaViewModel) {
        this.mViewModel = captchaViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
