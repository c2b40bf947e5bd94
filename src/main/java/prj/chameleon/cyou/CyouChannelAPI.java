/*
 * Adapts the CGamex SDK to the chameleon channel interface. init builds an SDKConfig from the
 * channel config and registers one event handler, which turns SDK event codes into results on the
 * stored login and pay callbacks. login and buy only save their callback and start the SDK flow,
 * so each result arrives later through that handler, and init must therefore run first.
 * uploadUserData keeps the last role data in mGameInfo and mExtra, and exit reuses them to report
 * the exit. Activity lifecycle calls go to the superclass first, then to the SDK.
 */
package prj.chameleon.cyou;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.cgamex.usdk.api.CGamexSDK;
import com.cgamex.usdk.api.GameInfo;
import com.cgamex.usdk.api.IEventHandler;
import com.cgamex.usdk.api.IExitGameListener;
import com.cgamex.usdk.api.PayParams;
import com.cgamex.usdk.api.SDKConfig;
import com.cgamex.usdk.api.UserInfo;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;

public class CyouChannelAPI extends SingleSDKChannelAPI.SingleSDK {
    /**
     * Set by login and read by the init handler on events 17 and 18; each later login replaces it.
     */
    private IDispatcherCb loginCb;
    /**
     * Set by each buy call, so events 20 and 21 report to whichever buy ran last.
     */
    private IDispatcherCb payCb;
    /**
     * Holds the last role snapshot from uploadUserData, or a blank one that exit creates; exit and
     * uploadUserData share it together with mExtra.
     */
    private GameInfo mGameInfo;
    private Bundle mExtra;

    @Override
    public void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        Log.d("cyou init");
        SDKConfig sdkConfig = new SDKConfig();
        // appID must be a decimal number, otherwise Long.parseLong throws NumberFormatException
        // and cb is never called.
        sdkConfig.setAppId(Long.parseLong(config.appID));
        sdkConfig.setAppKey(config.appKey);
        sdkConfig.setOrientation(config.landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The handler runs later, on SDK events, so it reads loginCb and payCb as they are at that
        // moment, not as they were when init was called.
        boolean success = CGamexSDK.init(sdkConfig, new IEventHandler() {
            @Override
            public void handleEvent(int code, Bundle extra) {
                switch (code) {
                    //登录成功
                    case 17:
                        // The logged-in user arrives in the event bundle under key_user; a missing
                        // user is reported to loginCb with code 4, the same as event 18.
                        UserInfo user = (UserInfo) extra.getSerializable("key_user");
                        if (user == null) {
                            Log.d("user is null, 登录失败");
                            loginCb.onFinished(4, null);
                            break;
                        }

                        String userid = user.getUserId();
                        String username = user.getUserName();
                        String token = user.getToken();
                        Log.d("登录成功. userid = " + userid);
                        // Stores the result in the userInfo field, so later code sees the latest
                        // login; the JSON passed to loginCb is built from the same uid, name and
                        // token plus the channel id.
                        userInfo = new prj.chameleon.channelapi.UserInfo();
                        userInfo.uid = userid;
                        userInfo.name = username;
                        userInfo.sessionID = token;
                        JSONObject jsonObject = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");
                        loginCb.onFinished(0, jsonObject);
                        Log.d("userInfo = " + userInfo);
                        break;
                    //登录失败
                    case 18:
                        Log.d("登录失败");
                        loginCb.onFinished(4, null);
                        break;
                    //退出登录
                    case 23:
                        Log.d("cyou onLogout");
                        // The logout is forwarded only when a listener is set.
                        if (accountActionListener != null) {
                            accountActionListener.onAccountLogout();
                        }
                        break;
                    //支付成功
                    case 20:
                        // The order id is only logged; payCb gets code 0 with no data.
                        String orderid = extra.getString("key_out_order_id");
                        Log.d("支付成功，orderid = " + orderid);
                        //处理订单
                        payCb.onFinished(0, null);
                        break;
                    //支付失败
                    case 21:
                        Log.d("支付失败");
                        payCb.onFinished(11, null);
                        break;
                    default:
                        break;
                }
            }
        });
        // init reports right away from the SDK's return value: 0 on success, 4 on failure.
        if (success) {
            Log.d("cyou init success");
            cb.onFinished(0, null);
        } else {
            Log.d("cyou init fail");
            cb.onFinished(4, null);
        }
    }

    @Override
    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        Log.d("cyou login");
        // Must be stored before CGamexSDK.login starts the flow, because the result comes back
        // through the init handler.
        loginCb = cb;
        super.login(activity, cb, accountActionListener);
        CGamexSDK.login(activity);
    }

    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        Log.d("cyou logout");
        // cb is never called here; the logout shows up only as event 23, which goes to
        // accountActionListener.
        CGamexSDK.logout(activity);
    }

    @Override
    public void charge(Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName,
                       String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
        // Maps a currency charge onto buy: currencyName becomes the product name, productID is
        // empty and the count is 1; rate and allowUserChange are not used.
        buy(activity, orderId, roleId, roleName, serverId, currencyName, "", payInfo, 1, realPayMoney, notifyUrl, cb);
    }

    @Override
    public void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName,
                    String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb) {
        Log.d("cyou buy");
        payCb = cb;
        PayParams payParams = new PayParams();
        // Integer division: realPayMoney 650 gives a price of 6, and 100 gives 1; payInfo and
        // notifyUrl are not passed to the SDK.
        payParams.setPrice(realPayMoney / 100);
        payParams.setOrderId(orderId);//订单号
        payParams.setProductId(productID);//产品ID
        payParams.setProductName(productName);//产品名
        payParams.setBuyNum(productCount);
        payParams.setServerId(serverId);//服务器ID
        payParams.setRoleId(roleId);//角色ID
        payParams.setRoleName(roleName);//角色名
        Log.d("payParams = " + payParams);
        CGamexSDK.pay(activity, payParams);
    }

    @Override
    public void exit(Activity activity, IDispatcherCb cb) {
        Log.d("cyou exit");
        // With no earlier uploadUserData, a blank GameInfo and Bundle are made; otherwise the last
        // role data is reused and only its type is overwritten.
        if (mGameInfo == null) {
            mGameInfo = new GameInfo();
            mExtra = new Bundle();
        }
        mExtra.putString("type", "exitServer");
        mGameInfo.setExtra(mExtra);
        Log.d("mGameInfo = " + mGameInfo);
        // cb is called only if the SDK calls onSdkExit, with code 25 and a JSON holding msg,
        // content 32 and an empty extra; a JSONException is only printed, and cb is then left
        // uncalled.
        CGamexSDK.exit(activity, mGameInfo, new IExitGameListener() {
            @Override
            public void onSdkExit() {
                Log.d("cyou onSdkExit");
                JSONObject cbJSon = new JSONObject();
                try {
                    cbJSon.put("msg", "退出游戏");
                    cbJSon.put("content", 32);
                    cbJSon.put("extra", "");
                    cb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void uploadUserData(Activity context, JSONObject data) {
        super.uploadUserData(context, data);
        // optInt gives 0 when action is absent, which passes the check below and builds a snapshot
        // with no type.
        int type = data.optInt("action");
        // Action 4 skips the submit and keeps the previous mGameInfo and mExtra for exit.
        if (type == 4) {
            return;
        }
        // New objects are made on each call, so values from an earlier call never carry over.
        mGameInfo = new GameInfo();
        mGameInfo.setRoleId(data.optString("roleID"));
        mGameInfo.setRoldName(data.optString("roleName"));
        mGameInfo.setRoleLevel(data.optString("roleLevel"));
        mGameInfo.setServerId(data.optString("serverID"));
        mGameInfo.setServerName(data.optString("serverName"));
        Log.d("gameInfo = " + mGameInfo.toString());
        mExtra = new Bundle();
        // Actions 1, 2 and 3 map to enterServer, createRole and levelUp; any other value leaves
        // type unset in the bundle.
        switch (type) {
            case 1:
                mExtra.putString("type", "enterServer");
                break;
            case 2:
                mExtra.putString("type", "createRole");
                break;
            case 3:
                mExtra.putString("type", "levelUp");
                break;
        }
        // Keys the game data does not supply get fixed values such as "0" and "无"; professionid
        // repeats roleID, and vip and partyname come from vipLevel and partyName.
        mExtra.putString("professionid", data.optString("roleID"));
        mExtra.putString("profession", "无");
        mExtra.putString("gender", "无");
        mExtra.putString("professionroleid", "0");
        mExtra.putString("professionrolename", "无");
        mExtra.putString("power", "0");
        mExtra.putString("vip", data.optString("vipLevel"));
        mExtra.putString("balance", "0");
        mExtra.putString("partyid", "0");
        mExtra.putString("partyname", data.optString("partyName"));
        mExtra.putString("partyroleid", "0");
        mExtra.putString("partyrolename", "无");
        mExtra.putString("friendlist", "无");
        mExtra.putString("ranking", "无");
        Log.d("extra = " + mExtra.toString());
        mGameInfo.setExtra(mExtra);
        CGamexSDK.submitGameInfo(mGameInfo);
    }

    /**
     * Each lifecycle method below calls the superclass first, then the matching CGamexSDK method
     * with the same arguments.
     */
    @Override
    public void onCreate(Activity activity) {
        Log.d("cyou onCreate");
        super.onCreate(activity);
        CGamexSDK.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.d("cyou onStart");
        super.onStart(activity);
        CGamexSDK.onStart(activity);
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb cb) {
        Log.d("cyou onResume");
        super.onResume(activity, cb);
        CGamexSDK.onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d("cyou onRestart");
        super.onRestart(activity);
        CGamexSDK.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.d("cyou onNewIntent");
        super.onNewIntent(activity, intent);
        CGamexSDK.onNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("cyou onPause");
        super.onPause(activity);
        CGamexSDK.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d("cyou onStop");
        super.onStop(activity);
        CGamexSDK.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("cyou onDestroy");
        super.onDestroy(activity);
        CGamexSDK.onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("cyou onActivityResult");
        super.onActivityResult(activity, requestCode, resultCode, data);
        CGamexSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

}
