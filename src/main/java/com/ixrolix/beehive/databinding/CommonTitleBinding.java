/*
 * Wraps the shared title bar layout. The constructor finds the root LinearLayout and eleven title
 * views and exposes the eleven as public fields for callers to configure directly. There are no
 * variables or observed fields, so each rebind only clears the refresh bit set by invalidateAll
 * without touching any view. Instances are made through the static inflate and bind methods, and
 * bind checks the root tag before wrapping the view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.common.view.MarqueeTextView;

public class CommonTitleBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every title view is found by its id, into slots 1 to 11; slot 0 is the root, which is
        // why the constructor asks mapBindings for 12 slots.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.title_mid_container, 2);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.title_center_text, 3);
        sViewsWithIds.put(R.id.title_center_img, 4);
        sViewsWithIds.put(R.id.title_left_container, 5);
        sViewsWithIds.put(R.id.title_left_btn, 6);
        sViewsWithIds.put(R.id.title_right_container, 7);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.title_right_text, 8);
        sViewsWithIds.put(R.id.title_right_btn, 9);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.ll_scroll_text, 10);
        sViewsWithIds.put(com.lorvetra.chuxing.R.id.view_scroll_text, 11);
    }
    // views
    @NonNull
    public final LinearLayout llScrollText;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final ImageView titleCenterImg;
    @NonNull
    public final TextView titleCenterText;
    @NonNull
    public final ImageView titleLeftBtn;
    @NonNull
    public final RelativeLayout titleLeftContainer;
    @NonNull
    public final RelativeLayout titleMidContainer;
    @NonNull
    public final ImageView titleRightBtn;
    @NonNull
    public final RelativeLayout titleRightContainer;
    @NonNull
    public final TextView titleRightText;
    @NonNull
    public final MarqueeTextView viewScrollText;

    /**
     * Only bit 0 is used, the full-refresh bit that invalidateAll sets.
     */
    private long mDirtyFlags = -1;
    public CommonTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.llScrollText = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root has its tag cleared; the id-mapped views keep whatever tags the layout
        // gave them.
        this.mboundView0.setTag(null);
        this.rlTitle = (RelativeLayout) bindings[1];
        this.titleCenterImg = (ImageView) bindings[4];
        this.titleCenterText = (TextView) bindings[3];
        this.titleLeftBtn = (ImageView) bindings[6];
        this.titleLeftContainer = (RelativeLayout) bindings[5];
        this.titleMidContainer = (RelativeLayout) bindings[2];
        this.titleRightBtn = (ImageView) bindings[9];
        this.titleRightContainer = (RelativeLayout) bindings[7];
        this.titleRightText = (TextView) bindings[8];
        this.viewScrollText = (MarqueeTextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing or applying the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CommonTitleBinding) DataBindingUtil.inflate(inflater, R.layout.common_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.common_title, null, false), bindingComponent);
    }
    @NonNull
    public static CommonTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not the common title layout's tag is rejected with a
        // RuntimeException showing the tag it had.
        if (!"layout/common_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonTitleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
