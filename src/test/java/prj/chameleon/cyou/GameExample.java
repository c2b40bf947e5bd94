/*
 * Plays one session in a game's order: lifecycle hooks, init with the build's debug flag, login
 * with a set account, a role report, a buy and a charge, then logout and exit. Each job's result
 * is printed through a callback named after that job. The pay flag is not set here, so both
 * payments get the stub's unpaid event. Last, it loads the native library and prints what
 * setTimeScale(2) returns.
 */
package prj.chameleon.cyou;

import android.app.Activity;

import com.cgamex.usdk.api.CGamexSDK;
import com.cgamex.usdk.api.UserInfo;
import com.valnonor.hchyservice.ValnoNorPlugin;
import com.velvonex.Pet.BuildConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDKChannelAPI;

/**
 * The game's part, played under Robolectric: it runs every job once and prints what comes back.
 * Not a test: it asserts nothing, and the test command leaves it out. Run it with
 * mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Makes a callback that prints the job's name, the code and the JSON, which may print as null.
     */
    private static IDispatcherCb print(String job) {
        return (int code, JSONObject json) -> System.out.println(job + ": code " + code + ", " + json);
    }

    @Test
    public void play() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        SingleSDKChannelAPI.Config config = new SingleSDKChannelAPI.Config();
        config.appID = "20231";
        config.appKey = "game-key";
        config.landscape = true;
        CyouChannelAPI channel = new CyouChannelAPI();
        channel.setConfig(config, "cyou");

        // These hooks run before init. The stub only records them and does not use the event
        // handler that init registers.
        channel.onCreate(activity);
        channel.onStart(activity);
        channel.onResume(activity, print("resume"));
        channel.init(activity, BuildConfig.DEBUG, print("init"));
        // The account must be set before login, because the stub signs in whatever account it
        // holds and fails when it holds none.
        CGamexSDK.setAccount(new UserInfo("10086", "player", "token-1"));
        channel.login(activity, print("login"), () -> System.out.println("logout: account signed out"));
        channel.uploadUserData(activity, new JSONObject().put("action", 1).put("roleID", "r1").put("roleName", "hero")
                .put("roleLevel", "1").put("serverID", "s1").put("serverName", "first"));
        channel.buy(activity, "order-1", "r1", "hero", "s1", "gem pack", "gem.10", "", 1, 600, "", print("buy"));
        channel.charge(activity, "order-2", "r1", "hero", "s1", "gold", "", 10, 100, false, "", print("charge"));
        channel.logout(activity, print("logout"));
        channel.exit(activity, print("exit"));

        // System.load needs an absolute path, which the native.library system property must
        // supply.
        System.load(System.getProperty("native.library"));
        System.out.println("setTimeScale(2): " + ValnoNorPlugin.setTimeScale(2));
    }
}
