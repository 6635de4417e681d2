/*
 * Keeps one shared instance that holds at most one toast dialog and one loading dialog at a time.
 * Each request first dismisses the dialog of the same kind, then builds and stores a new one.
 * closeLoading dismisses whichever loading dialog was stored last.
 */
package com.ixrolix.beehive.util;

import android.app.Activity;
import android.content.Context;

import com.ixrolix.beehive.base.application.MApplication;
import com.ixrolix.beehive.base.view.LoadingDialog;
import com.ixrolix.beehive.base.view.ToastDialog;

public class AlertUtil {
    private ToastDialog mToast;
    private LoadingDialog mLoading;
    private static AlertUtil sAlertUtil;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AlertUtil getInstance() {
        if (sAlertUtil == null) {
            sAlertUtil = new AlertUtil();
        }
        return sAlertUtil;
    }

    /**
     * toast
     */
    public ToastDialog getToast(Context context, String str) {
        if (mToast != null) {
            mToast.dismiss();
        }
        // A null context falls back to the application's current activity.
        mToast = new ToastDialog(context == null ? MApplication.mApplication.getCurActivity() : context, str);
        mToast.setText(str);
        return mToast;
    }
    public ToastDialog getToast(Activity context, String str) {
        if (mToast != null) {
            mToast.dismiss();
        }
        mToast = new ToastDialog(context == null?MApplication.mApplication.getCurActivity():context, str);
        mToast.setText(str);
        return mToast;
    }

    /**
     * 转圈
     */
    public LoadingDialog getLoading(Activity context, String str) {
        if (mLoading != null) {
            mLoading.dismiss();
        }
        mLoading = new LoadingDialog(context);
        mLoading.start();
        mLoading.setMessage(str);
        return mLoading;
    }
    
    public void showLoadingWithoutReopen(Activity context, String str){
    	if(mLoading != null)
			mLoading.dismiss();
    	mLoading = new LoadingDialog(context);
		// Back presses cannot cancel it, and it is shown only while its activity is not finishing.
		mLoading.setCancelable(false);
		if(!mLoading.isShowing() && !context.isFinishing())
    		mLoading.show();
		mLoading.setMessage(str);
    }
    
    /**
     * Does nothing if no loading dialog has been created yet.
     */
    public void closeLoading(){
    	if(mLoading != null)
			mLoading.dismiss();
    }
}
