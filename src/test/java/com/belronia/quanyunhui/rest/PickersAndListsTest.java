/*
 * Exercises the app's picker dialogs and adapters on a bare Robolectric Activity, outside any app
 * screen. show adds a framework DialogFragment, runs its pending transaction and idles the main
 * looper, so the dialog's views exist before the test reads them. list puts an adapter in a
 * RecyclerView with a vertical LinearLayoutManager as the activity's whole content and idles, so
 * its rows are created and bound before assertions.
 */
package com.belronia.quanyunhui.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.NoticeData;
import com.belronia.quanyunhui.ui.adapter.HomeRecycleAdapter;
import com.belronia.quanyunhui.ui.adapter.MarqueeAdapter;
import com.belronia.quanyunhui.ui.dialog.SelectAddressDialog;
import com.belronia.quanyunhui.ui.dialog.SelectSexDialog;
import com.cyratro.library.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The address and sex wheels, the notice marquee and the home recycler rows, which no screen shows. */
@RunWith(RobolectricTestRunner.class)
public class PickersAndListsTest {
    /**
     * Lenient fastjson syntax (unquoted keys, single quotes) for a three-level tree: two
     * provinces, each with cities, each city with districts.
     */
    private static final String REGIONS = "{name:'全国',children:["
            + "{name:'浙江',children:[{name:'杭州',children:[{name:'西湖区'},{name:'滨江区'}]},{name:'宁波',children:[{name:'海曙区'},{name:'鄞州区'}]}]},"
            + "{name:'江苏',children:[{name:'南京',children:[{name:'玄武区'},{name:'鼓楼区'}]},{name:'苏州',children:[{name:'姑苏区'}]}]}]}";

    /**
     * JUnit creates a new instance for each test, so every test gets its own resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void show(android.app.DialogFragment dialog) {
        dialog.show(activity.getFragmentManager(), "picker");
        // Running the pending transaction at once makes getDialog() non-null right after show
        // returns.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addressWheelsPickProvinceCityAndDistrict() {
        SelectAddressDialog dialog = new SelectAddressDialog();
        Bundle args = new Bundle();
        args.putSerializable("regionsDTO", JSON.parseObject(REGIONS, ClientData.RegionsDTO.class));
        dialog.setArguments(args);
        List<String> picked = new ArrayList<>();
        dialog.setListener((p, c, d) -> picked.addAll(Arrays.asList(p, c, d)));
        show(dialog);
        View root = dialog.getDialog().findViewById(R.id.wheel_p).getRootView();
        WheelView province = root.findViewById(R.id.wheel_p), city = root.findViewById(R.id.wheel_c), district = root.findViewById(R.id.wheel_d);

        city.setCurrentItem(1);      // 浙江 宁波
        province.setCurrentItem(1);  // 江苏: its cities and districts show from the first
        district.setCurrentItem(1);
        root.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce enable clicks again
        // Changing the province after choosing 宁波 resets the city to its first entry, so the
        // result is 江苏, 南京 and district 1 of 南京, 鼓楼区.
        assertEquals(Arrays.asList("江苏", "南京", "鼓楼区"), picked);
    }

    @Test
    public void sexWheelReportsTheShownItem() {
        SelectSexDialog dialog = new SelectSexDialog();
        List<String> picked = new ArrayList<>();
        dialog.setListener(picked::add);
        show(dialog);
        View root = dialog.getDialog().findViewById(R.id.wheel_sex).getRootView();
        WheelView wheel = root.findViewById(R.id.wheel_sex);
        // Only the item shown when the user confirms counts, so moving to 5 and then back to 1
        // reports the entry at index 1, 女.
        wheel.setCurrentItem(5);
        wheel.setCurrentItem(1);
        root.findViewById(R.id.tv_sure).performClick();
        assertEquals(Arrays.asList("女"), picked);
    }

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    @Test
    public void marqueeRepeatsTheNoticesAndToastsTheTappedOne() {
        List<NoticeData> notices = new ArrayList<>();
        for (String text : new String[]{"闭馆通知", "泳池开放", "会员日"}) {
            NoticeData notice = new NoticeData();
            notice.setContent(text);
            notices.add(notice);
        }
        RecyclerView rv = list(new MarqueeAdapter(activity, notices));
        // With three notices the marquee repeats them, so position 4 shows notice 4 mod 3 = 1,
        // 泳池开放; scrolling there makes its holder exist.
        rv.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_recyclerview);
        assertEquals("泳池开放", row.getText().toString());
        row.performClick();
        // Tapping a marquee row toasts that notice's content.
        assertEquals("泳池开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeRecyclerInflatesAnArticleRowPerItem() {
        HomeRecycleAdapter adapter = new HomeRecycleAdapter(activity);
        // The items are plain strings; the adapter still inflates one article row per item, so two
        // children appear.
        adapter.setItems(new ArrayList<Object>(Arrays.asList("a", "b")));
        RecyclerView rv = list(adapter);
        assertEquals(2, rv.getChildCount());
        assertNotNull(rv.getChildAt(1).findViewById(R.id.tv_item_title));
    }
}
