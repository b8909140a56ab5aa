/*
 * Exercises the login screens against the fake server: sending and checking SMS codes, the
 * agreement gate, password login in audit mode, and QQ and WeChat logins that go through phone
 * binding. It also covers the agreement and privacy pages and recovery when a stored token or
 * client id is rejected. Each test types and clicks, then checks toasts, started activities, the
 * login_data and client_data stored in SpHelper, and the server's records.
 */
package com.belronia.quanyunhui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.ui.activity.BindPhoneActivity;
import com.belronia.quanyunhui.ui.activity.BuyRecordActivity;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.SplashActivity;
import com.belronia.quanyunhui.ui.activity.YinSiActivity;
import com.belronia.quanyunhui.util.SpHelper;

import org.junit.Test;

public class LoginTest extends AppTest {
    private static final String PHONE = "13900000001";

    private void waitForToast(String text) {
        // Toasts come after the server replies, so the text is polled.
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void smsCodeStartsTheCountdownAndIsIssued() {
        LoginActivity login = startApp(LoginActivity.class);
        // A ten-digit number is refused without a code being issued, as the final assert confirms.
        type(login, R.id.edt_phone, "1390000000");
        click(login, R.id.tv_getCode);
        assertEquals("请正确输入手机号码", toast());
        type(login, R.id.edt_phone, PHONE);
        click(login, R.id.tv_getCode);
        waitForToast("发送成功");
        assertNotNull(server.smsCode(PHONE));
        // After sending, the button shows a countdown such as "60s".
        assertTrue(text(login, R.id.tv_getCode), text(login, R.id.tv_getCode).matches("\\d+s"));
        assertNull(server.smsCode("1390000000"));
    }

    @Test
    public void smsLoginNeedsTheAgreementAndTheRightCode() {
        LoginActivity login = startApp(LoginActivity.class);
        type(login, R.id.edt_phone, PHONE);
        click(login, R.id.tv_getCode);
        waitForToast("发送成功");
        String code = server.smsCode(PHONE);
        // Picks a code sure to differ from the issued one.
        type(login, R.id.edt_code, code.equals("111111") ? "222222" : "111111");
        click(login, R.id.iv_login);
        // The agreement gate is checked before any login request.
        assertEquals("请先勾选用户协议和隐私政策", toast());
        click(login, R.id.ll_agree);
        click(login, R.id.iv_login);
        waitForToast("验证码错误");
        // After a wrong code the screen stays open and nothing is stored.
        assertFalse(login.isFinishing());
        assertNull(SpHelper.getObject("login_data", LoginData.class));
        type(login, R.id.edt_code, code);
        click(login, R.id.iv_login);
        assertNotNull(next(login, MainActivity.class));
        assertEquals(server.user(PHONE).getString("id"), SpHelper.getObject("login_data", LoginData.class).getUser().getId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsLoginBeforeTheClientIsStored() {
        LoginActivity login = open(LoginActivity.class, new Intent()); // as a 401 opens it, no client data saved yet
        type(login, R.id.edt_phone, PHONE);
        click(login, R.id.ll_agree);
        click(login, R.id.iv_login);
        // With a phone but no code, login is refused before any request.
        assertEquals("请输入验证码", toast());
        click(login, R.id.tv_getCode);
        waitFor("sms code", () -> server.smsCode(PHONE) != null);
        type(login, R.id.edt_code, server.smsCode(PHONE));
        click(login, R.id.iv_login);
        waitFor("logged in", () -> SpHelper.getObject("login_data", LoginData.class) != null);
    }

    @Test
    public void passwordLoginInAuditMode() {
        // Audit mode turns the code field into a password field and hides the code button.
        server.mode("audit");
        server.addUser(PHONE, "secret88");
        LoginActivity login = startApp(LoginActivity.class);
        assertEquals("请输入密码", ((EditText) login.findViewById(R.id.edt_code)).getHint().toString());
        assertEquals(View.GONE, login.findViewById(R.id.tv_getCode).getVisibility());
        type(login, R.id.edt_phone, PHONE);
        type(login, R.id.edt_code, "secret88");
        click(login, R.id.ll_agree);
        click(login, R.id.iv_login);
        assertNotNull(next(login, MainActivity.class));
        assertNotNull(SpHelper.getObject("login_data", LoginData.class).getToken());
    }

    @Test
    public void qqLoginOpensBindingUntilTheAccountIsBound() {
        LoginActivity login = startApp(LoginActivity.class);
        click(login, R.id.ll_agree);
        // An unbound QQ account opens the binding screen with its thirdType and openId.
        click(login, R.id.iv_qq_login);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        assertEquals("qq", bind.getIntent().getStringExtra("thirdType"));
        String openId = bind.getIntent().getStringExtra("openId");
        assertNotNull(openId);
        // a later error that is no third-party login is shown, and opens no binding
        type(login, R.id.edt_phone, "23900000001");
        // This error must show its toast and start no binding screen.
        click(login, R.id.tv_getCode);
        waitForToast("手机号格式不正确");
        assertNull(shadowOf(login).getNextStartedActivity());
        // Once the openId is bound to the phone, the same QQ login goes straight to the main
        // screen as that user.
        server.bind(PHONE, "qq", openId);
        click(login, R.id.iv_qq_login);
        assertNotNull(next(login, MainActivity.class));
        assertEquals(server.user(PHONE).getString("id"), SpHelper.getObject("login_data", LoginData.class).getUser().getId());
    }

    @Test
    public void bindingThePhoneToAWeChatAccount() {
        LoginActivity login = startApp(LoginActivity.class);
        click(login, R.id.ll_agree);
        click(login, R.id.iv_wx_login);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        assertEquals("weixin", bind.getIntent().getStringExtra("thirdType"));
        type(bind, R.id.edt_phone, PHONE);
        click(bind, R.id.tv_getCode);
        waitFor("sms code", () -> server.smsCode(PHONE) != null);
        type(bind, R.id.edt_code, server.smsCode(PHONE));
        click(bind, R.id.iv_login);
        // A successful binding finishes both the binding screen and the login screen.
        waitForToast("绑定成功");
        assertNotNull(next(bind, MainActivity.class));
        assertTrue(bind.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(bind.getIntent().getStringExtra("openId"), server.user(PHONE).getJSONObject("binds").getString("weixin"));
    }

    @Test
    public void agreementAndPrivacyPagesOpenWithTheirOwnTitles() {
        LoginActivity login = startApp(LoginActivity.class);
        // Both pages are YinSiActivity, told apart only by what their intents carry.
        click(login, R.id.tv_yhxy);
        YinSiActivity agreement = next(login, YinSiActivity.class);
        click(login, R.id.tv_yszc);
        YinSiActivity privacy = next(login, YinSiActivity.class);
        assertEquals("关于我们", text(agreement, R.id.tv_title));
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/agreement"));
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/privacy"));
    }

    @Test
    public void aStaleSessionLogsInAgainAndAnUnknownClientRegistersAgain() {
        login(PHONE);
        LoginData stale = SpHelper.getObject("login_data", LoginData.class);
        // A token the server rejects marks the session as expired.
        stale.setToken("expired");
        SpHelper.saveObject("login_data", stale);
        // Opening a screen that calls the server with the stale token triggers the re-login path.
        BuyRecordActivity records = open(BuyRecordActivity.class, new Intent());
        waitForToast("用户信息过期，请重新登录");
        assertNotNull(next(records, LoginActivity.class));
        // The rejected session's login_data is cleared.
        assertNull(SpHelper.getObject("login_data", LoginData.class));

        login(PHONE);
        ClientData client = SpHelper.getObject("client_data", ClientData.class);
        // An unknown client id leads through SplashActivity to a second registration, so the
        // clients table grows to two rows.
        client.setAc("unknown");
        SpHelper.saveObject("client_data", client);
        records = open(BuyRecordActivity.class, new Intent());
        waitForToast("服务器异常，请重新登录");
        next(records, SplashActivity.class);
        waitFor("a second registration", () -> server.table("clients").size() == 2);
        waitFor("client data", () -> SpHelper.getObject("client_data", ClientData.class) != null);
    }
}
