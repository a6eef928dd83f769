package com.fenvonia.trucpal.eventbus

import android.net.Uri
import java.io.File

/**
 * Description: 文件下载进度事件
 */
class FileDownloadEvent(var progress: Int, var file: File? = null, var uri: Uri? = null)
