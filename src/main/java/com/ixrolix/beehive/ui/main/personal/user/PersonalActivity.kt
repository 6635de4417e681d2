/*
 * Runs the identity-verification profile screen on route "personal" and manages the avatar photo.
 * On each resume it reloads the logged-in user's info from the server, caches it under
 * "user_cache", posts a bus code, refreshes the view model and asks it for VIP data. takePhoto and
 * pickImageFromAlbum request a permission, then start the camera (request 1) or gallery (request
 * 2). onActivityResult turns the captured or picked image into a file and hands it to the view
 * model's compressAndUpload. imageUri links the camera launch to its result and is kept across
 * re-creation through the instance state.
 */
package com.ixrolix.beehive.ui.main.personal.user

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.view.WindowManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityPersonalBinding
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.FileUtils
import com.ixrolix.beehive.util.SystemUtils
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.viewModel.main.personal.PersonalViewModel
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.io.Serializable

@Route("personal")
class PersonalActivity : BaseActivity<ActivityPersonalBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_personal
    }

    override fun initView() {

        mViewBinding.viewModel = PersonalViewModel(this)

        title.setTitle("\u8eab\u4efd\u8ba4\u8bc1")
        title.addBackEvent {
            exit()
        }
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.lorvetra_green)
        }

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        // The avatar is loaded once when the view is created; onResume does not reload it.
        initAvatar()
    }

    //更新用户信息
    private fun updateUser() {
        // Does nothing when checkLogin reports no login, so resuming while logged out sends no
        // request.
        if (checkLogin()) {
            // Keeps a local reference to the current user so the success callback updates that
            // object before caching it.
            var user = user
            XApi<User.UserInfoBean>(activity)
                    .setRequest(Api.instance.service.getUserInfo(this.user!!.userInfo.mobileNo))
                    .onSuccess {
                        // Replaces only the userInfo part, then stores the whole user object, so
                        // its other fields stay as they were.
                        user?.userInfo = it
                        Cache.get(activity).put("user_cache", user as Serializable?)
                        //刷新界面数据
                        RxBus.get().send(65536)

                        mViewBinding.viewModel?.initState()//刷新界面数据
                    }
                    .onNotLogin {
                        // A not-logged-in reply closes this screen.
                        exit()
                    }
                    .showLoading(false)
                    .execute()
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, the info is fetched again after returning from the
        // camera, the gallery or any other screen.
        updateUser()
        mViewBinding.viewModel?.getVip()
    }

    fun takePhoto(){
        RxPermissions(this)
                .request(permission.CAMERA)
                .subscribe {
                    if(it){
                        val parent = File(getExternalFilesDir(null).toString())
                        // Name is the current millis followed by a random number and ".jpg", e.g.
                        // millis 123 and random 45678 give 12345678.jpg.
                        val file =  File(parent, "" + System.currentTimeMillis() + SystemUtils.getRandomNumber(99999, 10000) + ".jpg")
                        // Makes sure the app's external files directory exists before the camera
                        // writes into it.
                        if (!file.parentFile.exists()) {
                            file.parentFile.mkdirs()
                        }
                        try{
                            var intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // Stored in the field before launching, because the camera writes the
                            // image to this URI instead of returning it in the result intent.
                            imageUri = Uri.fromFile(file)
                            intent.putExtra("orientation", 0)
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                            // Request code 1 routes the result to the camera branch of
                            // onActivityResult.
                            startActivityForResult(intent,1)
                        }catch (e: Exception){
                            e.printStackTrace()
                            showError(this,"\u9519\u8bef:${e.message}")
                        }
                    }else{
                        showError(this,"\u65e0\u6cd5\u83b7\u53d6\u76f8\u673a\u6743\u9650")
                    }
                }
    }

    fun pickImageFromAlbum(){
        RxPermissions(this)
                .request(permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if(it){
                        var intent = Intent()
                        intent.action = Intent.ACTION_PICK
                        intent.data =MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        // Request code 2 routes the result to the gallery branch, which reads the
                        // chosen image's URI from the result intent.
                        startActivityForResult(intent,2)
                    }else{
                        showError(this,"\u65e0\u6cd5\u83b7\u53d6\u8bfb\u5199\u6587\u4ef6\u6743\u9650")
                    }
                }
    }

    /**
     * Shared by takePhoto, onActivityResult and the saved state; null until a photo is taken or an
     * image is picked.
     */
    private var imageUri: Uri? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The activity can be destroyed while the camera app is open; saving the URI lets the
        // restored activity still find the captured file.
        outState.putParcelable("imageUri", imageUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        imageUri = savedInstanceState.getParcelable("imageUri")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored and imageUri is left unchanged.
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                1->{
                    // FileUtils resolves the URI to a file-system path; both the file and its URI
                    // go to the view model.
                    var file = File(FileUtils.getRealFilePath(this,imageUri))
                    mViewBinding.viewModel?.compressAndUpload(file,imageUri)
                }
                2->{
                    // Overwrites imageUri with the gallery URI, so a later save stores this one;
                    // null data leaves it null.
                    imageUri = data?.data
                    var file = File(FileUtils.getRealFilePath(this,imageUri))
                    mViewBinding.viewModel?.compressAndUpload(file,imageUri)
                }
            }
        }
    }

    fun initAvatar(){
        var path = "${Api.server}/app/api/userImage/getIma.c?mobileNo=${user?.userInfo?.mobileNo}"
        var imageUri = Uri.parse(path)
        // Both disk and memory caches are skipped, so each load fetches the current image from the
        // server; on failure the default header image is shown.
        Glide.with(this).load(imageUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .error(R.mipmap.ic_header_image)
                .into(mViewBinding.ivAvatar)
    }
}
