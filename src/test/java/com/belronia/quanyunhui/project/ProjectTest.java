/*
 * Tests the Projects tab of the main screen for a chosen venue. Each test starts through projects
 * and reads the project list through its adapter's items and freshly bound rows. The floor and
 * type drop-downs are driven through the latest popup window. Projects are checked against the
 * server's subjects table: their detail page, and where a flag lands on a floor plan in the
 * location dialog, both from the list and from the detail, including after the detail is
 * recreated. The test also opens the venue's floor plans and their image preview.
 */
package com.belronia.quanyunhui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.FloorsData;
import com.belronia.quanyunhui.entity.ProjectData;
import com.belronia.quanyunhui.home.VenueAppTest;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.ProjectDetailActivity;
import com.belronia.quanyunhui.ui.activity.ProjectMapListActivity;
import com.cyratro.library.widget.ninegridview.NineImageData;
import com.cyratro.library.widget.preview.ImagePreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProjectTest extends VenueAppTest {
    private static final String PHONE = "13800000008";

    /** The Projects tab of the app started at that venue, its list filled. */
    private MainActivity projects(String venueId) {
        // Starts the app at the given venue as PHONE, then selects the second main tab (index 1),
        // which holds the project list.
        MainActivity main = home(PHONE, venueId);
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(1));
        return main;
    }

    private ListView list(MainActivity main) {
        return main.findViewById(R.id.lv_project);
    }

    private List<String> names(MainActivity main) {
        List<String> out = new ArrayList<>();
        // Collects project names in adapter order, so waitForNames compares both membership and
        // order.
        for (int i = 0; i < list(main).getAdapter().getCount(); i++) out.add(((ProjectData) list(main).getAdapter().getItem(i)).getName());
        return out;
    }

    private void waitForNames(MainActivity main, String... want) {
        // The adapter is checked for null first, because the list may not have one before its
        // first load.
        waitFor(Arrays.toString(want), () -> list(main).getAdapter() != null && names(main).equals(Arrays.asList(want)));
    }

    /** A row as the list shows it. */
    private View row(MainActivity main, int position) {
        ListView lv = list(main);
        return lv.getAdapter().getView(position, null, lv);
    }

    /** Picks the entry of the open drop-down whose label is `label`; answers all labels. */
    private List<String> pick(String label) {
        // Both the floor and the type drop-downs are read from the latest popup's list_floor list,
        // whose items are FloorsData names; the label must be among them.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView lv = popup.getContentView().findViewById(R.id.list_floor);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) labels.add(((FloorsData) lv.getAdapter().getItem(i)).getName());
        int at = labels.indexOf(label);
        lv.performItemClick(null, at, at);
        return labels;
    }

    private ProjectData subject(String name) {
        // Scans the subjects table and converts the first record with that name to ProjectData, or
        // returns null when none matches.
        for (Object o : server.table("subjects")) {
            com.alibaba.fastjson.JSONObject s = (com.alibaba.fastjson.JSONObject) o;
            if (name.equals(s.getString("name"))) return s.toJavaObject(ProjectData.class);
        }
        return null;
    }

    @Test
    public void listTheVenuesProjects() {
        MainActivity main = projects("v1");
        waitForNames(main, "健身房", "羽毛球馆", "游泳馆");
        // A row's texts are exactly the project name followed by its floor.
        assertEquals(Arrays.asList("健身房", "2F"), texts(row(main, 0)));
        assertEquals(View.GONE, main.findViewById(R.id.ll_no_pdata).getVisibility());
    }

    @Test
    public void aVenueWithoutProjectsShowsTheEmptyView() {
        // Venue v3 has no projects, so the empty view shows and the refresh layout is hidden.
        MainActivity main = projects("v3");
        View empty = main.findViewById(R.id.ll_no_pdata);
        waitFor("empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.refresh_project).getVisibility());
    }

    @Test
    public void filterByFloorTypeAndName() {
        MainActivity main = projects("v1");
        waitForNames(main, "健身房", "羽毛球馆", "游泳馆");
        click(main, R.id.ll_floor);
        waitFor("floor drop-down", () -> shadowOf(app).getLatestPopupWindow() != null);
        // The floor list starts with the all entry followed by the venue's floors; choosing 1F
        // narrows the list and puts 1F in the floor label.
        assertEquals(Arrays.asList("全部", "2F", "1F"), pick("1F"));
        waitForNames(main, "羽毛球馆", "游泳馆");
        assertEquals("1F", ((TextView) main.findViewById(R.id.tv_floor)).getText().toString());

        click(main, R.id.ll_type);
        assertEquals(Arrays.asList("全部", "游泳", "球类", "健身"), pick("球类"));
        waitForNames(main, "羽毛球馆");
        assertEquals("球类", ((TextView) main.findViewById(R.id.tv_type)).getText().toString());

        // Resetting the type to all still keeps the 1F floor filter, so two projects remain; the
        // name search then applies on top of it.
        click(main, R.id.ll_type);
        pick("全部");
        waitForNames(main, "羽毛球馆", "游泳馆");
        EditText search = main.findViewById(R.id.edt_search);
        search.setText("游泳");
        // The search runs on the keyboard's search action, not as the text changes.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForNames(main, "游泳馆");
    }

    @Test
    public void openAProject() {
        MainActivity main = projects("v1");
        waitForNames(main, "健身房", "羽毛球馆", "游泳馆");
        // Row 1 is the second name in the waited order; clicking its item area opens the project
        // detail.
        click(row(main, 1).findViewById(R.id.rl_item));
        ProjectDetailActivity detail = next(main, ProjectDetailActivity.class);
        waitFor("detail", () -> texts(detail).contains("羽毛球馆"));
        assertTrue(texts(detail).contains("1F"));
        WebView web = detail.findViewById(R.id.project_details_content);
        // The project's HTML content from the server must be part of the data the WebView loaded
        // with a base URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(subject("羽毛球馆").getContent()));
    }

    private void assertFlagAt(FragmentManager fm, ProjectData at) {
        // The location dialog is a DialogFragment under this tag; the flag is checked only after
        // layout has settled.
        waitFor("location dialog", () -> fm.findFragmentByTag("dialog_fragment_tag") != null);
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("dialog_fragment_tag");
        View root = dialog.getDialog().getWindow().getDecorView();
        waitFor("flag placed", () -> !root.isLayoutRequested());
        ImageView plan = root.findViewById(R.id.iv_location);
        ImageView flag = root.findViewById(R.id.iv_location_flag);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) flag.getLayoutParams();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // Positions are in ten-thousandths of the plan. Left is screen width times x over 10000,
        // less half the flag width, so the flag is centred on the point: width 1080, x 5000 and
        // flag 40 give 540 - 20 = 520. Top is the plan's measured height times y over 10000, less
        // the full flag height, so the flag's bottom edge sits on the point.
        assertEquals(width * at.getX() / 10000 - flag.getWidth() / 2, lp.leftMargin);
        assertEquals(plan.getMeasuredHeight() * at.getY() / 10000 - flag.getHeight(), lp.topMargin);
        root.getViewTreeObserver().dispatchOnPreDraw(); // a frame: the flag stays laid out
        // After a pre-draw pass the flag must not ask for layout again.
        assertFalse(flag.isLayoutRequested());
    }

    @Test
    public void showWhereAProjectIs() {
        MainActivity main = projects("v1");
        waitForNames(main, "健身房", "羽毛球馆", "游泳馆");
        click(row(main, 1).findViewById(R.id.ll_location));
        // From the list, the dialog belongs to the Projects tab fragment's child manager, found by
        // the tag tab_project.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab_project");
        assertFlagAt(tab.getChildFragmentManager(), subject("羽毛球馆"));

        click(row(main, 2).findViewById(R.id.rl_item));
        // The detail is built through an ActivityController instead of next so that it can be
        // recreated later.
        ActivityController<ProjectDetailActivity> detail = Robolectric.buildActivity(ProjectDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor("detail", () -> texts(detail.get()).contains("游泳馆"));
        click(detail.get(), R.id.pro_details_location_parent);
        assertFlagAt(detail.get().getSupportFragmentManager(), subject("游泳馆"));
        // After recreate, get() returns the new instance, and the flag must land at the same place
        // in its dialog.
        detail.recreate(); // the device turns while the plan shows
        assertFlagAt(detail.get().getSupportFragmentManager(), subject("游泳馆"));
    }

    @Test
    public void floorPlans() {
        MainActivity main = projects("v1");
        click(main, R.id.iv_map);
        ProjectMapListActivity plans = next(main, ProjectMapListActivity.class);
        ListView lv = plans.findViewById(R.id.lv_map);
        // Venue v1 has two floor plans, and the first row shows 2F.
        waitFor("floors", () -> lv.getAdapter().getCount() == 2);
        assertTrue(texts(lv.getAdapter().getView(0, null, lv)).contains("2F"));
        // Clicking the second floor opens the image preview with exactly one image, that floor's
        // plan.
        lv.performItemClick(null, 1, 1);
        ImagePreviewActivity preview = next(plans, ImagePreviewActivity.class);
        @SuppressWarnings("unchecked")
        List<NineImageData> images = (List<NineImageData>) preview.getIntent().getSerializableExtra(ImagePreviewActivity.EXTRA_LIST);
        assertEquals(1, images.size());
        assertTrue(images.get(0).getLocalImage().endsWith("img/plan-f1.png"));
        assertNotNull(preview.findViewById(R.id.viewPager));
    }
}
