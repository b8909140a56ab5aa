/*
 * Tests membership management against the test server: the VIP centre, setting a face, activating
 * a paid membership or a secondary card, managing group members and viewing visit tracks. Each
 * test first sets server data through member, paidOrder, post or addTrack, then logs in and walks
 * through Mine. Results that screens finish with (114, 110) are handed back by hand through
 * receiveResult before the caller's refresh is checked. The record member returns is also read and
 * changed directly to steer and observe what the server reports. The rule tests at the end check
 * each validation toast in the order the screens test them.
 */
package com.belronia.quanyunhui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.Constants;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.ui.activity.AddMemberActivity;
import com.belronia.quanyunhui.ui.activity.JHFKActivity;
import com.belronia.quanyunhui.ui.activity.JHVipActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.MemberManagerActivity;
import com.belronia.quanyunhui.ui.activity.MemberTravelActivity;
import com.belronia.quanyunhui.ui.activity.RenewVipActivity;
import com.belronia.quanyunhui.ui.activity.VipCenterActivity;
import com.belronia.quanyunhui.ui.dialog.SelectImageDialogFragment;
import com.belronia.quanyunhui.ui.fragment.MineFragment;
import com.cyratro.library.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


/** Membership management jobs, from the app's start against the backend stand-in. */
public class VipManagementTest extends VipTest {
    /**
     * An ID number that the activation and secondary-card screens accept; the other numbers used
     * are a second valid one and one that is refused.
     */
    static final String ID_CARD = "33010619900101123X";

    /** A master member of the family plan (3 places) whose face is in the given state. */
    JSONObject member(String phone, String faceStatus) {
        // Adds the phone as a member of group g1 and sets its face state; an ID number is stored
        // only for the resume and pending states, and is blank otherwise.
        JSONObject m = server.addMember(phone, "g1");
        m.put("face_status", faceStatus);
        // The tests later change and read this same object to alter what the server reports and to
        // check what the app submitted.
        m.put("id_card", "resume".equals(faceStatus) || "pending".equals(faceStatus) ? ID_CARD : "");
        return m;
    }

    VipCenterActivity vipCentre(MainActivity main) {
        // Opens Mine first; from there the VIP centre entry leads to VipCenterActivity for an
        // existing member.
        mine(main);
        click(main, R.id.rl_vip_center);
        return next(main, VipCenterActivity.class);
    }

    @Test
    public void vipCentreShowsTheMembershipItsPriceAndFaceStatus() {
        member("13800000201", "pending");
        server.user("13800000201").put("nickname", "王芳");
        MainActivity main = login("13800000201");
        mine(main);
        // For a pending face, Mine and the VIP centre both show the in-progress text, and tapping
        // the face row only shows a toast.
        assertEquals("面容设置中", text(main, R.id.tv_face_status));
        VipCenterActivity centre = vipCentre(main);
        // The renew price comes from the server, so the centre counts as loaded once the price
        // text matches.
        waitFor("price", () -> "(2,980/年)".equals(text(centre, R.id.tv_renew_price)));
        assertEquals("王芳", text(centre, R.id.tv_name));
        // The end date is shown as four-digit year, month and day followed by the expiry suffix.
        assertTrue(text(centre, R.id.tv_vip_end_time).matches("\\d{4}-\\d\\d-\\d\\d到期"));
        assertEquals("设置中（不可修改）", text(centre, R.id.tv_set_face));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_member_manager).getVisibility());
        click(centre, R.id.rl_set_face);
        assertEquals("设置中,不可修改", toast());
        click(centre, R.id.ll_xufei);
        // The renew button starts RenewVipActivity.
        assertEquals(RenewVipActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedFaceIsSetAgainWithACompressedGalleryPhoto() throws Exception {
        // A refused face sends the VIP centre entry to JHVipActivity, where a gallery photo is
        // uploaded again.
        JSONObject m = member("13800000202", "refuse");
        MainActivity main = login("13800000202");
        mine(main);
        assertEquals("面容设置失败", text(main, R.id.tv_face_status));
        click(main, R.id.rl_vip_center);
        JHVipActivity face = next(main, JHVipActivity.class);
        pickPhoto(face, R.id.rl_set_face);
        assertEquals("面容已上传(点击修改)", text(face, R.id.edt_face));
        // The first uploaded file goes to the avatar/small folder.
        JSONObject file = server.table("files").getJSONObject(0);
        assertEquals("avatar/small", file.getString("folder"));
        assertTrue(file.getString("name").endsWith(".jpg")); // Luban wrote a JPEG from the PNG picked

        type(face, R.id.edt_id_card, ID_CARD);
        click(face, R.id.rl_shop_parent);
        chooseVenue(face, "v1");
        click(face, R.id.ll_submit);
        // Submitting with face, ID number and venue sets the member's face back to pending and
        // links the uploaded file as face_id.
        waitFor("submitted", () -> ShadowToast.showedToast("提交成功"));
        waitFor("result 114", face::isFinishing);
        assertEquals("pending", m.getString("face_status"));
        assertEquals(file.getString("id"), m.getString("face_id"));
    }

    @Test
    public void activatingAPaidMembershipReturnsResult114AndMineShowsIt() throws Exception {
        // A paid but not yet activated membership; Mine shows it as waiting for activation.
        paidOrder("13800000203", "g1");
        MainActivity main = login("13800000203");
        mine(main);
        assertEquals("会员待激活", text(main, R.id.tv_vip_type));
        click(main, R.id.rl_vip_center);
        // The activation screen is started for a result, and its intent is kept so the result can
        // be handed back to main.
        Intent opened = startedForResult(main);
        JHVipActivity activate = open(JHVipActivity.class, opened);
        pickPhoto(activate, R.id.rl_set_face);
        type(activate, R.id.edt_id_card, ID_CARD);
        click(activate, R.id.rl_shop_parent);
        chooseVenue(activate, "v2");
        assertEquals("全运汇浦东运动馆", text(activate, R.id.shop_tv));
        click(activate, R.id.ll_submit);
        waitFor("submitted", () -> ShadowToast.showedToast("提交成功"));
        waitFor("finished", activate::isFinishing);
        // The screen finishes with 114, and the new member is stored with the chosen venue.
        assertEquals(114, shadowOf(activate).getResultCode());
        assertEquals("v2", server.table("members").getJSONObject(0).getString("venue_id"));

        // Handing 114 back to main makes Mine reload and show the main-card membership and the
        // pending face.
        shadowOf(main).receiveResult(opened, 114, null);
        waitFor("Mine shows the membership", () -> "主卡会员".equals(text(main, R.id.tv_vip_type)));
        assertEquals("面容设置中", text(main, R.id.tv_face_status));
    }

    @Test
    public void aSecondaryCardIsActivatedByIdNumber() throws Exception {
        server.addMember("13800000204", "g1");
        // The master member adds a secondary card for another phone with ID_CARD; that phone then
        // activates it by typing the same number.
        post("13800000204", "mobile/user/member/members/sub", "{\"mobile\":\"13800000205\",\"nickname\":\"李雷\",\"id_card\":\"" + ID_CARD + "\"}");
        MainActivity main = login("13800000205");
        mine(main);
        click(main, R.id.rl_jhfk);
        JHFKActivity card = next(main, JHFKActivity.class);
        type(card, R.id.edt_id_card, ID_CARD);
        click(card, R.id.ll_now_active);
        waitFor("activated", card::isFinishing);
        Intent home = shadowOf(card).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // On success the screen finishes and starts MainActivity with tab_home as the first tab
        // extra; the second members record becomes active for the new user.
        assertEquals("tab_home", home.getStringArrayExtra("tab_main_change")[0]);
        JSONObject sub = server.table("members").getJSONObject(1);
        assertEquals(server.user("13800000205").getString("id"), sub.getString("user_id"));
        assertEquals(1, sub.getIntValue("is_active"));
    }

    @Test
    public void membersOfMyGroupAreListedAndOneIsAdded() throws Exception {
        member("13800000206", "resume");
        MainActivity main = login("13800000206");
        VipCenterActivity centre = vipCentre(main);
        waitFor("member manager row", () -> centre.findViewById(R.id.rl_member_manager).getVisibility() == View.VISIBLE);
        click(centre, R.id.rl_member_manager);
        MemberManagerActivity manager = next(centre, MemberManagerActivity.class);
        // The count shows members over the group's places, here 1 of 3; the price and its yearly
        // unit come from the server.
        waitFor("members", () -> "(1/3)".equals(text(manager, R.id.tv_member_count)));
        waitFor("price", () -> "2,980".equals(text(manager, R.id.tv_vip_price)));
        assertEquals("/年", text(manager, R.id.tv_vip_time));

        click(manager, R.id.iv_add_member);
        // Adding a member happens in AddMemberActivity, started for a result; it finishes with
        // 110, which is handed back so the manager reloads.
        Intent add = startedForResult(manager);
        AddMemberActivity adding = open(AddMemberActivity.class, add);
        type(adding, R.id.edt_name, "韩梅梅");
        type(adding, R.id.edt_phone, "13800000207");
        type(adding, R.id.edt_id_card, "330106198505052348");
        pickPhoto(adding, R.id.rl_set_face);
        click(adding, R.id.ll_submit);
        waitFor("added", adding::isFinishing);
        assertEquals(110, shadowOf(adding).getResultCode());
        shadowOf(manager).receiveResult(add, 110, null);
        waitFor("list reloads", () -> "(2/3)".equals(text(manager, R.id.tv_member_count)));
        ListView list = manager.findViewById(R.id.lv_member);
        // After reloading, the count is 2 of 3 and the new member's name is the first text of row
        // 0.
        assertEquals("韩梅梅", texts(list.getAdapter().getView(0, null, list)).get(0));

        click(manager, R.id.ll_renew_vip);
        assertEquals(RenewVipActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFaceFromTheCameraAfterTheSystemRecreatedTheScreen() throws Exception {
        login("13800000208");
        // The add screen is built through a controller so it can be recreated while the capture
        // intent is out.
        ActivityController<AddMemberActivity> adding = Robolectric.buildActivity(AddMemberActivity.class, new Intent()).setup();
        click(adding.get(), R.id.rl_set_face);
        SelectImageDialogFragment dialog = (SelectImageDialogFragment) adding.get().getSupportFragmentManager().findFragmentByTag("photo_dialog_tag");
        click(dialog.getView().findViewById(R.id.camera_button));
        Intent capture = startedForResult(adding.get());
        // Writes a 40 by 40 JPEG to camera_temp in the app's directory, standing for the photo the
        // camera would have saved.
        try (FileOutputStream out = new FileOutputStream(new File(CommonUtils.getOrCreateDir(app, Constants.APP_NAME), "camera_temp"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        adding.recreate(); // while the camera app was in front
        // The capture result reaches the recreated instance, which must still upload the photo and
        // update the face text.
        shadowOf(adding.get()).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor("upload", () -> ShadowToast.showedToast("上传成功"));
        assertEquals("面容已上传(点击修改)", text(adding.get(), R.id.edt_face));
    }

    /** Drags the list up from its end as a finger would. */
    private void pullUp(View layout) {
        // A downward touch at y 1500, then 24 moves from 1450 up to 300 in steps of 50, each 10 ms
        // after the last, then a release at 300 at t 250.
        long t = 0;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        for (int y = 1450; y >= 300; y -= 50) layout.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 500, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 500, 300, 0));
    }

    @Test
    public void myTrackLoadsPageByPage() {
        JSONObject m = member("13800000208", "resume");
        // 21 visits, the first at v2 and the rest at v1; a page holds 20, so the 21st visit needs
        // the pull.
        for (int i = 0; i < 21; i++) server.addTrack(m.getString("id"), i == 0 ? "v2" : "v1");
        MainActivity main = login("13800000208");
        VipCenterActivity centre = vipCentre(main);
        click(centre, R.id.rl_travel);
        MemberTravelActivity track = next(centre, MemberTravelActivity.class);
        ListView list = track.findViewById(R.id.lv_member_travel);
        waitFor("first page", () -> list.getAdapter().getCount() == 20);
        assertEquals("我的轨迹", text(track, R.id.tv_title));
        // Selecting the last row and idling the looper leaves the list unable to scroll further
        // down, which the pull-up needs before it loads more.
        list.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("list at its end", !list.canScrollVertically(1));
        pullUp(track.findViewById(R.id.refresh_layout));
        waitFor("second page", () -> list.getAdapter().getCount() == 21);
        // The extra row at index 20 is the v2 visit, the one added first.
        assertEquals("全运汇浦东运动馆", texts(list.getAdapter().getView(20, null, list)).get(0));
    }

    @Test
    public void aMembersTrackOpensFromTheirRow() throws Exception {
        member("13800000209", "resume");
        // post answers the new secondary member, whose id is used to give it one visit at v3.
        JSONObject sub = post("13800000209", "mobile/user/member/members/sub", "{\"mobile\":\"13800000210\",\"nickname\":\"李雷\",\"id_card\":\"310115199208083452\"}");
        server.addTrack(sub.getString("id"), "v3");
        MainActivity main = login("13800000209");
        VipCenterActivity centre = vipCentre(main);
        waitFor("member manager row", () -> centre.findViewById(R.id.rl_member_manager).getVisibility() == View.VISIBLE);
        click(centre, R.id.rl_member_manager);
        MemberManagerActivity manager = next(centre, MemberManagerActivity.class);
        waitFor("members", () -> "(2/3)".equals(text(manager, R.id.tv_member_count)));
        ListView members = manager.findViewById(R.id.lv_member);
        // The order of the two member rows is not fixed, so the row is picked by looking for the
        // secondary member's name.
        int row = texts(members.getAdapter().getView(0, null, members)).contains("李雷") ? 0 : 1;
        click(members.getAdapter().getView(row, null, members));
        MemberTravelActivity track = next(manager, MemberTravelActivity.class);
        assertEquals("成员轨迹", text(track, R.id.tv_title));
        ListView list = track.findViewById(R.id.lv_member_travel);
        waitFor("visits", () -> list.getAdapter().getCount() == 1);
        assertEquals("全运汇宁波健身馆", texts(list.getAdapter().getView(0, null, list)).get(0));
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void faceStatusTextsOnMineAndInTheVipCentre() {
        JSONObject m = member("13800000211", "");
        MainActivity main = login("13800000211");
        MineFragment mine = mine(main);
        // Each pair is a face_status and the Mine text expected for it; resume shows an empty
        // text. The ID number is blank only for the empty state.
        String[][] labels = {{"", "设置面容"}, {"refuse", "面容设置失败"}, {"pending", "面容设置中"}, {"resume", ""}};
        for (String[] label : labels) {
            m.put("face_status", label[0]);
            m.put("id_card", label[0].isEmpty() ? "" : ID_CARD);
            // nowRefresh reloads Mine after each change to the record, and the test waits for the
            // network to go quiet before comparing the text.
            mine.nowRefresh();
            waitFor(label[1], () -> networkIdle() && label[1].equals(text(main, R.id.tv_face_status)));
        }
        click(main, R.id.rl_vip_center);
        VipCenterActivity centre = next(main, VipCenterActivity.class);
        // The last state set is resume, so the VIP centre shows the face as set, and tapping it
        // only shows a toast.
        assertEquals("已设置（不可修改）", text(centre, R.id.tv_set_face));
        click(centre, R.id.rl_set_face);
        assertEquals("已设置,不可修改", toast());
    }

    @Test
    public void activationNeedsAFaceAValidIdNumberAndAVenue() throws Exception {
        paidOrder("13800000212", "g1");
        MainActivity main = login("13800000212");
        mine(main);
        click(main, R.id.rl_vip_center);
        JHVipActivity activate = next(main, JHVipActivity.class);
        // Each submit shows the first missing or invalid item: face, then ID number, then a valid
        // ID number, then venue.
        click(activate, R.id.ll_submit);
        assertEquals("请先上传面容", toast());
        pickPhoto(activate, R.id.rl_set_face);
        click(activate, R.id.ll_submit);
        assertEquals("请输入身份证号", toast());
        // This number is refused while ID_CARD is accepted, so the screen checks more than length.
        type(activate, R.id.edt_id_card, "330106199001011234");
        click(activate, R.id.ll_submit);
        assertEquals("请输入正确的身份证号", toast());
        type(activate, R.id.edt_id_card, ID_CARD);
        click(activate, R.id.ll_submit);
        assertEquals("请选择常去门店", toast());
        // No members record is created by any of the refused submits.
        assertEquals(0, server.table("members").size());
    }

    @Test
    public void aSecondaryCardNeeds18CharactersAndAKnownNumber() {
        MainActivity main = login("13800000213");
        mine(main);
        click(main, R.id.rl_jhfk);
        JHFKActivity card = next(main, JHFKActivity.class);
        // Checks run in order: an empty field, then a number that is not 18 characters (17 here),
        // then the server's lookup.
        click(card, R.id.ll_now_active);
        assertEquals("请先填写身份证号码", toast());
        type(card, R.id.edt_id_card, ID_CARD.substring(1));
        click(card, R.id.ll_now_active);
        assertEquals("请正确填写身份证号码", toast());
        type(card, R.id.edt_id_card, ID_CARD);
        click(card, R.id.ll_now_active);
        waitFor("refusal", () -> ShadowToast.showedToast("未找到该身份证号的副卡"));
        // After the server refuses an unknown number, the screen stays open.
        assertTrue(!card.isFinishing());
    }

    @Test
    public void noVisitsShowTheEmptyTrack() {
        member("13800000214", "resume");
        MainActivity main = login("13800000214");
        VipCenterActivity centre = vipCentre(main);
        click(centre, R.id.rl_travel);
        MemberTravelActivity track = next(centre, MemberTravelActivity.class);
        // With no visits, the empty view shows and the refresh layout is hidden.
        waitFor("empty", () -> track.findViewById(R.id.ll_no_travel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, track.findViewById(R.id.refresh_layout).getVisibility());
    }
}
