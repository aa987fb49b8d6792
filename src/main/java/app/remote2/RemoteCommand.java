/*
 * Holds one queued remote command: key commands fill keyName, channel launches fill channelId, and
 * both set type.
 */
package app.remote2;

public class RemoteCommand {
    public String channelId;
    public String keyName;
    public CommandType type;

    /**
     * keyName stays null here, which CommandQueue's volume filter skips.
     */
    public static RemoteCommand launchChannel(CommandType type, String channelId) {
        RemoteCommand command = new RemoteCommand();
        command.type = type;
        command.channelId = channelId;
        return command;
    }

    enum CommandType {
        KEY_PRESS,
        KEY_DOWN,
        KEY_UP,
        LAUNCH_CHANNEL
    }

    public static RemoteCommand keyCommand(CommandType type, String keyName) {
        RemoteCommand command = new RemoteCommand();
        command.type = type;
        command.keyName = keyName;
        return command;
    }
}
