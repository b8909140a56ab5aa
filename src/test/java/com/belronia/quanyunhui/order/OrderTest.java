/*
 * Drives the order screens through the running app against a local test server. Orders are created
 * by posting straight to the server's order endpoint, and their status is moved on with server.pay
 * and server.deliver. The screen is reached through login, the fifth main tab and the order entry.
 * Status tabs are then clicked and their lists read by binding rows through each list's adapter.
 * State is checked on both sides: on screen through texts, colours and which buttons are visible,
 * and on the server through stored, which reads the mall_orders table. Most tests need orders
 * created before orders() opens the screen, because each tab's list is loaded when it is shown.
 */
package com.belronia.quanyunhui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.community.CommunityTest;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.ui.activity.LogisticsActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.OrderDetailActivity;
import com.belronia.quanyunhui.ui.activity.OrderListActivity;
import com.belronia.quanyunhui.ui.fragment.OrderListFragment;
import com.belronia.quanyunhui.util.SpHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

/** Order jobs from the app's start: Mine → 我的订单. */
public class OrderTest extends AppTest {
    static final String PHONE = "13800000120";

    // ---- how a person gets there ----

    /** An order made in the stand-in from a cart, as the checkout posts it (express or pickup at v1). */
    private JSONObject order(String goodsId, int quantity, String distribution, String channel) throws Exception {
        // Builds the same JSON a checkout posts: one cart line, the payment channel and the
        // distribution mode. Any distribution other than "express" is treated as pickup at venue
        // v1.
        JSONObject body = new JSONObject();
        body.put("carts", new JSONArray().fluentAdd(new JSONObject().fluentPut("mall_goods_id", goodsId).fluentPut("quantity", quantity)));
        body.put("payment_channel", channel);
        body.put("distribution", distribution);
        // Express orders carry a full consignee address, and pickup orders carry a taker and a
        // venue id instead; the detail tests later look for exactly these values.
        if (distribution.equals("express")) {
            body.fluentPut("consignee_name", "王芳").fluentPut("consignee_tel", "13900000001").fluentPut("consignee_province", "浙江省")
                    .fluentPut("consignee_city", "杭州市").fluentPut("consignee_district", "西湖区").fluentPut("consignee_address", "文三路1号");
        } else {
            body.fluentPut("taker_name", "李雷").fluentPut("taker_tel", "13900000002").fluentPut("venue_id", "v1");
        }
        // The request is authorised with the token the server hands out for PHONE, so every order
        // belongs to the user that orders() logs in.
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:8090/mobile/user/mall_orders"))
                .header("Authorization", "Bearer " + server.loginData(PHONE).getString("token"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body.toJSONString())).build(), HttpResponse.BodyHandlers.ofString());
        // Returns the data.mall_order object, whose id, sn and create_time the tests match against
        // rows and detail texts.
        return JSON.parseObject(r.body()).getJSONObject("data").getJSONObject("mall_order");
    }

    /**
     * Looks up the server's own record by id rather than the response copy, so status changes made
     * by the app or by server.pay are seen; get() throws if the id is missing.
     */
    private JSONObject stored(JSONObject order) {
        return server.table("mall_orders").stream().map(o -> (JSONObject) o).filter(o -> o.getString("id").equals(order.getString("id"))).findFirst().get();
    }

    private OrderListActivity orders() {
        // Waits until the profile has been saved as user_data before switching tabs, so the Mine
        // tab is opened with a profile in place.
        MainActivity main = login(PHONE);
        waitFor("profile", () -> SpHelper.getObject("user_data", NewUserData.class) != null);
        // Child 4 of the main tab strip is the fifth tab, the one that holds the order entry
        // ll_order.
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(4));
        click(main, R.id.ll_order);
        return next(main, OrderListActivity.class);
    }

    /** Clicks the tab with that title; answers its list once loaded, by the tab's first load and by the one that showing it starts. */
    private ListView tab(OrderListActivity orders, String title) {
        // The tab layout's first child is the strip that holds one view per tab; every tab whose
        // texts contain the title is clicked.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tab_layout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) if (texts(tabs.getChildAt(i)).contains(title)) click(tabs.getChildAt(i));
        OrderListFragment f = fragment(orders, title);
        ListView list = f.getView().findViewById(R.id.lv_all_book);
        // Done only when the network is idle and the list either has rows or shows the empty-list
        // text, so both a filled tab and an empty tab end the wait.
        waitFor(title, () -> networkIdle() && (list.getCount() > 0 || texts(f.getView()).contains("您还没有订单")));
        return list;
    }

    /**
     * Finds the fragment by its mTitle field; every fragment in the manager is cast to
     * OrderListFragment, and an AssertionError naming the title is thrown when none matches.
     */
    private OrderListFragment fragment(OrderListActivity orders, String title) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (title.equals(((OrderListFragment) f).mTitle)) return (OrderListFragment) f;
        }
        throw new AssertionError(title);
    }

    /** The row of an order, bound by the list's adapter. */
    private View row(ListView list, JSONObject order) {
        // Each position is bound anew with a null convertView, so the view returned reflects the
        // adapter's current data, not a recycled on-screen child.
        for (int i = 0; i < list.getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (((com.belronia.quanyunhui.entity.OrderData.RowsDTO) list.getItemAtPosition(i)).getId().equals(order.getString("id"))) return v;
        }
        throw new AssertionError("no row for " + order.getString("id"));
    }

    private OrderDetailActivity detail(OrderListActivity orders, ListView list, JSONObject order) {
        for (int i = 0; i < list.getCount(); i++) {
            // Clicks the position whose item id matches, passing a freshly bound row as the
            // clicked view.
            if (((com.belronia.quanyunhui.entity.OrderData.RowsDTO) list.getItemAtPosition(i)).getId().equals(order.getString("id"))) list.performItemClick(row(list, order), i, i);
        }
        // The list starts the detail for a result; here it is opened from that intent and is
        // considered loaded once the order's sn appears.
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivityForResult().intent);
        waitFor("detail", () -> texts(detail).contains(order.getString("sn")));
        return detail;
    }

    private void confirm() {
        // Presses the positive button of the most recently shown dialog, which is the confirmation
        // the cancel and receipt buttons open.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.btn_positive));
    }

    private String clip(Activity a) {
        // Reads the text of the first item of the primary clip, so a copy button must have put
        // something there first.
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static int colour(View row) {
        // The current colour of the status text, compared with parsed hex values in the tests.
        return ((TextView) row.findViewById(R.id.tv_order_status)).getCurrentTextColor();
    }

    private static boolean shown(View v, int id) {
        // Walks from the found view up to, but not including, v; any hidden ancestor makes the
        // button count as not shown, even if the button itself is VISIBLE.
        for (View p = v.findViewById(id); p != v; p = (View) p.getParent()) if (p.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    // ---- the jobs ----

    @Test
    public void listMyOrdersByStatusPageByPage() throws Exception {
        // Twelve orders in all: a paid pickup order, ten express orders and one express order of
        // quantity 2 paid by wxpay.
        JSONObject pickup = order("m3", 1, "shop", "alipay");
        server.pay(pickup.getString("id"));
        // Ten identical orders make the first page full, so the eleventh and twelfth orders must
        // come with page 2.
        for (int i = 0; i < 10; i++) order("m1", 1, "express", "alipay");
        JSONObject two = order("m2", 2, "express", "wxpay");
        // Orders are created before the screen opens so that the first load of each tab already
        // sees them.
        OrderListActivity orders = orders();

        ListView all = tab(orders, "全部");
        // The 全部 tab shows 10 of the 12 orders, so a page holds 10 rows, and row(all, two) expects
        // the last-created order among them.
        assertEquals(10, all.getCount());
        List<String> shown = texts(row(all, two));
        // The row shows the goods name, the quantity as *2, the item count and the total for two
        // items, the delivery mode and the pending label.
        assertTrue(shown.toString(), shown.containsAll(List.of("羽毛球拍", "*2", "共2件", "￥598", "快递配送", "待支付")));
        assertEquals(Color.parseColor("#EF554A"), colour(row(all, two)));
        View refresh = fragment(orders, "全部").getView().findViewById(R.id.refresh_layout_order);
        // The first pull up loads page 2 (10 + 2 = 12 rows); the second finds nothing more and
        // shows the end-of-data toast.
        CommunityTest.pull(refresh, all, false);
        waitFor("page 2", () -> all.getCount() == 12);
        CommunityTest.pull(refresh, all, false);
        waitFor("the end", () -> "没有更多数据了".equals(toast()));

        // Only the paid pickup order is listed under 待自提, and its row shows the pickup mode and
        // its own status label.
        ListView pickups = tab(orders, "待自提");
        assertEquals(1, pickups.getCount());
        assertTrue(texts(row(pickups, pickup)).containsAll(List.of("速干运动T恤", "到店自提", "待提货")));
        ListView toShip = tab(orders, "待发货");
        // No order is paid by express, so 待发货 must reach its empty text and bind no rows.
        waitFor("no orders", () -> texts(fragment(orders, "待发货").getView()).contains("您还没有订单"));
        assertEquals(0, toShip.getCount());
    }

    @Test
    public void cancelAPendingOrder() throws Exception {
        // An unpaid express order, which appears under 待付款.
        JSONObject order = order("m1", 3, "express", "alipay");
        OrderListActivity orders = orders();
        ListView pending = tab(orders, "待付款");
        // The button with id btn_order_delete is the one that cancels an order; it asks for
        // confirmation first.
        click(row(pending, order).findViewById(R.id.btn_order_delete));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定取消该订单？"));
        confirm();
        waitFor("cancelled", () -> "取消订单成功".equals(toast()));
        // After confirmation the server's record is closed, and the 待付款 list reloads until it is
        // empty.
        assertEquals("closed", stored(order).getString("status"));
        waitFor("gone from 待付款", () -> texts(fragment(orders, "待付款").getView()).contains("您还没有订单"));
        // Under 全部 the closed order has its own label and colour, and its bottom button bar is
        // gone.
        View row = row(tab(orders, "全部"), order);
        assertTrue(texts(row).contains("交易关闭"));
        assertEquals(Color.parseColor("#979797"), colour(row));
        assertEquals(View.GONE, row.findViewById(R.id.ll_bottom_btn).getVisibility());
    }

    @Test
    public void payAPendingOrderAgain() throws Exception {
        // Two pending orders, one per payment channel, so that both pay paths run from the list.
        JSONObject ali = order("m1", 1, "express", "alipay");
        JSONObject wx = order("m5", 1, "express", "wxpay");
        OrderListActivity orders = orders();
        ListView pending = tab(orders, "待付款");
        click(row(pending, ali).findViewById(R.id.btn_order_pay));
        // For alipay the test waits for the cancel toast; for wxpay it waits for the failure
        // toast. In neither case does the order leave pending.
        waitFor("alipay answers unpaid", () -> "支付取消".equals(toast()));
        click(row(pending, wx).findViewById(R.id.btn_order_pay));
        waitFor("wechat not installed", () -> "支付失败".equals(toast()));
        assertEquals(List.of("pending", "pending"), List.of(stored(ali).getString("status"), stored(wx).getString("status")));
    }

    @Test
    public void openAnOrderCopyItsNumberAndCancelFromThere() throws Exception {
        JSONObject order = order("m4", 2, "express", "alipay");
        OrderListActivity orders = orders();
        ListView all = tab(orders, "全部");
        OrderListFragment f = fragment(orders, "全部");
        // Child 0 is the only order's row; the intent it starts for a result is kept so its
        // request code can be replayed to the list fragment.
        all.performItemClick(all.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(orders).getNextStartedActivityForResult();
        OrderDetailActivity detail = open(OrderDetailActivity.class, open.intent);
        waitFor("detail", () -> texts(detail).contains(order.getString("sn")));
        // Opening the detail must not change the order's status.
        assertEquals("opening only reads it", "pending", stored(order).getString("status"));
        // The detail joins province, city, district and street into one line, and shows the
        // create_time string as the server stored it.
        assertTrue(texts(detail).containsAll(List.of("快递配送", "王芳", "13900000001", "浙江省杭州市西湖区文三路1号", "游泳镜", "*2", "共2件", "￥138", order.getString("create_time"))));
        // A pending order's detail offers both cancel and pay.
        assertTrue(shown(detail.getWindow().getDecorView(), R.id.btn_order_delete) && shown(detail.getWindow().getDecorView(), R.id.btn_order_pay));

        click(detail, R.id.tv_copy);
        assertEquals("已复制到剪贴板", toast());
        assertEquals(order.getString("sn"), clip(detail));

        // Cancelling from the detail closes the order on the server and finishes the screen with
        // result code 130.
        click(detail, R.id.btn_order_delete);
        confirm();
        waitFor("cancelled", detail::isFinishing);
        assertEquals("closed", stored(order).getString("status"));
        assertEquals(130, shadowOf(detail).getResultCode());
        // The result is handed to the list fragment by hand with the original request code, and
        // the test then waits for the row to show the closed label.
        f.onActivityResult(open.requestCode, 130, null);
        waitFor("reloaded", () -> texts(row(all, order)).contains("交易关闭"));
    }

    @Test
    public void confirmReceiptOfADeliveredOrder() throws Exception {
        // Paid and then delivered with a tracking number, the order is listed under 待收货.
        JSONObject order = order("m2", 1, "express", "alipay");
        server.pay(order.getString("id"));
        server.deliver(order.getString("id"), "SF1001");
        OrderListActivity orders = orders();
        ListView toReceive = tab(orders, "待收货");
        View row = row(toReceive, order);
        assertTrue(texts(row).containsAll(List.of("待收货", "确认收货", "查看物流")));
        // Confirming receipt sets the server status to received, empties 待收货, and under 全部 leaves
        // only the logistics action with the done label and its colour.
        click(row.findViewById(R.id.btn_confirm_receipt));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定已收到货品？"));
        confirm();
        waitFor("received", () -> "received".equals(stored(order).getString("status")));
        waitFor("reloaded", () -> texts(fragment(orders, "待收货").getView()).contains("您还没有订单"));
        View done = row(tab(orders, "全部"), order);
        assertTrue(texts(done).containsAll(List.of("交易完成", "查看物流")));
        assertEquals(Color.parseColor("#74BF06"), colour(done));
    }

    @Test
    public void trackADelivery() throws Exception {
        // A delivered order with tracking number SF2002; its logistics screen must show the
        // carrier and number, one step, the goods and the item count.
        JSONObject order = order("m3", 2, "express", "alipay");
        server.pay(order.getString("id"));
        server.deliver(order.getString("id"), "SF2002");
        OrderListActivity orders = orders();
        click(row(tab(orders, "待收货"), order).findViewById(R.id.btn_order_logistics));
        LogisticsActivity track = next(orders, LogisticsActivity.class);
        ListView steps = track.findViewById(R.id.lv_wl);
        // The step list is read only once exactly one step is bound.
        waitFor("steps", () -> steps.getCount() == 1);
        assertTrue(texts(track).containsAll(List.of("顺丰速运:SF2002", "配送中", "速干运动T恤", "共2件商品")));
        assertTrue(texts(steps.getAdapter().getView(0, null, steps)).contains("顺丰速运已揽收，运单号SF2002"));
        // The copy button copies only the tracking number, without the carrier prefix shown next
        // to it.
        click(track, R.id.tv_copy);
        assertEquals("SF2002", clip(track));
        assertEquals("已复制到剪贴板", toast());
    }

    // ---- the rules they rest on ----

    @Test
    public void eachStatusShowsItsTextColourAndButtons() throws Exception {
        // Four orders, all paid: a paid express order, a paid pickup order, a delivered pickup
        // order with no tracking number, and a delivered express order moved to received.
        JSONObject paidExpress = order("m1", 1, "express", "alipay");
        JSONObject paidPickup = order("m1", 1, "shop", "alipay");
        JSONObject deliveredPickup = order("m1", 1, "shop", "alipay");
        JSONObject received = order("m1", 1, "express", "alipay");
        for (JSONObject o : List.of(paidExpress, paidPickup, deliveredPickup, received)) server.pay(o.getString("id"));
        server.deliver(deliveredPickup.getString("id"), "");
        server.deliver(received.getString("id"), "SF3003");
        // The status is written straight into the table's record, so the test expects the server
        // to report received without any app action.
        stored(received).put("status", "received");
        OrderListActivity orders = orders();
        ListView all = tab(orders, "全部");
        // Each row: the order, the status text, its colour as hex, whether confirm receipt is
        // shown, and whether logistics is shown; pay must be hidden for all four.
        Object[][] want = {
                {paidExpress, "待发货", "#FF9F29", false, false},
                {paidPickup, "待提货", "#FF9F29", false, false},
                {deliveredPickup, "待提货", "#FF9F29", false, false},
                {received, "交易完成", "#74BF06", false, true},
        };
        for (Object[] w : want) {
            View row = row(all, (JSONObject) w[0]);
            assertEquals(w[1], ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
            assertEquals(Color.parseColor((String) w[2]), colour(row));
            assertEquals(w[1] + " confirm", w[3], shown(row, R.id.btn_confirm_receipt));
            assertEquals(w[1] + " logistics", w[4], shown(row, R.id.btn_order_logistics));
            assertEquals(w[1] + " pay", false, shown(row, R.id.btn_order_pay));
        }

        // The received order's detail shows only the logistics button.
        OrderDetailActivity detail = detail(orders, all, received);
        View d = detail.getWindow().getDecorView();
        assertEquals(List.of(false, false, false, true), List.of(shown(d, R.id.btn_order_delete), shown(d, R.id.btn_order_pay),
                shown(d, R.id.btn_confirm_receipt), shown(d, R.id.btn_order_logistics)));
        // A delivered pickup order's detail shows the venue, the taker and the taker's phone; the
        // venue address arrives later, so the test waits for it. It also hides the whole bottom
        // bar.
        OrderDetailActivity pickup = detail(orders, all, deliveredPickup);
        waitFor("venue address", () -> texts(pickup).contains("杭州市西湖区文三路100号"));
        assertTrue(texts(pickup).containsAll(List.of("到店自提", "全运汇西湖体育中心", "李雷", "13900000002")));
        assertEquals(View.GONE, pickup.findViewById(R.id.rl_bottom_view).getVisibility());
    }

    @Test
    public void anOrderPaidMeanwhileCannotBeCancelled() throws Exception {
        // The list row is bound while the order is still pending; the payment is then made on the
        // server only, so the cancel button is still offered.
        JSONObject order = order("m1", 1, "express", "alipay");
        OrderListActivity orders = orders();
        View row = row(tab(orders, "待付款"), order);
        server.pay(order.getString("id"));
        click(row.findViewById(R.id.btn_order_delete));
        confirm();
        // The server refuses the cancel with the toast, and the order stays paid.
        waitFor("refused", () -> "订单不可取消".equals(toast()));
        assertEquals("paid", stored(order).getString("status"));
    }
}
