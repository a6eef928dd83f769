/*
 * Decodes the JPEG in an Image, turns it upright by its orientation tag, keeps the top
 * heightPercent of it, then draws a date-and-location panel and a large time stamp. It saves the
 * result as a new JPEG in DCIM through MediaStore. All drawing happens on a cropped copy, and
 * every size is a fraction of its width, so the watermark keeps its proportions at any resolution.
 * run owns the Image and closes it at the end.
 */
package com.fenvonia.trucpal.camera

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.media.Image
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.baidu.ocr.ui.util.ImageUtil
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.utils.MediaUtility
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Draws a date, time and location watermark onto a JPEG [Image] and saves it to the DCIM album.
 */
class ImageSaver(
    private val context: Context,
    /**
     * The JPEG image
     */
    private val image: Image,
    private val viewWidth: Int,
    private val location: String,
    private val heightPercent: Float
) : Runnable {

    companion object {
        /**
         * Tag for the [Log].
         */
        private const val TAG = "ImageSaver"
    }

    override fun run() {
        // A random UUID gives each save a distinct display name.
        val fileName = "${UUID.randomUUID()}.jpg"

        // A JPEG Image holds the whole compressed file in its first plane; remaining() bytes are
        // copied out before decoding.
        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)

        var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // BitmapFactory returns an immutable bitmap; the copy is mutable ARGB_8888.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        // 利用Matrix方法旋转bitmap来得到摄像头实时拍摄的图片，否则会顺时针旋转90
        val matrix = Matrix()
        val angle = ImageUtil.getOrientation(bytes)
        // The bitmap is rotated by the angle read from the orientation tag.
        info("bitmapOri:$angle", "水印相机")
        matrix.setRotate(angle.toFloat())
        info("bitmapSize:${bitmap.width}x${bitmap.height}", "水印相机")
        // For a 90° angle, width and height swap, e.g. 4000x3000 becomes 3000x4000.
        var tempBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        info("tempBitmap:${tempBitmap.width}x${tempBitmap.height}", "水印相机")

        // The crop keeps rows from the top, e.g. 4000 * 0.75 = 3000 rows.
        val toInt = (tempBitmap.height * heightPercent).toInt()
        val newBitmap =
            Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.width, toInt, null, false)
        info("newBitmap:${newBitmap.width}x${newBitmap.height}", "水印相机")

        var canvas = Canvas(newBitmap)
        var paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        var width = newBitmap.width
        // The text scales with width, e.g. 3000 px wide gives about 128 px text.
        paint.textSize = width * 0.042666666f
        paint.color = Color.parseColor("#1a000000")
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        @Suppress("DEPRECATION") val format =
            simpleDateFormat.format(Date(System.currentTimeMillis()))
        var selectLocation = location
        val measureText = paint.measureText(location)
        // The widest a location line may be before it wraps.
        val distance = width * 0.7786667f
        var selectLocation2 = ""
        // Too-wide text is split into two lines. The first line drops trailing characters one at a
        // time until it fits, and the rest goes to the second line.
        if (measureText > distance) {
            var end = 1
            selectLocation = location.substring(
                0,
                location.length - end
            )
            while (paint.measureText(selectLocation) > distance) {
                selectLocation = location.substring(
                    0,
                    location.length - ++end
                )
            }
            // The second line is whatever remains after the first line's text is removed.
            selectLocation2 = location.replace(selectLocation, "")
            // If the remainder is also too wide, it is trimmed until it plus "..." fits, then the
            // ellipsis is appended.
            if (paint.measureText(selectLocation2) > distance) {
                var end1 = 1
                var temp = selectLocation2.substring(
                    0,
                    selectLocation2.length - end1
                )
                val point = paint.measureText("...")
                while (paint.measureText(temp) + point > distance) {
                    temp = selectLocation2.substring(
                        0,
                        selectLocation2.length - ++end1
                    )
                }
                selectLocation2 = "$temp..."
            }
        }

        var rectF = RectF()
        // The panel is taller when a second location line must fit.
        val background =
            if (selectLocation2.isEmpty())
                width * 0.176f
            else
                width * 0.26133335f

        // The panel's bottom sits one textSize above the image's bottom edge, and its top is one
        // panel height above that.
        val rect1Top = newBitmap.height - paint.textSize - background
        val leftRightMargin = paint.textSize
        // The width comes from the wider of the date and the full location text, plus padding,
        // capped to a fraction of the image width.
        val rect1Width =
            paint.measureText(format).coerceAtLeast(paint.measureText(location))
        rectF.set(
            paint.textSize, rect1Top,
            paint.textSize + (rect1Width + width * 0.128f).coerceAtMost(width * 0.9066667f),
            newBitmap.height - paint.textSize
        )
        canvas.drawRoundRect(rectF, width * 0.010666667f, width * 0.010666667f, paint)

        // Both icons are squares with sides of textSize, inset from the panel's left and top.
        var bitmap1 = BitmapFactory.decodeResource(context.resources, R.drawable.ic_camera_date)
        var rectF1 = RectF(
            paint.textSize + width * 0.032f,
            newBitmap.height - paint.textSize - background + width * 0.032f,
            paint.textSize + width * 0.032f + paint.textSize,
            newBitmap.height - paint.textSize - background + width * 0.032f + paint.textSize
        )
        canvas.drawBitmap(bitmap1, null, rectF1, null)
        var bitmap2 = BitmapFactory.decodeResource(context.resources, R.drawable.ic_camera_locat)
        var rectF2 = RectF(
            paint.textSize + width * 0.032f,
            newBitmap.height - paint.textSize - background + width * 0.101333335f,
            paint.textSize + width * 0.032f + paint.textSize,
            newBitmap.height - paint.textSize - background + width * 0.101333335f + paint.textSize
        )
        canvas.drawBitmap(bitmap2, null, rectF2, null)
        paint.color = Color.WHITE
        // Subtracting (descent + ascent) / 2 puts the text's vertical middle on the given y. E.g.
        // ascent -30 and descent 8 shift the baseline down by 11.
        canvas.drawText(
            format,
            paint.textSize + width * 0.096f,
            newBitmap.height - paint.textSize - background + width * 0.053333335f - (paint.descent() + paint.ascent()) / 2,
            paint
        )
        // The y is the location icon's top plus half its height, so the text centres on the icon.
        canvas.drawText(
            selectLocation,
            paint.textSize + width * 0.096f,
            newBitmap.height - paint.textSize - background + width * 0.101333335f + paint.textSize / 2 - (paint.descent() + paint.ascent()) / 2,
            paint
        )
        if (selectLocation2.isNotEmpty()) {
            canvas.drawText(
                selectLocation2,
                paint.textSize + width * 0.096f,
                newBitmap.height - paint.textSize - background + width * 0.101333335f + width * 0.074666664f + paint.textSize / 2 - (paint.descent() + paint.ascent()) / 2,
                paint
            )
        }

        // Fill-and-stroke thickens the larger time text, and the shadow keeps it readable on light
        // photos.
        paint.textSize = width * 0.064f
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 0.8f / 1500 * width
        paint.setShadowLayer(width * 0.008f, 0f, 0f, Color.parseColor("#33000000"))
        val simpleDateFormat1 = SimpleDateFormat("HH:mm:ss")
        @Suppress("DEPRECATION") val format1 =
            simpleDateFormat1.format(Date(System.currentTimeMillis()))
        // The time sits above the panel and lines up with the panel's left edge.
        canvas.drawText(
            format1,
            leftRightMargin,
            rect1Top - paint.textSize - (paint.ascent() + paint.descent()) / 2,
            paint
        )

        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // From Android Q, MediaStore places the file through RELATIVE_PATH. Older versions need
        // the absolute DCIM path in DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        } else {
            val directory = Environment.getExternalStorageDirectory().path + "/" +
                    Environment.DIRECTORY_DCIM + "/" + fileName
            values.put(MediaStore.Images.Media.DATA, directory)
        }
        val uri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // If the insert returns no uri, nothing is written, but the Image is still closed.
        if (uri != null) {
            val outputStream = context.contentResolver.openOutputStream(uri)
            if (outputStream != null) {
                newBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100, outputStream
                )
                outputStream.close()
            }
            val path = MediaUtility.getPath(context, uri)
            info(path ?: "", "图片保存位置")
        }

        // Releases the Image's buffer back to its producer. This is safe only here, after the
        // bytes were copied out.
        image.close()
    }
}
