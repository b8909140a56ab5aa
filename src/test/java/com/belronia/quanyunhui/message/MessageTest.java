/*
 * Drives the message screen end to end under Robolectric. Each test seeds the fake server's
 * user_messages or app_messages table, signs in through openMessages, and checks the two lists
 * against the server's rows: paging, unread markers, the detail screen and deletion. openMessages
 * is the only way into the screen, and it sets the main field that mine() and backTo read, so it
 * must run before either of them. Helpers such as login, waitFor, click, next, texts, toast and
 * server come from AppTest; pull and layout come from CommunityTest.
 */
package com.belronia.quanyunhui.message;

import static com.belronia.quanyunhui.community.CommunityTest.layout;
import static com.belronia.quanyunhui.community.CommunityTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.NoticeActivity;
import com.belronia.quanyunhui.ui.activity.NoticeDetailActivity;
import com.belronia.quanyunhui.ui.fragment.MineFragment;
import com.belronia.quanyunhui.util.SpHelper;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Message jobs from the app's start, Mine → messages. */
public class MessageTest extends AppTest {
    /**
     * The login and every server.addMessage call use this one number, so the seeded rows belong to
     * the signed-in user.
     */
    static final String PHONE = "13800000002";
    /**
     * Set by openMessages and read by mine() and backTo; it stays null until openMessages has run.
     */
    MainActivity main;

    @Test
    public void myMessagesPageByPage() {
        // Seeds 22 rows, so a first page of 20 leaves 2 for the next load.
        for (int i = 1; i <= 22; i++) server.addMessage(PHONE, "消息" + i);
        // Only the first row gets a read_time, so its unread marker is hidden while the second row
        // keeps its marker.
        server.table("user_messages").getJSONObject(0).put("read_time", "2026-12-01 10:00:00");
        NoticeActivity notices = openMessages();
        ListView list = notices.findViewById(R.id.lv_news);
        // The first load shows only 20 of the 22 rows; later counts rest on that page size.
        waitFor("page 1", () -> list.getCount() == 20);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertTrue(texts(first).contains("消息1"));
        assertEquals(View.GONE, first.findViewById(R.id.view_unread).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.view_unread).getVisibility());

        // Here pull with false acts as load-more, taking the count from 20 to 20 + 2 = 22.
        pull(notices.findViewById(R.id.refresh_layout_news), list, false);
        waitFor("page 2", () -> list.getCount() == 22);
        pull(notices.findViewById(R.id.refresh_layout_news), list, false);
        // A further load-more with nothing left adds no rows and shows a toast, so the test waits
        // on the toast text.
        waitFor("the end", () -> "没有更多数据了".equals(toast()));
        server.addMessage(PHONE, "消息23");
        // Pull with true refreshes from the first page, so after a 23rd row is added the count
        // drops back to 20 rather than reaching 23.
        pull(notices.findViewById(R.id.refresh_layout_news), list, true);
        waitFor("reload", () -> list.getCount() == 20);
    }

    @Test
    public void announcementsOnTheOtherTab() {
        NoticeActivity notices = openMessages();
        // rl_notice switches to the announcements tab, and lv_notice only fills after that switch.
        click(notices, R.id.rl_notice);
        ListView list = notices.findViewById(R.id.lv_notice);
        // Two announcements are on the server before the test adds any; the check looks for one
        // title and its sent time among the list's texts.
        waitFor("announcements", () -> list.getCount() == 2);
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("全运汇App上线", "2026-09-01 09:00:00")));
        // Adds 19 more rows, am3 to am21, so the table holds 21: a refresh gives a first page of
        // 20 and load-more adds the last one.
        for (int i = 3; i <= 21; i++) {
            server.table("app_messages").add(new JSONObject().fluentPut("id", "am" + i).fluentPut("title", "公告" + i).fluentPut("sent_time", "2026-12-02 09:00:00"));
        }
        pull(notices.findViewById(R.id.refresh_layout_notice), list, true);
        waitFor("page 1", () -> list.getCount() == 20);
        pull(notices.findViewById(R.id.refresh_layout_notice), list, false);
        waitFor("page 2", () -> list.getCount() == 21);
    }

    @Test
    public void readingAMessageMarksItReadAndMinesDotGoes() {
        // The server id is kept so the test can later confirm that marking the message read
        // changed this same row.
        String id = server.addMessage(PHONE, "您的会员卡已激活").getString("id");
        NoticeActivity notices = openMessages();
        // The Mine red dot is already visible while one message is unread, before the list is
        // opened.
        assertEquals(View.VISIBLE, mine().getView().findViewById(R.id.mine_mes_red).getVisibility());
        ListView list = notices.findViewById(R.id.lv_news);
        waitFor("message", () -> list.getCount() == 1);
        click(list.getChildAt(0));

        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        waitFor("content", () -> texts(detail).contains("您的会员卡已激活"));
        assertTrue(texts(detail).contains("消息详情"));
        // The detail screen shows the row's create_time exactly as it is stored on the server.
        assertTrue(texts(detail).contains(server.table("user_messages").getJSONObject(0).getString("create_time")));
        // Opening the detail makes the app write read_time to the row; the wait covers that
        // request's round trip.
        waitFor("marked read", () -> server.table("user_messages").getJSONObject(0).containsKey("read_time"));
        assertEquals(id, server.table("user_messages").getJSONObject(0).getString("id"));

        click(detail, R.id.iv_back);
        // Back in the list, the same row's unread marker is hidden without a reload.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.view_unread).getVisibility());
        click(notices, R.id.iv_back);
        // backTo resumes main so that Mine can refresh its unread count and hide the dot.
        backTo(main);
        waitFor("no red dot", () -> mine().getView().findViewById(R.id.mine_mes_red).getVisibility() == View.GONE);
    }

    @Test
    public void readingAnAnnouncement() {
        NoticeActivity notices = openMessages();
        click(notices, R.id.rl_notice);
        ListView list = notices.findViewById(R.id.lv_notice);
        waitFor("announcements", () -> list.getCount() == 2);
        // Clicks the second row; its position and its id are both 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        // The item shown in the row is turned into a JSONObject, so its sent_time can be read
        // without knowing its class.
        JSONObject shown = (JSONObject) JSONObject.toJSON(list.getItemAtPosition(1));
        waitFor("content", () -> texts(detail).contains(shown.getString("sent_time")));
        assertTrue(texts(detail).contains("通知详情"));
        // Either of two texts is accepted, so the check holds whichever seeded announcement sits
        // at position 1.
        assertTrue(texts(detail).toString(), String.join("", texts(detail)).contains("会员双倍积分") || String.join("", texts(detail)).contains("欢迎使用全运汇"));
    }

    @Test
    public void deletingAMessage() {
        server.addMessage(PHONE, "第一条");
        server.addMessage(PHONE, "第二条");
        NoticeActivity notices = openMessages();
        ListView list = notices.findViewById(R.id.lv_news);
        waitFor("messages", () -> list.getCount() == 2);
        // tv_delete is the row's own delete control; the first row holds the first message added.
        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        waitFor("deleted", () -> list.getCount() == 1);
        // The delete also removes the row on the server, leaving only the second message.
        assertEquals(1, server.table("user_messages").size());
        assertEquals("第二条", server.table("user_messages").getJSONObject(0).getString("content"));
        assertTrue(texts(list).contains("第二条"));
        assertFalse(texts(list).contains("第一条"));
    }

    @Test
    public void deletingAfterTheSecondPageListsEachMessageOnce() {
        for (int i = 1; i <= 22; i++) server.addMessage(PHONE, "消息" + i);
        NoticeActivity notices = openMessages();
        ListView list = notices.findViewById(R.id.lv_news);
        waitFor("page 1", () -> list.getCount() == 20);
        pull(notices.findViewById(R.id.refresh_layout_news), list, false);
        waitFor("page 2", () -> list.getCount() == 22);
        // Scrolls to the top and lays the list out again, so that getChildAt(0) is the first row
        // after paging.
        list.setSelection(0);
        layout(list);
        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        // Deleting after two pages reloads from the first page: the server holds 21 rows and the
        // list shows 20, so no row is listed twice.
        waitFor("reloaded", () -> server.table("user_messages").size() == 21 && list.getCount() == 20);
    }

    @Test
    public void noMessagesAndNoAnnouncementsShowTheirEmptyViews() {
        // Clears the default announcements; no messages are seeded either, so both lists start
        // empty.
        server.table("app_messages").clear();
        NoticeActivity notices = openMessages();
        waitFor("no messages", () -> notices.findViewById(R.id.ll_no_news).getVisibility() == View.VISIBLE);
        // An empty list is hidden, not shown with no rows.
        assertEquals(View.GONE, notices.findViewById(R.id.lv_news).getVisibility());
        click(notices, R.id.rl_notice);
        waitFor("no announcements", () -> notices.findViewById(R.id.ll_no_notice).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, notices.findViewById(R.id.lv_notice).getVisibility());
    }

    // ---- how a person gets there ----

    private MineFragment mine() {
        // Mine is looked up by its fragment tag, and this returns null until its tab has been
        // opened.
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab_mine");
    }

    private NoticeActivity openMessages() {
        main = login(PHONE);
        // home's venue: AMap has no fix here, so the app says so and takes the newest venue
        waitFor("profile and venue", () -> SpHelper.getObject("user_data", NewUserData.class) != null && SpHelper.getObject("VENUES_DATA", VenueDetailData.class) != null);
        // The tab at index 4 is Mine.
        click(((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(4));
        // Waits until the fragment has a view and the stored profile carries the unread count,
        // which the red dot depends on.
        waitFor("mine", () -> mine() != null && mine().getView() != null && SpHelper.getObject("user_data", NewUserData.class).getUn_read_user_messages() != null);
        click(mine().getView().findViewById(R.id.ll_notice));
        return next(main, NoticeActivity.class);
    }

    /** The screen under a finished one comes back to the front. */
    private void backTo(Activity a) {
        // Calls Activity's own performPause and performResume by reflection so main runs its pause
        // and resume callbacks. It then idles the main looper, so posted work and any replies
        // handled there finish before the test checks.
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
