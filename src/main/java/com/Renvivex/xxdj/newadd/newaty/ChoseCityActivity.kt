/*
 * Lets the user pick a city and hands it back to the caller with RESULT_OK and the extras
 * city_code and city_name. Cities come from the JSON read through CityJsonReader. Each gets a
 * pinyin value, the list is sorted, and it feeds CityListAdapter for the main list, where a side
 * letter bar jumps to a letter's first entry. Typing in the search box filters the same cities
 * list into searchCities and swaps the main list for either a search list or a no-data text. A
 * located city stored in preferences, when present, can be chosen straight from the top label.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.Renvivex.xxdj.R
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.newadd.bean.JsonCitys
import com.Renvivex.xxdj.newadd.view.LetterListView
import app.city.adapter.CityListAdapter
import app.city.adapter.SearchCityAdapter
import app.city.util.CityJsonReader
import app.city.util.PinyinUtils
import app.util.PrefsUtil
import app.util.StringUtils
import kotlinx.android.synthetic.main.layout_base.*

class ChoseCityActivity : BaseActivity() {

    // Created in initView before loadCities runs. loadCities and the letter listener both
    // dereference it with !!, so it must be set by then.
    private var cityAdapter: CityListAdapter? = null
    // Rebuilt on every non-blank search text change, over searchCities.
    private var searchAdapter: SearchCityAdapter? = null

    override fun getLayoutId(): Int {
        return com.Renvivex.xxly.R.layout.activity_chose_city
    }

    // Null until loadCities fills it and sorts it by pinyin. Main-list clicks use their position
    // directly as an index into it, so its order must match what CityListAdapter shows.
    var cities: ArrayList<JsonCitys.ResultBean>? = null

    // Holds the search matches. It is cleared in beforeTextChanged and refilled in onTextChanged
    // on every edit, so it only holds matches for the current text.
    var searchCities: ArrayList<JsonCitys.ResultBean> = ArrayList()

    override fun initView() {
        aty_title.text = "选择城市"
        // The located city is read from preferences under sp_city. When none is stored, the label
        // only shows a hint and gets no click handler.
        val city = PrefsUtil.getString(this, "sp_city")
        if (!StringUtils.isEmpty(city)) {
            findViewById<TextView>(R.id.location_city).text = "当前定位城市：$city"
            findViewById<TextView>(R.id.location_city).setOnClickListener {
                val intent = Intent()
                // The located city returns the stored adCode as city_code, whereas the list clicks
                // return the bean id.
                intent.putExtra("city_code", PrefsUtil.getString(this, "adCode"))
                intent.putExtra("city_name", city)
                setResult(RESULT_OK, intent)
                finish()
            }
        }else{
            findViewById<TextView>(R.id.location_city).text = "暂无定位信息，请检查定位权限"
        }
        findViewById<EditText>(R.id.search_city_edit).addTextChangedListener(object : TextWatcher {
            // Runs before onTextChanged and afterTextChanged on each edit. Clearing here keeps
            // earlier matches out of the new result.
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                searchCities.clear()
            }
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // A city matches when its pinyin contains the upper-cased trimmed query or its
                // name contains the trimmed query; for example, typing bei is checked as BEI
                // against pinyin. The views are switched on the first match. With no match they
                // stay as they were, and afterTextChanged then shows the no-data text.
                if (!StringUtils.isEmpty(charSequence.toString().trim())) {
                    for (bean in cities.orEmpty()) {
                        if (bean.pinyin.contains(charSequence.toString().trim().toUpperCase()) ||
                            bean.name.contains(charSequence.toString().trim())
                        ) {
                            findViewById<ListView>(R.id.choose_city_list_view).visibility =
                                View.GONE
                            findViewById<TextView>(R.id.no_data_txt).visibility = View.GONE
                            findViewById<ListView>(R.id.search_city_list_view).visibility =
                                View.VISIBLE
                            // Each match is copied into a new bean with pinyin recomputed from the
                            // name, so searchCities holds its own objects rather than those in
                            // cities.
                            val resultBean = JsonCitys.ResultBean()
                            resultBean.name = bean.name
                            resultBean.citycode = bean.citycode
                            resultBean.id = bean.id
                            resultBean.level = bean.level
                            resultBean.parentId = bean.parentId
                            resultBean.pinyin = PinyinUtils.toPinyin(bean.name)
                            searchCities.add(resultBean)
                        }
                    }
                    // A fresh adapter is set on each change so the search list reflects the
                    // refilled searchCities.
                    searchAdapter = SearchCityAdapter(this@ChoseCityActivity, searchCities)
                    findViewById<ListView>(R.id.search_city_list_view).adapter = searchAdapter
                    searchAdapter?.notifyDataSetChanged()
                } else {
                    // Blank text restores the main list and hides both the search results and the
                    // no-data text.
                    findViewById<ListView>(R.id.choose_city_list_view).visibility = View.VISIBLE
                    findViewById<ListView>(R.id.search_city_list_view).visibility = View.GONE
                    findViewById<TextView>(R.id.no_data_txt).visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Runs after onTextChanged, so an empty searchCities together with non-blank text
                // means no city matched.
                if (searchCities.size == 0) {
                    if (!StringUtils.isEmpty(editable.toString().trim())) {
                        findViewById<ListView>(R.id.choose_city_list_view).visibility = View.GONE
                        findViewById<ListView>(R.id.search_city_list_view).visibility = View.GONE
                        findViewById<TextView>(R.id.no_data_txt).visibility = View.VISIBLE
                    }
                }
            }
        })

        findViewById<LetterListView>(R.id.letterView).setOnTouchingLetterChangedListener(object :
            LetterListView.OnTouchingLetterChangedListener {
            override fun onTouchingLetter(s: String?) {
                //该字母首次出现的位置
                val position = cityAdapter!!.getPositionForLetter(s)
                // setSelection scrolls the main list so that the found position is at the top.
                findViewById<ListView>(R.id.choose_city_list_view).setSelection(position)
            }
        })

        //设置adapter
        cityAdapter = CityListAdapter(this)
        findViewById<ListView>(R.id.choose_city_list_view).adapter = cityAdapter

        // Must come after the adapter is created above, since loadCities hands the sorted cities
        // to cityAdapter with !!.
        loadCities()

        findViewById<ListView>(R.id.search_city_list_view).setOnItemClickListener { adapterView, view, i, l ->
            if (searchCities.size > 0) {
                val intent = Intent()
                intent.putExtra("city_code", searchCities[i].id)
                intent.putExtra("city_name", searchCities[i].name)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        findViewById<ListView>(R.id.choose_city_list_view).setOnItemClickListener { adapterView, view, i, l ->
            if (cities != null && cities!!.size > 0) {
                val intent = Intent()
                intent.putExtra("city_code", cities!![i].id)
                intent.putExtra("city_name", cities!![i].name)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    private fun loadCities() {
        // Each parsed city is copied with pinyin computed from its name and gathered in a HashSet.
        // The set is then turned into a list and sorted, because a HashSet keeps no order.
        val json = CityJsonReader.readDriverCityJson(this)
        val datas: MutableSet<JsonCitys.ResultBean> = HashSet()
        val sourceCities = gson.fromJson(json, JsonCitys::class.java)
        for (bean in sourceCities.result) {
            val resultBean = JsonCitys.ResultBean()
            resultBean.name = bean.name
            resultBean.citycode = bean.citycode
            resultBean.id = bean.id
            resultBean.level = bean.level
            resultBean.parentId = bean.parentId
            resultBean.pinyin = PinyinUtils.toPinyin(bean.name)
            datas.add(resultBean)
        }
        cities = ArrayList(datas)
        // Sorting must happen before setData so that the adapter's letter positions and the click
        // indexes agree with cities.
        cities!!.sortWith(PinyinComparator)
        cityAdapter!!.setData(cities)
    }


    // Orders by plain String comparison of pinyin; for example, BEIJING sorts before SHANGHAI
    // because B precedes S. Cities with equal pinyin keep whatever order they had coming out of
    // the HashSet.
    object PinyinComparator : Comparator<JsonCitys.ResultBean> {
        override fun compare(city1: JsonCitys.ResultBean, city2: JsonCitys.ResultBean): Int {
            return city1.pinyin.compareTo(city2.pinyin)
        }
    }
}
