package com.fenvonia.trucpal.module.tabmsg

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.MsgDto
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.model.MsgModel
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.module.main.CalculateFragment
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.tabhome.MsgFragment
import com.fenvonia.trucpal.settle
import kotlinx.coroutines.runBlocking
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

/** Messages: the message centre, one source's messages, to-dos and the legacy history against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MessagesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    /** Signed in with a personal entity, the launcher's splash opens the main screen. */
    private fun startMain(mobile: String): MainActivity {
        standIn.signedIn(mobile)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java)).setup().get()
        settle(2500) { welcome.isFinishing }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { settle(1500) }
    }

    /** Follows a link as the app's pages do and returns the list screen it shows once its rows are in. */
    private inline fun <reified F : RecyclerViewFragment<*, *, *, *>> open(main: MainActivity, link: String): F {
        Router.navigate(main, link)
        settle(3000) { (main.showingFragment as? F)?.getMAdapter()?.data?.isNotEmpty() == true }
        return main.showingFragment as F
    }

    /** Back, as the system's back button, until the screen below shows again. */
    private fun back(main: MainActivity) {
        val top = main.showingFragment
        settle(1000) { top?.isResumed == true }
        main.onBackPressed()
        settle(3000) { main.showingFragment !== top }
    }

    private fun RecyclerViewFragment<*, *, *, *>.row(position: Int): View {
        val list = view!!.findViewById<RecyclerView>(R.id.recyclerview)
        settle(300)
        // laid out now at screen size, so the rows are bound to the list's current data (a tab page
        // that was never shown has none yet)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the sender filter above the list and picks a sender in its drop-down. */
    private fun pickSender(list: AllMsgFragment, name: String) {
        list.view!!.findViewById<View>(R.id.tvFilter).performClick()
        val content = shadowOf(app).latestPopupWindow.contentView
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        content.layout(0, 0, 1080, content.measuredHeight)
        findText(content, name).performClick()
    }

    private fun titles(fragment: RecyclerViewFragment<*, *, *, *>) =
        fragment.getMAdapter().data.map { (it as MsgDto).titleDataVO?.name }

    @Test
    fun theMessageTabCountsUnreadPerSourceAndOpeningASourceReadsIt() {
        val main = startMain("13900000041")
        Router.navigate(main, "trucpal://native/tab/message")
        val centre = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<MsgFragment>().single()
        settle(3000) { centre.getMAdapter().data.isNotEmpty() }
        val counts = centre.getMAdapter().data.associate { it.source to it.total }
        assertEquals(mapOf("业务通知" to 0, "交易通知" to 2, "系统通知" to 0), counts)
        val trade = centre.getMAdapter().data.indexOfFirst { it.source == "交易通知" }
        assertEquals("[2条]油卡充值成功  500.00元", centre.row(trade).findViewById<TextView>(R.id.tvContent).text.toString())

        centre.row(trade).performClick()
        settle(3000) { (main.showingFragment as? AllMsgFragment)?.getMAdapter()?.data?.size == 2 }
        val list = main.showingFragment as AllMsgFragment
        assertEquals(listOf("油卡充值成功", "运费到账"), titles(list))

        back(main)
        settle(3000) { centre.getMAdapter().data.firstOrNull { it.source == "交易通知" }?.total == 0 }
        assertEquals(0, centre.getMAdapter().data.first { it.source == "交易通知" }.total)
    }

    @Test
    fun oneSourceFiltersBySenderDeletesAndOpensAMessagesLink() {
        val main = startMain("13900000042")
        val list = open<AllMsgFragment>(main, "trucpal://native/messagelist?title=交易通知&sourceCode=2000&searchContent=全部发送方")
        assertEquals(listOf("油卡充值成功", "运费到账"), titles(list))

        // the sender filter: one sender's messages, then every sender again
        assertEquals(listOf("全部发送方", "油卡服务中心", "杭州顺达物流"), list.getViewModel().filter.value!!.map { it.sendEmn })
        pickSender(list, "杭州顺达物流")
        settle(3000) { list.getMAdapter().data.size == 1 }
        assertEquals(listOf("运费到账"), titles(list))

        // its link is a native page
        list.row(0).findViewById<View>(R.id.cardView).performClick()
        settle(1000) { main.showingFragment is CalculateFragment }
        assertTrue(main.showingFragment is CalculateFragment)
        back(main)
        assertTrue(main.showingFragment === list)

        // delete: the row goes, and the stand-in no longer has it
        list.row(0).findViewById<View>(R.id.flDel).performClick()
        settle(3000) { list.getMAdapter().data.isEmpty() }
        pickSender(list, "全部发送方")
        settle(3000) { titles(list) == listOf("油卡充值成功") }
        assertEquals(listOf("油卡充值成功"), titles(list))

        // a source with no messages shows the empty view
        Router.navigate(main, "trucpal://native/messagelist?title=发票通知&sourceCode=4000")
        settle(2000)
        assertTrue((main.showingFragment as AllMsgFragment).getMAdapter().data.isEmpty())
    }

    @Test
    fun theAssistantListsEveryNoticeAndToDosArePendingUntilHandled() {
        val main = startMain("13900000043")
        // the workbench's assistant cards open the assistant's list: every source's notices
        main.findViewById<View>(R.id.ivMoreAiMsg).performClick()
        settle(3000) { (main.showingFragment as? AiMsgFragment)?.getMAdapter()?.data?.size == 3 }
        assertEquals(listOf("油卡充值成功", "运费到账", "欢迎使用"), titles(main.showingFragment as AiMsgFragment))
        back(main)

        Router.navigate(main, "trucpal://native/todolist")
        settle(3000) { main.showingFragment is TodoMsgFragment }
        val todo = main.showingFragment as TodoMsgFragment
        // one tab per source of the message centre, the newest first: 业务通知 has the pending to-do
        settle(3000) { todo.getMAdapter().data.isNotEmpty() }
        assertEquals(listOf("待确认运单"), titles(todo))
        // 交易通知 has none: the empty view
        findText(todo.view!!, "交易通知").performClick()
        settle(3000) { todo.getMAdapter().data.isEmpty() }
        assertTrue(todo.getMAdapter().data.isEmpty())
        findText(todo.view!!, "业务通知").performClick()
        settle(3000) { todo.getMAdapter().data.isNotEmpty() }

        standIn.server.handleTodo(ClientManager.instance.entityId, "m4")
        findText(todo.view!!, "待处理").performClick()
        settle(3000) { todo.getMAdapter().data.isEmpty() }
        findText(todo.view!!, "已处理").performClick()
        settle(3000) { todo.getMAdapter().data.isNotEmpty() }
        assertEquals(listOf("待确认运单"), titles(todo))
    }

    @Test
    fun theLegacyHistoryKeepsConversationsAndReadStatusInRoom() {
        val main = startMain("13900000044")
        val centre = open<HistoryMsgFragment>(main, "trucpal://native/oldversionmessage")
        settle(2000) { centre.getMAdapter().data.any { it.unreadCount > 0 } }
        val umi = ClientManager.instance.customId
        val emi = ClientManager.instance.entityId
        assertEquals(2, Db.getConversation(umi, emi, "2000")!!.unreadCount)
        assertEquals(4, centre.getMAdapter().data.size)

        val trade = centre.getMAdapter().data.indexOfFirst { it.msgFirstCategory == "2000" }
        centre.row(trade).performClick()
        settle(3000) { (main.showingFragment as? HistoryAllMsgFragment)?.getMAdapter()?.data?.size == 2 }
        val history = main.showingFragment as HistoryAllMsgFragment
        assertEquals(listOf("m3", "m2"), history.getMAdapter().data.map { it.msgId })
        assertTrue(Db.getConversation(umi, emi, "2000")!!.hasReadLast)

        // a message without a link is read once shown, one with a link once opened; leaving the screen keeps that in Room
        assertEquals(listOf("m3"), history.getMAdapter().delayCommitList.map { it.msgId })
        assertFalse(Db.getPushMsg("m3")!!.hasRead)
        history.row(1).performClick()
        settle(1000) { main.showingFragment is CalculateFragment && history.isResumed.not() }
        assertTrue(main.showingFragment is CalculateFragment)
        assertTrue(Db.getPushMsg("m2")!!.hasRead && Db.getPushMsg("m3")!!.hasRead)
        back(main)
        assertTrue(main.showingFragment === history)
    }

    private fun findText(root: View, text: String): View {
        if (root is TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) {
                runCatching { return findText(root.getChildAt(i), text) }
            }
        }
        throw AssertionError("no view with text $text")
    }

    @Test
    fun unreadCountsFollowReadingAndDeletingAndTheSenderFilterNarrowsThePage() = runBlocking {
        standIn.signedIn("13900000045")
        val model = MsgModel()
        fun unread() = runBlocking { model.loadConversationListV2().data!!.unreadMsgList!!.associate { it.sourceCode to it.total } }
        assertEquals(mapOf("3000" to 0, "2000" to 2, "1000" to 0), unread())
        assertEquals(1, model.loadConversationListV2().data!!.handleMsgTotal)

        // a page without marking read leaves the count; a sender's page has only that sender's
        val bySender = model.loadMsgListV2("2000", "S2002", 1, 10, markRead = false).data!!
        assertEquals(listOf("m3"), bySender.records!!.map { it.id })
        assertEquals(listOf("S2002", "S2001"), model.loadSenderList("2000", "1").data!!.map { it.sendEmi })
        assertEquals(2, unread()["2000"])

        // deleting an unread message lowers the count; reading the first page clears it
        assertTrue(model.delMsgDto("m3").isResultCodeInvalid().not())
        assertEquals(1, unread()["2000"])
        assertTrue(model.delMsgDto("m3").isResultCodeInvalid())
        val page = model.loadMsgListV2("2000", "", 1, 10).data!!
        assertEquals(listOf("m2"), page.records!!.map { it.id })
        assertEquals(0, unread()["2000"])
        // nothing was unread any more: no "history below" divider
        assertEquals("", model.loadMsgListV2("2000", "", 1, 10).data!!.lastUnreadMsgId)
    }
}
