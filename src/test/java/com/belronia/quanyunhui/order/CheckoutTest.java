/*
 * Drives the checkout screens end to end under Robolectric against the test server's tables. Tests
 * seed carts and addresses straight into server.table(...), go from login through the cart to
 * OrderConfirmActivity, and read back what the screens posted. Robolectric does not launch a
 * started screen by itself, so nextScreen builds each one from the captured intent, result hands a
 * finished screen's result back, and back resumes the caller so it reloads. PayTask's answer is
 * static state, and the @After hook resets it so each test's first Alipay attempt ends unpaid.
 */
package com.belronia.quanyunhui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.TiHuoPerson;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.shop.ShopTest;
import com.belronia.quanyunhui.ui.activity.AddAddressActivity;
import com.belronia.quanyunhui.ui.activity.AddressActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.OrderConfirmActivity;
import com.belronia.quanyunhui.ui.activity.OrderListActivity;
import com.belronia.quanyunhui.ui.activity.OrderSubmitSuccessActivity;
import com.belronia.quanyunhui.ui.activity.SelectAreaActivity;
import com.belronia.quanyunhui.ui.activity.ShopCarActivity;
import com.belronia.quanyunhui.ui.activity.TiHuoPersonActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class CheckoutTest extends AppTest {

    /** Waits for the screen `from` starts and opens it; the controller lets the test come back to it. */
    private <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> type) {
        // A one-slot array gives the lambda somewhere to keep the matching intent across polls.
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            // getNextStartedActivity removes each intent it returns, so intents for other screens
            // started in the meantime are dropped while waiting.
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(type.getName())) started[0] = i;
            return started[0] != null;
        });
        // setup() takes the new screen through create, start and resume with the captured intent,
        // so it sees the extras its caller put in.
        ActivityController<T> c = Robolectric.buildActivity(type, started[0]).setup();
        // Idling the main looper runs the work the screen posted while starting, such as binding
        // its lists.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Hands the finished screen's result back to the one that started it. */
    private void result(Activity from, Activity done) {
        // Only a screen that has called finish() has a final result, so the test stops here if it
        // has not.
        assertTrue(done.isFinishing());
        // The request intent only names the finished screen's class; the result code and data are
        // whatever the finished screen set.
        shadowOf(from).receiveResult(new Intent(from, done.getClass()), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Comes back to a screen: it resumes. */
    private void back(ActivityController<?> c) {
        // Pausing and resuming replays a return to the foreground, so a screen that refreshes on
        // resume shows the server's new rows, as AddressActivity does after an add or an edit.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(Activity a, int listId, int i) {
        ListView list = a.findViewById(listId);
        // ListView creates child views only for rows it has laid out, so this waits until row i
        // exists and reaches only visible rows.
        waitFor("row " + i, () -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private JSONObject address(String name) {
        // Searches the server's addresses table by name; null means no such address, which the
        // delete check relies on.
        return server.table("addresses").stream().map(o -> (JSONObject) o).filter(a -> name.equals(a.getString("name"))).findFirst().orElse(null);
    }

    /** Fills the add-address form: area from SelectAreaActivity (浙江省 杭州市 西湖区). */
    private void fill(AddAddressActivity add, String name, String phone, String detail) {
        type(add, R.id.edt_name, name);
        type(add, R.id.edt_phone, phone);
        click(add, R.id.rl_address);
        SelectAreaActivity area = nextScreen(add, SelectAreaActivity.class).get();
        // The three lists fill one after another: clicking row 0 of one and idling loads the next,
        // so each list needs its own wait.
        for (int list : new int[]{R.id.lv_address, R.id.lv_address_area, R.id.lv_address_d}) {
            ListView lv = area.findViewById(list);
            waitFor("area list", () -> lv.getChildCount() > 0);
            lv.performItemClick(lv.getChildAt(0), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // SelectAreaActivity finishes with the chosen area, which is handed to the form before the
        // detail field is typed.
        result(add, area);
        type(add, R.id.edt_address, detail);
    }

    @Test
    public void manageAddressesFromMine() {
        MainActivity main = login("13800000020");
        // Waiting for user_data ensures the login answer has been stored before the Mine tab is
        // opened.
        waitFor("home loaded", () -> SpHelper.getObject("user_data", NewUserData.class) != null);
        // Index 4 is the fifth tab, the one that holds ll_my_address.
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4));
        click(main, R.id.ll_my_address);
        ActivityController<AddressActivity> list = nextScreen(main, AddressActivity.class);
        AddressActivity addresses = list.get();
        // With no addresses the screen shows its empty view instead of rows.
        waitFor("empty list", () -> addresses.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);

        click(addresses, R.id.ll_add_address);
        AddAddressActivity add = nextScreen(addresses, AddAddressActivity.class).get();
        fill(add, "王芳", "13900000001", "文三路1号");
        // The first address is made the default; eachMissingAddressFieldHasItsMessage shows that a
        // save is refused with 请设置为默认地址 while no default exists and this address is not made the
        // default.
        click(add, R.id.rl_defalt);
        click(add, R.id.ll_submit);
        waitFor("added", add::isFinishing);
        assertEquals("添加成功", toast());
        // Resuming the list shows the new row, with province, city, district and detail joined
        // into one string.
        back(list);
        assertTrue(texts(row(addresses, R.id.lv_address, 0)).containsAll(List.of("王芳", "13900000001", "浙江省杭州市西湖区文三路1号")));

        click(addresses, R.id.ll_add_address);
        add = nextScreen(addresses, AddAddressActivity.class).get();
        fill(add, "李雷", "13900000002", "文二路2号");
        // The second address is saved without rl_defalt because a default already exists.
        click(add, R.id.ll_submit);
        waitFor("added", add::isFinishing);
        back(list);
        waitFor("two rows", () -> ((ListView) addresses.findViewById(R.id.lv_address)).getCount() == 2);

        // The test does not fix the row order, so lei records the row that holds 李雷 and 1 - lei is
        // the other; if 李雷 is row 0, 王芳 is row 1.
        int lei = texts(row(addresses, R.id.lv_address, 0)).contains("李雷") ? 0 : 1;
        click(row(addresses, R.id.lv_address, lei).findViewById(R.id.ll_edit));
        AddAddressActivity edit = nextScreen(addresses, AddAddressActivity.class).get();
        // Editing opens the same form, titled 修改地址 and prefilled, with the area shown as one
        // string.
        assertTrue(texts(edit).containsAll(List.of("修改地址", "李雷", "13900000002", "浙江省杭州市西湖区", "文二路2号")));
        type(edit, R.id.edt_name, "李雷雷");
        click(edit, R.id.ll_submit);
        waitFor("edited", edit::isFinishing);
        assertEquals("修改成功", toast());
        back(list);
        waitFor("edited row", () -> texts(addresses).contains("李雷雷"));

        // Ticking 李雷雷's default mark moves the default: the stored defalt_address becomes 李雷雷, and
        // the server rows change to is_default 1 for 李雷雷 and 0 for 王芳.
        click(row(addresses, R.id.lv_address, lei).findViewById(R.id.iv_defalt_check));
        waitFor("new default listed", () -> "李雷雷".equals(SpHelper.getObject("defalt_address", NewAddressData.class).getName()));
        assertEquals(List.of(1, 0), List.of(address("李雷雷").getIntValue("is_default"), address("王芳").getIntValue("is_default")));

        // Deleting first asks in a dialog, and only the positive button sends the delete;
        // afterwards the server row is gone and one list row remains.
        click(row(addresses, R.id.lv_address, 1 - lei).findViewById(R.id.ll_delete_address));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_positive));
        waitFor("deleted", () -> address("王芳") == null && ((ListView) addresses.findViewById(R.id.lv_address)).getCount() == 1);
        assertEquals("删除成功", toast());
    }

    /**
     * Returns the server's user record for the phone; callers read only its id.
     */
    private JSONObject user(String phone) {
        return server.addUser(phone, null);
    }

    /**
     * Seeds a cart line straight into the server's carts table, so checkout finds it without going
     * through the shop screens.
     */
    private void inCart(String phone, String goodsId, int quantity) {
        JSONObject line = new JSONObject();
        line.put("id", "ca-" + goodsId);
        line.put("user_id", user(phone).getString("id"));
        line.put("mall_goods_id", goodsId);
        line.put("quantity", quantity);
        // The time is built from the digits after the m, so each goods id gets its own create_time
        // (m1 before m2).
        line.put("create_time", "2026-12-0" + goodsId.substring(1) + " 09:00:00");
        server.table("carts").add(line);
    }

    /**
     * Seeds an address with a fixed phone and area, whose detail is the name plus 家; for example
     * 李雷 gives 李雷家, which confirmAnOrderByExpressOrPickup expects as 浙江省杭州市西湖区李雷家.
     */
    private void addressOf(String phone, String id, String name, int isDefault) {
        JSONObject a = new JSONObject();
        a.put("id", id);
        a.put("user_id", user(phone).getString("id"));
        a.put("name", name);
        a.put("tel", "13900000009");
        a.put("province_name", "浙江省");
        a.put("city_name", "杭州市");
        a.put("district_name", "西湖区");
        a.put("address", name + "家");
        a.put("is_default", isDefault);
        // substring(2) takes the digits after ad, so ad1 and ad2 get different times.
        a.put("create_time", "2026-12-0" + id.substring(2) + " 09:00:00");
        server.table("addresses").add(a);
    }

    /** Logs in, lets the home screen settle on a venue (no location fix here), selects all the cart and checks out. */
    private ActivityController<OrderConfirmActivity> checkout(String phone) {
        MainActivity main = login(phone);
        // Moves the main looper's clock on 16 seconds so the work the home screen delays gets to
        // run; the next line waits until a venue has been stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)); // no location fix here
        waitFor("home venue", () -> SpHelper.getObject("VENUES_DATA", VenueDetailData.class) != null);
        // The cart screen is built directly rather than reached through a tab, and it loads the
        // seeded lines from the server.
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        waitFor("cart", () -> ((ListView) cart.findViewById(R.id.slv_product_valid)).getChildCount() > 0);
        // Checking all before balancing puts every seeded line into the order.
        click(cart, R.id.cbx_check_all);
        click(cart, R.id.ll_balance);
        return nextScreen(cart, OrderConfirmActivity.class);
    }

    private JSONObject lastOrder() {
        // Needs at least one order in the table; the newest order is the table's last element.
        return server.table("mall_orders").getJSONObject(server.table("mall_orders").size() - 1);
    }

    @Test
    public void confirmAnOrderByExpressOrPickup() {
        // Seeds two cart lines, m1 ×2 and m2 ×1, plus a default address for 王芳 and a non-default
        // one for 李雷.
        inCart("13800000021", "m1", 2);
        inCart("13800000021", "m2", 1);
        addressOf("13800000021", "ad1", "王芳", 1);
        addressOf("13800000021", "ad2", "李雷", 0);
        OrderConfirmActivity confirm = checkout("13800000021").get();
        waitFor("default address", () -> texts(confirm).contains("王芳"));
        // The totals follow from the lines: m1 at ￥6 ×2 gives 12, plus m2 at ￥299 ×1 gives 311,
        // and 共3件 counts 2 + 1 items.
        assertTrue(texts(confirm).containsAll(List.of("运动饮料", "*2", "￥6", "羽毛球拍", "*1", "￥299", "共3件", "￥311", "王芳")));

        click(confirm, R.id.rl_kdps_content);
        AddressActivity pick = nextScreen(confirm, AddressActivity.class).get();
        View lei = row(pick, R.id.lv_address, 0);
        // The test does not fix which row holds 李雷, so at is its position; clicking a row in this
        // picker chooses it and finishes the screen, which result then checks.
        int at = texts(lei).contains("李雷") ? 0 : 1;
        ((ListView) pick.findViewById(R.id.lv_address)).performItemClick(row(pick, R.id.lv_address, at), at, at);
        result(confirm, pick);
        assertTrue(texts(confirm).containsAll(List.of("李雷", "浙江省杭州市西湖区李雷家")));

        // ll_ddzt switches the order to pickup and shows its section, where a venue and a pickup
        // person must be given.
        click(confirm, R.id.ll_ddzt);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_ddzt_content).getVisibility());
        click(confirm, R.id.rl_choose_venue);
        // The venue picker is a DialogFragment, found by its tag once it has been shown.
        waitFor("venues", () -> confirm.getSupportFragmentManager().findFragmentByTag("venue_dialog_tag") != null);
        DialogFragment venues = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("venue_dialog_tag");
        ListView lv = venues.getView().findViewById(R.id.lv_venue);
        waitFor("venue rows", () -> lv.getChildCount() == 3);
        // The third text of each venue row is its distance, ending in km.
        assertTrue(texts(lv.getChildAt(1)).get(2).endsWith("km"));
        String venueName = texts(lv.getChildAt(1)).get(0);
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen venue's name is copied onto the confirm screen and later appears as the
        // order's venue.
        assertEquals(venueName, ((TextView) confirm.findViewById(R.id.tv_venue_name)).getText().toString());

        click(confirm, R.id.rl_ziti_name);
        TiHuoPersonActivity person = nextScreen(confirm, TiHuoPersonActivity.class).get();
        type(person, R.id.edt_name, "赵六");
        type(person, R.id.edt_phone, "13700000001");
        // A valid name and an 11-digit phone let the person screen finish, and result hands the
        // person back to the confirm screen.
        click(person, R.id.ll_submit);
        result(confirm, person);
        assertTrue(texts(confirm).containsAll(List.of("赵六", "13700000001")));

        type(confirm, R.id.edt_remark, "下午来取");
        click(confirm, R.id.rl_wx);
        // Submitting with pickup, WeChat and a remark posts one order, which stays pending because
        // nothing is paid.
        click(confirm, R.id.tv_sure_pay);
        waitFor("order", () -> server.table("mall_orders").size() == 1);
        JSONObject order = lastOrder();
        // distribution shop marks a pickup order, and the venue name stored on the order must
        // equal the one picked in the dialog.
        assertEquals(List.of("shop", "wxpay", "赵六", "13700000001", "下午来取", "pending", venueName),
                List.of(order.getString("distribution"), order.getString("payment_channel"), order.getString("taker_name"),
                        order.getString("taker_tel"), order.getString("remarks"), order.getString("status"), order.getJSONObject("venue").getString("name")));
        // The quantities of the goods lines add up to the cart's 2 + 1 = 3.
        assertEquals(3, order.getJSONArray("mall_goods_orders").stream().mapToInt(l -> ((JSONObject) l).getIntValue("quantity")).sum());
    }

    @After
    public void unpaidAgain() {
        // Restores the static Alipay answer after every test, so a test that set 9000 does not
        // make the next test's first Alipay attempt succeed; this is the answer under which
        // submitAndPayWithAlipayOrWeChat expects 支付取消.
        PayTask.setAnswerForTest("6001");
    }

    /** WeChat's answer to a payment, delivered to the app's entry screen as WeChat delivers it. */
    private void weChatAnswers(int errCode) {
        // toBundle writes the response with the given errCode into extras that the entry screen
        // reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The checksum is computed from the same content, SDK version and package that the extras
        // carry, so those three values must stay in step.
        Intent i = new Intent(app, WXPayEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // The entry screen handles the answer while it opens and finishes at once, and the assert
        // checks that it did.
        assertTrue(open(WXPayEntryActivity.class, i).isFinishing());
    }

    @Test
    public void submitAndPayWithAlipayOrWeChat() {
        inCart("13800000022", "m1", 1);
        addressOf("13800000022", "ad1", "王芳", 1);
        // The controller is kept so its intent can be reused to open the screen again.
        ActivityController<OrderConfirmActivity> c = checkout("13800000022");
        OrderConfirmActivity confirm = c.get();
        // ll_has_address becoming visible means the default address has loaded; Alipay is the
        // channel when none is picked.
        waitFor("default address", () -> confirm.findViewById(R.id.ll_has_address).getVisibility() == View.VISIBLE);
        click(confirm, R.id.tv_sure_pay);
        // Under the reset answer Alipay returns unpaid: the order is still created as pending, the
        // screen stays, and no next screen starts.
        waitFor("alipay answer", () -> "支付取消".equals(toast()));
        JSONObject order = lastOrder();
        assertEquals(List.of("express", "alipay", "王芳", "pending"), List.of(order.getString("distribution"),
                order.getString("payment_channel"), order.getString("consignee_name"), order.getString("status")));
        assertTrue(shadowOf(confirm).getNextStartedActivity() == null);

        // 9000 makes the next Alipay call succeed; this second submit posts a second order.
        PayTask.setAnswerForTest("9000");
        click(confirm, R.id.tv_sure_pay);
        waitFor("paid", () -> "支付成功".equals(toast()));
        // A successful payment opens the success screen and finishes the confirm screen.
        OrderSubmitSuccessActivity paid = nextScreen(confirm, OrderSubmitSuccessActivity.class).get();
        assertTrue(confirm.isFinishing());
        click(paid, R.id.tv_back_shop);
        Intent shop = shadowOf(paid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        // Going back to the shop asks MainActivity to switch to tab_shop through the
        // tab_main_change extra.
        assertEquals("tab_shop", shop.getStringArrayExtra("tab_main_change")[0]);

        // The confirm screen has finished, so a new one is opened from the same intent.
        OrderConfirmActivity again = open(OrderConfirmActivity.class, confirm.getIntent());
        waitFor("default address", () -> again.findViewById(R.id.ll_has_address).getVisibility() == View.VISIBLE);
        click(again, R.id.rl_wx);
        click(again, R.id.tv_sure_pay);
        // WeChat is not installed under the test, so the app reports 支付失败, yet a third order has
        // already been posted as pending, one per submit: unpaid, paid and this one.
        waitFor("wechat unsupported", () -> "支付失败".equals(toast()) && server.table("mall_orders").size() == 3);
        assertEquals(List.of("wxpay", "pending"), List.of(lastOrder().getString("payment_channel"), lastOrder().getString("status")));
        // Delivering WeChat's success answer afterwards gives 支付成功 and opens the success screen
        // from again.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", toast());
        paid = nextScreen(again, OrderSubmitSuccessActivity.class).get();
        click(paid, R.id.tv_go_my_order);
        assertEquals(OrderListActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A pickup person is checked only after pickup has been chosen, and the person screen
     * validates its fields before storing anything.
     */
    @Test
    public void checkoutRefusesAMissingAddressOrPickupPerson() {
        inCart("13800000023", "m1", 1);
        OrderConfirmActivity confirm = checkout("13800000023").get();
        // Without a seeded address the screen shows tv_no_address, and submitting stops at the
        // address message.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_no_address).getVisibility());
        click(confirm, R.id.tv_sure_pay);
        assertEquals("请填写配送地址信息", toast());
        // Switching to pickup moves the check to the pickup person, who is also missing; neither
        // attempt posts an order.
        click(confirm, R.id.ll_ddzt);
        click(confirm, R.id.tv_sure_pay);
        assertEquals("请填写提货人信息", toast());
        assertEquals(0, server.table("mall_orders").size());

        TiHuoPersonActivity person = open(TiHuoPersonActivity.class, new Intent(app, TiHuoPersonActivity.class));
        List<String> said = new ArrayList<>();
        // Each input breaks one rule: a blank name, where a single space counts as empty, an empty
        // phone, and a ten-digit phone.
        for (String[] input : new String[][]{{" ", "13700000001"}, {"赵六", ""}, {"赵六", "1370000000"}}) {
            type(person, R.id.edt_name, input[0]);
            type(person, R.id.edt_phone, input[1]);
            click(person, R.id.ll_submit);
            said.add(toast());
        }
        assertEquals(List.of("请输入提货人姓名", "请输入手机号", "请输入正确的手机号"), said);
        // A refused input keeps the screen open and stores no ti_huo_person.
        assertTrue(!person.isFinishing() && SpHelper.getObject("ti_huo_person", TiHuoPerson.class) == null);
    }

    @Test
    public void eachMissingAddressFieldHasItsMessage() {
        login("13800000024");
        AddAddressActivity add = open(AddAddressActivity.class, new Intent(app, AddAddressActivity.class));
        List<String> said = new ArrayList<>();
        // Each step fills one more field, so each submit fails at the next check: empty name,
        // empty phone, ten-digit phone, then the area that is still unset.
        String[][] steps = {{"", "", ""}, {"王芳", "", ""}, {"王芳", "1390000000", ""}, {"王芳", "13900000001", ""}};
        for (String[] step : steps) {
            type(add, R.id.edt_name, step[0]);
            type(add, R.id.edt_phone, step[1]);
            click(add, R.id.ll_submit);
            said.add(toast());
        }
        // Filling the area but leaving the detail empty gives the detail message.
        fill(add, "王芳", "13900000001", "");
        click(add, R.id.ll_submit);
        said.add(toast());
        type(add, R.id.edt_address, "文三路1号");
        click(add, R.id.ll_submit); // no default address yet and this one not made default
        said.add(toast());
        // The six messages come in the order the form checks its fields, and none of the refused
        // saves reaches the server.
        assertEquals(List.of("姓名不能为空", "手机号不能为空", "请输入正确的手机号码", "地址不能为空", "详细地址不能为空", "请设置为默认地址"), said);
        assertEquals(0, server.table("addresses").size());
    }

    @Test
    public void orderTotalTakesThePresentPriceOnceTheMembershipEnded() {
        inCart("13800000025", "m1", 2);
        // Makes the user a member, whose price for m1 is ￥5 against the present ￥6.
        server.addMember("13800000025", "g1");
        OrderConfirmActivity member = checkout("13800000025").get();
        // The membership reaches the stored user_data only after login has refreshed it, after the
        // first confirm screen was built, so a fresh screen is opened from the same intent.
        waitFor("membership stored", () -> SpHelper.getObject("user_data", NewUserData.class).getActive_member() != null);
        member = open(OrderConfirmActivity.class, member.getIntent());
        // Member prices: ￥5 each and ￥10 for two.
        assertTrue(texts(member).containsAll(List.of("￥5", "￥10")));

        ShopTest.membershipEnded();
        // Once the membership has ended, a fresh screen bills the present price, ￥6 each and ￥12
        // for two, and no ￥10 remains.
        OrderConfirmActivity ended = open(OrderConfirmActivity.class, member.getIntent());
        assertTrue(texts(ended).containsAll(List.of("￥6", "￥12")));
        assertTrue(!texts(ended).contains("￥10"));
    }
}
