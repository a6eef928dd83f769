/*
 * Nullable bean for one attached file; EntityCompat.entityFiles holds a list of these, and version
 * is its only numeric field.
 */
package com.fenvonia.trucpal.entity

/**
 * 文件信息
 */
class FilesVO {
    /**
     * 数据名字
     */
    var dataName: String? = null

    /**
     * 链接
     */
    var url: String? = null

    /**
     * 数据主键
     */
    var dataMainId: String? = null

    /**
     * 文件版本
     */
    var version: Int? = null

    /**
     * 实体主键
     */
    var entityMainId: String? = null
    var id: String? = null

    /**
     * 创建人标识
     */
    var createUmi: String? = null
}
