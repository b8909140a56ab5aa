package com.belronia.quanyunhui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.ui.activity.BuyRecordActivity;
import com.belronia.quanyunhui.ui.activity.BuyVipActivity;
import com.belronia.quanyunhui.ui.activity.JHVipActivity;
import com.belronia.quanyunhui.ui.activity.RenewVipActivity;
import com.belronia.quanyunhui.ui.activity.VipCenterActivity;
import com.cyratro.library.widget.zxing.activity.CaptureActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.PaySuccessActivity;

import org.junit.After;
import org.junit.Test;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/** Membership purchase jobs, from the app's start against the backend stand-in. */
public class VipPurchaseTest extends VipTest {

    /**
     * Runs after every test so a paid answer set by one test never reaches the next. "6001" is the
     * answer under which the first test sees the "支付取消" toast.
     */
    @After
    public void unpaidAgain() {
        PayTask.setAnswerForTest("6001");
    }

    /**
     * Returns only once ll_vips holds at least one plan row, so callers can read and click plans
     * at once.
     */
    private BuyVipActivity openBuyVip(MainActivity main) {
        // Waits on the same stored profile that mine() waits on before the first tap on Home.
        waitFor("home's profile", () -> SpHelper.getObject("user_data", NewUserData.class) != null);
        click(main, R.id.ll_open_vip);
        BuyVipActivity buy = next(main, BuyVipActivity.class);
        LinearLayout rows = buy.findViewById(R.id.ll_vips);
        waitFor("plans", () -> rows.getChildCount() > 0);
        return buy;
    }

    /**
     * Flattens each row's texts and matches the plan name among them. It returns that row's
     * ll_item child, which is the view that takes the click. An unknown name throws AssertionError
     * rather than returning null.
     */
    private View plan(BuyVipActivity buy, String name) {
        LinearLayout rows = buy.findViewById(R.id.ll_vips);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) return rows.getChildAt(i).findViewById(R.id.ll_item);
        }
        throw new AssertionError("no plan " + name);
    }

    @Test
    public void buyAMembershipPaidByAlipayOpensPaySuccess() {
        MainActivity main = login("13800000101");
        BuyVipActivity buy = openBuyVip(main);
        List<String> plans = texts(buy.findViewById(R.id.ll_vips));
        // containsAll over the texts of all rows, so order across rows is not checked. The message
        // prints the whole list on failure.
        assertTrue(plans.toString(), plans.containsAll(List.of("家庭年卡", "/年", "￥3,980/年", "个人季卡", "/90天", "￥990/90天")));
        // With no tap yet, the button already carries a 2,980 price, the same price the renew test
        // shows for 家庭年卡.
        assertEquals("立即购买(2,980元)", text(buy, R.id.tv_now_pay));

        // Tapping the quarterly row changes the button to that plan's 790 price.
        click(plan(buy, "个人季卡"));
        assertEquals("立即购买(790元)", text(buy, R.id.tv_now_pay));

        // The unpaid answer still leaves an order row behind, and that row records the chosen plan
        // as g2.
        click(buy, R.id.tv_now_pay);
        waitFor("unpaid answer", () -> ShadowToast.showedToast("支付取消"));
        assertEquals("g2", server.table("member_orders").getJSONObject(0).getString("member_goods_id"));

        PayTask.setAnswerForTest("9000");
        click(buy, R.id.tv_now_pay);
        waitFor("paid answer", () -> ShadowToast.showedToast("会员购买成功"));
        List<?> orders = server.table("member_orders");
        server.pay(server.table("member_orders").getJSONObject(orders.size() - 1).getString("id"));
        PaySuccessActivity done = next(buy, PaySuccessActivity.class);
        waitFor("end date", () -> text(done, R.id.tv_vip_end_time).endsWith("到期"));
        // The buy screen has finished itself by the time the success screen is checked.
        assertTrue(buy.isFinishing());
        click(done, R.id.tv_go_set_face);
        assertEquals(JHVipActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSalesmansDiscountCodeLowersThePayButton() {
        BuyVipActivity buy = openBuyVip(login("13800000102"));
        click(buy, R.id.rl_youhui_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_code)).setText("ZHANG01");
        click(dialog.findViewById(R.id.tv_confirm));
        waitFor("discount", () -> "200元".equals(text(buy, R.id.tv_youhui_money)));
        assertEquals("ZHANG01", text(buy, R.id.tv_youhui_code));
        assertEquals("立即购买(2,780元)", text(buy, R.id.tv_now_pay));

        click(buy, R.id.tv_now_pay);
        // Only the order's amount is checked, so the test waits for the row and not for a payment
        // toast.
        waitFor("order", () -> server.table("member_orders").size() == 1);
        assertEquals(278000, server.table("member_orders").getJSONObject(0).getIntValue("payment_amount"));
    }

    /** Hands the scanner's text back to Mine as CaptureActivity does. */
    private void scan(MainActivity main, String text) {
        click(main, R.id.iv_scan);
        Intent capture = startedForResult(main);
        // A for-result start is also queued among plain started activities. Taking it here keeps
        // later getNextStartedActivity calls, such as the null check after an invalid scan, from
        // meeting the capture screen.
        shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", text));
        // Idling lets Mine handle the result before the caller looks for the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanningADiscountQrCodeOpensTheBuyScreenWithThatDiscount() {
        MainActivity main = login("13800000103");
        mine(main);
        // The QR text is Base64 of a JSON object with a code field. LI02 is worth 100, so the
        // button shows 2,980 - 100 = 2,880.
        scan(main, Base64.getEncoder().encodeToString("{\"code\":\"LI02\"}".getBytes(StandardCharsets.UTF_8)));
        BuyVipActivity buy = next(main, BuyVipActivity.class);
        waitFor("scan discount", () -> "100元".equals(text(buy, R.id.tv_scan_youhui)));
        assertTrue(buy.findViewById(R.id.tv_scan_youhui).isShown()); // its row and all its parents
        assertEquals("立即购买(2,880元)", text(buy, R.id.tv_now_pay));
    }

    @Test
    public void renewingByWechatOrAlipayReturnsToMine() {
        // A member on plan g1 sees renewal instead of purchase, and the renew screen shows that
        // plan as 家庭年卡 at 2,980.
        server.addMember("13800000104", "g1");
        MainActivity main = login("13800000104");
        mine(main);
        assertEquals("续费会员", text(main, R.id.tv_open_vip));
        click(main, R.id.ll_btn_open_vip);
        RenewVipActivity renew = next(main, RenewVipActivity.class);
        waitFor("plan", () -> "立即购买(2,980元)".equals(text(renew, R.id.tv_now_pay)));
        assertEquals(List.of("家庭年卡", "2,980", "/年", "￥3,980/年"), List.of(text(renew, R.id.tv_type_name),
                text(renew, R.id.tv_now_price), text(renew, R.id.tv_days), text(renew, R.id.tv_vip_yuanjia)));

        // The WeChat attempt ends with "支付失败", and its order row records the channel as wxpay.
        click(renew, R.id.rl_wx);
        click(renew, R.id.tv_now_pay);
        waitFor("wechat order", () -> server.table("member_orders").size() == 1);
        waitFor("unpaid", () -> ShadowToast.showedToast("支付失败"));
        assertEquals("wxpay", server.table("member_orders").getJSONObject(0).getString("payment_channel"));

        // Switches the channel to Alipay before the paid answer is set, so the second order goes
        // through PayTask.
        click(renew, R.id.rl_zfb);
        PayTask.setAnswerForTest("9000");
        click(renew, R.id.tv_now_pay);
        waitFor("paid", () -> ShadowToast.showedToast("会员续费成功"));
        waitFor("back to Mine", renew::isFinishing);
        // The way back to Mine is a fresh MainActivity start whose "tab_main_change" string array
        // names tab_mine first.
        Intent back = shadowOf(renew).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("tab_mine", back.getStringArrayExtra("tab_main_change")[0]);
    }

    @Test
    public void purchaseRecordsListThePaidOrders() throws Exception {
        // Another client creates and pays a renewal order before the app logs in, so the records
        // screen has exactly one paid order to list.
        server.addMember("13800000105", "g1").put("face_status", "resume");
        JSONObject order = post("13800000105", "mobile/user/member_orders/renewal", "{\"payment_channel\":\"alipay\"}");
        server.pay(order.getJSONObject("member_order").getString("id"));
        MainActivity main = login("13800000105");
        mine(main);
        click(main, R.id.rl_vip_center);
        VipCenterActivity center = next(main, VipCenterActivity.class);
        click(center, R.id.rl_buy_record);
        BuyRecordActivity records = next(center, BuyRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_buy_record);
        waitFor("records", () -> list.getAdapter().getCount() == 1);
        // Row texts in order: plan name, validity line, a status ending in 支付成功, and the price
        // ￥2,980.
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        assertEquals(row.toString(), "家庭年卡", row.get(0));
        assertTrue(row.toString(), row.get(1).startsWith("有效期：") && row.get(2).endsWith("支付成功") && row.get(3).equals("￥2,980"));
    }

    @Test
    public void theVenuesPhoneIsCalledFromTheBuyScreen() {
        // Grants CALL_PHONE before any screen is built. The tap below still only yields an
        // ACTION_DIAL intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = login("13800000106");
        click(main, R.id.ll_more_venues);
        // The venue list was started for a result by the tap above, so chooseVenue can answer it.
        chooseVenue(main, "v2");
        waitFor("venue chosen", () -> "021-66660002".equals(text(main, R.id.tv_cur_venue_phone)));

        BuyVipActivity buy = openBuyVip(main);
        // With venue v2 chosen, the plan list offers 个人年卡 and the buy screen shows that venue's
        // phone.
        assertTrue(texts(buy.findViewById(R.id.ll_vips)).contains("个人年卡"));
        assertEquals("021-66660002", text(buy, R.id.tv_shop_phone));
        click(buy, R.id.tv_shop_phone);
        Intent dial = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-66660002", dial.getDataString());
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void planLabelsArePerMonthPerYearOrPerNDays() {
        // Copies the second goods row so its other fields stay as they are, then overrides id,
        // name, days and both prices. 30 days gives "/月", and 29900 and 39900 show as "299" and
        // "￥399/月".
        JSONObject monthly = (JSONObject) server.table("member_goods").getJSONObject(1).clone();
        monthly.putAll(JSON.parseObject("{\"id\":\"g9\",\"name\":\"个人月卡\",\"days\":30,\"market_price\":39900,\"present_price\":29900}"));
        server.table("member_goods").add(monthly);
        BuyVipActivity buy = openBuyVip(login("13800000111"));
        assertEquals(List.of("个人月卡", "299", "/月", "￥399/月"), texts(plan(buy, "个人月卡")).subList(0, 4));
        // The family row starts with an extra 推荐 label before its name, while the quarterly row
        // has none and shows a per-90-days suffix.
        assertEquals(List.of("推荐", "家庭年卡", "2,980", "/年", "￥3,980/年"), texts(plan(buy, "家庭年卡")));
        assertEquals(List.of("个人季卡", "790", "/90天", "￥990/90天"), texts(plan(buy, "个人季卡")));
    }

    @Test
    public void anEmptyOrUnknownDiscountCodeLeavesThePriceAsItWas() {
        BuyVipActivity buy = openBuyVip(login("13800000112"));
        click(buy, R.id.rl_youhui_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field only toasts, and the dialog stays open for another try.
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请输入优惠码", toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_code)).setText("NOPE99");
        click(dialog.findViewById(R.id.tv_confirm));
        waitFor("refusal", () -> ShadowToast.showedToast("优惠码无效"));
        assertEquals(View.GONE, buy.findViewById(R.id.rl_youhui_code_price).getVisibility());
        assertEquals("立即购买(2,980元)", text(buy, R.id.tv_now_pay));
    }

    @Test
    public void noPaidOrdersShowNoData() {
        // The user is a member with no paid orders, so the records list stays empty and the screen
        // toasts "暂无数据".
        server.addMember("13800000114", "g1").put("face_status", "resume");
        MainActivity main = login("13800000114");
        mine(main);
        click(main, R.id.rl_vip_center);
        VipCenterActivity center = next(main, VipCenterActivity.class);
        click(center, R.id.rl_buy_record);
        BuyRecordActivity records = next(center, BuyRecordActivity.class);
        waitFor("none", () -> ShadowToast.showedToast("暂无数据"));
        assertEquals(0, ((ListView) records.findViewById(R.id.lv_buy_record)).getAdapter().getCount());
    }

    @Test
    public void aQrTextThatIsNotBase64JsonWithACodeIsAnInvalidQrCode() {
        MainActivity main = login("13800000113");
        mine(main);
        // Plain text that is not Base64 toasts and starts no screen at all.
        scan(main, "ZHANG01");
        assertEquals("无效二维码", toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Base64 that decodes to non-JSON or to JSON without a code still opens the buy screen,
        // but toasts "无效二维码" and leaves the scan label at its default.
        for (String decoded : new String[]{"hello", "{\"name\":\"ZHANG01\"}"}) {
            // Clearing toasts first means each round's toast check sees only that round.
            ShadowToast.reset();
            scan(main, Base64.getEncoder().encodeToString(decoded.getBytes(StandardCharsets.UTF_8)));
            BuyVipActivity buy = next(main, BuyVipActivity.class);
            waitFor("plans", () -> ShadowToast.showedToast("无效二维码"));
            assertEquals("扫码获取优惠", text(buy, R.id.tv_scan_youhui));
        }
    }
}
