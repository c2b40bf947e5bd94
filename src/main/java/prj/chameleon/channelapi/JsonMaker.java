/*
 * Packs a signed-in account into the JSON object the game receives, one key per argument, and
 * returns it even if a put fails.
 */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON that the channel layer hands to the game.
 */
public class JsonMaker {
    public static JSONObject makeLoginResponse(String uid, String name, String token, String channel,
                                               boolean isGuest, String others) {
        JSONObject json = new JSONObject();
        try {
            // A null uid, name, token, channel or others leaves that key out, because org.json's
            // put removes a key when it is given null.
            json.put("uid", uid);
            json.put("name", name);
            json.put("token", token);
            json.put("channel", channel);
            json.put("isGuest", isGuest);
            json.put("others", others);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
