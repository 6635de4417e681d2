// Stand-in for the FamiliarRecyclerView library (cn.iwgang.familiarrecyclerview), written for this build.
package cn.iwgang.familiarrecyclerview;

import android.view.View;

/** The footer shown under the list while load-more is enabled. */
public interface IFamiliarLoadMore {
    /** The footer view (added to the list as its last item). */
    View getView();

    /** A load is running. */
    void showLoading();

    /** Idle: the next scroll to the end may load more. */
    void showNormal();
}
