/*
 * Checks OssServiceCompat without the bridge. completePath builds object keys, getOssPath turns a
 * key into the object's address, and upload decides which local pictures are compressed before
 * they go up. Both tests run against standIn's server, and the first stops it partway to see the
 * production answers from the same instance.
 */
package com.fenvonia.trucpal.oss

import android.graphics.Bitmap
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Random

/** The rules of uploads: the object key, the object's URL, and which pictures are compressed first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
class OssServiceCompatTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun theObjectKeyIsUnderTheEnvAndClassifyAndItsUrlFollowsTheEndpoint() {
        val oss = OssServiceCompat()
        // The key is env, classify, an upper-case classify prefix, then 32 upper-case hex digits.
        val key = Regex("dev/order/ORDER-ANDROID-[0-9A-F]{32}")
        assertTrue(oss.completePath("order").matches(key))
        // A null classify falls back to other.
        assertTrue(oss.completePath(null).matches(Regex("dev/other/OTHER-ANDROID-[0-9A-F]{32}")))
        assertFalse(oss.completePath("order") == oss.completePath("order"))
        // the stand-in's endpoint is an address: the object is at endpoint/bucket/key
        assertEquals(standIn.server.baseUrl() + "trucpal/dev/order/K", oss.getOssPath("dev/order/K"))

        // against the production servers: prod/, and the bucket's own host
        standIn.stop()
        // The same oss instance now answers for production, so the environment is read at each
        // call, not fixed when the instance was built.
        assertTrue(oss.completePath("order").startsWith("prod/order/ORDER-ANDROID-"))
        assertEquals("https://trucpal.oss-cn-shanghai.aliyuncs.com/prod/a/K", oss.getOssPath("prod/a/K"))
        assertEquals(URL.BASE_URL_BFF_PROD + "oss/sts", OSSConfig.STS_SERVER_URL)
    }

    /** A noisy picture, side x side pixels: JPEG of about 1 KB per 1000 pixels. */
    private fun picture(name: String, side: Int): File {
        // Seeded by side, so large.jpg and large.gif get the same pixels.
        val random = Random(side.toLong())
        // Colours are random with alpha forced to 0xFF, so nothing is transparent, and JPEG
        // compresses such noise poorly, which keeps the files large.
        val pixels = IntArray(side * side) { random.nextInt() or (0xFF shl 24) }
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }

    @Test
    fun onlyPicturesOver300KbThatAreNoGifAreCompressedBeforeUpload() {
        val small = picture("small.jpg", 200)
        val large = picture("large.jpg", 700)
        // The .gif holds JPEG bytes, so only its name sets it apart from large.jpg.
        val gif = picture("large.gif", 700)
        // Worked: 200x200 is 40,000 pixels, about 40 KB; 700x700 is 490,000, about 490 KB, over
        // the 307,200-byte limit.
        assertTrue(small.length() <= 300 * 1024 && large.length() > 300 * 1024)
        val models = listOf(small, large, gif).associate { it.path to OssUpLoadImgModel().apply { localPath = it.path } }
        var failed = -1
        // upload runs on an IO coroutine; failed starts at -1, so settle waits until onFinished
        // has reported.
        GlobalScope.launch(Dispatchers.IO) {
            OssServiceCompat().upload(models, "order", true, object : OssServiceCompat.OnUploadIListener {
                override fun onBeforeUpload(total: Int) {}
                override fun onProgressChanged(uploadSucceedCount: Int, uploadFailed: Int, total: Int) {}
                override fun onFinished(uploadSuccessPaths: List<String>, failedCount: Int) { failed = failedCount }
            })
        }
        com.fenvonia.trucpal.settle(10000) { failed >= 0 }
        assertEquals(0, failed)
        // The upload fills in each model's ossPath, and the object is looked up on the server by
        // it.
        val uploaded = models.mapValues { standIn.server.ossObjectAt(it.value.ossPath!!)!! }
        assertArrayEquals(small.readBytes(), uploaded[small.path])
        assertArrayEquals(gif.readBytes(), uploaded[gif.path])
        // Only the large JPEG comes back smaller; the small one and the gif are the same byte for
        // byte.
        assertTrue(uploaded[large.path]!!.size < large.length())
    }
}
