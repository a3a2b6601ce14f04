/*
 * Tests the activity's channel calls against VasSDK, which signs in the account named by
 * vassdk.account and reports each result to the game as a JSON code. VasSDK is one shared
 * instance, so signOut logs out after every test. Otherwise a signed-in user would turn the next
 * test's login into an account switch.
 */
package com.beldaza.sdk;

import static com.beldaza.TestSupport.lastToGame;
import static com.beldaza.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;
import com.elnera.versionchecker.MainActivity;
import com.vas.vassdk.VasSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameSdkObjectTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // The account format is uid:userName, and u1:alice reaches the game as userId u1|alice.
        System.setProperty("vassdk.account", "u1:alice");
        System.setProperty("vassdk.platformId", "3");
        // Platform 3 and sub-platform 7 appear as the ||3|7 suffix after the session's
        // 36-character token.
        System.setProperty("vassdk.subPlatformId", "7");
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void signOut() {
        activity.logout();
        System.clearProperty("vassdk.account");
        System.clearProperty("vassdk.platformId");
        System.clearProperty("vassdk.subPlatformId");
    }

    @Test
    public void loginTellsGameSessionAndUser() throws Exception {
        activity.login();
        JSONObject told = lastToGame("OnLogined");
        assertEquals(4, told.getInt("code"));
        assertTrue(told.getString("sessionId").matches("[0-9a-f-]{36}\\|\\|3\\|7"));
        assertEquals("u1|alice", told.getString("userId"));
    }

    @Test
    public void loginWithoutAccountFails() throws Exception {
        // Without an account, VasSDK's login fails, and that reaches the game as code 5.
        System.clearProperty("vassdk.account");
        activity.login();
        assertEquals(5, lastToGame("OnLogined").getInt("code"));
    }

    @Test
    public void logoutSignsOutOnce() throws Exception {
        activity.login();
        activity.logout();
        assertEquals(8, lastToGame("OnLogout").getInt("code"));
        // The second logout finds nobody signed in, so VasSDK's failure path gives code 9.
        activity.logout();
        assertEquals(9, lastToGame("OnLogout").getInt("code"));
    }

    @Test
    public void switchAccountTellsGameNewIds() throws Exception {
        activity.login();
        String firstSession = lastToGame("OnLogined").getString("sessionId");
        System.setProperty("vassdk.account", "u2:bob");
        // A login while signed in is an account switch, reported on OnChangeAccount. The freshly
        // issued token makes the session id differ.
        activity.login();
        JSONObject told = lastToGame("OnChangeAccount");
        assertEquals(12, told.getInt("code"));
        assertEquals("u2|bob", told.getString("userId"));
        assertNotEquals(firstSession, told.getString("sessionId"));
        System.clearProperty("vassdk.account");
        // With no account set, the switch fails and gives code 13, and the previous user stays
        // signed in.
        activity.login();
        assertEquals(13, lastToGame("OnChangeAccount").getInt("code"));
    }

    @Test
    public void payBuildsOrderAndStandInAnswersUnpaid() throws Exception {
        PlayerData role = new PlayerData();
        role.setServerNo("s1");
        role.setRoleId(42);
        role.setLevel(9);
        // enterGame hands over the role that pay later sends with the order, as the logged
        // serverId and roleId show.
        activity.enterGame(role);
        PayData order = new PayData();
        order.setMyOrderId("o-1");
        order.setProductId("gem60");
        order.setProductRealPrice(600);
        order.getEx().put("UserGamerVip", "2");
        order.getEx().put("NoticeUrl", "http://game/notice");
        activity.pay(order);
        // The log shows the mapping: price 600 becomes amount=6, NoticeUrl becomes callbackUrl,
        // UserGamerVip becomes vipLevel, and the unset roleName is logged as null.
        assertTrue(logged("VasSDK", "cpOrderId=o-1 goodsId=gem60"));
        assertTrue(logged("VasSDK", "amount=6 "));
        assertTrue(logged("VasSDK", "callbackUrl=http://game/notice role serverId=s1"));
        assertTrue(logged("VasSDK", "roleId=42 roleName=null roleLevel=9 vipLevel=2 gameBalance=null"));
        JSONObject told = lastToGame("OnPaid");
        // VasSDK answers unpaid while its paid field is false, and that reaches the game as code
        // 11 with the order id.
        assertEquals(11, told.getInt("code"));
        assertEquals("o-1", told.getString("orderId"));

        Field paid = VasSDK.class.getDeclaredField("paid");
        paid.setAccessible(true);
        // Sets the private paid flag by reflection to reach the success path, code 10. The finally
        // resets it because later tests share the instance.
        paid.setBoolean(VasSDK.getInstance(), true);
        try {
            activity.pay(order);
            assertEquals(10, lastToGame("OnPaid").getInt("code"));
        } finally {
            paid.setBoolean(VasSDK.getInstance(), false);
        }
    }

    @Test
    public void roleReportsHandRoleToSdk() {
        PlayerData role = new PlayerData();
        role.setServerNo("s2");
        role.setRoleName("hero");
        role.setRoleId(5);
        role.setLevel(1);
        activity.createRole(role);
        // Unlike pay, createRole logs empty vipLevel and gameBalance with created=true, and
        // userUpLevel then logs created=false.
        assertTrue(logged("VasSDK", "roleId=5 roleName=hero roleLevel=1 vipLevel= gameBalance= partyName= created=true"));
        role.setLevel(2);
        activity.userUpLevel(role);
        assertTrue(logged("VasSDK", "roleLevel=2 vipLevel= gameBalance= partyName= created=false"));
    }
}
