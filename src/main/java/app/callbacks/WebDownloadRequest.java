/*
 * The download step handed to the interstitial flow. execute() takes the file name from the URL's
 * last path segment. From API 30 (VERSION_CODES.R) on, it shows a progress dialog over the
 * HostServerWebview and runs WebFileDownloadTask on a single-thread executor, passing it the
 * dialog views, a main-looper Handler and the destination. Older versions hand the URL to the
 * system DownloadManager, which saves the file to the public Downloads folder.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbebex.grade12.HostServerWebview;
import com.ralbebex.grade12.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WebDownloadRequest implements AdCallbackHandler
{
    public final HostWebViewClient host; public final String url, destination;

    public WebDownloadRequest( HostWebViewClient host, String url, String destination )
    {
        this.host = host; this.url = url; this.destination = destination;
    }

    @Override public final void execute()
    {
        String str_me = url;
        Uri whole = Uri.parse( str_me );

        // getLastPathSegment returns the decoded segment, so ".../Maths%20P1.pdf" gives "Maths
        // P1.pdf". It returns null for a URL with no path.
        String fileName = whole.getLastPathSegment();

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R )
        {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler( Looper.getMainLooper() );

            // host.host must be a HostServerWebview, because both the dialog and the system
            // service use it as the context. Any other type throws ClassCastException.
            Dialog dialog = new Dialog( ( HostServerWebview ) host.host );
            dialog.setContentView( R.layout.download_dialog );

            ProgressBar itsProg = dialog.findViewById( R.id.download_progress_bar );
            TextView itsProgShow = dialog.findViewById( R.id.download_percentage );
            TextView itsProgTxt = dialog.findViewById( R.id.download_text );
            TextView downloadedFile = dialog.findViewById( R.id.downloaded_file );
            Button dismiss = dialog.findViewById( R.id.dismiss );

            dialog.show();

            dismiss.setOnClickListener( new DismissDialogListener( dialog, 2 ) );

            // Download on a background thread, reporting progress in the dialog
            executor.execute( new WebFileDownloadTask( this, url, itsProg, itsProgShow, dialog,
                    handler, fileName, itsProgTxt, downloadedFile, destination ) );
            // The thread ends once the task has run.
            executor.shutdown();
        }
        else
        {
            DownloadManager.Request request = new DownloadManager.Request( Uri.parse( str_me ) );

            // Lets the media scanner index the finished file, and keeps the system notification
            // visible after the download completes.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility( DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED );
            DownloadManager manager = ( DownloadManager ) ( ( HostServerWebview ) host.host ).getSystemService( Context.DOWNLOAD_SERVICE );

            // The file is saved under its URL file name in the public Downloads directory;
            // destination is not used on this path.
            request.setDestinationInExternalPublicDir( Environment.DIRECTORY_DOWNLOADS, fileName );

            // enqueue returns at once, and the system service carries out the download in the
            // background.
            manager.enqueue( request );
        }
    }
}
