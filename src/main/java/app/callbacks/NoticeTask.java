/*
 * Either fetches a notice text for HostDrive or shows an error toast, depending on mode. Mode 0
 * makes a network request, so it must run off the main thread. On success it hands the text to the
 * UI thread as UiUpdateTask 15. On failure it posts a new NoticeTask to the UI thread: mode 1 for
 * I/O errors and mode 2 for any other error. Those modes only show a toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.ralbebex.grade12.HostDrive;

import app.tasks.UiUpdateTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class NoticeTask implements Runnable
{
    public final HostDrive host; public final int mode;

    public NoticeTask( HostDrive host, int mode )
    {
        this.mode = mode; this.host = host;
    }

    @Override public final void run()
    {
        switch( this.mode )
        {
            // Mode 1 is posted after an IOException and shows the connection message.
            case 1:

                int defaultIndex2 = HostDrive.defaultIndex;
                this.host.getClass();

                Toast.makeText( this.host, "Network error. Please check your internet connection.", Toast.LENGTH_LONG ).show();

                break;

            // Any mode other than 0 and 1, such as the 2 posted below, shows the general error
            // message.
            default:

                int defaultIndex3 = HostDrive.defaultIndex;
                this.host.getClass();

                Toast.makeText( this.host, "An error occurred. Please try again later.", Toast.LENGTH_LONG ).show();
                break;

            case 0:

                int defaultIndex = HostDrive.defaultIndex;
                this.host.getClass();

                try
                {
                    HttpURLConnection con = ( HttpURLConnection ) new URL( "https://api.example/notices/getText.php?appID=matric" ).openConnection();
                    // getInputStream opens the connection; an HTTP error status comes out here as
                    // an IOException.
                    BufferedInputStream in = new BufferedInputStream( con.getInputStream() );

                    String response = this.host.readStream( in );

                    // The response must be a JSON object with a string under "text". Otherwise a
                    // JSONException is thrown and handled by the general catch below.
                    JSONObject json = new JSONObject( response );

                    String data = json.getString( "text" );

                    // The result is posted to the UI thread because this code runs on a background
                    // thread.
                    this.host.runOnUiThread( new UiUpdateTask( this.host, 15, data ) );
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                    // IOException is caught before the general handler, so network failures get
                    // the connection message rather than the general one.
                    this.host.runOnUiThread( new NoticeTask( this.host, 1 ) );
                }
                catch( Exception e2 )
                {
                    e2.printStackTrace();
                    this.host.runOnUiThread( new NoticeTask( this.host, 2 ) );
                }
        }
    }
}
