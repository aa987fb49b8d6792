/*
 * Keeps one WebSocket link to a Samsung TV's remote-control channel and sends key presses over it
 * as JSON. connect stores the IP address, token key and context, then opens the socket on a new
 * thread, adding a saved pairing token to the URL when one exists. onTextMessage saves any token
 * the TV returns with "ms.channel.connect". sendKey sends at once when the socket is open.
 * Otherwise it stores the command, sets the two waiting flags and connects, and the connect event
 * then sends the stored command and schedules a follow-up 1500 ms later. All network work runs on
 * threads other than the caller's.
 */
package app.remote2;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketState;

public
class SamsungRemoteSocket extends WebSocketAdapter
{
    /**
     * Set by sendKey when it has to connect first; the timer started in onTextMessage reads it to
     * choose between disconnecting and sending KEY_ENTER.
     */
    private
    boolean waitingForKey = false;
    private
    WebSocket socket;

    /**
     * True while a queued command waits for the channel connect event; it is cleared before the
     * command is sent so a later connect event does not resend it.
     */
    private
    boolean awaitingConnect;
    private
    String ipAddress;
    private
    String pendingCommand;
    private
    Context context;
    /**
     * Prefix of the preference key for the pairing token, which is stored under tokenKey +
     * "_token", e.g. "tv1" gives "tv1_token".
     */
    private
    String tokenKey;

    private static SamsungRemoteSocket instance = null;

    public static
    SamsungRemoteSocket getInstance ()
    {
        if ( instance == null )
            instance = new SamsungRemoteSocket();
        return instance;
    }

    @Override
    public
    void onTextMessage ( WebSocket webSocket ,
             String text )
        throws Exception
    {
        // getString throws JSONException when a message lacks "event", and that exception leaves
        // this callback.
        JSONObject message = new JSONObject( text );
        if ( message.getString( "event" ).equals( "ms.channel.connect" ) )
        {
            JSONObject data = message.getJSONObject( "data" );
            String token;
            // The token is saved only when the reply carries a non-null one; a reply without it
            // leaves the stored token as it was.
            if ( data != null
                 &&
                 ( !data.isNull( "token" ) ) )
            {
                token = data.getString( "token" );
                // Saving under the same key connect reads lets the next connection append this
                // token to its URL.
                AppPrefs
                        .getInstance( context )
                        .putString( tokenKey
                                    +
                                    "_token",
                                    token
                        );
            }
            if ( awaitingConnect )
            {
                awaitingConnect = false;
                // Sends the command held by sendKey; send drops it if the socket is no longer
                // open.
                send( pendingCommand );
                // Each queued command starts its own Timer. After 1500 ms, with waitingForKey set
                // as sendKey leaves it, the task clears the flag and disconnects; if the flag is
                // false it sends KEY_ENTER instead.
                new Timer()
                        .schedule(
                                new TimerTask()
                                {
                                    @Override
                                    public
                                    void run ()
                                    {
                                        if ( !waitingForKey )
                                        {
                                            sendKey( "KEY_ENTER" );
                                        }
                                        else
                                        {
                                            waitingForKey = false;
                                            disconnect();
                                        }
                                    }
                                },
                                1500L
                        );
            }
        }
    }

    public
    void disconnect ()
    {
        // Runs on its own thread; the socket is cleared only when it is open, so a socket still
        // connecting or already closed stays stored.
        new Thread()
        {
            @Override
            public
            void run ()
            {
                if ( socket != null && socket.isOpen() )
                {
                    socket.disconnect();
                    socket = null;
                }
            }
        }
                .start();
    }

    public
    void connect ( Context context ,
                   String str ,
                   String str2 )
    {
        // These fields are set on the caller's thread before the worker starts, so sendKey can
        // later reconnect with the same address, key and context.
        ipAddress = str2;
        this.context = context;
        tokenKey = str;
        new Thread()
        {
            @Override
            public
            void run ()
            {
                try
                {
                    String token;
                    // Connection attempts give up after 10000 ms.
                    WebSocketFactory socketFactory = new WebSocketFactory().setConnectionTimeout( 10000 );
                    socketFactory.setSSLContext( UnsafeSsl.createTrustAllContext( "TLS" ) );
                    socketFactory.setVerifyHostname( false );
                    StrictMode.setThreadPolicy( new StrictMode.ThreadPolicy.Builder().permitAll().build() );
                    token =
                            AppPrefs
                                    .getInstance( context )
                                    .getString( str
                                                +
                                                "_token"
                                    );
                    // An empty saved token means the URL goes out without a token parameter;
                    // onTextMessage then saves whatever token the connect event carries.
                    if ( token.length() == 0 )
                    {
                        // The port comes from the system property "tv.samsung.port", default 8002.
                        // The name parameter is the Base64 of a fixed UTF-8 string, with flag 2
                        // (Base64.NO_WRAP) so no line break ends up in the URL.
                        socket =
                                socketFactory.createSocket( "https://"
                                                 +
                                                 str2
                                                 +
                                                 ":" + Integer.getInteger("tv.samsung.port", 8002) + "/api/v2/channels/samsung.remote.control?name="
                                                 +
                                                 Base64
                                                         .encodeToString(
                                                                 "LG TV Remote".getBytes( "UTF-8" ),
                                                                 2
                                                         )
                                );
                    }
                    else
                    {
                        socket =
                                socketFactory
                                        .createSocket( "https://"
                                            +
                                            str2
                                            +
                                            ":" + Integer.getInteger("tv.samsung.port", 8002) + "/api/v2/channels/samsung.remote.control?name="
                                            +
                                            Base64
                                                    .encodeToString(
                                                            "LG TV Remote".getBytes( "UTF-8" ),
                                                            2
                                                    )
                                            +
                                            "&token="
                                            +
                                            token
                                        );
                    }
                    // Registering this adapter routes the TV's messages to onTextMessage; any
                    // failure while building or connecting is only printed.
                    socket.addListener( SamsungRemoteSocket.this );
                    socket.connect();
                }
                catch ( Exception exc )
                {
                    exc.printStackTrace();
                }
            }
        }
                .start();
    }


    public
    void sendKey ( String str )
    {
        new Thread()
        {
            @Override
            public
            void run ()
            {
                // Builds
                // {"method":"ms.remote.control","params":{"Cmd":"Click","DataOfCmd":key,"Option":"false","TypeOfRemote":"SendRemoteKey"}}.
                JSONObject request = new JSONObject();
                try
                {
                    request.put( "method", "ms.remote.control" );
                    JSONObject params = new JSONObject();
                    params.put( "Cmd", "Click" );
                    params.put( "DataOfCmd", str );
                    params.put( "Option", "false" );
                    params.put( "TypeOfRemote", "SendRemoteKey" );
                    request.put( "params", params );
                }
                catch ( JSONException e )
                {
                }
                // The reconnect branch runs only if connect has been called before, since context
                // and ipAddress come from it; otherwise the key is dropped.
                if ( socket != null && socket.isOpen() )
                {
                    send( request.toString() );
                }
                else if ( context != null && ipAddress != null && ipAddress.length() > 0 )
                {
                    // Held until the TV's ms.channel.connect, then sent once and the link closed.
                    pendingCommand = request.toString();
                    waitingForKey = true;
                    awaitingConnect = true;
                    // In nv-websocket-client the state order is CREATED, CONNECTING, OPEN,
                    // CLOSING, CLOSED, so this reconnects only with no socket or one closing or
                    // closed. While an attempt is still under way, the queued command waits for
                    // it, and a newer key overwrites the older one.
                    if ( socket == null || socket.getState().compareTo( WebSocketState.OPEN ) > 0 )
                        connect( context, tokenKey, ipAddress );
                }
            }
        }.start();
    }

    public
    void send ( String str )
    {
        // Text is dropped without notice when no socket is open.
        WebSocket current = this.socket;
        if ( current != null && current.isOpen() )
        {
            this.socket.sendText( str );
        }
    }
}
