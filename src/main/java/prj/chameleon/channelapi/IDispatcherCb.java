package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Handed in by the game: receives the result code of a channel call and its JSON, if any.
 */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
