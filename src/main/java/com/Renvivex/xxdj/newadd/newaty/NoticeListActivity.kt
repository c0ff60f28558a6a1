/*
 * Notice list screen that sets up a vertical RecyclerView backed by a new NoticeListAdapter. It
 * creates a DriverApi presenter but sends no request and handles no response. The list therefore
 * shows whatever the adapter holds when it is created.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.driver.api.DriverApi
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.newadd.adapter.NoticeListAdapter
import com.Renvivex.xxly.R
import kotlinx.android.synthetic.main.activity_notice_list.*

class NoticeListActivity : BaseActivity() {
    var adapter: NoticeListAdapter? = null
    override fun getLayoutId(): Int = R.layout.activity_notice_list

    override fun initView() {
        aty_title.text = "公告"
        presenter = DriverApi(this, this)
        adapter = NoticeListAdapter()
        new_notice_list.layoutManager = LinearLayoutManager(this)
        new_notice_list.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
}
