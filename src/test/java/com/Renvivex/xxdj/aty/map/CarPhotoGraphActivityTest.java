package com.Renvivex.xxdj.aty.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.CruiseActivity;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import standin.Host;

/** The car photos the platform asks for before the trip. */
@RunWith(RobolectricTestRunner.class)
public class CarPhotoGraphActivityTest {

    /** The signed driver grabs an order while the platform asks for car photos, arrives and taps 立即出发. */
    private static String atDeparture(Host host, String phone) {
        OnDuty.home(host, phone);
        Backend.admin("carPhoto", "is_true", "1");
        OnDuty.listen(host, true, false);
        String code = OnDuty.placeOrder();
        OnDuty.go(host, AlreadyOrderActivity.class);
        AlreadyOrderActivityTest.arrive(host);
        // the order screen has the platform's ask for photos (its isCarPhotograph reply)
        OnDuty.until(host, () -> ((AlreadyOrderActivity) host.top()).carPhotoRequired == 1);
        AlreadyOrderActivityTest.tap(host, R.id.go_btn);
        host.tap("去拍照");
        host.await(CarPhotoGraphActivity.class);
        return code;
    }

    /** A photo of the side the view shows, uploaded once the camera took it. */
    private static void photo(Host host, CarPhotoGraphActivity screen, int side, Supplier<String> hash) {
        long opened = System.currentTimeMillis();
        screen.findViewById(side).performClick();
        host.run(500);
        host.takePhoto();
        host.runUntil(() -> hash.get() != null && host.top() == screen);
        assertTrue(hash.get() != null);
        // the camera opens again only 800 ms (real time) after it last opened
        while (System.currentTimeMillis() - opened < 800) {
            host.run(500);
        }
    }

    private static void submit(Host host) {
        host.top().findViewById(R.id.photo_submit).performClick();
    }

    @Test
    public void fourPhotosLetTheDriverDepart() {
        Host host = new Host();
        String code = atDeparture(host, "13900001311");
        CarPhotoGraphActivity screen = (CarPhotoGraphActivity) host.top();
        submit(host);
        assertEquals("请上传车头照片", ShadowToast.getTextOfLatestToast());
        photo(host, screen, R.id.car_front, screen::getFrontUrl);
        submit(host);
        assertEquals("请上传车尾照片", ShadowToast.getTextOfLatestToast());
        photo(host, screen, R.id.cat_back, screen::getBackUrl);
        photo(host, screen, R.id.car_left, screen::getLeftUrl);
        submit(host);
        assertEquals("请上传车辆右侧照片", ShadowToast.getTextOfLatestToast());
        photo(host, screen, R.id.car_right, screen::getRightUrl);
        submit(host);
        // the server sets off only an order with its four photos
        host.await(CruiseActivity.class);
        assertEquals("4", AlreadyOrderActivityTest.order(host, code).getAsJsonObject("status").get("val").getAsString());
    }

    @Test
    public void skippingThePhotosTheServerRefusesTheDeparture() {
        Host host = new Host();
        String code = atDeparture(host, "13900001312");
        host.top().findViewById(R.id.jump_next).performClick();
        host.await(AlreadyOrderActivity.class);
        OnDuty.until(host, () -> host.screen().contains("提示\n请先拍摄车辆照片\n"));
        assertEquals("3", AlreadyOrderActivityTest.order(host, code).getAsJsonObject("status").get("val").getAsString());
    }
}
