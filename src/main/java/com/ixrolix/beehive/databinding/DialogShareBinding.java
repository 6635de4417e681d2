/*
 * Holds the views of the dialog_share layout: a root linear layout and five text rows that are
 * located by view id. With no variables and no observed fields, the binding never updates a view.
 * The dirty flag set by invalidateAll is simply cleared by executeBindings. Callers attach
 * behaviour to the public rows after inflating or binding the layout.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;

/**
 * Binding for the dialog_share bottom sheet with no variables; it exposes the four share targets
 * and the cancel row that showShare wires with click listeners.
 */
public class DialogShareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.share_to_qq, 2);
        sViewsWithIds.put(R.id.share_to_qzone, 3);
        sViewsWithIds.put(R.id.share_to_wechat, 4);
        sViewsWithIds.put(R.id.share_to_wechat_circle, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView shareToQq;
    @NonNull
    public final TextView shareToQzone;
    @NonNull
    public final TextView shareToWechat;
    @NonNull
    public final TextView shareToWechatCircle;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public DialogShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are needed, because nothing in the layout is watched.
        super(bindingComponent, root, 0);
        // The array has six entries: index 0 is the tagged root, and indexes 1 through 5 come from
        // the id table in the order it lists them.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancel = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a binding tag; the five rows keep whatever tags they already have.
        this.mboundView0.setTag(null);
        this.shareToQq = (TextView) bindings[2];
        this.shareToQzone = (TextView) bindings[3];
        this.shareToWechat = (TextView) bindings[4];
        this.shareToWechatCircle = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit and means a full pass; executeBindings has nothing else to
            // decide on.
            mDirtyFlags = 0x1L;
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
        // No variables: every id is accepted and ignored, as in the other variable-less bindings.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, this method reports every change as irrelevant.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Resetting the bits ends the pass, since there are no expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogShareBinding>inflate(inflater, R.layout.dialog_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and attach set to false gives a detached root, which bind then
        // validates and wraps.
        return bind(inflater.inflate(R.layout.dialog_share, null, false), bindingComponent);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check guards the fixed indexes used by the constructor; a view from another
        // layout fails here with its actual tag in the message.
        if (!"layout/dialog_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShareBinding(bindingComponent, view);
    }
}
