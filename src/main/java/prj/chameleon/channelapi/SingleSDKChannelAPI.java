package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * The channel layer for a game that talks to one channel SDK.
 */
public class SingleSDKChannelAPI {

    /**
     * The channel's settings, filled in by the game.
     */
    public static class Config {
        public String appID;
        public String appKey;
        public boolean landscape;
    }

    /**
     * Base of a channel adapter. The game creates the adapter, hands it its config and channel id
     * with {@link #setConfig}, then calls it; the lifecycle hooks here do nothing of their own.
     */
    public abstract static class SingleSDK {
        protected Config config;
        protected String mChannelId;
        protected UserInfo userInfo;
        protected IAccountActionListener accountActionListener;

        public void setConfig(Config config, String channelId) {
            this.config = config;
            this.mChannelId = channelId;
        }

        public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
            this.accountActionListener = accountActionListener;
        }

        public abstract void logout(Activity activity, IDispatcherCb cb);

        public abstract void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
                                    String currencyName, String payInfo, int rate, int realPayMoney,
                                    boolean allowUserChange, String notifyUrl, IDispatcherCb cb);

        public abstract void buy(Activity activity, String orderId, String roleId, String roleName, String serverId,
                                 String productName, String productID, String payInfo, int productCount,
                                 int realPayMoney, String notifyUrl, IDispatcherCb cb);

        public abstract void exit(Activity activity, IDispatcherCb cb);

        public void uploadUserData(Activity context, JSONObject data) {
        }

        public void onCreate(Activity activity) {
        }

        public void onStart(Activity activity) {
        }

        public void onResume(Activity activity, IDispatcherCb cb) {
        }

        public void onRestart(Activity activity) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onPause(Activity activity) {
        }

        public void onStop(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
