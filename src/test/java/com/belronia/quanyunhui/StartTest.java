package com.belronia.quanyunhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.util.SpHelper;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void firstStartRegistersTheDeviceAndOpensLogin() {
        LoginActivity login = startApp(LoginActivity.class);
        ClientData client = SpHelper.getObject("client_data", ClientData.class);
        assertNotNull(client);
        assertEquals(1, server.table("clients").size());
        assertTrue(texts(login).toString(), texts(login).size() > 0);
    }

    @Test
    public void aStoredTokenOpensTheMainScreen() {
        MainActivity main = login("13800000001");
        assertNotNull(main);
    }
}
