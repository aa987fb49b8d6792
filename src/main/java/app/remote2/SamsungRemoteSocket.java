package app.remote2;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import qb.m0_2;
import qb.o0_2;
import qb.q0_2;
import qb.s0_2;
import qb.t0_2;
import qb.v0_2;
import qb.x0_2;

public
class SamsungRemoteSocket implements v0_2
{
    private
    boolean waitingForKey = false;
    private
    o0_2 socket;

    private
    boolean awaitingConnect;
    private
    String ipAddress;
    private
    String pendingCommand;
    private
    Context context;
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
    void A ( o0_2 webSocket , m0_2 type , Thread thread )
        throws Exception
    {
    }

    @Override
    public
    void a ( o0_2 webSocket ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void b ( o0_2 webSocket ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void c ( o0_2 webSocket ,
             q0_2 error ,
             byte[] data )
        throws Exception
    {
    }

    @Override
    public
    void d ( o0_2 webSocket ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void e ( o0_2 webSocket ,
             x0_2 state )
        throws Exception
    {
    }

    @Override
    public
    void f ( o0_2 webSocket ,
             byte[] data )
        throws Exception
    {
    }

    @Override
    public
    void g ( o0_2 webSocket ,
             m0_2 type ,
             Thread thread )
        throws Exception
    {
    }

    @Override
    public
    void h ( o0_2 webSocket ,
             q0_2 error ,
             byte[] data )
        throws Exception
    {
    }

    @Override
    public
    void i ( o0_2 webSocket ,
             t0_2 frame ,
             t0_2 otherFrame ,
             boolean flag )
        throws Exception
    {
    }

    @Override
    public
    void j ( o0_2 webSocket ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void k ( o0_2 webSocket ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void l ( o0_2 webSocket , m0_2 type , Thread thread )
        throws Exception
    {
    }

    @Override
    public
    void m ( o0_2 webSocket , String text , List<String[]> list )
        throws Exception
    {
    }

    @Override
    public
    void n ( o0_2 webSocket ,
             q0_2 error )
        throws Exception
    {
    }

    @Override
    public
    void o ( o0_2 webSocket ,
             q0_2 error ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void p ( o0_2 webSocket ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void q ( o0_2 webSocket ,
             q0_2 error ,
             List<t0_2> list )
        throws Exception
    {
    }

    @Override
    public
    void r ( o0_2 webSocket ,
             q0_2 error ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void s ( o0_2 webSocket ,
             Map<String, List<String>> map )
        throws Exception
    {
    }

    @Override
    public
    void t ( o0_2 webSocket ,
             Throwable throwable )
        throws Exception
    {
    }

    @Override
    public
    void u ( o0_2 webSocket ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void v ( o0_2 webSocket ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void w ( o0_2 webSocket ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void x ( o0_2 webSocket ,
             q0_2 error )
        throws Exception
    {
    }

    @Override
    public
    void y ( o0_2 webSocket ,
             byte[] data )
        throws Exception
    {
    }

    @Override
    public
    void z ( o0_2 webSocket ,
             t0_2 frame )
        throws Exception
    {
    }

    @Override
    public
    void B ( o0_2 webSocket ,
             String text )
        throws Exception
    {
        JSONObject message = new JSONObject( text );
        if ( message.getString( "event" ).equals( "ms.channel.connect" ) )
        {
            JSONObject data = message.getJSONObject( "data" );
            String token;
            if ( data != null
                 &&
                 ( !data.isNull( "token" ) ) )
            {
                token = data.getString( "token" );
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
                send( pendingCommand );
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
        new Thread()
        {
            @Override
            public
            void run ()
            {
                if ( socket != null && socket.y() )
                {
                    socket.e();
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
                    s0_2 socketFactory = new s0_2().m( 10000 );
                    socketFactory.n( UnsafeSsl.createTrustAllContext( "TLS" ) );
                    socketFactory.o( false );
                    StrictMode.setThreadPolicy( new StrictMode.ThreadPolicy.Builder().permitAll().build() );
                    token =
                            AppPrefs
                                    .getInstance( context )
                                    .getString( str
                                                +
                                                "_token"
                                    );
                    if ( token.length() == 0 )
                    {
                        socket =
                                socketFactory.d( "https://"
                                                 +
                                                 str2
                                                 +
                                                 ":8002/api/v2/channels/samsung.remote.control?name="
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
                                        .d( "https://"
                                            +
                                            str2
                                            +
                                            ":8002/api/v2/channels/samsung.remote.control?name="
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
                    socket.a( SamsungRemoteSocket.this );
                    socket.d();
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
                if ( socket != null && socket.y() )
                {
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
                        send( request.toString() );
                    }
                    catch ( JSONException e )
                    {
                    }
                }
                else if ( context != null && ipAddress != null && ipAddress.length() > 0 )
                {
                    connect( context, tokenKey, ipAddress );
                }
            }
        }.start();
    }

    public
    void send ( String str )
    {
        o0_2 current = this.socket;
        if ( current != null && current.y() )
        {
            this.socket.J( str );
        }
    }
}
