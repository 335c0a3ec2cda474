/*
 * Acts on the View and Download buttons of the file prompt built in NavItemClickListener. Mode 0
 * opens the file directly in the PDF viewer, with an Authorization header passed to
 * PdfIntents.createIntent along with the URL and title. Any other mode wraps the download in
 * FileDownloadAction and sends it through runWithInterstitial, so an ad may come first.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.ralbebex.grade12.HostApi;
import com.rajat.pdfviewer.PdfViewerActivity;

import pdf.PdfIntents;

import java.util.HashMap;
import java.util.Map;

public final class DownloadChoiceListener implements DialogInterface.OnClickListener
{
    public final HostApi host; public final String url, title;
    public final int mode;

    public DownloadChoiceListener( HostApi host, String url, String title, int mode )
    {
        this.mode = mode;
        this.host = host; this.url = url; this.title = title;
    }

    @Override public final void onClick( DialogInterface p1, int p2 )
    {
        int defaultFlags = HostApi.defaultFlags;
        host.getClass();

        switch( this.mode )
        {
            case 0:

                Map<String, String> headers = new HashMap<>();
                headers.put( "Authorization", "123456789" );

                boolean viewerFlag = PdfViewerActivity.downloading;
                Context context = host.getApplicationContext();
                // The application context is used to build the intent, while host starts the
                // activity.
                host.startActivity( PdfIntents.createIntent( context, url, title, headers ) );

                break;

            // Each download click counts toward the AdHostActivity thresholds. Below the threshold
            // the download runs at once; otherwise it waits for the delayed ad step.
            default: host.runWithInterstitial( new FileDownloadAction( host, url, title ) );
        }
    }
}
