/*
 * Tests the Mine tab and the account screens it opens, starting each time from login, the way a
 * person would. mine() logs in, waits for the stored profile, switches to the fifth tab and waits
 * for the network to settle; it also sets the main field, which open() and backToMine() use
 * afterwards. Screens are reached by clicking a row and letting next() open whatever main or the
 * application started. Calls that need the phone permission go through grantCall, which replays
 * the system's request and grant. backToMine calls the fragment's onResume so that Mine fetches
 * the profile again after a backend change.
 */
package com.belronia.quanyunhui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.Constants;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.ui.activity.AboutActivity;
import com.belronia.quanyunhui.ui.activity.AccountSecurityActivity;
import com.belronia.quanyunhui.ui.activity.AddressActivity;
import com.belronia.quanyunhui.ui.activity.BaoMingRecordActivity;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.NoticeActivity;
import com.belronia.quanyunhui.ui.activity.OrderListActivity;
import com.belronia.quanyunhui.ui.activity.PersonActivity;
import com.belronia.quanyunhui.ui.activity.YinSiActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.widget.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Mine tab, profile and account jobs from the app's start. */
public class MineTest extends AppTest {
    /**
     * Mine is expected to show this number, which is how mine() tells that the profile has
     * arrived.
     */
    static final String PHONE = "13800000150";
    /**
     * Set by mine() or by login in the test itself; open() and backToMine() rely on it, so one of
     * these must run first.
     */
    MainActivity main;

    // ---- how a person gets there ----

    private View mine() {
        main = login(PHONE);
        // Waits for the home screen's stored profile before the switch, so Mine opens with data.
        waitFor("home's profile", () -> SpHelper.getObject("user_data", NewUserData.class) != null);
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(4));
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab_mine").getView();
        // Waits until no request is in flight as well, so a late answer cannot rewrite Mine after
        // the test starts checking it.
        waitFor("Mine", () -> networkIdle() && texts(mine).contains(PHONE));
        return mine;
    }

    /**
     * Clicks the row, then waits for the screen that main or the application starts and opens it.
     */
    private <T extends Activity> T open(View mine, int row, Class<T> type) {
        click(mine.findViewById(row));
        return next(main, type);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int background(View v) {
        // Gives the resource id the background drawable was made from, so the switch images can be
        // compared as R.mipmap ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private View dialog(Activity a) {
        // This uses the platform fragment manager, not the support one. Pending transactions are
        // run so the "select_account" dialog fragment exists; the sex picker and the date picker
        // both use that tag.
        a.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag("select_account")).getDialog().getWindow().getDecorView();
    }

    /** The person allows the call when the system asks. */
    private void grantCall(Activity a) {
        // The app must have asked for CALL_PHONE, and Robolectric records that request as a
        // started REQUEST_PERMISSIONS activity.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is replayed with the same request code the app used, so its callback goes
        // ahead and dials.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Some screens start activities through the application context, so the helper falls back
        // to app when the activity started nothing.
        return i != null ? i : shadowOf(app).getNextStartedActivity();
    }

    // ---- the jobs ----

    @Test
    public void mineShowsTheUserAndEachRowOpensItsScreen() {
        // A waiting message is what turns on the red dot checked at 612.
        server.addMessage(PHONE, "欢迎");
        View mine = mine();
        assertTrue(texts(mine).containsAll(List.of("暂无昵称", PHONE, "开通会员", "成为会员，体验场馆各种项目")));
        // For a user with no order and no membership, rl_jhfk shows and the VIP centre row stays
        // hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_jhfk).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_vip_center).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_mes_red).getVisibility());

        Object[][] rows = {{R.id.ll_order, OrderListActivity.class}, {R.id.ll_my_address, AddressActivity.class},
                {R.id.ll_person, PersonActivity.class}, {R.id.rl_account_safe, AccountSecurityActivity.class},
                {R.id.ll_notice, NoticeActivity.class}, {R.id.ll_baoming_record, BaoMingRecordActivity.class},
                {R.id.rl_zcys, YinSiActivity.class}, {R.id.rl_about, AboutActivity.class}};
        // Each click only records an intent and opens nothing, so every row is clicked on the same
        // Mine view.
        for (Object[] r : rows) {
            click(mine.findViewById((Integer) r[0]));
            Intent i = started(main);
            assertEquals(((Class<?>) r[1]).getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void editTheProfileAndMineShowsIt() throws Exception {
        View mine = mine();
        PersonActivity person = open(mine, R.id.ll_person, PersonActivity.class);

        click(person, R.id.ll_nickname);
        Dialog nick = ShadowDialog.getLatestDialog();
        ((TextView) nick.findViewById(R.id.edt_nickname)).setText("小运");
        click(nick.findViewById(R.id.tv_confirm));
        click(person, R.id.ll_sex);
        View sex = dialog(person);
        ((WheelView) sex.findViewById(R.id.wheel_sex)).setCurrentItem(1);
        click(sex.findViewById(R.id.tv_sure));
        click(person, R.id.ll_borth);
        View date = dialog(person);
        ((WheelView) date.findViewById(R.id.wheel_year)).setCurrentItem(1990 - 1920);
        ((WheelView) date.findViewById(R.id.wheel_month)).setCurrentItem(2);
        ((WheelView) date.findViewById(R.id.wheel_day)).setCurrentItem(4);
        click(date.findViewById(R.id.tv_sure));
        assertEquals(List.of("小运", "女", "1990-03-05"), List.of(text(person, R.id.tv_nickname), text(person, R.id.tv_sex), text(person, R.id.tv_borth)));

        click(person, R.id.tv_save);
        JSONObject user = server.user(PHONE);
        // The save reaches the backend user row before the screen shows that it succeeded.
        waitFor("saved", () -> "1990-03-05".equals(user.getString("date_of_birth")) && "小运".equals(user.getString("nickname")) && "女".equals(user.getString("gender")));
        // After a successful save, the button text changes to "更新".
        waitFor("更新", () -> "保存成功".equals(toast()) && "更新".equals(text(person, R.id.tv_save)));

        // A 40×40 JPEG in the cache dir stands for the picture the person picks from the gallery.
        File picture = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(person, R.id.ll_header);
        person.getSupportFragmentManager().executePendingTransactions();
        click(((androidx.fragment.app.DialogFragment) person.getSupportFragmentManager().findFragmentByTag("photo_dialog_tag")).getDialog().findViewById(R.id.picture_button));
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor("uploaded", () -> "上传成功".equals(toast()));
        String url = user.getJSONObject("avatar").getString("url");
        // The avatar URL the backend stored must match the one kept in user_data.
        assertEquals(url, SpHelper.getObject("user_data", NewUserData.class).getAvatar().getUrl());

        click(person, R.id.account_title_back);
        // Reopening PersonActivity shows the saved values again.
        PersonActivity again = open(mine, R.id.ll_person, PersonActivity.class);
        assertEquals(List.of("小运", "女", "1990-03-05"), List.of(text(again, R.id.tv_nickname), text(again, R.id.tv_sex), text(again, R.id.tv_borth)));
        backToMine();
        waitFor("Mine shows it", () -> texts(mine).contains("小运"));
    }

    @Test
    public void accountAndSecurityLogOut() {
        // The WeChat binding is made before login, so the first status load shows it as bound.
        server.bind(PHONE, "weixin", "wx-openid");
        View mine = mine();
        // The deregister dialog reads the venue's phone number from VENUES_DATA, so the venue must
        // be stored first.
        waitFor("venue", () -> SpHelper.getObject("VENUES_DATA", VenueDetailData.class) != null);
        AccountSecurityActivity account = open(mine, R.id.rl_account_safe, AccountSecurityActivity.class);
        // The bind status arrives asynchronously; until then the switch may have no background.
        waitFor("bind status", () -> account.findViewById(R.id.iv_bind_wx_status).getBackground() != null
                && background(account.findViewById(R.id.iv_bind_wx_status)) == R.mipmap.ic_sw_open);
        assertEquals(PHONE, text(account, R.id.tv_phone_number));
        assertEquals(List.of(R.mipmap.ic_sw_open, R.mipmap.ic_sw_close, R.mipmap.ic_sw_close), List.of(background(account.findViewById(R.id.iv_bind_wx_status)),
                background(account.findViewById(R.id.iv_bind_qq_status)), background(account.findViewById(R.id.iv_defalt_address_status))));

        click(account, R.id.ll_zhuxiao);
        // The deregister dialog shows the current venue's number, and the dial intent at 690 uses
        // the same number.
        String tel = SpHelper.getObject("VENUES_DATA", VenueDetailData.class).getTel();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("注销请拨打电话：" + tel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        grantCall(account);
        Intent dial = started(account);
        assertEquals(List.of(Intent.ACTION_DIAL, "tel:" + tel), List.of(dial.getAction(), dial.getDataString()));

        click(account, R.id.account_log_out);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定退出登录？"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertEquals(LoginActivity.class.getName(), started(account).getComponent().getClassName());
        // Logging out finishes both the account screen and main while it starts LoginActivity.
        assertTrue(account.isFinishing() && main.isFinishing());
        // The stored objects remain after logout, but the token and the mobile number are cleared.
        assertNull(SpHelper.getObject("login_data", LoginData.class).getToken());
        assertNull(SpHelper.getObject("user_data", NewUserData.class).getMobile());
    }

    @Test
    public void aboutShowsTheVersionAndCallsCustomerService() {
        AboutActivity about = open(mine(), R.id.rl_about, AboutActivity.class);
        assertEquals("1.0.0", text(about, R.id.about_version_name));
        click(about, R.id.rl_phone);
        grantCall(about);
        Intent dial = started(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:"));
    }

    // ---- the rules they rest on ----

    @Test
    public void theMembershipCardInItsThreeStates() {
        // addUser creates the user before login so that its id can own a paid order that has not
        // been activated yet.
        JSONObject order = new JSONObject().fluentPut("id", "mo1").fluentPut("user_id", server.addUser(PHONE, null).getString("id"))
                .fluentPut("is_paid", "1").fluentPut("paid_time", "2026-12-01 10:00:00").fluentPut("member_goods_days", 365);
        server.table("member_orders").add(order);
        View mine = mine();
        // A paid but inactive order gives "会员待激活" along with the renew and face rows.
        assertTrue(texts(mine).containsAll(List.of("会员待激活", "续费会员", "设置面容")));
        // rl_jhfk hides once an order exists.
        assertEquals(View.GONE, mine.findViewById(R.id.rl_jhfk).getVisibility());

        server.table("member_orders").clear();
        JSONObject member = server.addMember(PHONE, "g1");
        backToMine();
        waitFor("master", () -> networkIdle() && texts(mine).contains("主卡会员"));
        // The expected line is the first ten characters of the group's end_time, its date part,
        // followed by "到期".
        String end = server.table("member_groups").getJSONObject(0).getString("end_time").substring(0, 10) + "到期";
        assertTrue(texts(mine).containsAll(List.of(end, "续费会员", "设置面容")));

        // The member row is changed in place, so the next profile fetch reports a secondary card
        // with the same end date.
        member.put("is_master", 0);
        backToMine();
        waitFor("secondary", () -> texts(mine).contains("副卡会员"));
        assertTrue(texts(mine).contains(end));
    }

    @Test
    public void anAvatarFromTheCamera() throws Exception {
        PersonActivity person = open(mine(), R.id.ll_person, PersonActivity.class);
        click(person, R.id.ll_header);
        person.getSupportFragmentManager().executePendingTransactions();
        click(((androidx.fragment.app.DialogFragment) person.getSupportFragmentManager().findFragmentByTag("photo_dialog_tag")).getDialog().findViewById(R.id.camera_button));
        Intent capture = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        File photo = new File(CommonUtils.getOrCreateDir(app, Constants.APP_NAME), "camera_temp"); // where the camera writes EXTRA_OUTPUT
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera's result carries no data; the app reads the file it asked the camera to
        // write.
        shadowOf(person).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor("uploaded", () -> "上传成功".equals(toast()));
        waitFor("stored", () -> SpHelper.getObject("user_data", NewUserData.class).getAvatar() != null);
        assertEquals(server.user(PHONE).getJSONObject("avatar").getString("url"), SpHelper.getObject("user_data", NewUserData.class).getAvatar().getUrl());
        // Fails with a message if a dialog is still showing after the upload.
        assertEquals(null, ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? "a dialog stays" : null);
    }

    @Test
    public void mineRightAfterLoginBeforeTheProfileIsStored() {
        main = login(PHONE);
        // Clears the stored profile to stand for the moment before the home screen's request
        // answers; Mine must still show the phone number.
        SpHelper.saveObject("user_data", null); // the home screen's profile request has not answered yet
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(4));
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab_mine").getView();
        waitFor("Mine", () -> texts(mine).contains(PHONE));
    }

    /** Comes back to Mine: it refreshes the profile. */
    private void backToMine() {
        // onResume is called directly on the tab's fragment, and idling the looper then lets its
        // refresh run.
        main.getSupportFragmentManager().findFragmentByTag("tab_mine").onResume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
