/*
 * Drives the pickImages and 6009 bridge calls end to end. Each test grants permissions, brings up
 * the main screen and a page through the Pictures helpers, sends the call, taps a choice in the
 * picker dialog and answers the started activity with a file. It then parses the reply and fetches
 * each returned address to compare its bytes with the file's. StandIn starts with each test
 * instance and stops after each test. Its server records uploaded OSS objects, so the count of
 * ossKeys shows whether an upload happened.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.fenvonia.trucpal.Pictures
import com.fenvonia.trucpal.Pictures.call
import com.fenvonia.trucpal.Pictures.choose
import com.fenvonia.trucpal.Pictures.reply
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.widget.dialog.CustomConfirmDialog
import com.fenvonia.trucpal.widget.dialog.UploadProgressDialog
import com.google.gson.JsonParser
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URL

/** pickImages: a page has the user pick pictures, which go up to OSS; the page gets their URLs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickImagesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    /**
     * maxCount 1 and compress "0": each round picks one picture, and the bytes served back are
     * expected to equal the file's own.
     */
    private val pick = """{"method":"pickImages","data":{"classify":"order","compress":"0","maxCount":1}}"""

    /**
     * Reads data.rows[].imgUrl from a reply; the !! makes a missing reply fail here.
     */
    private fun urls(reply: String?) = JsonParser.parseString(reply!!).asJsonObject
        .getAsJsonObject("data").getAsJsonArray("rows").map { it.asJsonObject.get("imgUrl").asString }

    @Test
    fun albumAndCameraPicturesAreUploadedAndTheirUrlsRepliedCancelAndAMissingFileAreNot() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val main = Pictures.mainScreen(app, standIn, "13900000085")
        val page = Pictures.page(main, "order")

        // album: the picture goes up under dev/order/, behind the progress dialog; the URL serves it
        val album = Pictures.file(app, "album")
        page.call(pick)
        page.choose(R.id.tvPhoto)
        // The third argument is the action of the request being answered: GET_CONTENT for
        // pickImages here, ACTION_PICK for 6009 below.
        Pictures.answer(main, Uri.fromFile(album), Intent.ACTION_GET_CONTENT)
        val url = urls(page.reply("imgUrl")).single()
        // The key is the bucket trucpal, then env dev and classify order, then an ORDER-ANDROID-
        // name, the same layout as OssServiceCompat.completePath's keys.
        assertTrue(url, url.startsWith(standIn.server.baseUrl() + "trucpal/dev/order/ORDER-ANDROID-"))
        assertArrayEquals(album.readBytes(), URL(url).readBytes())
        assertTrue(ShadowDialog.getShownDialogs().any { it is UploadProgressDialog })

        // camera: the camera app writes the shot where the app's FileProvider uri points
        page.call(pick)
        page.choose(R.id.tvCamera)
        val shot = Pictures.file(app, "camera").readBytes()
        var capture = shadowOf(main).nextStartedActivityForResult
        // Earlier requests for results, such as the album pick, are still queued, so they are
        // skipped until the capture request turns up.
        while (capture.intent.action != MediaStore.ACTION_IMAGE_CAPTURE) capture = shadowOf(main).nextStartedActivityForResult
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.fenvonia.trucpal.provider", output.authority)
        // Writes the shot into the FileProvider uri as the camera app would, before the result
        // arrives.
        app.contentResolver.openOutputStream(output)!!.use { it.write(shot) }
        // The result carries no data intent, so the picture can only come from EXTRA_OUTPUT.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null)
        // not = url keeps the album's reply, still the last one loaded, from passing as the
        // camera's.
        val cameraUrl = urls(page.reply("imgUrl", not = url)).single()
        assertArrayEquals(shot, URL(cameraUrl).readBytes())

        // cancelling the pick uploads nothing and answers nothing
        val objects = standIn.server.ossKeys().size
        page.call(pick)
        page.choose(R.id.tvPhoto)
        Pictures.answer(main, null, Intent.ACTION_GET_CONTENT, Activity.RESULT_CANCELED)
        settle(1000)
        // The count taken before the cancelled pick is unchanged, so nothing went up.
        assertEquals(objects, standIn.server.ossKeys().size)

        // a picture that is gone by the time it uploads: the failure summary, no URL for the page
        page.call(pick)
        page.choose(R.id.tvPhoto)
        // gone.jpg is never written, so the uri points at no file.
        Pictures.answer(main, Uri.fromFile(File(app.cacheDir, "gone.jpg")), Intent.ACTION_GET_CONTENT)
        settle(5000) { ShadowDialog.getLatestDialog() is CustomConfirmDialog }
        val summary = ShadowDialog.getLatestDialog() as CustomConfirmDialog
        // The summary counts one failed picture.
        assertEquals("1张图片上传失败", summary.findViewById<android.widget.TextView>(R.id.tvContent).text.toString())
        assertEquals(objects, standIn.server.ossKeys().size)
        // After a short wait there is no new imgUrl reply beyond the camera's, so the page gets no
        // URL.
        assertNull(page.reply("imgUrl", 100, not = cameraUrl))
    }

    /** 6009: a page has the user pick a file, which goes up to the file upload; the page gets its address. */
    @Test
    fun code6009UploadsEachPickedFileToAnAddressThatServesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Pictures.mainScreen(app, standIn, "13900000086")
        val page = Pictures.page(main, "order")
        // Holds the previous round's address, so each awaited reply must be a new one.
        var last: String? = null
        // a file's own name, Chinese included, stays in its address
        listOf("first" to "pic${System.nanoTime()}.jpg", "second" to "微信图片_20261216182356.jpg").forEach { (text, name) ->
            val file = Pictures.file(app, text, name)
            // The first name carries nanoTime, so it is new on each run; the second has Chinese
            // characters.
            page.call("""{"code":"6009","data":{"isCompress":"0"}}""")
            page.choose(R.id.tvPhoto)
            Pictures.answer(main, Uri.fromFile(file), Intent.ACTION_PICK)
            // 6009 answers with the address twice, under url and under fileUrl.
            val data = JsonParser.parseString(page.reply("fileUrl", not = last)!!).asJsonObject.getAsJsonObject("data")
            val url = data.get("url").asString
            assertEquals(url, data.get("fileUrl").asString)
            // The last path segment is percent-encoded; decoded, it is the file's own name.
            assertEquals(name, URLDecoder.decode(url.substringAfterLast('/'), "UTF-8"))
            assertArrayEquals(file.readBytes(), URL(url).readBytes())
            last = url
        }
    }
}
