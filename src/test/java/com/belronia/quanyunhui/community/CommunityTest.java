/*
 * Exercises the community tab end to end: activity lists page by page, lists that follow the
 * chosen venue, sign-ups from a row or a detail screen with their refusals, member articles
 * reached from home, and the user's own sign-up records. Each test seeds BackendServer tables and
 * reaches the screen through home or login as a user would. It then drives the lists by selecting
 * rows, pulling refresh layouts and clicking buttons, and checks both the visible texts and the
 * server's tables. The helpers at the end give row lookup by name, a forced layout, and a
 * synthetic drag for pull-to-refresh.
 */
package com.belronia.quanyunhui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.ui.activity.ActivityDetailsActivity;
import com.belronia.quanyunhui.ui.activity.BaoMingRecordActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.VenuesListActivity;
import com.belronia.quanyunhui.ui.activity.VipFCDetailsActivity;
import com.belronia.quanyunhui.ui.fragment.MineFragment;
import com.belronia.quanyunhui.ui.fragment.SheQuFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Community tab jobs from the app's start. */
public class CommunityTest extends AppTest {
    static final String PHONE = "13800000001";

    @Test
    public void activitiesListPageByPage() {
        addActivities(22); // with the venue's own three: a page of 20, then 5
        MainActivity main = home(PHONE);
        View page = shequ(main).getView();
        ListView list = page.findViewById(R.id.listView);
        waitFor("first page", () -> list.getCount() == 20);
        // A full first page shows generated rows with their category, date and sign-up label.
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("比赛", "第17场", "2026-12-20", "去报名")));

        // Pulling up from the last row asks for the next page.
        pull(page.findViewById(R.id.refresh_layout), list, false);
        waitFor("second page", () -> list.getCount() == 25);
        pull(page.findViewById(R.id.refresh_layout), list, false);
        // A pull past the last page yields the no-more-data toast and adds no rows.
        waitFor("the end", () -> "没有更多数据了".equals(toast()));
        assertEquals(25, list.getCount());

        // With one row removed on the server there are 24, so a reload showing 20 proves the list
        // was replaced rather than appended to.
        server.table("activities").remove(server.table("activities").size() - 1);
        pull(page.findViewById(R.id.refresh_layout), list, true);
        waitFor("reload", () -> list.getCount() == 20);
    }

    @Test
    public void theListsFollowTheVenue() {
        MainActivity main = login(PHONE);
        waitFor("a venue without a fix", () -> SpHelper.getObject("VENUES_DATA", VenueDetailData.class) != null); // the newest: Pudong
        SheQuFragment sq = shequ(main);
        ListView list = sq.getView().findViewById(R.id.listView);
        // Without a venue change, the stored venue has exactly one activity and one article in the
        // seeded tables.
        waitFor("the venue's activities", () -> list.getCount() == 1);
        assertTexts(list, "三人篮球赛");
        ((TabLayout) sq.getView().findViewById(R.id.sq_tab_layout)).getTabAt(1).select();
        // Idles so the tab switch attaches the articles fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView articles = memberList(sq);
        waitFor("the venue's articles", () -> articles.getCount() == 1);
        assertTexts(articles, "篮球场免费预约");
    }

    @Test
    public void signUpFromARow() {
        MainActivity main = home(PHONE);
        ListView list = shequ(main).getView().findViewById(R.id.listView);
        waitFor("activities", () -> list.getCount() > 0);
        // Rows are found by name because their order comes from the server.
        int row = position(list, "冬季游泳挑战赛");
        // The list is at its top, so the child index equals the row position.
        click(list.getChildAt(row).findViewById(R.id.item_activity_list_btn));

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要报名？"));
        // Confirming the dialog sends the sign-up request.
        click(confirm.findViewById(R.id.btn_positive));
        waitFor("报名成功", () -> "报名成功".equals(toast()));
        // The stored sign-up names the activity on the tapped row.
        assertEquals("act1", server.table("applies").getJSONObject(0).getString("activity_id"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog has gone

        // A second tap is refused at once, with the toast checked without waiting, and the table
        // still holds one sign-up.
        click(list.getChildAt(row).findViewById(R.id.item_activity_list_btn));
        assertEquals("您已报名", toast());
        assertEquals(1, server.table("applies").size());
    }

    @Test
    public void readAnActivityAndSignUpThere() {
        MainActivity main = home(PHONE);
        ListView list = shequ(main).getView().findViewById(R.id.listView);
        waitFor("activities", () -> list.getCount() > 0);
        int row = position(list, "冬季游泳挑战赛");
        // Item click with the row's view, position and id, as a tap on the row would give.
        list.performItemClick(list.getChildAt(row), row, row);
        ActivityDetailsActivity details = next(main, ActivityDetailsActivity.class);
        waitFor("details", () -> texts(details).contains("冬季游泳挑战赛"));
        assertTrue(texts(details).containsAll(java.util.Arrays.asList("2026-12-20", "去报名")));
        // The header image spans the full window width.
        assertEquals(details.getWindow().getDecorView().getWidth(), details.findViewById(R.id.activity_details_iv).getWidth());
        WebView web = details.findViewById(R.id.activity_details_wb);
        // The description reaches the WebView as HTML data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("自由泳100米挑战"));

        click(details, R.id.activity_details_btn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        waitFor("报名成功", () -> "报名成功".equals(toast()));
        assertEquals(1, server.table("applies").size());
    }

    @Test
    public void signUpRefusals() {
        // act1 is capped at one place, which another user's sign-up already fills.
        server.table("activities").getJSONObject(0).put("max_count", 1); // act1
        server.table("applies").add(new JSONObject().fluentPut("id", "ap1").fluentPut("activity_id", "act1").fluentPut("user_id", "other"));
        MainActivity main = home(PHONE);
        ListView list = shequ(main).getView().findViewById(R.id.listView);
        waitFor("activities", () -> list.getCount() > 0);
        list.setSelection(position(list, "夏季亲子游泳课"));
        // Lays the list out again so that the rows for the new selection exist before getChildAt.
        layout(list);
        // over: a finished activity, and a full one, are refused before any request
        for (String name : new String[]{"夏季亲子游泳课", "冬季游泳挑战赛"}) {
            // After setSelection, the child index is the row position minus the first visible
            // position.
            View row = list.getChildAt(position(list, name) - list.getFirstVisiblePosition());
            assertTexts(row, "报名结束");
            click(row.findViewById(R.id.item_activity_list_btn));
            assertEquals("报名已经结束", toast());
        }
        // a members-only activity: the server's refusal is shown, and its row or detail may try again
        list.setSelection(0);
        layout(list);
        int row = position(list, "会员羽毛球沙龙");
        // A members-only refusal keeps the sign-up button active, so the same path is refused a
        // second time.
        refusedTwice(() -> click(list.getChildAt(row).findViewById(R.id.item_activity_list_btn)));
        list.performItemClick(list.getChildAt(row), row, row);
        ActivityDetailsActivity details = next(main, ActivityDetailsActivity.class);
        waitFor("details", () -> texts(details).contains("去报名"));
        refusedTwice(() -> click(details, R.id.activity_details_btn));
        // Only the other user's seeded sign-up remains.
        assertEquals(1, server.table("applies").size());
    }

    @Test
    public void memberArticlesFromHomesMoreLink() {
        MainActivity main = home(PHONE);
        View more = main.findViewById(R.id.tv_vip_more);
        // The more link switches to the community tab with its second tab selected.
        click(more);
        SheQuFragment sq = (SheQuFragment) main.getSupportFragmentManager().findFragmentByTag("tab_shequ");
        waitFor("shequ", () -> sq != null && sq.getView() != null);
        TabLayout tabs = sq.getView().findViewById(R.id.sq_tab_layout);
        waitFor("会员风采 selected", () -> tabs.getSelectedTabPosition() == 1);
        ListView list = memberList(sq);
        waitFor("articles", () -> list.getCount() == 2);
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("私教课程八折", "2026-10-01")));
        // Going to home and back must keep the articles already loaded.
        click(((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(0)); // 首页, and back to 社区
        shequ(main);
        // isShown also requires the list to be attached and visible again after the tab switch.
        waitFor("the articles again", () -> list.isShown() && list.getCount() == 2);

        int row = position(list, "会员专享恒温泳池");
        list.performItemClick(list.getChildAt(row), row, row);
        VipFCDetailsActivity details = next(main, VipFCDetailsActivity.class);
        waitFor("article", () -> texts(details).contains("会员专享恒温泳池"));
        assertTrue(texts(details).contains("2026-09-01"));
        // As for activities, the article's header image spans the full window width.
        assertEquals(details.getWindow().getDecorView().getWidth(), details.findViewById(R.id.activity_details_iv).getWidth());
        WebView web = details.findViewById(R.id.activity_details_wb);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("会员全年畅游恒温泳池"));
    }

    @Test
    public void mySignUpsPageByPage() {
        for (int i = 0; i < 21; i++) {
            // Twenty-one sign-ups for this phone's user, the first for act3 and the rest for act1,
            // with creation minutes 10 to 30 so that each has its own time.
            server.table("applies").add(new JSONObject().fluentPut("id", "ap" + i).fluentPut("activity_id", i == 0 ? "act3" : "act1")
                    .fluentPut("user_id", server.addUser(PHONE, null).getString("id")).fluentPut("create_time", "2026-12-01 10:" + (10 + i) + ":00"));
        }
        MainActivity main = home(PHONE);
        BaoMingRecordActivity records = openRecords(main);
        androidx.recyclerview.widget.RecyclerView rv = records.findViewById(R.id.rv_baoming);
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 20);
        pull(records.findViewById(R.id.refresh), rv, false);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 21);
        // Scrolls to the last record and lays out so that its view exists.
        rv.scrollToPosition(20);
        layout(rv);
        View last = rv.getLayoutManager().findViewByPosition(20);
        // The last record shown is the act3 one, whose sign-up has the earliest time.
        assertTrue(texts(last).toString(), texts(last).contains("夏季亲子游泳课"));
        click(last);
        ActivityDetailsActivity details = next(records, ActivityDetailsActivity.class);
        waitFor("details", () -> texts(details).contains("夏季亲子游泳课"));
    }

    @Test
    public void noSignUpsShowsTheEmptyView() {
        MainActivity main = home(PHONE);
        BaoMingRecordActivity records = openRecords(main);
        // With no records, the empty view shows and the refresh layout is gone.
        waitFor("empty", () -> records.findViewById(R.id.ll_no_baoming).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.findViewById(R.id.refresh).getVisibility());
    }

    private void refusedTwice(Runnable signUp) {
        for (int i = 0; i < 2; i++) {
            // Clearing the toast first makes the wait see this round's refusal, not the one
            // before.
            ShadowToast.reset();
            signUp.run();
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
            waitFor("refusal " + i, () -> "该活动仅限会员报名".equals(toast()));
        }
    }

    // ---- how a person gets there ----

    /**
     * Logs in, waits for home's venue (AMap has no fix here, so home takes the newest venue) and
     * chooses the Hangzhou venue, whose activities and articles the tests use, from home's venue list.
     */
    private MainActivity home(String phone) {
        MainActivity main = login(phone);
        // The first venue must be stored before it is switched, or the later wait could see that
        // first store.
        waitFor("a venue without a fix", () -> SpHelper.getObject("VENUES_DATA", VenueDetailData.class) != null);
        click(main.findViewById(R.id.ll_more_venues));
        VenuesListActivity venues = next(main, VenuesListActivity.class);
        ListView rows = venues.findViewById(R.id.lv_venues);
        waitFor("venues", () -> rows.getCount() == 3);
        int row = position(rows, "全运汇西湖体育中心");
        rows.performItemClick(rows.getChildAt(row), row, row);
        // The venue list's result is passed to main by hand, the way the system would deliver it
        // on return.
        shadowOf(main).receiveResult(venues.getIntent(), shadowOf(venues).getResultCode(), shadowOf(venues).getResultIntent());
        // Waits until the chosen venue v1 is stored and the user data has been fetched.
        waitFor("the Hangzhou venue", () -> "v1".equals(SpHelper.getObject("VENUES_DATA", VenueDetailData.class).getId())
                && SpHelper.getObject("user_data", NewUserData.class) != null);
        return main;
    }

    private SheQuFragment shequ(MainActivity main) {
        // Bottom tab index 2 shows the community fragment, which is found by its tag.
        click(((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(2));
        SheQuFragment sq = (SheQuFragment) main.getSupportFragmentManager().findFragmentByTag("tab_shequ");
        assertTrue(sq != null && sq.getView() != null);
        return sq;
    }

    private ListView memberList(SheQuFragment sq) {
        for (androidx.fragment.app.Fragment f : sq.getChildFragmentManager().getFragments()) {
            // The articles list lives in a child fragment of the community fragment.
            if (f instanceof com.belronia.quanyunhui.ui.fragment.sq.MemberListFragment) return f.getView().findViewById(R.id.listView);
        }
        throw new AssertionError("no member list");
    }

    private BaoMingRecordActivity openRecords(MainActivity main) {
        // Bottom tab index 4 shows the fragment tagged tab_mine.
        click(((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(4));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab_mine");
        click(mine.getView().findViewById(R.id.ll_baoming_record));
        return next(main, BaoMingRecordActivity.class);
    }

    private void addActivities(int n) {
        JSONObject act1 = server.table("activities").getJSONObject(0);
        for (int i = 1; i <= n; i++) {
            // Each clone of act1 gets a new id, name and creation time; i % 9 keeps the day digit
            // between one and nine, and the minute rises with i.
            JSONObject a = (JSONObject) act1.clone();
            a.put("id", "more" + i);
            a.put("name", "第" + i + "场");
            a.put("create_time", "2026-12-0" + (1 + i % 9) + " 10:" + (10 + i) + ":00");
            server.table("activities").add(a);
        }
    }

    static int position(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            // Matches on the row's item serialised to JSON, so any field containing the text
            // counts.
            if (JSONObject.toJSONString(list.getItemAtPosition(i)).contains(name)) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    static void assertTexts(View v, String text) {
        assertTrue(texts(v).toString(), texts(v).contains(text));
    }

    public static void layout(View v) {
        // Measures at the current size and lays out in place, which makes a ListView or
        // RecyclerView build the rows for a new selection or scroll.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Drags the list's refresh layout: down from the top (reload) or up from the end (next page). */
    public static void pull(View refresh, View content, boolean down) {
        // Brings the end being pulled into view first: the top for a reload, the last row for the
        // next page.
        if (content instanceof ListView) ((ListView) content).setSelection(down ? 0 : ((ListView) content).getCount() - 1);
        else ((androidx.recyclerview.widget.RecyclerView) content).scrollToPosition(down ? 0 : ((androidx.recyclerview.widget.RecyclerView) content).getAdapter().getItemCount() - 1);
        layout(content);
        // A 400 px drag at x 100: down goes 50, 70, 450, and up goes 450, 430, 50.
        float from = down ? 50 : 450, step = down ? 20 : -20, to = down ? 450 : 50;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, from + step, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
        // Idles so that the refresh or load callback and whatever it posts run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
