/*
 * Drives the personal centre through three jobs as the seeded user below: reading messages,
 * opening a promotion's web page and sharing the invite code. Each test logs in and reaches the
 * personal centre through Screens.me(), then taps a labelled row. It then checks one of three
 * things: the activity that Phone.opened returns, the intent of the next started activity, or the
 * server's answer read through the app's own Api client.
 */
package com.ixrolix.beehive.records

import cn.sharesdk.framework.Platform
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.ui.main.WebActivity
import com.ixrolix.beehive.ui.main.personal.InviteActivity
import com.ixrolix.beehive.ui.main.personal.MessageActivity
import com.ixrolix.beehive.ui.main.personal.PromotionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 42, 43 and 41 from the personal centre: my messages, promotions, inviting friends. */
@RunWith(PhoneRunner::class)
class MessagesTest {
    /**
     * Every test logs in as this number with password 123456, and the expected figures (three
     * unread, the code ZS8K2P) belong to its seeded data.
     */
    private val me = "13800000001"

    @Test
    fun openingMessagesShowsThemAndMarksThemRead() {
        Phone.loginAs(me, "123456")
        val menu = Screens.me()
        // The badge is read before the message screen opens, because opening that screen lowers
        // the server's unread count to 1.
        assertTrue(Phone.texts(menu.root.findViewById(R.id.unread_count_view)).contains("3"))
        // the personal centre is scrolled down to its message row
        Phone.tap(Phone.scrolledTo(menu.root, "消息"))
        val messages = Phone.opened(MessageActivity::class.java)
        assertTrue(Phone.texts(messages.binding.root).containsAll(listOf("优惠活动", "周末租车享8折", "系统通知")))
        assertFalse(Phone.texts(messages.binding.root).contains("行程消息"))
        // the server now counts only the private message as unread
        assertEquals(1, Api.getInstance().service.getUnreadMessageCount(BaseRequest()).blockingFirst().count)
    }

    @Test
    fun aPromotionOpensItsPage() {
        Phone.loginAs(me, "123456")
        Phone.tap(Screens.me().root, "优惠活动")
        val promotions = Phone.opened(PromotionActivity::class.java)
        val rows = promotions.binding.viewModel!!.mItemViewModels
        assertTrue(rows.size >= 1)
        // first throws if no promotion holds an http link; the row's index among the view models
        // is then used as its child position in the list.
        val page = rows.first { it.data.promotionContent?.startsWith("http") == true }
        Phone.tap(promotions.binding.list.getChildAt(rows.indexOf(page)))
        // Tapping the link row starts WebActivity with the link as its url extra, taken here from
        // the application's queue of started intents.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(page.data.promotionContent, web.getStringExtra("url"))
    }

    @Test
    fun theInviteScreenShowsMyCodeAndSharesIt() {
        Phone.loginAs(me, "123456")
        Phone.tap(Screens.me().root, "邀请好友")
        val invite = Phone.opened(InviteActivity::class.java)
        assertTrue(Phone.texts(invite.binding.root).contains("ZS8K2P"))
        Phone.tap(invite.binding.root, "分享给好友")
        // The code must reach the shared text that Platform.getLastShared reports.
        Phone.tap(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.share_to_wechat), 300)
        assertTrue(Platform.getLastShared().sharedParams.text.contains("ZS8K2P"))
    }
}
