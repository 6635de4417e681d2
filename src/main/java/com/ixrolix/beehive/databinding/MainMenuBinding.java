/*
 * Connects the main menu layout to a MainMenuViewModel. It looks up the layout's views into
 * fields, copies the model's observable values into texts, images and one visibility, and attaches
 * the model's navigation commands as click handlers. All pending work lives in one bit mask,
 * mDirtyFlags, where each observable, the model itself and a full refresh own a bit. setViewModel,
 * invalidateAll and the change callbacks set bits and ask for a rebind; executeBindings takes and
 * clears the mask, then updates only the views whose bits are set. Instances come from the static
 * inflate and bind methods, which check the root view's tag before constructing.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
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
import com.ixrolix.beehive.viewModel.main.MainMenuViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainMenuBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_menu_header, 17);
        sViewsWithIds.put(R.id.iv_message_icon, 18);
    }
    @NonNull
    public final ImageView bg;
    @NonNull
    public final ImageView ivMessageIcon;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final ConstraintLayout rlMenuHeader;
    @NonNull
    public final TextView tvAuth;
    @NonNull
    public final CircleImageView usercenterHead;
    @NonNull
    public final TextView usercenterPhone;
    /**
     * Starts with every bit set, and the constructor narrows it to 0x100 through invalidateAll.
     * Bits 0x1 to 0x40 belong, in order, to img, phone, vipIcon, unreadMessageCount,
     * authentication, showUnreadCount and vipValid; 0x80 belongs to the view model and 0x100 to a
     * full refresh.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final ImageView personalIcon;
    @NonNull
    private final LinearLayout walletLayout;
    @NonNull
    private final LinearLayout companyLayout;
    @NonNull
    private final LinearLayout promotionLayout;
    @NonNull
    private final LinearLayout inviteLayout;
    @NonNull
    private final LinearLayout messageLayout;
    @NonNull
    private final TextView unreadCountView;
    @NonNull
    private final TextView vipValidView;
    @NonNull
    private final LinearLayout settingLayout;
    @NonNull
    private final TextView itineraryView;
    @NonNull
    private final TextView vipView;
    /**
     * Only setViewModel writes this field, and it also sets bit 0x80 so the next pass re-reads
     * everything from the new model.
     */
    @Nullable
    private MainMenuViewModel mViewModel;

    /**
     * The 7 passed to the base class is the number of observable slots and matches registration
     * ids 0 to 6 in executeBindings. The 19 is the bindings array size, so indices run 0 to 18.
     * Views that carry a binding expression have their tag cleared after lookup, while
     * ivMessageIcon and rlMenuHeader are found by id and keep theirs. invalidateAll at the end
     * schedules the first full bind.
     */
    public MainMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.bg = (android.widget.ImageView) bindings[1];
        this.bg.setTag(null);
        this.ivMessageIcon = (android.widget.ImageView) bindings[18];
        this.ivVip = (android.widget.ImageView) bindings[4];
        this.ivVip.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.walletLayout = (android.widget.LinearLayout) bindings[10];
        this.walletLayout.setTag(null);
        this.companyLayout = (android.widget.LinearLayout) bindings[11];
        this.companyLayout.setTag(null);
        this.promotionLayout = (android.widget.LinearLayout) bindings[12];
        this.promotionLayout.setTag(null);
        this.inviteLayout = (android.widget.LinearLayout) bindings[13];
        this.inviteLayout.setTag(null);
        this.messageLayout = (android.widget.LinearLayout) bindings[14];
        this.messageLayout.setTag(null);
        this.unreadCountView = (android.widget.TextView) bindings[15];
        this.unreadCountView.setTag(null);
        this.settingLayout = (android.widget.LinearLayout) bindings[16];
        this.settingLayout.setTag(null);
        this.personalIcon = (android.widget.ImageView) bindings[5];
        this.personalIcon.setTag(null);
        this.vipValidView = (android.widget.TextView) bindings[7];
        this.vipValidView.setTag(null);
        this.itineraryView = (android.widget.TextView) bindings[8];
        this.itineraryView.setTag(null);
        this.vipView = (android.widget.TextView) bindings[9];
        this.vipView.setTag(null);
        this.rlMenuHeader = (android.support.constraint.ConstraintLayout) bindings[17];
        this.tvAuth = (android.widget.TextView) bindings[6];
        this.tvAuth.setTag(null);
        this.usercenterHead = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.usercenterHead.setTag(null);
        this.usercenterPhone = (android.widget.TextView) bindings[3];
        this.usercenterPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x100 alone. Every mask tested in executeBindings includes
     * 0x100, so the next pass refreshes every view and re-registers every observable.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning a rebind has been requested but executeBindings has not
     * yet cleared the mask.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the variable id of viewModel
        if (7 == variableId) {
            // A non-null value of another type fails here with ClassCastException; null is passed
            // through and clears the model.
            setViewModel((MainMenuViewModel) variable);
        } else {
            // Any other id is not handled by this layout, so nothing is stored and false tells the
            // caller so.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null, in which case the next pass passes null texts and null commands to the views
     * and hides the unread count. Bit 0x80 is part of every mask in executeBindings, so swapping
     * models re-reads all seven observables and all nine commands.
     */
    public void setViewModel(@Nullable MainMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that property 7, the viewModel, has changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public MainMenuViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, so case n must
     * agree with the observable registered on slot n there. Slots outside 0 to 6 return false and
     * mark nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImg((ObservableField<android.net.Uri>) object, fieldId);
            case 1:
                return onChangeViewModelPhone((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelVipIcon((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelUnreadMessageCount((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelAuthentication((ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelShowUnreadCount((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelVipValid((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    // field id 0 means the whole observable changed
    private boolean onChangeViewModelImg(ObservableField<android.net.Uri> ViewModelImg, int fieldId) {
        // Only a whole-value change, field id 0, sets bit 0x1, which later reloads
        // usercenterHead's image. Any other field id returns false and leaves the mask as it was.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives only the usercenterPhone text in the next pass.
     */
    private boolean onChangeViewModelPhone(ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reloads only the ivVip image.
     */
    private boolean onChangeViewModelVipIcon(ObservableField<java.lang.String> ViewModelVipIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 refreshes only unreadCountView's text; its visibility is driven separately by bit
     * 0x20.
     */
    private boolean onChangeViewModelUnreadMessageCount(ObservableField<java.lang.String> ViewModelUnreadMessageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes only tvAuth's text. tvAuth's click command is not re-read under this bit.
     */
    private boolean onChangeViewModelAuthentication(ObservableField<java.lang.String> ViewModelAuthentication, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 recomputes only unreadCountView's visibility.
     */
    private boolean onChangeViewModelShowUnreadCount(ObservableBoolean ViewModelShowUnreadCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 refreshes only vipValidView's text.
     */
    private boolean onChangeViewModelVipValid(ObservableField<java.lang.String> ViewModelVipValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and zeroed inside the lock, so a change that arrives while the views are
     * being updated sets a fresh bit and gets its own pass. Each block tests its own bit together
     * with 0x180, the model and full-refresh bits. For example, a phone change leaves the mask at
     * 0x2, so only the 0x182 blocks run: phone is re-read, re-registered and written to
     * usercenterPhone, and every other view is left as it was.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every block in this pass uses the same model.
        com.ixrolix.beehive.viewModel.main.MainMenuViewModel viewModel = mViewModel;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToMessageCommand = null;
        android.net.Uri viewModelImgGet = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToWalletCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToInviteCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToPromotionCommand = null;
        java.lang.String viewModelAuthenticationGet = null;
        boolean viewModelShowUnreadCountGet = false;
        int viewModelShowUnreadCountVisibility = 0;
        java.lang.String viewModelVipValidGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUnreadMessageCount = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToSettingCommand = null;
        java.lang.String viewModelPhoneGet = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToPersonalCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelVipIcon = null;
        android.databinding.ObservableField<android.net.Uri> viewModelImg = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToCompanyCommand = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToItineraryCommand = null;
        java.lang.String viewModelVipIconGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        android.databinding.ObservableField<java.lang.String> viewModelAuthentication = null;
        android.databinding.ObservableField<java.lang.String> viewModelVipValid = null;
        android.databinding.ObservableBoolean viewModelShowUnreadCount = null;
        com.ixrolix.beehive.base.mvvm.command.Command<java.lang.Void> viewModelToVipCommand = null;
        java.lang.String viewModelUnreadMessageCountGet = null;

        // The observable is fetched again and registered on slot 0, so later changes to it reach
        // onChangeViewModelImg through case 0. With a null model both the observable and its value
        // stay null.
        if ((dirtyFlags & 0x181L) != 0) {



                if (viewModel != null) {
                    // read viewModel.img
                    viewModelImg = viewModel.getImg();
                }
                updateRegistration(0, viewModelImg);


                if (viewModelImg != null) {
                    // read viewModel.img.get()
                    viewModelImgGet = viewModelImg.get();
                }
        }
        // Commands have no change bit of their own, so they are re-read only when bit 0x80 or
        // 0x100 is set.
        if ((dirtyFlags & 0x180L) != 0) {



                if (viewModel != null) {
                    // read viewModel.toSettingCommand
                    viewModelToSettingCommand = viewModel.getToSettingCommand();
                    // read viewModel.toVipCommand
                    viewModelToVipCommand = viewModel.getToVipCommand();
                    // read viewModel.toMessageCommand
                    viewModelToMessageCommand = viewModel.getToMessageCommand();
                    // read viewModel.toItineraryCommand
                    viewModelToItineraryCommand = viewModel.getToItineraryCommand();
                    // read viewModel.toInviteCommand
                    viewModelToInviteCommand = viewModel.getToInviteCommand();
                    // read viewModel.toPromotionCommand
                    viewModelToPromotionCommand = viewModel.getToPromotionCommand();
                    // read viewModel.toPersonalCommand
                    viewModelToPersonalCommand = viewModel.getToPersonalCommand();
                    // read viewModel.toWalletCommand
                    viewModelToWalletCommand = viewModel.getToWalletCommand();
                    // read viewModel.toCompanyCommand
                    viewModelToCompanyCommand = viewModel.getToCompanyCommand();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {



                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(1, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {



                if (viewModel != null) {
                    // read viewModel.vipIcon
                    viewModelVipIcon = viewModel.getVipIcon();
                }
                updateRegistration(2, viewModelVipIcon);


                if (viewModelVipIcon != null) {
                    // read viewModel.vipIcon.get()
                    viewModelVipIconGet = viewModelVipIcon.get();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {



                if (viewModel != null) {
                    // read viewModel.unreadMessageCount
                    viewModelUnreadMessageCount = viewModel.getUnreadMessageCount();
                }
                updateRegistration(3, viewModelUnreadMessageCount);


                if (viewModelUnreadMessageCount != null) {
                    // read viewModel.unreadMessageCount.get()
                    viewModelUnreadMessageCountGet = viewModelUnreadMessageCount.get();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {



                if (viewModel != null) {
                    // read viewModel.authentication
                    viewModelAuthentication = viewModel.getAuthentication();
                }
                updateRegistration(4, viewModelAuthentication);


                if (viewModelAuthentication != null) {
                    // read viewModel.authentication.get()
                    viewModelAuthenticationGet = viewModelAuthentication.get();
                }
        }
        // A null model or a null observable leaves the flag false, which hides the count with GONE
        // instead of showing it.
        if ((dirtyFlags & 0x1a0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showUnreadCount
                    viewModelShowUnreadCount = viewModel.getShowUnreadCount();
                }
                updateRegistration(5, viewModelShowUnreadCount);


                if (viewModelShowUnreadCount != null) {
                    // read viewModel.showUnreadCount.get()
                    viewModelShowUnreadCountGet = viewModelShowUnreadCount.get();
                }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelShowUnreadCountGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.showUnreadCount.get() ? View.VISIBLE : View.GONE
                viewModelShowUnreadCountVisibility = viewModelShowUnreadCountGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1c0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.vipValid
                    viewModelVipValid = viewModel.getVipValid();
                }
                updateRegistration(6, viewModelVipValid);


                if (viewModelVipValid != null) {
                    // read viewModel.vipValid.get()
                    viewModelVipValidGet = viewModelVipValid.get();
                }
        }
        // Five views share toPersonalCommand: bg, personalIcon, tvAuth, usercenterHead and
        // usercenterPhone, so tapping any of them runs the same command. With a null model every
        // view here receives null.
        if ((dirtyFlags & 0x180L) != 0) {

            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.bg, viewModelToPersonalCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.walletLayout, viewModelToWalletCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.companyLayout, viewModelToCompanyCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.promotionLayout, viewModelToPromotionCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.inviteLayout, viewModelToInviteCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.messageLayout, viewModelToMessageCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.settingLayout, viewModelToSettingCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.personalIcon, viewModelToPersonalCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.itineraryView, viewModelToItineraryCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.vipView, viewModelToVipCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvAuth, viewModelToPersonalCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.usercenterHead, viewModelToPersonalCommand);
            com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter.clickCommand(this.usercenterPhone, viewModelToPersonalCommand);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // ivVip is loaded from a String, while usercenterHead further down is loaded from a
            // Uri through a different loader.
            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.load(this.ivVip, viewModelVipIconGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadCountView, viewModelUnreadMessageCountGet);
        }
        // unreadCountView's visibility and text are set under separate bits, 0x20 and 0x8, so
        // either can change without touching the other.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.unreadCountView.setVisibility(viewModelShowUnreadCountVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.vipValidView, viewModelVipValidGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuth, viewModelAuthenticationGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Reruns only under bit 0x1, 0x80 or 0x100, so the head image is reloaded when img
            // changes, the model is swapped or everything is invalidated.
            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.loadUriWithoutCache(this.usercenterHead, viewModelImgGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.usercenterPhone, viewModelPhoneGet);
        }
    }
    @NonNull
    public static MainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload takes an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates main_menu through DataBindingUtil and casts the returned binding to this class.
        return (MainMenuBinding)DataBindingUtil.<MainMenuBinding>inflate(inflater, com.ixrolix.beehive.R.layout.main_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through bind, so the root tag
        // check applies here too.
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.main_menu, null, false), bindingComponent);
    }
    @NonNull
    public static MainMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of main_menu must carry exactly this tag. Any other view, including one with no
        // tag, throws before any field is looked up.
        if (!"layout/main_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainMenuBinding(bindingComponent, view);
    }
}
