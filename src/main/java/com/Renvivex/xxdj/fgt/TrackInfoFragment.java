/*
 * Shows one order's trip on an AMap map. onCreate reads the order code from the arguments, and
 * onCreateView binds the map view and requests the order details. onSuccess parses the reply into
 * driver and passenger start and end markers, a green driver path and a blue passenger route.
 * After the route is drawn, moveCameraToFit uses bounds from buildBounds that keep the passenger
 * start at the centre. Map lifecycle calls are forwarded to the map view, and the point lists
 * persist across replies until onDestroyView clears them.
 */
package com.Renvivex.xxdj.fgt;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Renvivex.xxdj.json.JsonTrackInfo;
import com.Renvivex.xxly.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import app.shared.state.AppState;
import app.driver.api.DriverApi;
import app.driver.core.map.RouteSimplifier;
import app.net.HttpListener;
import app.util.ToastUtil;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own HttpListener, so the DriverApi built in onCreate delivers replies to onSuccess,
 * which only handles URLs containing getDriverOrderDetails.
 */
public class TrackInfoFragment extends Fragment implements HttpListener {
    public Unbinder unbinder;
    @BindView(R.id.track_map)
    public TextureMapView track_map;
    /**
     * Set from track_map in onCreateView and set to null in onDestroyView, so it is only usable
     * while the view exists.
     */
    public AMap map;
    //司机轨迹使用的线条
    public Polyline driverPathLine;
    //行程轨迹使用的线条
    public Polyline routeLine;
    public View rootView;
    public Gson gson = GsonFactory.getSingletonGson();
    public DriverApi orderPresenter;
    public String orderCode;


    public double driverStartLat;              //司机开始的纬度
    public double driverStartLng;               //司机开始的经度
    public double driverEndLat;                 //司机结束的纬度
    public double driverEndLng;                 //司机结束的经度
    public double carEndLat = 0;               //终点纬度
    public double carEndLng = 0;               //终点经度
    public double carStartLat= 0;             //起点纬度
    public double carStartLng = 0;             //起点经度
    /**
     * Both lists are created on the first reply and only appended to, so a second reply for the
     * same view adds its points after the earlier ones; onDestroyView resets them to null.
     */
    public List<LatLng> driverPoints; //轨迹点
    public List<LatLng> routePoints; //轨迹点

    public List<JsonTrackInfo.DataBean.OrderSynchronizationBean.OrderGoCoordinateBean.ValBeanX> orderCoords;
    public List<JsonTrackInfo.DataBean.OrderSynchronizationBean.DriverGoCoordinateBean.ValBeanXXXXX> driverCoords;
    public LatLng driverEnd;
    public LatLng driverStart;
    public LatLng carEnd;
    public LatLng carStart;

    /**
     * The order code goes into the argument bundle, which the framework keeps when it recreates
     * the fragment, so onCreate can read it back under the same key.
     */
    public static TrackInfoFragment newInstance(String orderCode) {
        TrackInfoFragment fragment = new TrackInfoFragment();
        Bundle args = new Bundle();
        args.putString("order_code", orderCode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onSuccess(String url, String data) {
        // Each section of the reply is drawn only when its val is present, so a partial reply
        // still shows the parts it contains.
        if (url.contains("getDriverOrderDetails")) {
            try {
                TipDialog.dismiss();
                JsonTrackInfo jsonTrackInfo = gson.fromJson(data, JsonTrackInfo.class);
                JsonTrackInfo.DataBean dataBean = jsonTrackInfo.getData();
                // A reply without data or orderSynchronization returns quietly, leaving the map
                // empty and showing no toast.
                if (dataBean == null) {
                    return;
                }
                JsonTrackInfo.DataBean.OrderSynchronizationBean orderSynchronization = dataBean.getOrderSynchronization();
                if (orderSynchronization == null) {
                    return;
                }
                //司机起点坐标
                if (orderSynchronization.getDriverGoCoordinateStart().getVal() != null) {
                    // Coordinates arrive as strings; a value that is not a number makes
                    // Double.parseDouble throw, which ends in the catch at the bottom of this
                    // method.
                    driverStartLat = Double.parseDouble(orderSynchronization.getDriverGoCoordinateStart().getVal().getLat());
                    driverStartLng = Double.parseDouble(orderSynchronization.getDriverGoCoordinateStart().getVal().getLng());
                    driverStart = new LatLng(driverStartLat, driverStartLng);
                    // The start marker is added only when the name object is present; its title is
                    // just that object's alias and val joined by a colon.
                    if (orderSynchronization.getDriverGoCoordinateStartName() != null) {
                        String DriverGoCoordinateStartLng = orderSynchronization.getDriverGoCoordinateStartName().getVal();
                        String DriverGoCoordinateStartLat = orderSynchronization.getDriverGoCoordinateStartName().getAlias();
                        map.addMarker(new MarkerOptions().position(driverStart).icon(BitmapDescriptorFactory.fromResource(R.mipmap.driver_start))
                                .title(DriverGoCoordinateStartLat + ":" + DriverGoCoordinateStartLng).draggable(false)
                                .setFlat(true));
                    }
                }
                //司机结束坐标
                if (orderSynchronization.getDriverGoCoordinateEnd().getVal() != null) {
                    driverEndLat = Double.parseDouble(orderSynchronization.getDriverGoCoordinateEnd().getVal().getLat());
                    driverEndLng = Double.parseDouble(orderSynchronization.getDriverGoCoordinateEnd().getVal().getLng());
                    driverEnd = new LatLng(driverEndLat, driverEndLng);

                    if (orderSynchronization.getDriverGoCoordinateEndName() != null) {
                        String DriverGoCoordinateStartLng = orderSynchronization.getDriverGoCoordinateEndName().getVal();
                        String DriverGoCoordinateStartLat = orderSynchronization.getDriverGoCoordinateEndName().getAlias();
                        map.addMarker(new MarkerOptions().position(driverEnd).icon(BitmapDescriptorFactory.fromResource(R.mipmap.driver_end))
                                .title(DriverGoCoordinateStartLat + ":" + DriverGoCoordinateStartLng).draggable(false)
                                .setFlat(true));
                    }
                }

                //绘制司机轨迹
                if (orderSynchronization.getDriverGoCoordinate().getVal() != null) {
                    driverCoords = orderSynchronization.getDriverGoCoordinate().getVal();
                    if (driverPoints == null) {
                        driverPoints = new ArrayList<>();
                    }
                    // The driver path is drawn from all recorded points in their given order,
                    // without the simplification used for the passenger route below.
                    for (JsonTrackInfo.DataBean.OrderSynchronizationBean.DriverGoCoordinateBean.ValBeanXXXXX driverCoord : driverCoords) {
                        double lat = Double.parseDouble(driverCoord.getLat());
                        double lng = Double.parseDouble(driverCoord.getLng());
                        driverPoints.add(new LatLng(lat, lng));
                    }
                    driverPathLine = map.addPolyline(new PolylineOptions()
                            .addAll(driverPoints)
                            .color(Color.argb(255, 50, 205, 50)));
                    driverPathLine.setWidth(15);
                }

                //绘制乘客结束坐标
                if (orderSynchronization.getOrderGoCoordinateEnd().getVal() != null) {
                    carEndLat = Double.parseDouble(orderSynchronization.getOrderGoCoordinateEnd().getVal().getLat());
                    carEndLng = Double.parseDouble(orderSynchronization.getOrderGoCoordinateEnd().getVal().getLng());
                    carEnd = new LatLng(carEndLat, carEndLng);
                    if (orderSynchronization.getOrderGoCoordinateEndName() != null) {
                        String lat = orderSynchronization.getOrderGoCoordinateEndName().getAlias();
                        String lng = orderSynchronization.getOrderGoCoordinateEndName().getVal();
                        map.addMarker(new MarkerOptions().position(carEnd).icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_end))
                                .title(lat + ":" + lng).draggable(false)
                                .setFlat(true));
                    }
                }

                //绘制乘客起点坐标
                if (orderSynchronization.getOrderGoCoordinateStart().getVal() != null) {
                    carStartLat = Double.parseDouble(orderSynchronization.getOrderGoCoordinateStart().getVal().getLat());
                    carStartLng = Double.parseDouble(orderSynchronization.getOrderGoCoordinateStart().getVal().getLng());
                    carStart = new LatLng(carStartLat, carStartLng);
                    if (orderSynchronization.getOrderGoCoordinateStartName() != null) {
                        String lat = orderSynchronization.getOrderGoCoordinateStartName().getAlias();
                        String lng = orderSynchronization.getOrderGoCoordinateStartName().getVal();
                        map.addMarker(new MarkerOptions().position(carStart).icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_start))
                                .title(lat + ":" + lng).draggable(false)
                                .setFlat(true));
                    }
                }
                //绘制行程轨迹
                JsonTrackInfo.DataBean.OrderSynchronizationBean.OrderGoCoordinateBean orderGoCoordinate = orderSynchronization.getOrderGoCoordinate();
                // Both the outer object and its val list are null-checked before the loop below.
                if (orderGoCoordinate != null && orderGoCoordinate.getVal() != null) {
                    orderCoords = orderGoCoordinate.getVal();
                    if (routePoints == null) {
                        routePoints = new ArrayList<>();
                    }
                    for (JsonTrackInfo.DataBean.OrderSynchronizationBean.OrderGoCoordinateBean.ValBeanX orderCoord : orderCoords) {
                        double lat = Double.parseDouble(orderCoord.getLat());
                        double lng = Double.parseDouble(orderCoord.getLng());
                        routePoints.add(new LatLng(lat, lng));
                    }
                    //处理轨迹点，结果不超过两个点时使用原始轨迹
                    RouteSimplifier routeSimplifier = new RouteSimplifier();
                    // If simplification leaves two or fewer points, the raw points are drawn
                    // instead. For example, ten recorded points reduced to a start and end pair
                    // still give a ten-point line rather than one straight segment.
                    List<LatLng> latLngs = routeSimplifier.simplify(routePoints);
                    if (latLngs.size() <= 2) {
                        routeLine = map.addPolyline(new PolylineOptions()
                                .addAll(routePoints)
                                .color(Color.argb(255, 64, 158, 255)));
                    } else {
                        routeLine = map.addPolyline(new PolylineOptions()
                                .addAll(latLngs)
                                .color(Color.argb(255, 64, 158, 255)));
                    }
                    routeLine.setWidth(15);
                    // carStart comes from the passenger-start block above or from an earlier
                    // reply; without it the camera is not moved and keeps its current position.
                    if (routePoints != null && carStart != null) {
                        moveCameraToFit(map, routePoints, carStart);
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or drawing, such as an absent coordinate section or
                // a non-numeric value, leaves the markers and lines already added. It shows this
                // toast and centres the camera on the location held in AppState.
                ToastUtil.show("轨迹列表有误");
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude)));
                }
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStatusCode(int status) {

    }

    @Override
    public void onError(String error) {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UiSettings mUiSettings;
        // Runs after onCreateView in the fragment lifecycle, so map has been set by then. The
        // maximum zoom of 13.5 also caps how close moveCameraToFit can zoom on a short route.
        mUiSettings = map.getUiSettings();
        map.setMaxZoomLevel(13.5f);
        mUiSettings.setRotateGesturesEnabled(false);  //禁止转动地图
        mUiSettings.setTiltGesturesEnabled(false);   //禁止倾斜地图
        mUiSettings.setZoomControlsEnabled(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderCode = getArguments().getString("order_code");
        }
        // The presenter is created here; the request starts in onCreateView once map is set,
        // so each new view gets its own track.
        orderPresenter = new DriverApi(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_track_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The map view gets its onCreate with the saved state before getMap is used; onResume,
        // onPause and onDestroyView forward the matching calls.
        track_map.onCreate(savedInstanceState);
        if (track_map != null) {
            map = track_map.getMap();
        }
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中...").setCancelable(true);
        // The reply is handled in onSuccess, which draws the track; the wait dialog is cancelable
        // so the user can dismiss it by hand.
        orderPresenter.getDriverOrderDetails(orderCode, "1", "1", "0");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (track_map != null) {
            track_map.onDestroy();
        }
        // Clearing map and the point lists means a recreated view gets a new map handle and starts
        // with empty lists, instead of adding to the old points.
        map = null;
        driverPoints = null;
        routePoints = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view must receive the fragment's pause and resume to pause and restart its
        // rendering.
        track_map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        track_map.onResume();
    }

    /**
     * 设置轨迹显示范围
     */

    public void moveCameraToFit(
            AMap aMap, List<LatLng> latLngs, LatLng mCenterPoint) {
        // Returns without moving the camera when there are no points or no map.
        if (latLngs == null || latLngs.size() <= 0) {
            return;
        }
        if (aMap == null) {
            return;
        }
        LatLngBounds bounds = buildBounds(mCenterPoint, latLngs);
        // The 200 is the padding kept between the fitted area and the map edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
    }

    /**
     * 构造显示范围
     */
    public final LatLngBounds buildBounds(
            LatLng mCenterPoint, List<LatLng> latLngs) {
        // Each point is included together with its mirror image through mCenterPoint, which makes
        // the bounds symmetric around that centre. With centre (30.0, 120.0) and a point (30.1,
        // 120.2), the mirror is (29.9, 119.8), so the centre sits in the middle of the fitted
        // view. When mCenterPoint is null, no points are included.
        LatLngBounds.Builder latLngBuilder = LatLngBounds.builder();
        if (mCenterPoint != null) {
            for (int i = 0; i < latLngs.size(); i++) {
                LatLng temp = latLngs.get(i);
                LatLng latLngA = new LatLng(
                        (2 * mCenterPoint.latitude) - temp.latitude,
                        (2 * mCenterPoint.longitude) - temp.longitude);
                latLngBuilder.include(temp);
                latLngBuilder.include(latLngA);
            }
        }
        return latLngBuilder.build();
    }
}
