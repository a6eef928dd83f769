/*
 * Supplies the layout resource for the third guide step when invoked.
 */
package com.fenvonia.trucpal.module.tabme

import com.fenvonia.trucpal.R

object GuideStepThreeLayout : () -> Int {
    override fun invoke(): Int = R.layout.guide_me_step_3
}
