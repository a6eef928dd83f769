/*
 * Opens the watermark camera through its route from a signed-in main screen, then hands ImageSaver
 * a hand-made JPEG shot and checks the picture it writes to the album. save() builds the shot and
 * registers a content provider for the MediaStore authority that gives every insert id 77. It also
 * routes writes for that uri into a byte buffer. The tests decode that buffer and look for white
 * stamped text in the lower third, and for where the red corner lands after rotation.
 */
package com.fenvonia.trucpal.camera

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.Image
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.fenvonia.trucpal.Pictures
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer

/** Watermark camera: /watermarkercamera opens the camera; a shot is stamped and saved to the album. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatermarkCameraTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    /** A JPEG shot as the camera's ImageReader hands it over: one plane holding the encoded file. */
    private class Shot(private val jpeg: ByteArray) : Image() {
        // Set by close(), so save() can assert that the saver released the image.
        var closed = false
        override fun getFormat() = android.graphics.ImageFormat.JPEG
        override fun getWidth() = 0
        override fun getHeight() = 0
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            // Each call wraps the same bytes in a new buffer starting at position 0.
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        })
        override fun close() { closed = true }
    }

    /** The album: MediaStore's images, each new entry at id 77. */
    class Album : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every insert answers id 77, the uri that save() ties to its output stream, so the
         * saver's writes end up in that stream.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 77)
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Saves a black 1000x750 shot, red at its top left, taken at [location] with the EXIF
     * [orientation]; returns the picture saved to the album.
     */
    private fun save(location: String, orientation: Int = ExifInterface.ORIENTATION_NORMAL): Bitmap {
        // A 1000x750 black picture with a 100x100 red square at the top left. After a rotation,
        // the square shows where that corner went.
        val black = Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLACK)
            Canvas(this).drawRect(0f, 0f, 100f, 100f, Paint().apply { color = Color.RED })
        }
        val file = File(app.cacheDir, "shot.jpg")
        file.outputStream().use { black.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The orientation is written into the file's EXIF data, the only place the shot's bytes
        // carry it.
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString()) }.saveAttributes()
        val jpeg = file.readBytes()
        // Registers Album under the MediaStore authority so the saver's insert reaches it.
        Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        val saved = ByteArrayOutputStream()
        val resolver = shadowOf(app.contentResolver)
        // The shadow resolver sends anything written to images/77 into saved, which is decoded at
        // the end.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 77), saved)
        val shot = Shot(jpeg)
        // Runs directly on the test thread, so the picture has been saved by the time run()
        // returns.
        ImageSaver(app, shot, 1000, location, 1f).run()
        assertTrue(shot.closed)
        // The last insert is the saver's album entry; its values must say JPEG and DCIM.
        val entry = resolver.insertStatements.last().contentValues
        assertEquals("image/jpeg", entry.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("DCIM", entry.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        return BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
    }

    /** The rightmost column holding white text, in the rows of the location lines. */
    private fun textRight(bitmap: Bitmap): Int = (bitmap.width - 1 downTo 0).firstOrNull { x ->
        (bitmap.height * 2 / 3 until bitmap.height).any { y -> Color.red(bitmap.getPixel(x, y)) > 200 }
    } ?: -1

    @Test
    fun theCameraOpensFromItsRouteAndAShotIsSavedWithTheWatermark() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = Pictures.mainScreen(app, standIn, "13900000084")
        Router.navigate(main, "trucpal://native/watermarkercamera")
        settle(300)
        // The route starts CameraActivity through an intent, and the screen is built from the next
        // intent the app started.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Pictures.next(app)).setup().get()
        assertTrue(camera.supportFragmentManager.findFragmentById(R.id.container) is Camera2BasicFragment)

        val shot = save("上海市浦东新区")
        // The saved picture keeps the shot's 1000x750 size.
        assertEquals(1000, shot.width)
        assertEquals(750, shot.height)
        // the date, time and place are drawn in white on the shot
        assertTrue(textRight(shot) > 0)
    }

    @Test
    fun aPlaceTooWideForOneLineWrapsWithinTheBox() {
        // textRight scans columns from the right over rows 500 to 749 only, below the red square
        // in rows 0 to 99. It counts a pixel as text when its red channel is over 200, which white
        // is.
        val short = textRight(save("上海市"))
        val long = textRight(save("上海市浦东新区张江高科技园区科苑路八十八号国际科技大厦A座十八层"))
        // the first line of a long place runs to 0.78 of the width after the 0.14 indent, no further
        assertTrue("short $short long $long", long > short)
        // Worked bound: 1000 × (0.042666666 + 0.096 + 0.7786667) ≈ 917.3, plus 2 px of slack. The
        // long line's rightmost white column must therefore be at about 919 or less.
        assertTrue(long <= 1000 * (0.042666666f + 0.096f + 0.7786667f) + 2)
        // A short place ends left of column 700.
        assertFalse(short > 700)
    }

    @Test
    fun aShotHeldUpsideDownIsSavedUpright() {
        val shot = save("上海市", ExifInterface.ORIENTATION_ROTATE_180)
        // After a 180-degree rotation, the top-left red square lands at the bottom right. Pixel
        // (980, 730) must then be red, and (20, 20) must be dark.
        val bottomRight = shot.getPixel(980, 730)
        assertTrue(Color.red(bottomRight) > 200 && Color.green(bottomRight) < 60)
        assertTrue(Color.red(shot.getPixel(20, 20)) < 60)
    }
}
