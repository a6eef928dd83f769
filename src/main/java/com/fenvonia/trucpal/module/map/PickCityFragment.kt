/*
 * Shows a searchable, letter-indexed list of administrative areas and hands the one the user taps
 * to a caller-supplied callback. When the view is created, it wires up the list, the side letter
 * bar and the search box. It then loads data in the main-thread coroutine scope. If no sync time
 * is stored, or the stored one is at least a week old, it fetches provinces, cities and districts
 * from the AMap district search on the IO dispatcher, flattens them with pinyin fields into the
 * database and stores a new sync time. Either way, the list shown comes from Db.getCities().
 * Search text re-queries the database and replaces both the adapter data and the letter bar.
 */
package com.fenvonia.trucpal.module.map

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.pinyinhelper.PinyinMapDict
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FragmentPickCityBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.District
import com.fenvonia.trucpal.eventbus.LocationGetEvent
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.widget.LetterItemDecoration
import com.fenvonia.trucpal.widget.MarginDividerOnBottomItemDecoration
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PickCityFragment : DataBindingFragment<FragmentPickCityBinding>(), CoroutineScope {
  companion object {
    /**
     * Held in the companion, so a later newInstance call replaces the callback of any earlier
     * instance; it is cleared after the first pick.
     */
    private var callback: ((District) -> Unit)? = null
    /**
     * "city" fills the current-location line, and showLocation decides whether that line is
     * visible.
     */
    fun newInstance(city: String, showLocation: Boolean = true, cb: ((District) -> Unit)? = null) = PickCityFragment().apply {
      callback = cb
      arguments = Bundle().apply {
        putString("city", city)
        putBoolean("showLocation", showLocation)
      }
    }
  }

  override fun getLayoutId(): Int = R.layout.fragment_pick_city
  override fun onDataBinding() {
    viewDataBinding.host = this
  }

  /**
   * Shared with LetterItemDecoration, which reads the adapter's data to draw letter headers.
   */
  val mAdapter = CityAdapter()
  private var job: Job = Job()
  /**
   * All launches share one Job, cancelled with the view, and a new view starts a new one.
   */
  override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // onDestroyView cancels the job, so a recreated view needs a fresh one or every later launch
    // would be cancelled at once.
    if (job.isCancelled) job = Job()
    viewDataBinding.llFloat.doAfterGlobalLayout {
      it.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
    }
    viewDataBinding.tvCity.text = "当前定位城市：${arguments?.getString("city") ?: ""}"
    // Defaults to visible only when there are no arguments at all.
    viewDataBinding.tvCity.isVisible = arguments?.getBoolean("showLocation") ?: true
    viewDataBinding.recyclerview.run {
      layoutManager = LinearLayoutManager(mContext)
      addItemDecoration(MarginDividerOnBottomItemDecoration(0, Color.parseColor("#eeeeee")))
      addItemDecoration(LetterItemDecoration(mAdapter))
      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          super.onScrolled(recyclerView, dx, dy)
          val pos = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
          // an empty list has no visible item
          if (pos == RecyclerView.NO_POSITION) return
          // Keeps the letter bar in step with the first visible row while scrolling.
          viewDataBinding.letterView.setSelectLetter(mAdapter.data[pos].firstLetter)
        }
      })
      adapter = mAdapter
    }
    mAdapter.setOnItemClickListener { _, _, position ->
      val item = mAdapter.data[position]
      callback?.invoke(item)
      // Cleared so the caller is invoked at most once, even if another tap arrives before back()
      // finishes.
      callback = null
      back()
    }
    viewDataBinding.letterView.setOnLetterSelectListener {
      val pos = mAdapter.findFirstLetterHeaderPosition(it)
      val lm = viewDataBinding.recyclerview.layoutManager as LinearLayoutManager
      // Stopping an ongoing fling first keeps it from moving the list away from the jump target.
      viewDataBinding.recyclerview.stopScroll()
      // An offset of 0 puts that letter's first row at the top of the list.
      lm.scrollToPositionWithOffset(pos, 0)
    }
    viewDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        val keyword = s.toString()
        // Each text change launches its own query, and each one replaces the adapter data when it
        // completes.
        launch {
          val list = withContext(Dispatchers.IO) { if (keyword.isEmpty()) Db.getCities() else Db.getCitiesByKeyword(keyword) }
          mAdapter.keyword = keyword.uppercase(Locale.getDefault())
          mAdapter.setList(list)
          viewDataBinding.letterView.setLetterList(list.map { it.firstLetter }.distinct())
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    launch {
      showProgressDialog()

      // Must run before the IO block, which calls Pinyin.toPinyin. The custom map gives these two
      // names fixed syllables, so the first character reads as CHONG.
      Pinyin.init(Pinyin.newConfig()
        .with(CnCityDict.getInstance(application))
        .with(object : PinyinMapDict() {
          override fun mapping(): MutableMap<String, Array<String>> = hashMapOf(
            "重庆城区" to arrayOf("CHONG", "QING", "CHENG", "QU"),
            "重庆郊县" to arrayOf("CHONG", "QING", "JIAO", "XIAN")
          )
        }))

      val list = withContext(Dispatchers.IO) {
        val time1 = System.currentTimeMillis()
        // 大概一周同步一次行政区划数据
        val lastSyncTime = Db.dataBaseCreator.kvDao().get("district_sync_time", null)?.longVal ?: 0L
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms. A missing key reads as 0 and forces a sync.
        if (lastSyncTime == 0L || System.currentTimeMillis() - lastSyncTime >= 7 * 24 * 60 * 60 * 1000L) {
          val search = DistrictSearch(mContext)
          val query = DistrictSearchQuery().apply {
            // Requests two levels below the top results, matching the province, city and district
            // loops below.
            subDistrict = 2
          }
          search.query = query
          // On an exception or a null result, it falls back to the stored cities and leaves the
          // sync time unchanged, so the next open tries again.
          val result = try { search.searchDistrict() } catch (e: Exception) { null } ?: return@withContext Db.getCities()
          val list = ArrayList<District>()
          // Flattens the tree into one list. Levels are 0, 1 and 2, and pCode links each row to
          // its parent's code, with empty for provinces.
          for (province in result.district) {
            val d1 = District()
            d1.code = province.adcode
            d1.pCode = ""
            d1.cityCode = province.citycode
            d1.name = province.name
            d1.lat = province.center.latitude.toString()
            d1.lng = province.center.longitude.toString()
            d1.level = 0
            d1.letter = toLetter(province.name)
            d1.pinyin = Pinyin.toPinyin(province.name, "")
            // The first character of the unseparated pinyin; for example, "北京" gives "BEIJING" and
            // then "B".
            d1.firstLetter = d1.pinyin.firstOrNull().toString()
            list.add(d1)
            for (city in province.subDistrict) {
              val d2 = District()
              d2.code = city.adcode
              d2.pCode = d1.code
              d2.cityCode = city.citycode
              d2.name = city.name
              d2.lat = city.center.latitude.toString()
              d2.lng = city.center.longitude.toString()
              d2.level = 1
              d2.letter = toLetter(city.name)
              d2.pinyin = Pinyin.toPinyin(city.name, "")
              d2.firstLetter = d2.pinyin.firstOrNull().toString()
              list.add(d2)
              for (district in city.subDistrict) {
                val d3 = District()
                d3.code = district.adcode
                d3.pCode = d2.code
                d3.cityCode = district.citycode
                d3.lat = district.center.latitude.toString()
                d3.lng = district.center.longitude.toString()
                d3.name = district.name
                d3.level = 2
                d3.letter = toLetter(district.name)
                d3.pinyin = Pinyin.toPinyin(district.name, "")
                d3.firstLetter = d3.pinyin.firstOrNull().toString()
                list.add(d3)
              }
            }
          }
          Db.putDistricts(list)
          info("sync district data cost ${(System.currentTimeMillis() - time1)} ms.", "同步行政区划")
          // Written only after all districts are stored, so a failure partway through leaves the
          // old time and a retry follows.
          Db.putHttpCache("district_sync_time", System.currentTimeMillis(), null)
        }
        // The displayed list always comes from the database query, not from the list just built.
        Db.getCities()
      }

      hideProgressDialog()
      mAdapter.setList(list)
      viewDataBinding.letterView.setLetterList(list.map { it.firstLetter }.distinct())
    }
  }

  /**
   * Takes the first character of each syllable; for example, "北京" gives "BEI,JING" and then "BJ".
   */
  fun toLetter(str: String): String {
    return Pinyin.toPinyin(str, ",").split(",").fold("") { acc, s -> acc + s.firstOrNull() }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLocationGetEvent(locationGetEvent: LocationGetEvent) {
    // Updates the text even when showLocation hid this line.
    viewDataBinding.tvCity.text = "当前定位城市：${locationGetEvent.city}"
  }

  override fun onDestroyView() {
    // A cancelled sync no longer hides its progress dialog, so it is hidden here.
    cancel()
    hideProgressDialog()
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Paired with onPageEnd in onPause so the analytics page time covers only the visible span.
    MobclickAgent.onPageStart("选择城市")
  }

  override fun onPause() {
    super.onPause()
    MobclickAgent.onPageEnd("选择城市")
  }
}
