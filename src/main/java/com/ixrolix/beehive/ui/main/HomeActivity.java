/*
 * Main screen with a bottom tab bar that swaps fragments inside fl_main. Tabs other than the first
 * require checkAndLogin to pass. The first tab shows either HomeFragment or GoFragment depending
 * on the currentGo flag, which showCurrentGo and showCurrentHome toggle. showFragment hides every
 * fragment already added, then adds or shows the requested one in a single transaction, tagging
 * new fragments with their class name. After the activity is recreated, initFragment uses those
 * tags to reattach the existing fragments, and restores position, the selected tab and currentGo
 * from onSaveInstanceState.
 */
package com.ixrolix.beehive.ui.main;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;

import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixrolix.beehive.R;
import com.ixrolix.beehive.base.activity.BaseCustomActivity;
import com.ixrolix.beehive.common.extension.GlobalData;
import com.ixrolix.beehive.entity.TabEntity;
import com.ixrolix.beehive.ui.main.fragment.GoFragment;
import com.ixrolix.beehive.ui.main.fragment.HomeFragment;
import com.ixrolix.beehive.ui.main.fragment.MeFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

@Route("home")
public class HomeActivity extends BaseCustomActivity {

    CommonTabLayout ctlTable;
    private Bundle savedInstanceState;
    private static final int FRAGMENT_HOME = 0;
    private static final int FRAGMENT_CIRCLE = 1;
    private static final int FRAGMENT_ME = 2;

    private int position;
    HomeFragment homeFragment;
    GoFragment goFragment;
    MeFragment meFragment;
    private static final String CURRENT_GO = "current_go";
    private static final String POSITION = "position";
    private static final String SELECT_ITEM = "selectItem";

    FrameLayout flMain;
    /**
     * When true, the home slot shows GoFragment instead of HomeFragment; it is saved and restored
     * with the instance state.
     */
    boolean currentGo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Temporary global data is cleared on every creation, including recreation after a
        // configuration change.
        GlobalData.Companion.getInstance().clearTemp();
        setContentView(R.layout.activity_home);
        ctlTable = (CommonTabLayout) findViewById(R.id.ctl_table);
        flMain = (FrameLayout) findViewById(R.id.fl_main);
        initTabLayout();
        initFragment();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, position);
        // SELECT_ITEM stores the tab bar index, while POSITION stores the fragment constant. They
        // differ because the second tab maps to FRAGMENT_ME, so being on that tab saves 1 and 2.
        outState.putInt(SELECT_ITEM, ctlTable.getCurrentTab());
        outState.putBoolean(CURRENT_GO, currentGo);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabs = getTabEntity();
        ctlTable.setTabData(tabs);
        ctlTable.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // When checkAndLogin returns false, the bar is set back to the first tab and this
                // listener changes no fragment.
                if (position != 0 &&!checkAndLogin()) {
                    ctlTable.setCurrentTab(0);
                    return;
                }
                switch (position) {
                    case 0:
                        showFragment(FRAGMENT_HOME);
                        break;

                    case 1:
                        // The second tab opens FRAGMENT_ME; no tab here leads to FRAGMENT_CIRCLE.
                        showFragment(FRAGMENT_ME);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    private long firstClickTime = 0;

    private long exitTime;

    public ArrayList<CustomTabEntity> getTabEntity() {
        ArrayList<CustomTabEntity> tabEntity = new ArrayList<>();
        int i = 0;
        // Icons come from two arrays indexed like main_title, so all three resources must list the
        // tabs in the same order.
        TypedArray typedArray1 = getResources().obtainTypedArray(R.array.main_tab_un_select);
        TypedArray typedArray2 = getResources().obtainTypedArray(R.array.main_tab_select);
        String[] stringArray = getResources().getStringArray(R.array.main_title);
        for (String tab : stringArray) {
            // A missing entry at index i falls back to the rental icons instead of failing.
            int res_un = typedArray1.getResourceId(i, R.drawable.ic_rental_unselected);
            int res_select = typedArray2.getResourceId(i, R.drawable.ic_rental_selected);
            tabEntity.add(new TabEntity(tab, res_select, res_un));
            i++;
        }
        // Typed arrays are recycled as soon as they have been read.
        typedArray1.recycle();
        typedArray2.recycle();
        return tabEntity;
    }

    private void initFragment() {
        // After recreation the FragmentManager has already restored the fragments, so they are
        // looked up by the same class-name tags that showFragment used. Without this, the fields
        // would stay null and showFragment would add new instances on top of the restored ones.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            goFragment = (GoFragment) fm.findFragmentByTag(GoFragment.class.getName());
            homeFragment = (HomeFragment) fm.findFragmentByTag(HomeFragment.class.getName());
            meFragment = (MeFragment) fm.findFragmentByTag(MeFragment.class.getName());
            int currentTab = savedInstanceState.getInt(POSITION);
            ctlTable.setCurrentTab(savedInstanceState.getInt(SELECT_ITEM));
            // currentGo must be read before showFragment, which uses it to choose between
            // GoFragment and HomeFragment for FRAGMENT_HOME.
            currentGo = savedInstanceState.getBoolean(CURRENT_GO);
            showFragment(currentTab);
        } else {
            showFragment(FRAGMENT_HOME);
        }
    }

    /**
     * 显示FRAGMENT
     *
     * @param position
     */
    private void showFragment(int position) {
        showFragment(position, false);
    }

    private void showFragment(int position, boolean lossState) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Hiding first leaves only the requested fragment visible. Fragments are hidden and shown
        // but never removed, so each keeps its state between tab switches.
        hideFragment(transaction);
        // Recorded so onSaveInstanceState can save it under POSITION.
        this.position = position;
        switch (position) {
            case FRAGMENT_HOME:
                ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0.2f).transparentStatusBar().init();
                // For example, with currentGo true and goFragment not yet created, the home slot
                // gets a new GoFragment added under its class-name tag, while any existing
                // HomeFragment stays hidden.
                if (currentGo) {
                    if (goFragment == null) {
                        goFragment = new GoFragment();
                        transaction.add(R.id.fl_main,goFragment,GoFragment.class.getName());
                    } else {
                        transaction.show(goFragment);
                    }
                } else {
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.fl_main,homeFragment,HomeFragment.class.getName());
                    } else {
                        transaction.show(homeFragment);
                    }
                }
                break;
            case FRAGMENT_ME:
                ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0.2f).transparentStatusBar().init();
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    transaction.add(R.id.fl_main,meFragment,MeFragment.class.getName());
                } else {
                    transaction.show(meFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the transaction run even after state has been saved, but
        // the change is lost if the activity is then recreated; plain commit throws in that
        // situation.
        if (lossState) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * 隐藏FRAGMENT
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (goFragment != null) {
            setHide(transaction, goFragment);
        }
        if (homeFragment != null) {
            setHide(transaction, homeFragment);
        }
        if (meFragment != null) {
            setHide(transaction, meFragment);
        }
    }

    private void setHide(FragmentTransaction transaction, Fragment fragment) {
        // Only fragments already added to the manager are hidden; a fragment held in a field but
        // not added is skipped.
        if (fragment.isAdded()) {
            transaction.hide(fragment);
        }
    }

    public void showCurrentGo(int stationId,String mac){
        Log.i("xiaobai","showCurrentGo "+stationId+" "+mac);
            // Both branches switch to GoFragment first. A GoFragment that already existed gets
            // selectMarkerByHome, while one just created by showCurrentGo gets firstMarkerByHome.
            if (goFragment!=null){
                showCurrentGo();
                goFragment.selectMarkerByHome(stationId,mac);
            }else{
                showCurrentGo();
                goFragment.firstMarkerByHome(stationId,mac);
            }
    }

    public void showCurrentGo(){
        // Setting the flag before showFragment is what makes the home slot choose GoFragment.
        currentGo = true;
        showFragment(FRAGMENT_HOME);
    }

    public void showCurrentHome(){
        // Clearing the flag switches the home slot back to HomeFragment; GoFragment is hidden, not
        // removed.
        currentGo = false;
        showFragment(FRAGMENT_HOME);
    }
}
