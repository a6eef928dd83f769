package com.fenvonia.trucpal.oss

import com.fenvonia.trucpal.access.http.URL

/**
 * Aliyun OSS: the bucket uploads go to, and the app server's STS address that signs them. The
 * endpoint and the STS server follow the hosts the env setting chooses (URL / HostManager).
 */
object OSSConfig {
    val OSS_ENDPOINT: String
        get() = URL.BASE_URL_OSS.trimEnd('/')
    const val BUCKET_NAME = "trucpal"
    val STS_SERVER_URL: String
        get() = URL.BASE_URL_BFF + "oss/sts"

    /**
     * Uploads go under "prod/" while the app talks to the production servers, else under "dev/".
     */
    val IS_PROD: Boolean
        get() = URL.BASE_URL_BFF == URL.BASE_URL_BFF_PROD
}
