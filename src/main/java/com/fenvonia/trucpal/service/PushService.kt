/*
 * Subclasses the JPush JCommonService without adding any members, so all of its behaviour is
 * inherited.
 */
package com.fenvonia.trucpal.service

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
