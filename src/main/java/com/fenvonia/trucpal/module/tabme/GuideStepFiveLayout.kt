/*
 * Supplies the layout resource for the fifth guide step when invoked.
 */
package com.fenvonia.trucpal.module.tabme

import com.fenvonia.trucpal.R

object GuideStepFiveLayout : () -> Int {
    override fun invoke(): Int = R.layout.guide_me_step_5
}
