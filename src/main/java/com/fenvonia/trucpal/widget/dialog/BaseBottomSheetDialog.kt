package com.fenvonia.trucpal.widget.dialog

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部弹框基类：子类在构造时 setContentView
 */
abstract class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context)
