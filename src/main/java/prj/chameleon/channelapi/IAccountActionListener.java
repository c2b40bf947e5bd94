package prj.chameleon.channelapi;

/**
 * Handed in by the game with login: told when the channel signs the account out.
 */
public interface IAccountActionListener {
    void onAccountLogout();
}
