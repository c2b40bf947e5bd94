package prj.chameleon.channelapi;

/**
 * The account signed in through the channel.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
}
