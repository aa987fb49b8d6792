/*
 * Holds the one shared handle to the currently chosen ConnectableDevice and answers questions
 * about it: whether it is connected and which TV family its service id names. Callers get the
 * single instance through getInstance and store a device with setDevice. The media methods then
 * push an image, audio or video to that device through its MediaPlayer capability, but only when
 * it is connected and reports the matching capability. The outcome of each launch is dropped. The
 * context passed to getInstance is kept, and isSamsungTv uses it to open MainActivity when its
 * check throws.
 */
package app.remote2;

import android.content.Context;
import android.content.Intent;

import com.quasanor.tclrokutvremote.MainActivity;

import device.ConnectableDevice;
import lg.connectsdk.core.MediaInfo;
import lg.connectsdk.service.capability.MediaPlayer;
import lg.connectsdk.service.command.ServiceCommandError;

public
class DeviceManager
{
    public
    boolean irMode = false;

    public
    boolean pendingConnect = false;

    private
    boolean muted = false;
    /**
     * Created on the first getInstance call and kept in this static field afterwards, so every
     * caller shares the same device and flags.
     */
    private static
    DeviceManager instance = null;
    /**
     * Replaced by every getInstance call, so it holds the context of the most recent caller;
     * isSamsungTv starts an activity with it.
     */
    private static
    Context appContext;
    private
    ConnectableDevice device;

    public
    void disconnect ()
    {
        // Only a connected device is disconnected and cleared; a device that is set but not
        // connected stays stored.
        if ( device != null && device.isConnected() )
        {
            device.disconnect();
            device = null;
        }
    }

    public static
    DeviceManager getInstance ( Context context )
    {
        // The context is stored before the null check, so calls that reuse the existing instance
        // still replace it.
        appContext = context;
        if ( instance == null )
            instance = new DeviceManager();
        return instance;
    }

    public
    ConnectableDevice getDevice ()
    {
        return device;
    }

    public
    boolean isAndroidTv ()
    {
        // Reads the field once into a local so the null check and the calls act on the same device
        // even if setDevice runs in between.
        ConnectableDevice current = this.device;
        if ( current != null )
        {
            String name = current.getServiceId();
            if ( name != null )
            {
                // A substring match on the lowercased service id: "AndroidTV" becomes "androidtv"
                // and matches, as would any id containing it.
                return name.toLowerCase().contains( "androidtv" );
            }
        }
        return false;
    }


    public
    boolean isConnected ()
    {
        ConnectableDevice current = device;
        return
                ( current != null )
                &&
                current.isConnected();
    }

    public
    boolean isSamsungTv ()
    {
        try
        {
            // Unlike the other checks this needs an exact match after lowercasing, so "SamsungTV"
            // matches but an id with extra text does not; a null device or id throws and lands in
            // the catch.
            return device.getServiceId().toLowerCase().equals( "samsungtv" );
        }
        catch ( Exception e )
        {
            // Any failure in the check opens MainActivity with the stored context and reports
            // false.
            Intent intent = new Intent( appContext, MainActivity.class );
            appContext.startActivity( intent );
            return false;
        }
    }

    public
    boolean isVizio ()
    {
        ConnectableDevice current = this.device;
        if ( current != null )
        {
            String name = current.getServiceId();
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
        ConnectableDevice current = this.device;
        if ( current != null )
        {
            String name = current.getServiceId();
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
        ConnectableDevice current = this.device;
        if ( current == null )
        {
            return false;
        }
        else
        {
            String name = current.getServiceId();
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
        ConnectableDevice current = this.device;
        if ( current != null )
        {
            String name = current.getServiceId();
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
        // Playback is sent only when a device is set, connected and advertises
        // "MediaPlayer.Play.Audio"; otherwise the call does nothing.
        if ( device != null && device.isConnected() && device.hasCapability( "MediaPlayer.Play.Audio" ) )
        {
            // The builder gets str2 as its first argument and str1 as its second, while str
            // becomes the title.
            device.getCapability( MediaPlayer.class )
                    .playMedia(
                            new MediaInfo.Builder( str2, str1 )
                                    .setTitle( str )
                                    .build(),
                                    false,
                    new
                            MediaPlayer.LaunchListener()
                            {
                                // Both listener callbacks are empty, so neither success nor error
                                // reaches the caller.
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
        // Unlike playAudio, any exception thrown while building or sending the request is caught
        // and dropped, so the caller gets no sign of failure.
        try
        {
            if ( device != null && device.isConnected() && device.hasCapability( "MediaPlayer.Play.Video" ) )
            {
                // The parameter named title goes into the builder's first argument, while str is
                // what setTitle receives.
                device.getCapability( MediaPlayer.class )
                        .playMedia(
                                new MediaInfo.Builder( title, str1 )
                                        .setTitle( str )
                                        .build(),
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
    void setDevice ( ConnectableDevice newDevice )
    {
        // Replaces the stored device without disconnecting the previous one; passing null clears
        // it.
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
            // Needs the "MediaPlayer.Display.Image" capability, and unlike the play methods passes
            // no boolean flag.
            if ( device != null && device.isConnected() && device.hasCapability( "MediaPlayer.Display.Image" ) )
            {
                device.getCapability( MediaPlayer.class )
                        .displayImage(
                                new MediaInfo.Builder( title, str1 )
                                        .setTitle( str )
                                        .build(),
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
