/*
 * Holds a single plugRandomKey string, null until assigned.
 */
package com.fenvonia.trucpal.entity

/**
 * 随机因子
 */
class RandomFactorEntity {
    var plugRandomKey: String? = null
}
