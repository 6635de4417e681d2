/*
 * Keeps a promotion row in step with its model: the image shows the model's observable img and the
 * root layout runs the model's click command. Setters and the img observer OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock, then
 * redoes only the parts whose mask they hit, re-registering on the current img field as it goes.
 * The inflate overloads reach either DataBindingUtil or bind, which checks the root's layout tag
 * before construction.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.mvvm.bindingadapter.view.ViewBindingAdapter;
import com.ixrolix.beehive.base.mvvm.command.Command;
import com.ixrolix.beehive.viewModel.main.ItemPromotionViewModel;

/**
 * Row binding for item_promotion, made by the list adapter, which sets the row's
 * ItemPromotionViewModel (variable 6): the image loads img and a tap on the row runs clickCommand.
 * Dirty bits: 0x1 img, 0x2 model replaced, 0x4 full invalidation.
 */
public class ItemPromotionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Public, unlike the root, so code holding the binding can reach the image view directly.
     */
    @NonNull
    public final ImageView promotionImg;
    @Nullable
    private ItemPromotionViewModel mItemViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ItemPromotionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Two slots come back, 0 the root LinearLayout and 1 the image, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.promotionImg = (ImageView) bindings[1];
        this.promotionImg.setTag(null);
        setRootTag(root);
        // This first invalidation makes the first pass set both the image and the click command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks tested in executeBindings, so this single bit redoes the
            // image and the click binding.
            mDirtyFlags = 0x4L;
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
        if (6 == variableId) {
            // Only id 6 is accepted; the cast throws ClassCastException for a value of another
            // type.
            setItemViewModel((ItemPromotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(@Nullable ItemPromotionViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            // 0x2 is in both masks, so a new model reloads the image and rebinds the click
            // command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ItemPromotionViewModel getItemViewModel() {
        return mItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0, or a change reported for a single property rather than the whole
        // value, is ignored.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are cleared before any view is touched, so a change that lands while this
            // pass runs sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemPromotionViewModel itemViewModel = mItemViewModel;
        ObservableField<String> itemViewModelImg = null;
        String itemViewModelImgGet = null;
        Command itemViewModelClickCommand = null;
        // 0x7 = 0x1 | 0x2 | 0x4; an img change alone gives 0x1 & 0x7 = 0x1 and reloads just the
        // image.
        if ((dirtyFlags & 0x7L) != 0) {
            if (itemViewModel != null) {
                itemViewModelImg = itemViewModel.getImg();
            }
            // With a null model this registers null, which stops listening to the old model's img
            // field.
            updateRegistration(0, itemViewModelImg);
            if (itemViewModelImg != null) {
                itemViewModelImgGet = itemViewModelImg.get();
            }
            com.ixrolix.beehive.base.mvvm.bindingadapter.image.ViewBindingAdapter.loadUrl(this.promotionImg, itemViewModelImgGet);
        }
        // 0x6 leaves out the img bit: a pass caused only by img gives 0x1 & 0x6 = 0 and keeps the
        // current click command.
        if ((dirtyFlags & 0x6L) != 0) {
            if (itemViewModel != null) {
                itemViewModelClickCommand = itemViewModel.getClickCommand();
            }
            // With no model, null is passed as the command.
            ViewBindingAdapter.clickCommand(this.mboundView0, itemViewModelClickCommand);
        }
    }

    @NonNull
    public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPromotionBinding>inflate(inflater, R.layout.item_promotion, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_promotion, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPromotionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPromotionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears this tag, so a view that already has a binding fails here as well
        // as one from another layout.
        if (!"layout/item_promotion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPromotionBinding(bindingComponent, view);
    }
}
