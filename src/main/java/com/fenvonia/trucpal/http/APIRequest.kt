/*
 * Builds one shared Retrofit instance from the application's base URL, a scalar converter, a Gson
 * converter and the OkHttp client from OkHttpUtil, and hands out service proxies from it. Callers
 * get the singleton through instance or getInstance and then call create with a service interface.
 * Each proxy is cached by class name, so repeated calls for one interface return the same object.
 */
package com.fenvonia.trucpal.http

import com.google.gson.Gson
import com.fenvonia.trucpal.ext.application
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Retrofit service 单例
 */
class APIRequest private constructor() {

    /**
     * service 缓存
     */
    private val serviceMap: HashMap<String, Any> = hashMapOf()

    /**
     * retrofit 实例
     */
    private val mRetrofit = Retrofit.Builder()
        .baseUrl(application.configBaseUrl())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(application.gson() ?: Gson()))
        //使用我们自定义的okhttp client
        .client(OkHttpUtil.util.getOkHttpClient())
        .build()

    /**
     * 懒加载 Retrofit Service
     */
    fun <T> create(clazz: Class<T>): T {
        // Locking on serviceMap stops concurrent callers from creating two proxies for one
        // interface. The cast to T holds because each key is the name of the class its value was
        // built from.
        return (synchronized(serviceMap) {
            serviceMap.getOrPut(clazz.name) {
                mRetrofit.create(clazz) as Any
            }
        } as T)
    }

    companion object {
        /**
         * Kotlin 之单例
         */
        private var mInstance: APIRequest? = null

        val instance: APIRequest
            @JvmName("instance") get() = getInstance()

        @JvmStatic
        fun getInstance(): APIRequest {
            // The outer check skips the lock once the instance exists, and the inner check stops
            // two threads that both saw null from each building one.
            if (mInstance == null) {
                synchronized(APIRequest::class.java) {
                    if (mInstance == null) {
                        mInstance = APIRequest()
                    }
                }
            }
            return mInstance!!
        }
    }
}
