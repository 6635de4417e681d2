/*
 * Checks two screens: the reward task list reached from home's long-rent button, and the traffic
 * violation list opened by route. The task test completes the guide task, claims it, and compares
 * the server balance before and after. The violation tests read the list's row texts, then call
 * the list's scroll handler to trigger a load more that must end the paging.
 */
package com.ixrolix.beehive.records

import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.WeiZhangActivity
import com.ixrolix.beehive.ui.main.personal.TaskActivity
import com.ixrolix.beehive.ui.rental.FissionActivity
import com.chenenyu.router.Router
import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Gives the tests the violation activity's list view by its id frv_main.
 */
private val WeiZhangActivity.list: FamiliarRecyclerView get() = findViewById(R.id.frv_main)

/** Job 26 (reward tasks of my subscribed car) and job 45 (traffic violations). */
@RunWith(PhoneRunner::class)
class TasksTest {

    @Test
    fun aCompletedTaskIsClaimedOnce() {
        Phone.loginAs("13800000003", "654321")
        val home = Screens.home()
        Phone.tap(home.findViewById<View>(R.id.bt_long_rent))
        val fission = Phone.opened(FissionActivity::class.java, 2500)
        Phone.tap(Phone.root(fission), "查看全部")
        val tasks = Phone.opened(TaskActivity::class.java)
        assertEquals(listOf("邀请好友", "分享车辆", "学习用车指南", "开启共享"), tasks.items.map { it.taskName.get() })

        // A lambda, so the row is fetched from the list each time it is used rather than once.
        val row = { i: Int -> tasks.findViewById<RecyclerView>(R.id.list).getChildAt(i) }
        Phone.tap(row(2), "去完成", 1000) // learn: reads the guide, the task is done
        val learn = tasks.items[2]
        assertTrue(learn.isComplete.get())
        assertEquals(1, learn.buttonType.get())
        val before = StandInServer.balance("13800000003")
        Phone.tap(row(2), "领取", 1000)
        // claimed once: the button is gone
        assertFalse(tasks.items[2].isShowButton.get())
        // The claim adds 2.0 to the server balance; 0.001 is the allowed rounding.
        assertEquals(before + 2.0, StandInServer.balance("13800000003"), 0.001)
    }

    @Test
    fun violationsListWithStatusAndLoadMoreEnds() {
        Phone.loginAs("13800000001", "123456")
        Screens.home()
        val weizhang = Phone.route<WeiZhangActivity>(Router.build("weizhang"))
        val texts = Phone.texts(weizhang.list)
        assertTrue(texts.toString(), texts.containsAll(listOf("浙A·D1001", "待处理", "浙A·D1002", "已完成")))
        assertTrue(texts.toString(), texts.containsAll(listOf("违章时间: 2024-03-02 10:12", "违章地点: 杭州市西湖区文三路")))
        // onScrolled is called directly in place of a user's scroll. Both violations are already
        // listed, so the load adds none and switches load more off.
        weizhang.list.onScrolled(0, 10)
        Phone.idleFor(1000)
        assertEquals(2, weizhang.weiZhangItemList.size)
        assertFalse(weizhang.list.isLoadMoreEnabled)
    }

    @Test
    fun noViolationsLeavesTheListEmpty() {
        Phone.loginAs("13800000003", "654321")
        Screens.home()
        val weizhang = Phone.route<WeiZhangActivity>(Router.build("weizhang"))
        // One row is taken off the adapter count while load more is on, as the code treats it as
        // an extra row; with no violations the rest must be 0.
        assertEquals(0, weizhang.list.adapter!!.itemCount - (if (weizhang.list.isLoadMoreEnabled) 1 else 0))
        assertFalse(weizhang.list.isLoadMoreEnabled)
    }
}
