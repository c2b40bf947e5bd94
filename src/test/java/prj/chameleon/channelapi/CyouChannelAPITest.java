/*
 * Runs the Cyou adapter under Robolectric against the CGamexSDK stub, whose static fields carry
 * the config, the event handler, the account, the pay flag and the last call between the adapter
 * and the assertions. The stub raises its events synchronously, so each result has reached its
 * Result object by the time the adapter call returns. setUp resets the stub and runs init, so that
 * later calls find the stub configured. Assertions then read the PayParams, GameInfo and lifecycle
 * calls that the stub recorded.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cgamex.usdk.api.CGamexSDK;
import com.cgamex.usdk.api.GameInfo;
import com.cgamex.usdk.api.PayParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prj.chameleon.cyou.CyouChannelAPI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Drives CyouChannelAPI as the game does. It sits in the framework's package so that it can read
 * the inherited userInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class CyouChannelAPITest {
    private Activity activity;
    private CyouChannelAPI api;

    /**
     * Keeps the last result. The code starts at -1 so a callback that never ran can be told from
     * one that did, and tests set it back to -1 before checking that a later event reached it.
     */
    static class Result implements IDispatcherCb {
        int code = -1;
        JSONObject json;

        @Override
        public void onFinished(int retCode, JSONObject data) {
            code = retCode;
            json = data;
        }
    }

    /**
     * CGamexSDK keeps its state in static fields that outlive a test, so the account and the pay
     * flag are cleared here, and a fresh activity is built each time.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        CGamexSDK.setAccount(null);
        CGamexSDK.setPaid(false);
        api = start("20231", true);
    }

    /**
     * Builds and initialises an adapter the way the game does. Its init result is dropped, so
     * tests that need that result call init again with their own Result.
     */
    private CyouChannelAPI start(String appId, boolean landscape) {
        SingleSDKChannelAPI.Config config = new SingleSDKChannelAPI.Config();
        config.appID = appId;
        config.appKey = "key";
        config.landscape = landscape;
        CyouChannelAPI channel = new CyouChannelAPI();
        channel.setConfig(config, "cyou");
        channel.init(activity, false, new Result());
        return channel;
    }

    @Test
    public void initHandsTheConfigToTheSdk() {
        Result cb = new Result();
        api.init(activity, false, cb);
        assertEquals(0, cb.code);
        // appID "20231" is expected to reach the SDK as the long 20231, and landscape true as
        // orientation 0.
        assertEquals(20231L, CGamexSDK.getConfig().getAppId());
        assertEquals("key", CGamexSDK.getConfig().getAppKey());
        assertEquals(0, CGamexSDK.getConfig().getOrientation());
    }

    @Test
    public void initBranches() {
        // A second, portrait adapter. The stub keeps only the newest config, so orientation 1
        // comes from this call.
        start("20231", false);
        assertEquals(1, CGamexSDK.getConfig().getOrientation());

        // config is protected in SingleSDK and reachable from this package. Giving api's own
        // config an empty key makes the stub's init return false, which the test expects as code
        // 4.
        api.config.appKey = "";
        Result cb = new Result();
        api.init(activity, false, cb);
        assertEquals(4, cb.code);

        // An appID with letters in it is expected to throw NumberFormatException from init instead
        // of coming back as a result code.
        assertThrows(NumberFormatException.class, () -> start("app20231", true));
    }

    @Test
    public void loginSignsInTheSdkAccount() throws Exception {
        // With an account set, the stub's login raises event 17 with the account under key_user.
        // The adapter is expected to copy uid, name and token into userInfo, and to accept a null
        // logout listener.
        CGamexSDK.setAccount(new com.cgamex.usdk.api.UserInfo("u1", "Ann", "tok"));
        Result cb = new Result();
        api.login(activity, cb, null);
        assertEquals(0, cb.code);
        assertEquals("u1", api.userInfo.uid);
        assertEquals("Ann", api.userInfo.name);
        assertEquals("tok", api.userInfo.sessionID);
        // The JSON must match JsonMaker's login response exactly, with isGuest false and others
        // empty.
        assertEquals(JsonMaker.makeLoginResponse("u1", "Ann", "tok", "cyou", false, "").toString(), cb.json.toString());
        assertEquals("u1", cb.json.getString("uid"));
        assertEquals("cyou", cb.json.getString("channel"));
    }

    @Test
    public void loginFailures() {
        Result cb = new Result();
        // setUp cleared the account, so the stub raises event 18, and the expected result is code
        // 4 with no JSON.
        api.login(activity, cb, null);
        assertEquals(4, cb.code);
        assertNull(cb.json);

        // Event 17 with no user in its bundle, on its own.
        cb.code = -1;
        // The event is expected to reach cb, the callback of the latest login. A bundle with no
        // key_user must give code 4 and leave userInfo null.
        CGamexSDK.getEventHandler().handleEvent(17, new Bundle());
        assertEquals(4, cb.code);
        assertNull(cb.json);
        assertNull(api.userInfo);
    }

    @Test
    public void logoutReachesTheLastLoginListener() {
        // Arrays let the lambdas set flags they capture. The account is null, so both logins fail
        // in the stub. The second listener is still expected to hear of the logout, which the stub
        // raises as event 23, and the first listener not at all.
        boolean[] first = {false};
        boolean[] last = {false};
        api.login(activity, new Result(), () -> first[0] = true);
        api.login(activity, new Result(), () -> last[0] = true);
        api.logout(activity, new Result());
        assertTrue(last[0]);
        assertFalse(first[0]);
    }

    @Test
    public void buyPaidAndUnpaid() {
        // paid is false, so the stub raises event 21, which is expected as code 11 on the callback
        // passed to that buy.
        Result earlier = new Result();
        Result cb = new Result();
        api.buy(activity, "o1", "r1", "Ann", "s1", "Gem", "p1", "info", 3, 1999, "url", earlier);
        assertEquals(11, earlier.code);
        CGamexSDK.setPaid(true);
        // earlier is reset so that the check below shows the paid event, 20, goes only to the
        // callback of the newer buy.
        earlier.code = -1;
        api.buy(activity, "o2", "r1", "Ann", "s1", "Gem", "p1", "info", 3, 1999, "url", cb);
        assertEquals(0, cb.code);
        assertEquals(-1, earlier.code);

        PayParams params = CGamexSDK.getPayParams();
        // realPayMoney 1999 is expected as price 19, that is, divided by 100 with the remainder
        // dropped.
        assertEquals(19, params.getPrice());
        assertEquals("o2", params.getOrderId());
        assertEquals("p1", params.getProductId());
        assertEquals("Gem", params.getProductName());
        assertEquals(3, params.getBuyNum());
        assertEquals("s1", params.getServerId());
        assertEquals("r1", params.getRoleId());
        assertEquals("Ann", params.getRoleName());
    }

    @Test
    public void chargeBuysTheCurrency() {
        Result cb = new Result();
        // charge is expected to use the same stub pay call as buy. The pay flag is still false, so
        // the code is 11.
        api.charge(activity, "o3", "r1", "Ann", "s1", "Gold", "info", 10, 600, false, "url", cb);
        assertEquals(11, cb.code);
        PayParams params = CGamexSDK.getPayParams();
        // The currency name is sent as the product name, with an empty product id and a count of
        // 1. realPayMoney 600 becomes price 6, and rate 10 appears in no field that is checked.
        assertEquals("Gold", params.getProductName());
        assertEquals("", params.getProductId());
        assertEquals(1, params.getBuyNum());
        assertEquals(6, params.getPrice());
        assertEquals("o3", params.getOrderId());
    }

    /**
     * Builds the role JSON the game uploads, with the levels given as strings. action picks the
     * report type tested below.
     */
    private JSONObject role(int action) throws Exception {
        return new JSONObject().put("action", action).put("roleID", "r1").put("roleName", "Ann").put("roleLevel", "7")
                .put("serverID", "s1").put("serverName", "North").put("vipLevel", "2").put("partyName", "Owls");
    }

    @Test
    public void uploadUserDataReportsTheRole() throws Exception {
        api.uploadUserData(activity, role(1));
        GameInfo info = CGamexSDK.getGameInfo();
        assertEquals("r1", info.getRoleId());
        assertEquals("Ann", info.getRoleName());
        assertEquals("7", info.getRoleLevel());
        assertEquals("s1", info.getServerId());
        assertEquals("North", info.getServerName());
        // Action 1 is expected as type enterServer. The extra bundle also carries vipLevel as vip,
        // partyName as partyname, and the role id again as professionid.
        assertEquals("enterServer", info.getExtra().getString("type"));
        assertEquals("2", info.getExtra().getString("vip"));
        assertEquals("Owls", info.getExtra().getString("partyname"));
        assertEquals("r1", info.getExtra().getString("professionid"));
    }

    @Test
    public void uploadUserDataActions() throws Exception {
        api.uploadUserData(activity, role(2));
        assertEquals("createRole", CGamexSDK.getGameInfo().getExtra().getString("type"));
        api.uploadUserData(activity, role(3));
        GameInfo levelUp = CGamexSDK.getGameInfo();
        assertEquals("levelUp", levelUp.getExtra().getString("type"));

        // Action 4 submits nothing new, so the GameInfo from the levelUp report stays the stub's
        // current one.
        api.uploadUserData(activity, role(4));
        assertSame(levelUp, CGamexSDK.getGameInfo());
        // exit is expected to send that same object again with its type changed in place to
        // exitServer, so assertSame holds and levelUp now reads exitServer.
        api.exit(activity, new Result());
        assertSame(levelUp, CGamexSDK.getGameInfo());
        assertEquals("exitServer", levelUp.getExtra().getString("type"));
    }

    @Test
    public void exitSendsTheLastRole() throws Exception {
        api.uploadUserData(activity, role(1));
        Result cb = new Result();
        api.exit(activity, cb);
        GameInfo info = CGamexSDK.getGameInfo();
        assertEquals("r1", info.getRoleId());
        assertEquals("exitServer", info.getExtra().getString("type"));
        // The stub's exit calls onSdkExit at once. The adapter is expected to report code 25 with
        // exactly this JSON text.
        assertEquals(25, cb.code);
        assertEquals("{\"msg\":\"退出游戏\",\"content\":32,\"extra\":\"\"}", cb.json.toString());
    }

    @Test
    public void exitBeforeAnyRoleReport() {
        Result cb = new Result();
        api.exit(activity, cb);
        GameInfo info = CGamexSDK.getGameInfo();
        // With no earlier report, exit is still expected to send a GameInfo, with no role id but
        // with type exitServer.
        assertNull(info.getRoleId());
        assertEquals("exitServer", info.getExtra().getString("type"));
        assertEquals(25, cb.code);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Each hook is expected to pass its arguments through unchanged. The stub keeps only the
        // newest call, so each check must come straight after its call.
        Intent intent = new Intent("next");
        api.onCreate(activity);
        assertCall("onCreate", activity);
        api.onStart(activity);
        assertCall("onStart", activity);
        api.onResume(activity, new Result());
        assertCall("onResume", activity);
        api.onRestart(activity);
        assertCall("onRestart", activity);
        api.onNewIntent(activity, intent);
        assertCall("onNewIntent", activity, intent);
        api.onPause(activity);
        assertCall("onPause", activity);
        api.onStop(activity);
        assertCall("onStop", activity);
        api.onDestroy(activity);
        assertCall("onDestroy", activity);
        api.onActivityResult(activity, 5, Activity.RESULT_OK, intent);
        assertCall("onActivityResult", activity, 5, Activity.RESULT_OK, intent);
    }

    /**
     * assertArrayEquals compares elements with equals, so 5 and RESULT_OK, boxed as Integer by the
     * varargs, match the values the stub recorded.
     */
    private static void assertCall(String call, Object... args) {
        assertEquals(call, CGamexSDK.getLastCall());
        assertArrayEquals(args, CGamexSDK.getLastArgs());
    }
}
