// Stand-in for the FamiliarRecyclerView library (cn.iwgang.familiarrecyclerview), written for this build.
package cn.iwgang.familiarrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView (vertical LinearLayoutManager unless the layout gives one) with:
 * <ul>
 * <li>load more: while enabled and a load-more view is set, that view is a footer after the
 * adapter's items; scrolling it into view calls the OnLoadMoreListener once, until
 * {@link #loadMoreComplete()};</li>
 * <li>pull refresh: a downward drag of 80dp or more released while the list is at its top calls
 * the OnPullRefreshListener once, until {@link #pullRefreshComplete()}.</li>
 * </ul>
 */
public class FamiliarRecyclerView extends RecyclerView {
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;

    /** Told when the user pulls the list down at its top. */
    public interface OnPullRefreshListener {
        void onPullRefresh();
    }

    /** Told when the footer scrolls into view. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private IFamiliarLoadMore loadMoreView;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private boolean refreshing;
    private OnPullRefreshListener pullRefreshListener;
    private OnLoadMoreListener loadMoreListener;
    private FooterAdapter footerAdapter;
    private float downY;

    public FamiliarRecyclerView(Context context) {
        this(context, null);
    }

    public FamiliarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (footerAdapter != null) {
            footerAdapter.detach();
        }
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    public IFamiliarLoadMore getLoadMoreView() {
        return loadMoreView;
    }

    public void setLoadMoreView(IFamiliarLoadMore loadMoreView) {
        this.loadMoreView = loadMoreView;
        footerChanged();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            footerChanged();
        }
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void pullRefreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (loadMoreView != null) {
            loadMoreView.showNormal();
        }
    }

    private void footerChanged() {
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        return loadMoreEnabled && loadMoreView != null;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!hasFooter() || loadingMore || loadMoreListener == null || footerAdapter == null
                || getChildCount() == 0) {
            return;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (last == footerAdapter.getItemCount() - 1) {
            loadingMore = true;
            loadMoreView.showLoading();
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pulled = event.getY() - downY;
                if (pullRefreshListener != null && !refreshing && !canScrollVertically(-1)
                        && pulled >= 80 * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    pullRefreshListener.onPullRefresh();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** The caller's adapter plus the load-more footer; forwards the caller's change notices. */
    private final class FooterAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;
        private final AdapterDataObserver forward = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(forward);
        }

        void detach() {
            inner.unregisterAdapterDataObserver(forward);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getItemCount() ? inner.getItemViewType(position) : FOOTER_TYPE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != FOOTER_TYPE) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            View footer = loadMoreView.getView();
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(footer) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
