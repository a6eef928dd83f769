package com.fenvonia.trucpal.oss

import com.fenvonia.trucpal.access.http.URL

/**
 * Aliyun OSS: the bucket uploads go to, and the app server's STS address that signs them.
 */
object OSSConfig {
    const val OSS_ENDPOINT = "https://oss-cn-shanghai.aliyuncs.com"
    const val BUCKET_NAME = "trucpal"
    const val STS_SERVER_URL = "https://mainapp-bff.corp.example/oss/sts"

    /**
     * Uploads go under "prod/" while the app talks to the production servers, else under "dev/".
     */
    val IS_PROD: Boolean
        get() = URL.BASE_URL_BFF == URL.BASE_URL_BFF_PROD
}
