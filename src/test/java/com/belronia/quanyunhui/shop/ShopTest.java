/*
 * Drives the shop tab, product detail and cart screens of a logged-in user against the test
 * server's mall_goods and carts tables. The private helpers open the shop fragment, force the
 * goods grid to lay out every row so its texts can be read, pick from the sort and category
 * popups, and seed or read cart lines on the server. Each test logs in first, because shopTab
 * waits for the stored user_data that the home screen saves. The cart tests then check totals from
 * unit price times quantity for the selected rows. The same tests check that the server's cart
 * quantities follow each tap, and that member prices and the badge behave as the data set up here
 * requires.
 */
package com.belronia.quanyunhui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.OrderConfirmActivity;
import com.belronia.quanyunhui.ui.activity.ShopCarActivity;
import com.belronia.quanyunhui.ui.activity.ShopDetailActivity;
import com.belronia.quanyunhui.util.SpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopTest extends AppTest {

    /** Clicks the shop tab and answers its fragment's view. */
    private View shopTab(MainActivity main) {
        // The stored user_data is the sign that the home screen finished loading; clicking tabs
        // earlier could race with it.
        waitFor("home loaded", () -> SpHelper.getObject("user_data", NewUserData.class) != null);
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // The shop is the fourth tab, index 3 of the TabWidget.
        click(tabs.getChildTabViewAt(3));
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("tab_shop");
        // Waits both for the fragment's view and for at least one adapter item, since the goods
        // arrive after the view is created.
        waitFor("goods", () -> f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.rv_shop)).getAdapter().getItemCount() > 0);
        return f.getView();
    }

    /** The goods' names the grid shows, in order. */
    private List<String> names(View shop) {
        RecyclerView rv = shop.findViewById(R.id.rv_shop);
        // A 20000 px tall exact layout makes the RecyclerView bind every item at once, so
        // findViewHolderForAdapterPosition below finds a holder for each position instead of only
        // the rows on screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // The first text in an item view is taken as the goods' name.
            out.add(texts(h.itemView).get(0));
        }
        return out;
    }

    private List<String> row(View shop, int position) {
        // Lays the grid out first, since a holder for the position may not be bound yet.
        names(shop);
        return texts(((RecyclerView) shop.findViewById(R.id.rv_shop)).findViewHolderForAdapterPosition(position).itemView);
    }

    private void pickFromPopup(int position) {
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_floor);
        // The position also serves as the row id; idling the main looper then runs whatever the
        // click posted.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the grid shows `size` goods, the first of them `first`. */
    private void shows(View shop, String what, int size, String... first) {
        // Only the first first.length names are compared, so with no names given only the count
        // matters, as in the "second page" wait with 13.
        waitFor(what, () -> names(shop).size() == size && names(shop).subList(0, first.length).equals(List.of(first)));
    }

    private void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp; the finger goes down at y 1500, then moves up in 100 px
        // steps from 1400 to 200, thirteen moves, before lifting at 200.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        for (int y = 1400; y >= 200; y -= 100) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseSearchSortAndFilterTheGoods() {
        for (int i = 1; i <= 8; i++) { // 13 goods on sale: a first page of 10 and a second of 3
            // Goods row 4 is cloned so the new row's id, name and create time can change without
            // touching row 4 itself.
            JSONObject g = (JSONObject) server.table("mall_goods").getJSONObject(4).clone();
            g.put("id", "extra" + i);
            g.put("name", "护腕" + i);
            g.put("create_time", "2026-01-0" + i + " 09:00:00");
            server.table("mall_goods").add(g);
        }
        MainActivity main = login("13800000010");
        View shop = shopTab(main);
        RecyclerView grid = shop.findViewById(R.id.rv_shop); // at the screen's own size, under the bar
        // Nonzero heights show the sort bar and the grid were really laid out, and the grid has
        // children attached, not just adapter items.
        assertTrue(shop.findViewById(R.id.ll_defalt).getHeight() > 0 && grid.getHeight() > 0 && grid.getChildCount() > 0);
        assertEquals(10, names(shop).size());
        // The texts of one grid row in order: the name, two prices and the sales line, with a
        // half-width colon here against the full-width one on the detail screen.
        assertEquals(List.of("运动饮料", "￥6", "￥8", "销量:320"), row(shop, names(shop).indexOf("运动饮料")));
        pullUp(shop.findViewById(R.id.refresh_shop));
        // Pulling up loads the second page of 3, so the grid then holds all 13.
        shows(shop, "second page", 13);

        EditText search = shop.findViewById(R.id.edt_search);
        search.setText("球");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One keyword search narrows the grid to a single item.
        shows(shop, "search", 1, "羽毛球拍");

        // The search box is emptied first so the sort runs over all goods rather than the last
        // search result.
        search.setText("");
        click(shop.findViewById(R.id.ll_defalt));
        pickFromPopup(1); // 价格从低到高
        shows(shop, "sorted by price", 10, "运动饮料", "能量棒");
        click(shop.findViewById(R.id.ll_sale_count)); // by sales, most first
        shows(shop, "sorted by sales", 10, "运动饮料", "游泳镜");
        click(shop.findViewById(R.id.ll_sale_count)); // and fewest first
        shows(shop, "sorted by sales up", 10, "羽毛球拍");

        click(shop.findViewById(R.id.ll_fenlei));
        pickFromPopup(3); // 运动服饰
        // A category choice narrows the grid to the one item in that category.
        shows(shop, "one category", 1, "速干运动T恤");
        search.setText("网球");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search inside that category that matches nothing shows the empty view instead of the
        // grid.
        waitFor("nothing found", () -> shop.findViewById(R.id.ll_no_shop).getVisibility() == View.VISIBLE);
    }

    /** Puts a line in the user's cart on the stand-in. */
    private void inCart(String phone, String goodsId, int quantity) {
        // Builds a carts row whose id is "ca-" plus the goods id, owned by the user for the phone
        // given.
        JSONObject line = new JSONObject();
        line.put("id", "ca-" + goodsId);
        line.put("user_id", server.addUser(phone, null).getString("id"));
        line.put("mall_goods_id", goodsId);
        line.put("quantity", quantity);
        // The characters after the goods id's first one become the day, so "m2" gives day "02" and
        // later goods ids get later times.
        line.put("create_time", "2026-12-0" + goodsId.substring(1) + " 09:00:00");
        server.table("carts").add(line);
    }

    private int quantityOnServer(String goodsId) {
        // Takes the first carts row for this goods id across all users; a deleted row therefore
        // reads 0.
        JSONObject line = server.table("carts").stream().map(o -> (JSONObject) o).filter(c -> goodsId.equals(c.getString("mall_goods_id"))).findFirst().orElse(null);
        return line == null ? 0 : line.getIntValue("quantity");
    }

    private ShopCarActivity cart(MainActivity main) {
        View shop = shopTab(main);
        click(shop.findViewById(R.id.rl_jump_shopcart));
        ShopCarActivity cart = next(main, ShopCarActivity.class);
        // Either rows or the empty view ends the wait, so an empty cart does not time out.
        waitFor("cart", () -> ((ListView) cart.findViewById(R.id.slv_product_valid)).getChildCount() > 0
                || cart.findViewById(R.id.ll_no_shop).getVisibility() == View.VISIBLE);
        return cart;
    }

    private View cartRow(ShopCarActivity cart, int i) {
        // A visible child of the ListView, not an adapter position; it is null when fewer rows are
        // shown.
        return ((ListView) cart.findViewById(R.id.slv_product_valid)).getChildAt(i);
    }

    private String total(ShopCarActivity cart) {
        return ((TextView) cart.findViewById(R.id.tv_total)).getText().toString();
    }

    @Test
    public void readAProductAndAddItToTheCart() {
        MainActivity main = login("13800000011");
        View shop = shopTab(main);
        int at = names(shop).indexOf("运动饮料");
        click(((RecyclerView) shop.findViewById(R.id.rv_shop)).findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.ll_item));
        ShopDetailActivity detail = next(main, ShopDetailActivity.class);
        // The "0" is the cart badge before anything is added; the detail shows sales with a
        // full-width colon.
        waitFor("detail and badge", () -> texts(detail).containsAll(List.of("运动饮料", "￥6", "￥8", "销量：320", "0")));
        // The description is put into the WebView as HTML data, not loaded from a URL.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.details_content)).getLastLoadDataWithBaseURL().data.contains("电解质饮料"));

        click(detail, R.id.ll_add_shopcar);
        // The badge rises to 1 after the server accepts the first add, and the toast confirms it.
        waitFor("added", () -> "1".equals(((TextView) detail.findViewById(R.id.tv_count)).getText().toString()));
        assertEquals("添加成功", toast());
        click(detail, R.id.ll_add_shopcar);
        waitFor("added again", () -> "2".equals(((TextView) detail.findViewById(R.id.tv_count)).getText().toString()));
        // Two adds of the same goods raise one cart line's quantity to 2 rather than adding a
        // second line.
        assertEquals(2, quantityOnServer("m1"));
    }

    @Test
    public void selectChangeAndDeleteCartRows() {
        inCart("13800000012", "m1", 2);
        inCart("13800000012", "m2", 1);
        MainActivity main = login("13800000012");
        ShopCarActivity cart = cart(main);
        assertTrue(texts(cartRow(cart, 0)).containsAll(List.of("运动饮料", "￥6", "2")));

        // Selecting only the first row, 2 × ￥6, gives ￥12.
        click(cartRow(cart, 0).findViewById(R.id.ll_ckb));
        assertEquals("￥12", total(cart));
        click(cart, R.id.cbx_check_all);
        // With both rows selected, 12 + 1 × 299 = ￥311, which sets the second goods' price at
        // ￥299.
        assertEquals("￥311", total(cart));

        click(cartRow(cart, 0).findViewById(R.id.iv_jia));
        // Plus on the first row makes 3 × 6 + 299 = ￥317, and the server's quantity follows.
        waitFor("quantity 3", () -> "￥317".equals(total(cart)));
        assertEquals(3, quantityOnServer("m1"));
        click(cartRow(cart, 1).findViewById(R.id.tv_count));
        // Tapping the count opens an input dialog; confirming 5 gives 18 + 5 × 299 = ￥1,513.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_count)).setText("5");
        click(input.findViewById(R.id.tv_confirm));
        waitFor("quantity 5", () -> "￥1,513".equals(total(cart)));
        assertEquals(5, quantityOnServer("m2"));

        click(cartRow(cart, 0).findViewById(R.id.ll_delete));
        waitFor("row deleted", () -> quantityOnServer("m1") == 0 && ((ListView) cart.findViewById(R.id.slv_product_valid)).getAdapter().getCount() == 1);
        // Deleting the first row removes its ￥18, leaving 5 × 299 = ￥1,495.
        assertEquals("￥1,495", total(cart));
        click(cartRow(cart, 0).findViewById(R.id.ll_delete));
        waitFor("cart empty", () -> cart.findViewById(R.id.ll_no_shop).getVisibility() == View.VISIBLE);
        click(cart, R.id.tv_go_shop);
        // The empty cart's button starts MainActivity with "tab_shop" as the first element of the
        // tab_main_change array.
        Intent shop = shadowOf(cart).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("tab_shop", shop.getStringArrayExtra("tab_main_change")[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkOutTheSelectedRowsOrBuyNow() {
        inCart("13800000013", "m1", 2);
        inCart("13800000013", "m2", 1);
        inCart("13800000013", "m3", 1);
        server.table("mall_goods").getJSONObject(2).put("on_sale", "0"); // 速干运动T恤 taken off sale
        MainActivity main = login("13800000013");
        ShopCarActivity cart = cart(main);
        // Checkout first checks the lines against the goods still on sale and names the one taken
        // off.
        click(cart, R.id.ll_balance);
        Dialog offSale = ShadowDialog.getLatestDialog();
        assertTrue(texts(offSale.getWindow().getDecorView()).contains("速干运动T恤已下架，请选择其他商品"));
        click(offSale.findViewById(R.id.btn_positive));
        // Confirming the dialog deletes the off-sale line on the server and in the list, leaving
        // two rows.
        waitFor("off-sale row removed", () -> quantityOnServer("m3") == 0 && ((ListView) cart.findViewById(R.id.slv_product_valid)).getAdapter().getCount() == 2);

        click(cart, R.id.ll_balance);
        // After that dialog nothing is selected, so checkout refuses with a toast.
        assertEquals("请先选择商品", toast());
        click(cartRow(cart, 1).findViewById(R.id.ll_ckb));
        click(cart, R.id.ll_balance);
        // Checkout with one row selected passes only that line to OrderConfirmActivity under
        // "shopCarList".
        Intent confirm = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        List<ShopCarData> sent = (List<ShopCarData>) confirm.getSerializableExtra("shopCarList");
        assertEquals(1, sent.size());
        assertEquals("m2", sent.get(0).getMall_goods_id());

        ShopDetailActivity detail = open(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("mall_goods_id", "m4"));
        waitFor("detail", () -> texts(detail).contains("游泳镜"));
        // Buy now skips the cart and sends one line for the shown goods with quantity 1.
        click(detail, R.id.ll_now_buy);
        sent = (List<ShopCarData>) shadowOf(detail).getNextStartedActivity().getSerializableExtra("shopCarList");
        assertEquals(1, sent.size());
        assertEquals("m4", sent.get(0).getMall_goods_id());
        assertEquals(1, sent.get(0).getQuantity());
    }

    /** Ends the stored membership yesterday, as time passing would. */
    public static void membershipEnded() {
        NewUserData user = SpHelper.getObject("user_data", NewUserData.class);
        // 86400000 ms is one day, so the end time becomes exactly one day before now, in the
        // pattern the stored user data uses.
        user.getActive_member().setEnd_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86400000L)));
        // The data is saved back under the same key, so screens that read it later see the ended
        // membership; it needs a stored user with an active member.
        SpHelper.saveObject("user_data", user);
    }

    @Test
    public void memberPricesHoldWhileTheMembershipIsValid() {
        inCart("13800000014", "m1", 2);
        server.addMember("13800000014", "g1");
        MainActivity main = login("13800000014");
        // Member prices depend on the stored active member, so the wait covers both the user data
        // and its membership.
        waitFor("membership stored", () -> SpHelper.getObject("user_data", NewUserData.class) != null
                && SpHelper.getObject("user_data", NewUserData.class).getActive_member() != null);
        View shop = shopTab(main);
        // Inside the membership the second text of the row, the first price, is ￥5 rather than ￥6.
        assertEquals("￥5", row(shop, names(shop).indexOf("运动饮料")).get(1));
        ShopCarActivity cart = cart(main);
        assertEquals("￥5", texts(cartRow(cart, 0)).get(1));
        click(cart, R.id.cbx_check_all);
        // Two units at the member price give 2 × 5 = ￥10.
        assertEquals("￥10", total(cart));

        // Only the stored end time changes; screens opened afterwards decide the price from it.
        membershipEnded();
        ShopDetailActivity detail = open(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("mall_goods_id", "m1"));
        waitFor("detail", () -> texts(detail).contains("运动饮料"));
        assertTrue(texts(detail).contains("￥6"));
        ShopCarActivity later = open(ShopCarActivity.class, new Intent(app, ShopCarActivity.class));
        waitFor("cart", () -> cartRow(later, 0) != null);
        click(later, R.id.cbx_check_all);
        // The same two units now cost 2 × 6 = ￥12.
        assertEquals("￥12", total(later));
    }

    @Test
    public void badgeCountsUnitsAndCapsAt99() {
        inCart("13800000015", "m1", 60);
        inCart("13800000015", "m2", 39);
        MainActivity main = login("13800000015");
        View shop = shopTab(main);
        TextView badge = shop.findViewById(R.id.tv_count);
        // The badge counts units, not lines: 60 + 39 = 99.
        waitFor("badge", () -> badge.getText().toString().equals("99"));
        ShopDetailActivity detail = open(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("mall_goods_id", "m1"));
        waitFor("detail badge", () -> ((TextView) detail.findViewById(R.id.tv_count)).getText().toString().equals("99"));
        click(detail, R.id.ll_add_shopcar);
        // One more unit makes 100, which the badge shows as "99+".
        waitFor("99+", () -> ((TextView) detail.findViewById(R.id.tv_count)).getText().toString().equals("99+"));
    }

    @Test
    public void quantityStaysWithinOneTo999AndAReloadResetsTheTotal() {
        inCart("13800000016", "m1", 1);
        inCart("13800000016", "m2", 999);
        login("13800000016");
        // Built directly through a controller so the test can drive the Activity's lifecycle
        // afterwards.
        ActivityController<ShopCarActivity> controller = Robolectric.buildActivity(ShopCarActivity.class).setup();
        ShopCarActivity cart = controller.get();
        waitFor("cart", () -> cartRow(cart, 1) != null);
        // Minus at quantity 1 and plus at 999 both leave the count unchanged.
        click(cartRow(cart, 0).findViewById(R.id.iv_jian));
        click(cartRow(cart, 1).findViewById(R.id.iv_jia));
        click(cartRow(cart, 0).findViewById(R.id.tv_count));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_count)).setText("0");
        click(input.findViewById(R.id.tv_confirm));
        // Confirming 0 is refused and the dialog stays open.
        assertTrue(input.isShowing());
        assertEquals(List.of("1", "999"), List.of(((TextView) cartRow(cart, 0).findViewById(R.id.tv_count)).getText().toString(),
                ((TextView) cartRow(cart, 1).findViewById(R.id.tv_count)).getText().toString()));
        assertEquals(1, quantityOnServer("m1"));
        // The server keeps the limits too, since no request changed either line.
        assertEquals(999, quantityOnServer("m2"));

        click(cart, R.id.cbx_check_all);
        // With both selected, 1 × 6 + 999 × 299 = ￥298,707, formatted with a thousands separator.
        assertEquals("￥298,707", total(cart));
        // Restarting the Activity reloads the cart, which clears the selection along with the
        // check-all box.
        controller.pause().stop().restart().start().resume(); // back from the order screen
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("reloaded", () -> !((CheckBox) cart.findViewById(R.id.cbx_check_all)).isChecked());
        // With nothing selected the total goes back to ￥0.
        assertEquals("￥0", total(cart));
    }
}
