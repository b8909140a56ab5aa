package com.belronia.quanyunhui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;

import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.ui.activity.AddAddressActivity;
import com.belronia.quanyunhui.ui.activity.AddressActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.SelectAreaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class CheckoutTest extends AppTest {

    /** Waits for the screen `from` starts and opens it; the controller lets the test come back to it. */
    private <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(type.getName())) started[0] = i;
            return started[0] != null;
        });
        ActivityController<T> c = Robolectric.buildActivity(type, started[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Hands the finished screen's result back to the one that started it. */
    private void result(Activity from, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(new Intent(from, done.getClass()), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Comes back to a screen: it resumes. */
    private void back(ActivityController<?> c) {
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(Activity a, int listId, int i) {
        ListView list = a.findViewById(listId);
        waitFor("row " + i, () -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private JSONObject address(String name) {
        return server.table("addresses").stream().map(o -> (JSONObject) o).filter(a -> name.equals(a.getString("name"))).findFirst().orElse(null);
    }

    /** Fills the add-address form: area from SelectAreaActivity (浙江省 杭州市 西湖区). */
    private void fill(AddAddressActivity add, String name, String phone, String detail) {
        type(add, R.id.edt_name, name);
        type(add, R.id.edt_phone, phone);
        click(add, R.id.rl_address);
        SelectAreaActivity area = nextScreen(add, SelectAreaActivity.class).get();
        for (int list : new int[]{R.id.lv_address, R.id.lv_address_area, R.id.lv_address_d}) {
            ListView lv = area.findViewById(list);
            waitFor("area list", () -> lv.getChildCount() > 0);
            lv.performItemClick(lv.getChildAt(0), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        result(add, area);
        type(add, R.id.edt_address, detail);
    }

    @Test
    public void manageAddressesFromMine() {
        MainActivity main = login("13800000020");
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4));
        click(main, R.id.ll_my_address);
        ActivityController<AddressActivity> list = nextScreen(main, AddressActivity.class);
        AddressActivity addresses = list.get();
        waitFor("empty list", () -> addresses.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);

        click(addresses, R.id.ll_add_address);
        AddAddressActivity add = nextScreen(addresses, AddAddressActivity.class).get();
        fill(add, "王芳", "13900000001", "文三路1号");
        click(add, R.id.rl_defalt);
        click(add, R.id.ll_submit);
        waitFor("added", add::isFinishing);
        assertEquals("添加成功", toast());
        back(list);
        assertTrue(texts(row(addresses, R.id.lv_address, 0)).containsAll(List.of("王芳", "13900000001", "浙江省杭州市西湖区文三路1号")));

        click(addresses, R.id.ll_add_address);
        add = nextScreen(addresses, AddAddressActivity.class).get();
        fill(add, "李雷", "13900000002", "文二路2号");
        click(add, R.id.ll_submit);
        waitFor("added", add::isFinishing);
        back(list);
        waitFor("two rows", () -> ((ListView) addresses.findViewById(R.id.lv_address)).getCount() == 2);

        int lei = texts(row(addresses, R.id.lv_address, 0)).contains("李雷") ? 0 : 1;
        click(row(addresses, R.id.lv_address, lei).findViewById(R.id.ll_edit));
        AddAddressActivity edit = nextScreen(addresses, AddAddressActivity.class).get();
        assertTrue(texts(edit).containsAll(List.of("修改地址", "李雷", "13900000002", "浙江省杭州市西湖区", "文二路2号")));
        type(edit, R.id.edt_name, "李雷雷");
        click(edit, R.id.ll_submit);
        waitFor("edited", edit::isFinishing);
        assertEquals("修改成功", toast());
        back(list);
        waitFor("edited row", () -> texts(addresses).contains("李雷雷"));

        click(row(addresses, R.id.lv_address, lei).findViewById(R.id.iv_defalt_check));
        waitFor("new default", () -> address("李雷雷").getIntValue("is_default") == 1 && address("王芳").getIntValue("is_default") == 0);

        click(row(addresses, R.id.lv_address, 1 - lei).findViewById(R.id.ll_delete_address));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_positive));
        waitFor("deleted", () -> address("王芳") == null && ((ListView) addresses.findViewById(R.id.lv_address)).getCount() == 1);
        assertEquals("删除成功", toast());
    }
}
