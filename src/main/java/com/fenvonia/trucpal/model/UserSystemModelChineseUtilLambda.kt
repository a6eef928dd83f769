/*
 * A function object that returns ChineseUtil.getInstance() each time it is invoked.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.utils.ChineseUtil

internal object UserSystemModelChineseUtilLambda : (() -> ChineseUtil) {
    override operator fun invoke() = ChineseUtil.getInstance()
}
