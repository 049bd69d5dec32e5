/*
 * Fills the two swivel-chair adapters with row maps and checks the rows they show. It covers
 * paging and the last-page footer of my bets, when an anchor's head url is written into a bet's
 * map, and the nick and multiple of winner rows.
 */
package com.yy.mobile.ui.swivelChair

import android.view.View
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R
import com.yymobile.core.user.UserInfo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwivelAdaptersTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    private fun head(uid: Long, url: String) = listOf(UserInfo().apply { userId = uid; iconUrl = url })

    @Test
    fun myBetsPagesFooterAndAnchorHeads() {
        val adapter = SwivelChairMyRecordAdapter(context)
        val bet = hashMapOf("anchorUid" to "7", "time" to "20:01", "betNum" to "100", "resNum" to "500", "multiple" to "5")
        // Set before any data, this head is not applied: the bet still has no url after it is
        // drawn.
        adapter.setHead(head(7, "https://example.com/early.png"))
        adapter.setData(arrayListOf<Map<String, String>>(bet), true)
        adapter.setData(arrayListOf<Map<String, String>>(hashMapOf("isLastPage" to "1")), false)

        // The bet row is type 1, and the isLastPage record adds a footer of type 0.
        assertEquals(listOf(1, 0), (0 until adapter.count).map { adapter.getItemViewType(it) })
        val row = adapter.getView(0, null, null)
        assertEquals(listOf("20:01", "100", "500", "5倍"),
            listOf(R.id.record_time, R.id.record_betting, R.id.record_reward, R.id.record_multiple).map { text(row, it) })
        assertFalse(bet.containsKey("url"))

        adapter.setHead(head(7, "https://example.com/7.png"))
        assertFalse(bet.containsKey("url"))
        // A head set after the data is written into the bet's own map under "url" only when the
        // row is drawn again.
        adapter.getView(0, row, null)
        assertEquals("https://example.com/7.png", bet["url"])

        // true replaces the list, and the footer goes with it.
        adapter.setData(arrayListOf<Map<String, String>>(bet), true)
        assertEquals(1, adapter.count)
    }

    @Test
    fun recordRowsShowNickAndMultiple() {
        val adapter = SwivelRecordAdapter(context)
        adapter.setData(arrayListOf<Map<String, String>>(hashMapOf("nick" to "Old")))
        // setData without a flag replaces, so the earlier Old row is gone.
        adapter.setData(arrayListOf(hashMapOf("nick" to "Lily", "multiple" to "5"), hashMapOf("nick" to "Tom")))

        assertEquals(2, adapter.count)
        val row = adapter.getView(0, null, null)
        assertEquals(listOf("Lily", "5倍"), listOf(text(row, R.id.record_name), text(row, R.id.record_multiple)))
        // A row without multiple shows 0倍; the first row's view is reused for it.
        assertEquals("0倍", text(adapter.getView(1, row, null), R.id.record_multiple))
    }
}
