/*
 * Lets the user type a place name and runs an asynchronous AMap POI search limited to the cached
 * city code. The chosen location is then sent back over RxBus. initView injects searchFrom from
 * the launching intent. It connects the search view's submit callback to doSearchQuery and its
 * result callback to the RxBus dispatch. doSearchQuery stores the query and shows a loading
 * indicator. onPoiSearched closes the indicator, keeps only responses that match the stored query,
 * and passes them to the search view.
 */
package com.ixrolix.beehive.ui.main

import android.util.Log

import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseBindTitleActivity
import com.ixrolix.beehive.databinding.ActivitySearchPositionBinding
import com.ixrolix.beehive.entity.SearchResult
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.util.searchview.ICallBack
import com.ixrolix.beehive.util.searchview.SearchBean
import com.ixrolix.beehive.viewModel.main.SearchPositionViewModel

@Route("searchPosition")
class SearchPositionActivity : BaseBindTitleActivity<ActivitySearchPositionBinding>(), PoiSearch.OnPoiSearchListener {

    /**
     * If the intent has no value, this stays -1. That value matches no branch of the when, so
     * picking a result only closes the screen.
     */
    @InjectParam
    var searchFrom = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_search_position
    }

    override fun getTitleName(): String {
        return "搜索"
    }

    override fun initView() {
        // This must run before the result callback below reads searchFrom.
        Router.injectParams(this)
        mViewBinding.viewModel = SearchPositionViewModel(this)
        mViewBinding.searchView.setOnClickSearch(ICallBack { s -> doSearchQuery(s) })
        topBgSize = 150f
        // A result without a latLonPoint is ignored and the screen stays open. Two searchFrom
        // codes send only the point and the third sends a SearchResult that also carries the name.
        // searchFrom itself is always the first argument to send.
        mViewBinding.searchView.setiCallResult { bean ->
            if (bean.latLonPoint != null) {
                when (searchFrom) {
                    131073 -> RxBus.get().send(searchFrom, bean.latLonPoint)
                    131074 -> RxBus.get().send(searchFrom, bean.latLonPoint)
                    131075 -> RxBus.get().send(searchFrom, SearchResult(bean.name, bean.latLonPoint))
                }
                finish()
            }
        }
    }

    lateinit var query: PoiSearch.Query// 搜索查询类
    lateinit var poiSearch: PoiSearch
    lateinit var poiResult: PoiResult// poi返回的结果

    fun doSearchQuery(content: String) {
        showLoading()
        // A fixed default city code is used when none is cached.
        val areaCode = Cache.get(this).getAsString("city_code", "0571")
        query = PoiSearch.Query(content, "", areaCode)// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.pageSize = 20// 设置每页最多返回多少条poiitem
        query.pageNum = 0// 设置查第一页
        // Each search builds a new PoiSearch. query is kept so that onPoiSearched can reject
        // replies to an earlier search.
        poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
        Log.i("xiaobai", "search content " + content + " " + Cache.get(this).getAsString("city_code", "0571"))
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        closeLoading()
        val infoList = ArrayList<SearchBean>()
        // For any other code, or a null result or query, infoList stays empty. setResult still
        // runs, so the view is updated with no items.
        if (rCode == 1000) {
            Log.i("xiaobai", "search  success")
            if (result != null && result.query != null) {
                // This drops a response whose query is not equal to the latest one, for example a
                // slow reply to a search the user has already replaced.
                if (result.query == query) {
                    this.poiResult = result
                    val pois = result.pois
                    if (pois != null && pois.size > 0) {
                        for (poiItem in pois) {
                            Log.i("xiaobai", "search  item " + poiItem.title + " " + poiItem.typeDes)
                            // The flag is always false here, and each bean carries the PoiItem it
                            // came from.
                            infoList.add(SearchBean(poiItem.title, poiItem.typeDes, false, poiItem))
                        }
                    }

                }
            }
        }
        mViewBinding.searchView.setResult(infoList)
    }

    override fun onPoiItemSearched(poiItem: com.amap.api.services.core.PoiItem?, i: Int) {

    }
}
