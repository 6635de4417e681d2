/*
 * Base for the app's screens: locks portrait, registers the activity with RxBus on create and
 * unregisters it on destroy, and closes the shared loading dialog on pause. The signed-in user is
 * read from Cache under the key user_cache. The login checks build on getUser; each sends 65536 on
 * the RxBus when no user is cached, and some also open the login route through Router. The loading
 * helpers and go use this activity as their context.
 */
package com.ixrolix.beehive.base.activity

import android.content.pm.ActivityInfo
import android.os.Bundle

import com.chenenyu.router.Router
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.rxBus.RxBus
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

open abstract class BaseCustomActivity : RxAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        RxBus.get().register(this)
    }

    /**
     * Returns the cached user, which can still be null: login has only been started, so callers
     * must handle null themselves.
     */
    fun getUserOrLogin(): User? {

        val result = getUser()
        this.checkLogin(result)
        return result
    }

    // android-all carries the framework's hidden Context.getUser(), which the SDK the app was written
    // against does not show; this one keeps its name in Kotlin and takes another on the JVM
    @Suppress("VIRTUAL_MEMBER_HIDDEN", "INAPPLICABLE_JVM_NAME")
    @JvmName("getCachedUser")
    fun getUser(): User? {
        // Cast to User? so a missing entry gives null; any other non-null type stored under this
        // key throws ClassCastException.
        return Cache.get(getActivity()).getAsObject("user_cache") as User?
    }

    private fun checkLogin(user: User?) {

        if (null == user) {

            // 65536: logged-out event
            RxBus.get().send(65536)
            go("login")

            return
        }
    }

    /**
     * Only notifies and reports; unlike checkAndLogin it does not open the login screen. getUser
     * runs twice, so the cache is read on each call.
     */
    fun checkLogin() : Boolean {

        if(null == getUser()) {
            RxBus.get().send(65536)
        }

        return getUser() != null
    }

    /**
     * Routes to login before sending the event, the reverse of the private checkLogin's order.
     */
    fun checkAndLogin(): Boolean {


        if (null == getUser()) {

            go("login")
            RxBus.get().send(65536)
            return false
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        // Closing here keeps a loading dialog shown by this activity from outliving it when it
        // leaves the foreground.
        AlertUtil.getInstance().closeLoading()

    }

    fun showLoading() {
        AlertUtil.getInstance().getLoading(getActivity(), "")
    }

    fun showLoading(msg: String) {
        //打开加载框
        AlertUtil.getInstance().getLoading(getActivity(), msg)
    }

    /**
     * Resolves the string resource id to its text before delegating.
     */
    fun showLoading(msg: Int) {
        val temp = resources.getString(msg)
        showLoading(temp)
    }

    fun closeLoading() {
        AlertUtil.getInstance().closeLoading()
    }

    fun exit() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unRegister(this)
    }

    /**
     * The path is a Router route, such as the login route used above.
     */
    fun go(path: String) {
        Router.build(path).go(this)
    }

    fun getActivity(): BaseCustomActivity {
        return this
    }

    val activity: BaseCustomActivity
        @JvmName("activity") get() = this
    val user: User?
        @JvmName("user") get() = getUser()
}
