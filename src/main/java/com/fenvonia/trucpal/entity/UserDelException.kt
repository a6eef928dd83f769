package com.fenvonia.trucpal.entity

import java.io.IOException

/**
 * 账号已注销，需要重新登录
 */
class UserDelException(message: String) : IOException(message)
