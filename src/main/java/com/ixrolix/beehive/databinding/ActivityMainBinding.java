/*
 * Wraps an inflated activity_main view tree in a binding that holds the drawer root, the pager and
 * the child binding of the included menu layout. The constructor maps views by slot index, links
 * the menu binding to this one, tags the root and queues a first pass through invalidateAll.
 * Pending work is kept in mDirtyFlags and guarded by this object's monitor. executeBindings only
 * clears those flags and passes the rebind down to the menu. invalidateAll and hasPendingBindings
 * also reach into the menu binding, so the two layers refresh and report together.
 */
package com.ixrolix.beehive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolix.beehive.R;
import com.ixrolix.beehive.viewModel.main.MainViewModel;

/**
 * Binds activity_main: the drawer root usercenter, the tab pager and the included main_menu drawer
 * (whose own binding takes the menu view model). The MainViewModel is held but read by no view.
 * Dirty bits: 0x1 view model replaced, 0x2 full invalidation.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three mapped slots in total. The include entry on the root, slot 0, puts the main_menu
        // layout's binding into slot 1, so bindings[1] holds a MainMenuBinding rather than a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"main_menu"}, new int[]{1}, new int[]{R.layout.main_menu});
        sViewsWithIds = new SparseIntArray();
        // The pager has an id but no bound expression, so this table keeps it in slot 2 of the
        // mapped array.
        sViewsWithIds.put(R.id.main_vp, 2);
    }
    @NonNull
    public final DrawerLayout usercenter;
    @Nullable
    public final MainMenuBinding menu;
    @NonNull
    public final ViewPager mainVp;
    @Nullable
    private MainViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable slots: no view reads the view model, so nothing is ever
        // registered.
        super(bindingComponent, root, 0);
        // One walk of the tree fills a 3-slot array from the include and id tables; the indexes
        // read below must match those tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mainVp = (ViewPager) bindings[2];
        this.menu = (MainMenuBinding) bindings[1];
        // Links the menu binding to this one as its container.
        setContainedBinding(this.menu);
        this.usercenter = (DrawerLayout) bindings[0];
        // Clears the layout marker that bind() checked; setRootTag then stores this binding on the
        // root view.
        this.usercenter.setTag(null);
        setRootTag(root);
        // Queues the first binding pass so the menu is bound even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because a full rebind already covers a pending
            // view-model bit.
            mDirtyFlags = 0x2L;
        }
        // The included menu is invalidated as well, so a full rebind refreshes both layouts.
        menu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included menu has unbound changes.
        if (menu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the id this layout maps to its view model; any other id returns false to show the
        // variable does not belong here.
        if (7 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // The field is written before the dirty bit is set, so a rebind triggered by that bit sees
        // the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered, so every change notification is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; changes that arrive during the pass set fresh
            // bits and cause another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the included menu has work to do; this layout binds no expressions of its own.
        executeBindingsOn(menu);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_main, optionally attaching it to root, and creates
        // this binding for the tree.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned binding's root is detached and must be added to
        // a container by the caller.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view that carries the activity_main marker is accepted. For example, a root from
        // activity_message carries layout/activity_message_0 and is rejected with a
        // RuntimeException that names that tag.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
