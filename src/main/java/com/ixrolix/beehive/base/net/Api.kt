/*
 * Builds, once per process, the HTTP stack used to reach the backend. One OkHttp configuration,
 * with a disk cache, a header-signing interceptor and body logging, and one Gson setup feed two
 * Retrofit instances with different base URLs. ApiService calls go to the server's app/api path,
 * and ParkChargeApi calls go to a separate address that a system property can override.
 * SignInterceptor reads the cached user on every request, so signing in or out takes effect on the
 * next call without rebuilding anything.
 */
package com.ixrolix.beehive.base.net

import com.ixrolix.beehive.base.application.MApplication
import com.ixrolix.beehive.base.net.adapter.NullIntToZeroAdapterFactory
import com.ixrolix.beehive.base.net.adapter.PackageConfigAdapter
import com.ixrolix.beehive.entity.PackageDetail
import com.ixrolix.beehive.entity.User
import com.google.gson.GsonBuilder

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class Api private constructor() {

    var service: ApiService
    var retrofit: Retrofit
    var parkChargeApi: ParkChargeApi

    /**
     * Not stored: each read loads the "user_cache" entry again, and the result is null when no
     * user has been saved.
     */
    val user: User?
        get(){
            return com.ixrolix.beehive.util.Cache.get(MApplication.app)
                    .getAsObject("user_cache") as User?
        }

    var retrofitPakCharge: Retrofit

    init {
        val cacheFile = File(MApplication.mApplication!!.cacheDir, "cache")
        // 1024 * 1024 * 100 = 104,857,600 bytes, i.e. 100 MiB of response cache under the app's
        // cache directory.
        val cache = Cache(cacheFile, (1024 * 1024 * 100).toLong())
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> d("XApi", message) })
        logging.level = HttpLoggingInterceptor.Level.BODY

        // SignInterceptor is added before logging, so the logged request already carries the added
        // headers.
        val builder = OkHttpClient.Builder()
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS) //设置读取超时时间
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS) //设置请求超时时间
                .addInterceptor(SignInterceptor())
                .addInterceptor(logging)
                .cache(cache)

        // The same Gson goes into both converters, so the null-int and PackageDetail.Detail
        // adapters apply to both Retrofit instances.
        val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .serializeNulls() //支持序列化null的参数
                .registerTypeAdapterFactory(NullIntToZeroAdapterFactory())
                .registerTypeAdapter(PackageDetail.Detail::class.java,PackageConfigAdapter())
                .create()

        retrofit = Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("$server/app/api/")
                .build()

        // builder.build() is called again, giving a second client with the same timeouts,
        // interceptors and cache settings.
        retrofitPakCharge = Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("beehive.parkcharge.url", "http://static.charge.example/data/"))
                .build()

        service = retrofit.create(ApiService::class.java)
        parkChargeApi = retrofitPakCharge.create(ParkChargeApi::class.java);
    }

    fun d(tagName: String, msg: String) {
    }

    private inner class SignInterceptor() : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            var phone: String = ""
            var token: String = ""

            val user = this@Api.user

            if (user != null) {
                phone = user!!.userInfo.mobileNo
                token = user!!.authToken
            }

            // Keeps the original method and body and adds JSON and language headers, e.g. "en-US"
            // for an English US locale. The mobileNo and authToken headers are added only when
            // both values are non-empty.
            val request = originalRequest.newBuilder()
                    .method(originalRequest.method(), originalRequest.body())
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept-Language", Locale.getDefault().language + "-" + Locale.getDefault().country)
                    .apply {
                        if (phone.isNotEmpty() && token.isNotEmpty()) {
                            this.addHeader("mobileNo", phone).addHeader("authToken", token)
                        }
                    }.build()

            return chain.proceed(request)
        }
    }

    /**
     * The holder is loaded on the first read of instance, so Api is built lazily and only once,
     * with JVM class initialization guarding against concurrent creation.
     */
    private object SingletonHolder {
        val instance = Api()
    }

    companion object {
        /** The backend's address; the setting beehive.server points the app elsewhere (the tests: the server stand-in). */
        val server: String = System.getProperty("beehive.server", "https://203.0.113.10:8082")

        /**
         * JvmName renames the Java getter so it does not clash with getInstance() below.
         */
        val instance: Api
            @JvmName("instanceRef") get() = Api.SingletonHolder.instance

        fun getInstance() = instance
        // Reads a request body into a string
        private fun bodyToString(request: RequestBody?): String {
            return try {
                val buffer = Buffer()
                if (request != null)
                    request.writeTo(buffer)
                else
                    return ""
                buffer.readUtf8()
            } catch (e: IOException) {
                "did not work"
            }
        }
    }
}
