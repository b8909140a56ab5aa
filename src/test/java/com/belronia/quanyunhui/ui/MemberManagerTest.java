package com.belronia.quanyunhui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.AppContext;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.ui.activity.MemberManagerActivity;
import com.belronia.quanyunhui.ui.activity.MemberTravelActivity;
import com.belronia.quanyunhui.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.BackendServer;

/** Member management: the card group's members are listed, and a member's row opens that member's visit track. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MemberManagerTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(8090);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Idles the main looper until the text shows (replies arrive on OkHttp's threads). */
    private static String waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !texts(root).contains(text); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return texts(root);
    }

    @Test
    public void memberRowOpensThatMembersTrack() throws Exception {
        SpHelper.saveObject("client_data", JSON.parseObject(server.clientData("c1").toJSONString(), ClientData.class));
        SpHelper.saveObject("login_data", JSON.parseObject(server.loginData("13800000001").toJSONString(), LoginData.class));
        JSONObject member = server.addMember("13800000001", "g1");
        JSONObject track = server.addTrack(member.getString("id"), "v2");

        MemberManagerActivity manager = Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
        assertTrue(waitFor(manager.getWindow().getDecorView(), "主卡").contains("13800000001|主卡|"));

        ListView list = manager.findViewById(R.id.lv_member);
        list.getAdapter().getView(0, null, list).performClick();
        Intent opened = Shadows.shadowOf(manager).getNextStartedActivity();
        assertEquals(MemberTravelActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(member.getString("id"), opened.getStringExtra("member_id"));

        MemberTravelActivity travel = Robolectric.buildActivity(MemberTravelActivity.class, opened).setup().get();
        assertTrue(waitFor(travel.getWindow().getDecorView(), track.getString("create_time")).contains(track.getString("create_time")));
    }
}
