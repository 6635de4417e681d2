// Stand-in for the BottomDialog library (me.shaohui.bottomdialog), written for this build.
package me.shaohui.bottomdialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

/** A bottom dialog set up by chained calls: layout, view listener, dim amount, then show(). */
public class BottomDialog extends BaseBottomDialog {
    private static final String TAG = "bottom_dialog";

    private FragmentManager fragmentManager;
    private int layoutRes;
    private float dimAmount = 0.2f;
    private ViewListener viewListener;

    /** Told with the dialog's inflated layout, to fill it in and wire its buttons. */
    public interface ViewListener {
        void bindView(View v);
    }

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        viewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public float getDimAmount() {
        return dimAmount;
    }

    @Override
    public void bindView(View view) {
        if (viewListener != null) {
            viewListener.bindView(view);
        }
    }

    public BaseBottomDialog show() {
        show(fragmentManager, TAG);
        return this;
    }
}
