/*
 * Binds the main tab host layout, which has no variables. It looks up five child views by resource
 * id and exposes them as public fields, and its only state is a single full-refresh bit that
 * executeBindings clears without updating any view. Callers get it through inflate or bind, which
 * check the root tag first.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvetra.chuxing.R;

public class MainTabhostBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // go and share take their ids from com.lorvetra.chuxing.R while the rest come from
        // com.ixrolix.beehive.R. The ids must match those in the inflated layout or the lookup
        // does not find these views.
        sViewsWithIds.put(R.id.go, 1);
        sViewsWithIds.put(R.id.share, 2);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.tv_parking, 3);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.charging, 4);
        sViewsWithIds.put(com.ixrolix.beehive.R.id.line, 5);
    }
    @NonNull
    public final TextView charging;
    @NonNull
    public final TextView go;
    @NonNull
    public final ImageView line;
    @NonNull
    public final TextView share;
    @NonNull
    public final TextView tvParking;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1, the only
     * bit this class uses.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout root;

    /**
     * There are zero observable slots. The bindings array has 6 entries: index 0 holds the
     * RelativeLayout root and 1 to 5 hold the views mapped by id. Only the root's tag is cleared,
     * since the children are located by id.
     */
    public MainTabhostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.charging = (android.widget.TextView) bindings[4];
        this.go = (android.widget.TextView) bindings[1];
        this.line = (android.widget.ImageView) bindings[5];
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.share = (android.widget.TextView) bindings[2];
        this.tvParking = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x1 makes hasPendingBindings report true until the next executeBindings zeroes the
     * mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Reports success for any id and ignores the value; nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable is registered, so no case exists and every change report returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    /**
     * Only clears the mask; no view depends on it, so a rebind changes nothing on screen.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    @NonNull
    public static MainTabhostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainTabhostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the same R class as the tv_parking, charging and line ids.
        return (MainTabhostBinding)DataBindingUtil.<MainTabhostBinding>inflate(inflater, com.ixrolix.beehive.R.layout.main_tabhost, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainTabhostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainTabhostBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then passes the root to bind for the tag
        // check.
        return bind(inflater.inflate(com.ixrolix.beehive.R.layout.main_tabhost, null, false), bindingComponent);
    }
    @NonNull
    public static MainTabhostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainTabhostBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without the layout/main_tabhost_0 tag is rejected with RuntimeException before
        // construction.
        if (!"layout/main_tabhost_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainTabhostBinding(bindingComponent, view);
    }
}
