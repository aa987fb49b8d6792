package app.remote2;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public
class StreamingWebServer extends NanoHTTPD
{
    private
    HashMap<String, String> fileRoutes = new HashMap<>();

    public static
    String getMimeType ( String url )
    {
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl( sanitizeFileName( Uri.encode( url ) ) );
        if ( fileExtensionFromUrl != null )
        {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension( fileExtensionFromUrl );
        }
        return null;
    }

    public static
    String sanitizeFileName ( String str )
    {
        for ( byte b : new byte[]{ '\"', '<', '>', '|', 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, ':', '*', '?', '\\', '/' } )
        {
            str = str.replace(( char )b, '_');
        }
        return str;
    }

    @Override
    public
    Response serve ( IHTTPSession session )
    {
        String b = session.getUri();
        for ( Map.Entry<String, String> entry : fileRoutes.entrySet() )
        {
            String value = entry.getValue();
            if ( b.equals( "/"
                           +
                           entry.getKey() ) )
            {
                try
                {
                    File file = new File( value );
                    String mimeType = getMimeType( file.getAbsolutePath() );

                    if ( mimeType.contains( "video" ) || mimeType.contains( "audio" ) )
                    {
                        return serveFile( b, session.getHeaders(), file, null );
                    }

                    return serveFile( b, session.getHeaders(), file, mimeType );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public
    void addFile ( String str , String str2 )
    {
        fileRoutes.put( str, str2 );
    }

    private
    Response serveFile ( String str , Map<String, String> map , File file , String str2 )
    {
        throw new UnsupportedOperationException( "Method not decompiled: exampleco.universal.tv.remote.control.utils.StreamingWebServer.serveFile(java.lang.String, java.util.Map, java.io.File, java.lang.String):org.nanohttpd.protocols.http.response.Response" );
    }

    public
    StreamingWebServer ()
            throws IOException
    {
        super( 8080 );
    }
}
