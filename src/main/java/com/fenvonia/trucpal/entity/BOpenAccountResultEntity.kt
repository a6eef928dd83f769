/*
 * Pairs a nullable jump response with a nullable upload response.
 */
package com.fenvonia.trucpal.entity

class BOpenAccountResultEntity {

    val jumpBaseResponse: JumpBaseResponse? = null
    val uploadZipFileResponse: UploadZipFileResponse? = null

}
