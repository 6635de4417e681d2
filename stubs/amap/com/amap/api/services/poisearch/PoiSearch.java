// Stand-in for the AMap search SDK, written for this build. There is no place service here: a
// keyword search answers, on the main looper with code 1000, the places of NamedPlaces whose name
// contains the keyword, one page at a time (page numbers 0 and 1 both mean the first page).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.NamedPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK's searchPOI, which declares AMapException and asks AMap's place service, this
     * reads only NamedPlaces and never looks at the query's city or category.
     */
    public PoiResult searchPOI() {
        List<NamedPlaces.Place> found = NamedPlaces.search(query.getQueryString());
        int size = Math.max(1, query.getPageSize());
        int from = Math.max(0, query.getPageNum() - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < Math.min(found.size(), from + size); i++) page.add(found.get(i).toPoiItem());
        return new PoiResult(query, page, (found.size() + size - 1) / size);
    }

    /**
     * The SDK does its search off the calling thread; here the whole search runs on the caller's
     * thread, and only the listener call is posted to the main looper.
     */
    public void searchPOIAsyn() {
        final PoiResult result = searchPOI();
        main.post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
