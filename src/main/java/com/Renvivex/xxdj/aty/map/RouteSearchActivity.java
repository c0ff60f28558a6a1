/*
 * Lets the user pick a place and hands its title and coordinates back to the screen that opened
 * it. On creation it runs a POI search within 5000 meters of the position held in AppState, so
 * nearby places fill the list before anything is typed. Every text change then sends an input-tips
 * query limited to the city saved under the "sp_city" preference. Both callbacks replace
 * searchResults and build a new SearchResultAdapter, so the list shows whichever response was
 * handled last. tipsRequestSeq lets only the newest tips request update the list, and tapping a
 * row returns that row's data and closes the screen.
 */
package com.Renvivex.xxdj.aty.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import app.driver.core.adapter.SearchResultAdapter;
import app.model.PointInfo;
import app.util.PrefsUtil;
import app.util.ToastUtil;
import app.shared.state.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 地址搜索
 */
@Route(path = "/routesearch/RouteSearchAty")
public class RouteSearchActivity extends BaseActivity implements Inputtips.InputtipsListener{

    @BindView(R.id.search)
    public AppCompatEditText search;
    @BindView(R.id.search_list)
    public ListView searchList;
    /**
     * 搜索结果集合
     */
    public List<PointInfo> searchResults;
    /**
     * Never updated in place: each result that is handled builds a new adapter over a new list and
     * installs it on searchList.
     */
    public SearchResultAdapter adapter;
    /**
     * 最近一次输入提示请求的序号
     */
    private int tipsRequestSeq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_search;
    }

    @Override
    public void initView() {
        title.setText("地址搜索");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // search and searchList are used right below, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        //点击搜索Item项的监听
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                //点击后 直接给上个页面返回  "城市"和经纬度
                Intent intent = new Intent();
                // The row position indexes searchResults directly, which matches the rows because
                // the adapter is built from that same list; tapping the third row sends
                // searchResults.get(2). The "city" extra carries the place title.
                intent.putExtra("city", searchResults.get(index).getTitle());
                intent.putExtra("lat", searchResults.get(index).getLocation().getLatitude());
                intent.putExtra("lng", searchResults.get(index).getLocation().getLongitude());

                if (searchResults != null) {
                    setResult(RESULT_OK, intent);
                }
                if (searchResults != null) {
                    setResult(RESULT_OK, intent);
                }
                // The extras reach the caller only through setResult; the screen then closes and
                // the caller reads "city", "lat" and "lng".
                finish();
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimmed so that leading or trailing spaces alone do not change the query text.
                String newText = charSequence.toString().trim();
                //执行输入提示查询操作
                InputtipsQuery inputtipsQuery = new InputtipsQuery(newText, PrefsUtil.getString(RouteSearchActivity.this,"sp_city"));
                Inputtips inputTips = new Inputtips(RouteSearchActivity.this, inputtipsQuery);
                // Each keystroke takes the next number, and its listener keeps a copy of it;
                // typing "a" then "ab" sends requests 1 and 2, and if request 1 answers after
                // request 2, seq 1 no longer equals tipsRequestSeq 2 and that response is dropped.
                final int seq = ++tipsRequestSeq;
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int code) {
                        if (seq == tipsRequestSeq) {
                            // Hands the newest response to the activity's own onGetInputtips, so
                            // every tips result goes through one handler.
                            RouteSearchActivity.this.onGetInputtips(list, code);
                        }
                    }
                });
                // Returns at once; the response arrives later on the listener above.
                inputTips.requestInputtipsAsyn();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Fills the list with places near the stored position before the user types anything.
        searchPoi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (searchResults != null) {
            searchResults.clear();
            searchResults = null;
        }

    }

    //搜索输入提示的回调
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // 1000 is the success code, as the POI callback also marks it; for any other code the list
        // keeps what it showed before.
        if (i == 1000) {
            searchResults = new ArrayList<PointInfo>();
            if(list != null){
                for(int m = 0, n = list.size(); m < n; m ++){
                    Tip tip = list.get(m);
                    // Tips without a point are skipped, because tapping a row reads getLocation()
                    // from the entry.
                    if(tip != null && tip.getPoint() != null){
                        PointInfo pointInfo = new PointInfo();
                        pointInfo.setTitle(tip.getName());
                        pointInfo.setLocation(tip.getPoint());
                        // Plain string concatenation, so a null district or address shows up as
                        // the text "null".
                        pointInfo.setDescription(tip.getDistrict()+tip.getAddress());
                        searchResults.add(pointInfo);
                    }
                }
                adapter = new SearchResultAdapter(RouteSearchActivity.this, searchResults);
                searchList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else{
                // Only a null list shows this toast; an empty list from the server instead shows
                // an empty result list.
                ToastUtil.show("暂无数据");
            }

        }
    }


    //在保存的坐标周边5000米内搜索POI
    public final void searchPoi(){
        //新建查询对象,keyWord查询关键字，ct查询类型
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        // Each page holds at most 15 items, and the first page is requested.
        query.setPageSize(15);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        // 创建PoiSearch对象，并设其监听器
        PoiSearch poiSearch = null;
        // If the constructor throws, the stack trace is printed, poiSearch stays null, and the
        // check below ends the search with nothing shown.
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        if (poiSearch == null) {
            return;
        }

        // Circle centred on the latitude and longitude held in AppState, with a radius of 5000
        // meters.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(AppState.getInstance().latitude, AppState.getInstance().longitude), 5000));


        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                try {
                    if ( i == 1000) {//返回成功
                        if (poiResult != null && poiResult.getPois() != null) {
                            // An empty result page leaves the current list as it is.
                            if(poiResult.getPois().size() > 0){
                                searchResults = new ArrayList<>();
                                List<PoiItem> poiItems = poiResult.getPois();
                                for (int m = 0; m < poiItems.size(); m++){
                                    PointInfo pointInfo = new PointInfo();
                                    pointInfo.setTitle(poiItems.get(m).getTitle());
                                    // The description joins the city name and the snippet with no
                                    // separator.
                                    pointInfo.setDescription(poiItems.get(m).getCityName()+poiItems.get(m).getSnippet());
                                    pointInfo.setLocation(poiItems.get(m).getLatLonPoint());
                                    searchResults.add(pointInfo);
                                }

                                adapter = new SearchResultAdapter(RouteSearchActivity.this, searchResults);
                                searchList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                }catch (Exception e){
                    // Any exception while building the list is printed and swallowed, so the list
                    // keeps its previous contents.
                    e.printStackTrace();
                }

            }

            // Left empty because this screen only runs area searches through searchPOIAsyn.
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // Asynchronous: onPoiSearched runs later and can land before or after tips responses.
        poiSearch.searchPOIAsyn();

    }
}
