package com.melsalor.cloudphone.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.webkit.WebView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.baidu.TDTVirtualLocationActivity;
import com.melsalor.cloudphone.baidu.bean.LocationHistoricalRecord;
import com.melsalor.cloudphone.ui.activity.cloudphone.PhoneActivity;
import com.melsalor.cloudphone.baidu.VideoPlayActivity;
import com.melsalor.cloudphone.baidu.dialog.BaseMsgPersonalDialog;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.FloatingMenuDialog;

import org.junit.Test;

import java.net.URLEncoder;

/** Set a phone's virtual location (Volcengine, Baidu), and reuse or delete a saved one. */
public class LocationJobsTest extends JobSteps {

    private String podId;

    /** On the home screen, the player of my first phone is opened and the user picks "location" in its menu. */
    private TDTVirtualLocationActivity openMap() {
        // Also kept for later assertions and for mapFromMenu, which reopens the map from the same
        // player.
        podId = BackendServer.podIds(USER).get(0);
        phone = player("云手机1", PhoneActivity.class);
        return mapFromMenu();
    }

    private PhoneActivity phone;

    private TDTVirtualLocationActivity mapFromMenu() {
        menu(phone);
        showing(FloatingMenuDialog.class).findViewById(R.id.ll_location).performClick();
        return next(TDTVirtualLocationActivity.class);
    }

    private static void pickOnMap(TDTVirtualLocationActivity map, String lng, String lat) {
        WebView web = map.findViewById(R.id.wvTDT);
        // The URL is fed straight to shouldOverrideUrlLoading as if the page's script had
        // navigated to it, and the app parses lng and lat from the query. Running the looper
        // afterwards lets the posted UI updates finish.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://setLngLat?lng=" + lng + "&lat=" + lat);
        idle();
    }

    private static void confirm(TDTVirtualLocationActivity map) {
        map.findViewById(R.id.tv_login_bt).performClick();
        // Sending needs both the send button and the right-hand button of the confirm dialog.
        showing(CommonMsgDialog2.class).findViewById(R.id.tv_right_btn).performClick();
    }

    @Test
    public void sendTheLocationPickedOnTheMapToThePhone() throws Exception {
        home();
        TDTVirtualLocationActivity map = openMap();
        pickOnMap(map, "113.3245", "23.1064");
        WebView web = map.findViewById(R.id.wvTDT);
        // The JSON is URL-encoded here and again as the json query value. The place name must
        // still show on the map, so the app has to undo both layers.
        String mark = URLEncoder.encode("{\"result\":{\"formatted_address\":\"广州塔\"}}", "UTF-8");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://markInfo?json=" + URLEncoder.encode(mark, "UTF-8"));
        idle();
        assertTrue(shows(map, "广州塔"));

        confirm(map);
        // gps_settings_support is used as the signal that the location write is finished before
        // gps_inject_info is read.
        waitFor("the location set on the phone", () -> BackendServer.podProperty(podId, "gps_settings_support") != null);
        // the map's point, or the same point shifted to GPS by the player
        assertTrue(BackendServer.podProperty(podId, "gps_inject_info").matches("113\\.3\\d*,23\\.10\\d*,0,0,0,0"));
        // The confirmed place is saved as a history record, with the marker's address in its city
        // field.
        assertEquals("广州塔", CloudPhoneApplication.getDaoSession().getLocationHistoricalRecordDao().loadAll().get(0).getCity());
        // the player's menu shows location on
        menu(phone);
        // Once a location is set, the menu's location label turns this green.
        assertEquals(Color.parseColor("#2FEC6C"), showing(FloatingMenuDialog.class).getTvLocation().getCurrentTextColor());
    }

    @Test
    public void sendALocationToABaiduPhoneAsAScript() {
        home();
        String volcPod = BackendServer.podIds(USER).get(0);
        PhoneActivity left = player("云手机1", PhoneActivity.class);
        menu(left);
        // Leaving the first player and destroying finished activities ensures its location code
        // cannot act on what the second player sends.
        showing(FloatingMenuDialog.class).findViewById(R.id.ll_exit).performClick();
        destroyFinished();
        String baiduPod = BackendServer.podIds(USER).get(1);
        VideoPlayActivity phone = player("云手机2", VideoPlayActivity.class);
        menu(phone);
        showing(BaseMsgPersonalDialog.class).findViewById(R.id.iv_virtual_location).performClick();
        TDTVirtualLocationActivity map = next(TDTVirtualLocationActivity.class);
        pickOnMap(map, "121.4906", "31.2397");
        confirm(map);
        waitFor("the script run on the phone", () -> !BackendServer.scripts().isEmpty());
        // The script names the pod in brackets, then sets lon, lat and mock=true with the numbers
        // exactly as picked on the map.
        assertEquals("[" + baiduPod + "] dg config -a location.lon=121.4906 -a location.lat=31.2397 -a location.mock=true",
                BackendServer.scripts().get(0));
        // Running the looper first means any stray write to the earlier pod would already have
        // happened before the check.
        idle();
        // the Volcengine player that was left keeps its phone's location as it was
        assertNull(BackendServer.podProperty(volcPod, "gps_inject_info"));
    }

    @Test
    public void theNewestSavedLocationsAreListed() {
        home();
        // Six places, 地点1 to 地点6, are saved in order. The map shows 地点6 but not 地点1, so its list
        // keeps the newest and drops at least the oldest.
        for (int i = 1; i <= 6; i++) {
            CloudPhoneApplication.getDaoSession().getLocationHistoricalRecordDao().save(new LocationHistoricalRecord(null, "地点" + i, 120.1485, 30.2424));
        }
        TDTVirtualLocationActivity map = openMap();
        assertTrue(shows(map, "地点6") && !shows(map, "地点1"));
    }

    @Test
    public void reuseAndDeleteASavedLocation() {
        home();
        CloudPhoneApplication.getDaoSession().getLocationHistoricalRecordDao().save(new LocationHistoricalRecord(null, "西湖", 120.1485, 30.2424));
        CloudPhoneApplication.getDaoSession().getLocationHistoricalRecordDao().save(new LocationHistoricalRecord(null, "外滩", 121.4906, 31.2397));
        TDTVirtualLocationActivity map = openMap();
        // Tapping a saved place asks for confirmation before it is sent to the phone.
        tap(map.findViewById(R.id.location_record_recyclerView), "西湖");
        showing(CommonMsgDialog2.class).findViewById(R.id.tv_right_btn).performClick();
        waitFor("the saved location set on the phone", () -> BackendServer.podProperty(podId, "gps_inject_info") != null);
        // The place's 120.1485,30.2424 must arrive with those leading digits, in the same
        // four-zero form as a point picked on the map.
        assertTrue(BackendServer.podProperty(podId, "gps_inject_info").matches("120\\.14\\d*,30\\.24\\d*,0,0,0,0"));

        TDTVirtualLocationActivity again = mapFromMenu();
        // A long press on a saved place, confirmed, deletes it from both the list and the
        // database.
        row(again.findViewById(R.id.location_record_recyclerView), "外滩").performLongClick();
        showing(CommonMsgDialog2.class).findViewById(R.id.tv_right_btn).performClick();
        idle();
        assertTrue(!shows(again, "外滩") && shows(again, "西湖"));
        assertEquals(1, CloudPhoneApplication.getDaoSession().getLocationHistoricalRecordDao().loadAll().size());
    }
}
