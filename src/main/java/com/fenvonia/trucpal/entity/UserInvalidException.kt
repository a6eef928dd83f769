package com.fenvonia.trucpal.entity

import java.io.IOException

/**
 * 用户信息被清空，需要重新登录
 */
class UserInvalidException : IOException()
