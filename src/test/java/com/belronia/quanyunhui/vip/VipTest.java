package com.belronia.quanyunhui.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.VenuesListActivity;
import com.belronia.quanyunhui.ui.dialog.SelectImageDialogFragment;
import com.belronia.quanyunhui.ui.fragment.MineFragment;
import com.belronia.quanyunhui.util.SpHelper;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Random;

import javax.imageio.ImageIO;

/** What the membership tests share: the Mine tab, a gallery pick, a venue choice and a client call to the stand-in. */
abstract class VipTest extends AppTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Mine's tab, once Home has loaded the profile (a tab tap reads it). */
    MineFragment mine(MainActivity main) {
        waitFor("home's profile", () -> SpHelper.getObject("user_data", NewUserData.class) != null);
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(4));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab_mine");
        waitFor("profile", () -> networkIdle() && !text(main, R.id.tv_phone_number).isEmpty());
        return mine;
    }

    /** The intent of the screen `from` started for a result. */
    static Intent startedForResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        return started.intent;
    }

    /** Picks a photo (a noisy 900x900 PNG written for the test) from the gallery in the photo dialog. */
    void pickPhoto(Activity a, int setFace) throws Exception {
        click(a, setFace);
        SelectImageDialogFragment dialog = (SelectImageDialogFragment) ((androidx.fragment.app.FragmentActivity) a)
                .getSupportFragmentManager().findFragmentByTag("photo_dialog_tag");
        click(dialog.getView().findViewById(R.id.picture_button));
        Intent pick = startedForResult(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        BufferedImage img = new BufferedImage(900, 900, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int y = 0; y < 900; y++) for (int x = 0; x < 900; x++) img.setRGB(x, y, random.nextInt(0xffffff));
        File photo = new File(app.getFilesDir(), "photo.png");
        ImageIO.write(img, "png", photo);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("upload", () -> ShadowToast.showedToast("上传成功"));
    }

    /** Chooses a venue in VenuesListActivity, which `from` started for result 111. */
    void chooseVenue(Activity from, String venueId) {
        Intent intent = startedForResult(from);
        VenuesListActivity venues = open(VenuesListActivity.class, intent);
        ListView list = venues.findViewById(R.id.lv_venues);
        waitFor("venues", () -> list.getAdapter().getCount() > 0);
        int i = 0;
        while (!venueId.equals(((VenuesData) list.getAdapter().getItem(i)).getId())) i++;
        list.performItemClick(null, i, 0);
        shadowOf(from).receiveResult(intent, 111, shadowOf(venues).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call to the stand-in as another client of that user would make it; answers `data`. */
    JSONObject post(String phone, String path, String json) throws Exception {
        String token = server.loginData(phone).getString("token");
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:8090/" + path))
                .header("Authorization", "Bearer " + token).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString());
        return JSON.parseObject(answer.body()).getJSONObject("data");
    }

    /** A paid, not yet activated membership of that plan. */
    void paidOrder(String phone, String goodsId) throws Exception {
        JSONObject order = post(phone, "mobile/user/member_orders", "{\"member_goods_id\":\"" + goodsId + "\",\"payment_channel\":\"alipay\"}");
        server.pay(order.getJSONObject("member_order").getString("id"));
    }
}
