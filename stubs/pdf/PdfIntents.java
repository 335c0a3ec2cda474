// Stand-in for the PDF viewer library's intent builder (io.github.afreakyelf:Pdf-Viewer), which needs a newer toolchain than this build's.
package pdf;

import android.content.Context;
import android.content.Intent;

import com.rajat.pdfviewer.PdfViewerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the intent that opens a remote PDF in PdfViewerActivity. The extras "pdf_url",
 * "pdf_title" and "pdf_headers" are the ones PdfViewerActivity reads.
 */
public final class PdfIntents {

    /** An intent for the viewer: the file at url, shown under title, fetched with headers. */
    public static Intent createIntent(Context context, String url, String title, Map<String, String> headers) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra("pdf_url", url);
        intent.putExtra("pdf_title", title);
        // Copied into a HashMap so the headers travel as a Serializable extra.
        intent.putExtra("pdf_headers", new HashMap<String, String>(headers));
        return intent;
    }
}
