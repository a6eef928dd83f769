package com.fenvonia.trucpal.module.createorg

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.settle
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Drives the entity screens as a user does: each screen the app asks for is started in turn. */
object OrgScreens {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The launcher's splash routes; the screen it opens is started and returned. */
    fun fromLauncher(): Activity {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        settle(2500) { welcome.isFinishing }
        return next(Activity::class.java)
    }

    /** Starts the screen the app last asked for, which must be of this type. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent: Intent = shadowOf(app).nextStartedActivity
        if (type != Activity::class.java) assertEquals(type.name, intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        settle(1500)
        return screen
    }

    /** The view of this id on the screen's showing fragment. */
    fun <V : View> BaseActivity.view(id: Int): V = showingFragment!!.requireView().findViewById(id)

    fun BaseActivity.click(id: Int, millis: Long = 1500, until: (() -> Boolean)? = null) {
        view<View>(id).performClick()
        settle(millis, until)
    }

    /** Lays the list out and taps the row at this position, or the view of this id in it. */
    fun clickItem(list: RecyclerView, position: Int, id: Int? = null) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById<View>(id)).performClick()
        settle(1500)
    }

    /** The rows a list's adapter holds, without its header, footer or empty view. */
    fun rows(list: RecyclerView): List<*> = (list.adapter as BaseQuickAdapter<*, *>).data

    fun BaseActivity.type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        settle(100)
    }
}
