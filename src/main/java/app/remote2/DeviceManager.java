package app.remote2;

import android.content.Context;
import android.content.Intent;

import com.quasanor.tclrokutvremote.MainActivity;

import lg.connectsdk.service.capability.MediaPlayer;
import lg.connectsdk.service.command.ServiceCommandError;

public
class DeviceManager
{
    public
    boolean pendingDisconnect = false;

    public
    boolean pendingConnect = false;

    private
    boolean muted = false;
    private static
    DeviceManager instance = null;
    private static
    Context appContext;
    private
    hd.a_2 device;

    public
    void disconnect ()
    {
        if ( device != null && device.z() )
        {
            device.d();
            device = null;
        }
    }

    public static
    DeviceManager getInstance ( Context context )
    {
        appContext = context;
        if ( instance == null )
            instance = new DeviceManager();
        return instance;
    }

    public
    hd.a_2 getDevice ()
    {
        return device;
    }

    public
    boolean isAndroidTv ()
    {
        hd.a_2 current = this.device;
        if ( current != null )
        {
            String name = current.h();
            if ( name != null )
            {
                return name.toLowerCase().contains( "androidtv" );
            }
        }
        return false;
    }


    public
    boolean isConnected ()
    {
        hd.a_2 current = device;
        return
                ( current != null )
                &&
                current.z();
    }

    public
    boolean isSamsungTv ()
    {
        try
        {
            return device.h().toLowerCase().equals( "samsungtv" );
        }
        catch ( Exception e )
        {
            Intent intent = new Intent( appContext, MainActivity.class );
            appContext.startActivity( intent );
            return false;
        }
    }

    public
    boolean isVizio ()
    {
        hd.a_2 current = this.device;
        if ( current != null )
        {
            String name = current.h();
            if ( name != null )
            {
                return name.toLowerCase().contains( "vizio" );
            }
        }
        return false;
    }

    public
    boolean isFireTv ()
    {
        hd.a_2 current = this.device;
        if ( current != null )
        {
            String name = current.h();
            if ( name != null )
            {
                return name.toLowerCase().contains( "firetv" );
            }
        }
        return false;
    }

    public final
    boolean isWebOs ()
    {
        hd.a_2 current = this.device;
        if ( current == null )
        {
            return false;
        }
        else
        {
            String name = current.h();
            if ( name != null )
            {
                return name.toLowerCase().contains( "webos" );
            }
            else
            {
                return false;
            }
        }
    }

    public final
    boolean isRoku ()
    {
        hd.a_2 current = this.device;
        if ( current != null )
        {
            String name = current.h();
            if ( name != null )
            {
                return name.toLowerCase().contains( "roku" );
            }
        }
        return false;
    }

    public
    void playAudio ( String str , String str1, String str2)
    {
        if ( device != null && device.z() && device.y( "MediaPlayer.Play.Audio" ) )
        {
            device.f( MediaPlayer.class )
                    .playMedia(
                            new lg.connectsdk.core.e_2.b_2( str2, str1 )
                                    .k( str )
                                    .g(),
                                    false,
                    new
                            MediaPlayer.LaunchListener()
                            {
                                @Override
                                public
                                void onSuccess ( MediaPlayer.MediaLaunchObject mediaLaunchObject )
                                {
                                }

                                @Override
                                public
                                void onError ( ServiceCommandError error )
                                {
                                }
                            }
                    );
        }
    }

    public
    void playVideo ( String str , String str1, String title )
    {
        try
        {
            if ( device != null && device.z() && device.y( "MediaPlayer.Play.Video" ) )
            {
                device.f( MediaPlayer.class )
                        .playMedia(
                                new lg.connectsdk.core.e_2.b_2( title, str1 )
                                        .k( str )
                                        .g(),
                                        false,
                        new
                                MediaPlayer.LaunchListener()
                                {
                                    @Override
                                    public
                                    void onSuccess ( MediaPlayer.MediaLaunchObject mediaLaunchObject )
                                    {
                                    }

                                    @Override
                                    public
                                    void onError ( ServiceCommandError error )
                                    {
                                    }
                                }
                        );
            }
        }
        catch ( Exception ignored )
        {
        }
    }


    public
    void setDevice ( hd.a_2 newDevice )
    {
        device = newDevice;
    }

    public
    void setMuted ( boolean muted )
    {
        this.muted = muted;
    }

    public
    void displayImage ( String str , String str1, String title )
    {
        try
        {
            if ( device != null && device.z() && device.y( "MediaPlayer.Display.Image" ) )
            {
                device.f( MediaPlayer.class )
                        .displayImage(
                                new lg.connectsdk.core.e_2.b_2( title, str1 )
                                        .k( str )
                                        .g(),
                        new
                                MediaPlayer.LaunchListener()
                                {
                                    @Override
                                    public
                                    void onSuccess ( MediaPlayer.MediaLaunchObject mediaLaunchObject )
                                    {
                                    }

                                    @Override
                                    public
                                    void onError ( ServiceCommandError error )
                                    {
                                    }
                                }
                        );
            }
        }
        catch ( Exception ignored )
        {
        }
    }
}
