/*
 * Supplies phone-number suggestions for an EditText. The filter loads a JSON string list from the
 * key-value table, keeps the entries that contain the typed text, and publishes them into mObject.
 * mObject backs the adapter's count, items and rows. Each row is a TextView built in code, with
 * the first match of the current input tinted blue. mObject changes only through publishResults,
 * which then calls notifyDataSetChanged.
 */
package com.fenvonia.trucpal.module.login

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.db.GsonUtil
import com.fenvonia.trucpal.ext.dp

class MobileAdapter(val editText: EditText) : BaseAdapter(), Filterable, OnItemClickListener {
    /**
     * The current suggestion list: publishResults replaces it as a whole, and getCount, getItem
     * and getView read it.
     */
    val mObject: ArrayList<String> = ArrayList()
    private var filter = MyMobileFilter()

    fun setFilter(filter: MyMobileFilter) {
        this.filter = filter
    }

    override fun getFilter(): MyMobileFilter {
        return filter
    }

    override fun getCount(): Int {
        return mObject.size
    }

    override fun getItem(position: Int): Any {
        return mObject[position]
    }

    /**
     * The row position doubles as the id, so an id points to a different number after each
     * filtering pass.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val mobile = mObject[position]
        val content = editText.text.toString()
        // Styling is applied only when a new TextView is created; a recycled convertView keeps its
        // earlier styling, and only its text is reset below.
        val view: View = convertView ?: let {
            TextView(editText.context).apply {
                textSize = 12f
                setTextColor(Color.BLACK)
                setBackgroundColor(Color.WHITE)
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.dp.toInt())
                setPadding(16.dp.toInt(), 0, 0, 0)
                text = mobile
            }
        }

        (view as TextView).apply {
            // highlight the typed text inside the suggestion
            val index = mobile.indexOf(content)
            // Only the first occurrence is tinted: for mobile 13911112222 and input 111, indexOf
            // gives 3 and characters 3 to 5 turn blue. An empty input would match at index 0 with
            // zero length, so the isNotEmpty check sends it to the plain-text branch.
            if (content.isNotEmpty() && index >= 0) {
                val span = SpannableStringBuilder(mobile)
                span.setSpan(ForegroundColorSpan(Color.BLUE), index, index + content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = span
            } else {
                text = mobile
            }
        }

        return view
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    inner class MyMobileFilter : Filter() {
        /**
         * Filter runs this on a worker thread, so it builds a new list and leaves mObject
         * untouched.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            val filterList = ArrayList<String>()
            var json = "[]"
            // A missing key or a null string value keeps the "[]" default, which yields no
            // suggestions.
            Db.dataBaseCreator.kvDao().get("mobile_temp_list_json", null)?.let {
                val type = String::class.java.name
                json = when (type) {
                    String::class.java.name -> it.strVal ?: "[]"
                    Boolean::class.javaObjectType.name -> it.boolVal as String? ?: "[]"
                    Int::class.javaObjectType.name -> it.intVal as String? ?: "[]"
                    Long::class.javaObjectType.name -> it.longVal as String? ?: "[]"
                    else -> GsonUtil.gson.fromJson(it.objVal, String::class.java) ?: "[]"
                }
            }
            if (json.isNotEmpty()) {
                val arrayList: ArrayList<String> = GsonUtil.gson.fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
                if (arrayList.isNotEmpty()) {
                    arrayList.forEach {
                        when {
                            // An empty or null constraint returns every stored number. Otherwise
                            // the test is a case-sensitive substring match, so constraint 139
                            // keeps 13911112222 and drops 13800001111.
                            constraint.isNullOrEmpty() -> {
                                filterList.add(it)
                            }
                            it.contains(constraint) -> {//包含满足条件的
                                filterList.add(it)
                            }
                        }
                    }
                }
            }
            filterResults.values = filterList
            filterResults.count = filterList.size
            return filterResults
        }

        /**
         * Runs on the UI thread. The list is cleared first, so a null or empty result leaves it
         * empty, and the attached view is then notified.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val arrayList = results?.values as ArrayList<String>?
            mObject.clear()
            arrayList?.let {
                if (it.isNotEmpty()) {
                    mObject.addAll(it)
                }
            }
            notifyDataSetChanged()
        }
    }
}
