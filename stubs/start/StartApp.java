// The start command (README: `mvn -q test -Dtest=StartApp`): runs the app under Robolectric against the backend stand-in.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the backend stand-in, launches SplashActivity with its permissions granted and follows each
 * screen the app opens: splash, login (logs in with the SMS code the stand-in issued), main. For each
 * screen it prints the name and the visible texts and saves a screenshot under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    private static final String PHONE = "13800000001";

    @Test
    public void start() throws Exception {
        Activity screen = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof LoginActivity) {
                type(screen, R.id.edt_phone, PHONE);
                click(screen, R.id.tv_getCode);
                waitFor("sms code", () -> server.smsCode(PHONE) != null);
                System.out.println("[start] SMS code issued by the stand-in: " + server.smsCode(PHONE));
                type(screen, R.id.edt_code, server.smsCode(PHONE));
                click(screen, R.id.ll_agree);
                click(screen, R.id.iv_login);
            }
            screen = show(following(screen));
        }
    }

    /** The screen `from` opens next, built with its intent. */
    @SuppressWarnings("unchecked")
    private Activity following(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitFor("the next screen after " + from.getClass().getSimpleName(), () -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) intent = shadowOf(app).getNextStartedActivity();
            started[0] = intent;
            return intent != null && intent.getComponent() != null;
        });
        return open((Class<Activity>) Class.forName(started[0].getComponent().getClassName()), started[0]);
    }

    private Activity show(Activity a) throws Exception {
        waitFor("layout", () -> true);
        String name = a.getClass().getSimpleName();
        View root = a.getWindow().getDecorView();
        System.out.println("[start] screen: " + name);
        System.out.println("[start] texts: " + texts(root));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens/" + name + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] screenshot: " + png.getAbsolutePath());
        }
        return a;
    }
}
