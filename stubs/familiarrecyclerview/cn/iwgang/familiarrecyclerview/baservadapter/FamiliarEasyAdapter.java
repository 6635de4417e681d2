// Stand-in for the FamiliarRecyclerView library (cn.iwgang.familiarrecyclerview), written for this build.
package cn.iwgang.familiarrecyclerview.baservadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter over a caller-owned list: each item is the given layout; subclasses fill it in
 * onBindViewHolder. Changes to the list need the usual notify calls.
 */
public abstract class FamiliarEasyAdapter<T> extends RecyclerView.Adapter<FamiliarEasyAdapter.ViewHolder> {
    private final Context context;
    private final int layoutId;
    private final List<T> data;

    public FamiliarEasyAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context inflateContext = context != null ? context : parent.getContext();
        return new ViewHolder(LayoutInflater.from(inflateContext).inflate(layoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getData(int position) {
        return data.get(position);
    }

    /** Holds an item view and caches the views looked up in it. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
