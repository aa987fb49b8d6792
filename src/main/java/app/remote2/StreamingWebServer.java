/*
 * Serves local files over HTTP on port 8080. addFile maps a route name to a file path. serve
 * compares the request path against "/" plus each name and hands a matching file to serveFile,
 * which answers with the whole file or one byte range. The type is looked up from the path's
 * extension, and video, audio or unknown types are sent with no type. Paths that match no route
 * get 404 with an empty body.
 */
package app.remote2;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public
class StreamingWebServer extends NanoHTTPD
{
    /**
     * Maps route name to file path; adding the same name again replaces the earlier path.
     */
    private
    HashMap<String, String> fileRoutes = new HashMap<>();

    public static
    String getMimeType ( String url )
    {
        // Encoding turns a path such as /sdcard/a.mp4 into %2Fsdcard%2Fa.mp4, one segment whose
        // extension mp4 maps to video/mp4.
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
        // Each listed character, including control codes 0 to 31 and path separators, becomes '_',
        // e.g. "a:b?.txt" becomes "a_b_.txt".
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
        // Route names are unique keys, so at most one entry can match a request path.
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

                    // Video, audio and unknown types pass null to serveFile in place of a type.
                    if ( mimeType == null || mimeType.contains( "video" ) || mimeType.contains( "audio" ) )
                    {
                        return serveFile( b, session.getHeaders(), file, null );
                    }

                    return serveFile( b, session.getHeaders(), file, mimeType );
                }
                catch ( Exception e )
                {
                    // An error is only printed; the loop then finishes and the request gets 404.
                    e.printStackTrace();
                }
            }
        }
        return newFixedLengthResponse( Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "" );
    }

    public
    void addFile ( String str , String str2 )
    {
        fileRoutes.put( str, str2 );
    }

    // Sends the file, or the part of it that a "Range: bytes=first-last" request header asks for
    // (players seek through media that way); str2 is the Content-Type, none when null.
    private
    Response serveFile ( String str , Map<String, String> map , File file , String str2 )
            throws IOException
    {
        long length = file.length();
        long start = 0;
        // end is the inclusive last byte index, so an empty file gives -1 and a 2000-byte file
        // gives 1999.
        long end = length - 1;
        String range = map.get( "range" );
        boolean partial = range != null && range.startsWith( "bytes=" );
        if ( partial )
        {
            // "bytes=500-999" splits into "500" and "999". With a limit of 3, "bytes=0-99,200-299"
            // gives "0", "99" and "200-299", so only the first range is used.
            String[] bounds = range.substring( 6 ).split( "[-,]" , 3 );
            try
            {
                if ( bounds[0].trim().isEmpty() )
                {
                    // Suffix form: "bytes=-500" on a 2000-byte file gives start 1500 and end 1999;
                    // a suffix longer than the file starts at 0.
                    start = Math.max( 0, length - Long.parseLong( bounds[1].trim() ) );
                }
                else
                {
                    start = Long.parseLong( bounds[0].trim() );
                    if ( bounds.length > 1 && !bounds[1].trim().isEmpty() )
                    {
                        // The end is capped at the last byte, so "bytes=0-9999" on a 2000-byte
                        // file serves 0 to 1999.
                        end = Math.min( end, Long.parseLong( bounds[1].trim() ) );
                    }
                }
            }
            catch ( NumberFormatException e )
            {
                // A header that does not parse falls back to the whole file with 200.
                partial = false;
                start = 0;
                end = length - 1;
            }
            if ( partial && ( start >= length || start > end ) )
            {
                Response response = newFixedLengthResponse( Response.Status.RANGE_NOT_SATISFIABLE, NanoHTTPD.MIME_PLAINTEXT, "" );
                response.addHeader( "Content-Range", "bytes */" + length );
                return response;
            }
        }
        FileInputStream in = new FileInputStream( file );
        // The body covers end - start + 1 bytes from start, e.g. 1500 to 1999 is 500 bytes.
        in.skip( start );
        Response response = newFixedLengthResponse( partial ? Response.Status.PARTIAL_CONTENT : Response.Status.OK, str2, in, end - start + 1 );
        // Accept-Ranges is sent on every file response, full or partial, so clients know they may
        // request byte ranges.
        response.addHeader( "Accept-Ranges", "bytes" );
        if ( partial )
        {
            response.addHeader( "Content-Range", "bytes " + start + "-" + end + "/" + length );
        }
        return response;
    }

    public
    StreamingWebServer ()
            throws IOException
    {
        // The port is fixed at 8080; NanoHTTPD begins listening only once start() is called.
        super( 8080 );
    }
}
