/*
 * Hosts the identity-verification screen. It binds a view model that the owner passes in through
 * setViewModel, and it initialises the CDPDataApi SDK behind a loading indicator. When
 * onFaceBitmapCallBack is called, it shows the captured bitmap and hands it to the view model.
 * setViewModel has to be called before initView, or the binding receives null and
 * onFaceBitmapCallBack throws on the !!. bitmapToBase64 is a standalone helper that turns a bitmap
 * into a Base64 string.
 */
package com.ixrolix.beehive.ui.main.personal.authentication

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.fragment.DatabindingFragment
import com.ixrolix.beehive.databinding.FragmentAuthenticationBinding
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.viewModel.main.personal.authentication.AuthenticationViewModel
import library.cdpdata.com.cdplibrary.CDPDataApi
import library.cdpdata.com.cdplibrary.call.CallBackListener
import library.cdpdata.com.cdplibrary.util.IntentUtils
import java.io.ByteArrayOutputStream
import java.io.IOException

class AuthenticationFragment : DatabindingFragment<FragmentAuthenticationBinding>() {

    private var mViewModel: AuthenticationViewModel? = null

    override fun initView() {
        mViewBinding.viewModel = mViewModel
        initCDPDataApi()
    }

    fun onFaceBitmapCallBack() {
        val bitmap = IntentUtils.getBimmapFromPath()
        mViewBinding.idcardImg.setImageBitmap(bitmap)
        // The same bitmap object is both shown and stored, so the ImageView and the view model
        // share one instance.
        mViewModel!!.setLiveBitmap(bitmap)
    }

    private fun initCDPDataApi() {
        // The loading indicator is closed in both the success and the failure callback, and a
        // failure also shows its message as a toast.
        showLoading("初始化")
        CDPDataApi.getInstance().init(activity, "YOUR_CDP_APP_ID", object : CallBackListener {

            override fun onSuccess(s: String) {
                //注册成功
                closeLoading()

            }

            override fun onFailure(s: String) {
                closeLoading()
                AlertUtil.getInstance().getToast(activity, s).start()
            }
        })

    }

    /**
     * Compresses to JPEG at quality 100 and encodes with Base64.DEFAULT, which inserts line breaks
     * into the output. A null bitmap, or an IOException before encoding, leaves the result as the
     * empty string.
     */
    fun bitmapToBase64(bitmap: Bitmap?): String {
        var result = ""
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

                baos.flush()
                baos.close()

                // ByteArrayOutputStream.close has no effect, so the buffer still holds the
                // compressed bytes here.
                val bitmapBytes = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }

        }
        return result

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Turns off the base fragment's title bar before delegating view creation to the base
        // class.
        setNeedTitle(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun setViewModel(viewModel: AuthenticationViewModel) {
        mViewModel = viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_authentication
    }
}
