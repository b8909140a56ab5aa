package com.belronia.quanyunhui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.ui.activity.BuyVipActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.PaySuccessActivity;

import org.junit.After;
import org.junit.Test;

import java.util.List;

/** Membership purchase jobs (issue 13), from the app's start against the backend stand-in. */
public class VipPurchaseTest extends AppTest {

    @After
    public void unpaidAgain() {
        PayTask.setAnswerForTest("6001");
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private BuyVipActivity openBuyVip(MainActivity main) {
        click(main, R.id.ll_open_vip);
        BuyVipActivity buy = next(main, BuyVipActivity.class);
        LinearLayout rows = buy.findViewById(R.id.ll_vips);
        waitFor("plans", () -> rows.getChildCount() > 0);
        return buy;
    }

    @Test
    public void buyAMembershipPaidByAlipayOpensPaySuccess() {
        MainActivity main = login("13800000101");
        BuyVipActivity buy = openBuyVip(main);
        List<String> plans = texts(buy.findViewById(R.id.ll_vips));
        assertTrue(plans.toString(), plans.containsAll(List.of("家庭年卡", "/年", "￥3,980/年", "个人季卡", "/90天", "￥990/90天")));
        assertEquals("立即购买(2,980元)", text(buy, R.id.tv_now_pay));

        click(((LinearLayout) buy.findViewById(R.id.ll_vips)).getChildAt(1).findViewById(R.id.ll_item));
        assertEquals("立即购买(790元)", text(buy, R.id.tv_now_pay));

        click(buy, R.id.tv_now_pay);
        waitFor("unpaid answer", () -> "支付取消".equals(toast()));
        assertEquals("g2", server.table("member_orders").getJSONObject(0).getString("member_goods_id"));

        PayTask.setAnswerForTest("9000");
        click(buy, R.id.tv_now_pay);
        waitFor("paid answer", () -> "会员购买成功".equals(toast()));
        List<?> orders = server.table("member_orders");
        server.pay(server.table("member_orders").getJSONObject(orders.size() - 1).getString("id"));
        PaySuccessActivity done = next(buy, PaySuccessActivity.class);
        waitFor("end date", () -> text(done, R.id.tv_vip_end_time).endsWith("到期"));
        assertTrue(buy.isFinishing());
    }
}
