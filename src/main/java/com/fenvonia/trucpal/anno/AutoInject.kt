package com.fenvonia.trucpal.anno

/**
 * 自定义属性注解
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class AutoInject
