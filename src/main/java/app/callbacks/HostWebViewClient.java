/*
 * Drives page loading for the two WebView hosts: mode 0 serves HostDriveWebview and mode 1 serves
 * HostServerWebview, fixed by the constructor used. Each page start hides the WebView behind the
 * progress bar and clears pageLoading. showWebView reveals the WebView only while pageLoading is
 * true. On finish, the body HTML is read back and a ShowWebViewRunnable is posted, and server
 * pages also get a title from the URL. Errors replace the page, and in server mode links to known
 * file types open a download dialog.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.tasks.HostActivity;

import com.ralbebex.grade12.HostDriveWebview;
import com.ralbebex.grade12.HostServerWebview;
import com.ralbebex.grade12.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class HostWebViewClient extends WebViewClient {
    /**
     * Gate for showWebView. It is false from each page start until something sets it true, and it
     * is public, so it can be changed outside this class.
     */
    public boolean pageLoading = false;
    /**
     * Handler() with no argument binds to the calling thread's Looper, so the client must be
     * constructed on a thread that has one, normally the UI thread.
     */
    public final Handler handler = new Handler();
    public final HostActivity host;
    public final ProgressBar progressBar;
    /**
     * 0 for the Drive host and 1 for the Server host. It is set once by the constructor and used
     * to choose how host is cast.
     */
    public final int mode;

    // Constants for Modes
    public static final int MODE_DRIVE = 0;

    // Constructor for Drive
    public HostWebViewClient(HostDriveWebview context, ProgressBar progressBar) {
        this.mode = MODE_DRIVE;
        this.host = context;
        this.progressBar = progressBar;
    }

    // Constructor for Server
    public HostWebViewClient(HostServerWebview context, ProgressBar progressBar) {
        this.mode = 1;
        this.host = context;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (this.mode) {
             case MODE_DRIVE:
                 super.onPageStarted(view, url, favicon);
                 ((HostDriveWebview) host).webView.setVisibility(View.INVISIBLE);
                 progressBar.setVisibility(View.VISIBLE);
                 // Resets the gate for the new page, so showWebView does nothing until the flag is
                 // set again.
                 pageLoading = false;
                 return;
             default:
                 super.onPageStarted(view, url, favicon);
                 ((HostServerWebview) host).webView.setVisibility(View.INVISIBLE);
                 progressBar.setVisibility(View.VISIBLE);
                 pageLoading = false;
                 return;
         }
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        switch (this.mode) {
             case MODE_DRIVE:
                 super.onPageCommitVisible(view, url);
                 showWebView();
                 return;
             default:
                 super.onPageCommitVisible(view, url);
                 showWebView();
                 return;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (this.mode) {
             case MODE_DRIVE:
                 super.onPageFinished(view, url);
                 ((HostDriveWebview) host).webView.evaluateJavascript("document.body.innerHTML", new ScanResultCallback(this, url));
                 // Posted rather than run directly, so it executes after this callback returns.
                 // Drive mode passes code 15 and server mode passes 16.
                 handler.post(new ShowWebViewRunnable(15, this));
                 return;
             default:
                 super.onPageFinished(view, url);
                 // The title comes from the last path segment, so a path ending
                 // /units/unit-one-notes becomes Unit One Notes. A URL with no path segments keeps
                 // the current title.
                 List<String> pathSegments = Uri.parse(url).getPathSegments();
                 if (!pathSegments.isEmpty()) {
                     String pageTitle = pathSegments.get(pathSegments.size() - 1).replaceAll("-", " ");
                     Activity activity = (HostServerWebview) host;

                     // Capitalize the first letter of each word, keeping a leading "#"
                     StringBuilder builder = new StringBuilder();
                     // A leading # is copied as is, so the first word after it is still
                     // capitalised; for example, #intro-part becomes #Intro Part.
                     if (pageTitle.startsWith("#")) {
                         builder.append("#");
                         pageTitle = pageTitle.substring(1);
                     }
                     // Splitting can yield an empty first word when the title starts with a space,
                     // and the isEmpty check skips it. The trailing space is trimmed afterwards.
                     for (String word : pageTitle.split("\\s+")) {
                         if (!word.isEmpty()) {
                             builder.append(word.substring(0, 1).toUpperCase());
                             builder.append(word.substring(1).toLowerCase());
                             builder.append(" ");
                         }
                     }
                     activity.setTitle(builder.toString().trim());
                 }
                 ((HostServerWebview) host).webView.evaluateJavascript("document.body.innerHTML", new WebPageResultCallback(this, 0));
                 handler.post(new ShowWebViewRunnable(16, this));
                 return;
          }
    }

    @Override
    public final void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.mode) {
             case MODE_DRIVE: {
                 super.onReceivedError(view, request, error);
                 // This is a script, not HTML. It stops the current load and rewrites the document
                 // with a centred, blinking red error message; btoa and then atob round-trip the
                 // markup before document.write.
                 String errorHtml =
                         "var errorHtml = '<html><head><style>" +
                                 "body { display: flex; align-items: center; justify-content: center; height: 100vh; background-color: #ffffff; }" +
                                 "h1 { color: #ff0000; font-size: 24px; text-align: center; animation: blink 1s infinite; }" +
                                 "@keyframes blink { 0% { opacity: 0; } 50% { opacity: 1; } 100% { opacity: 0; } }" +
                                 "</style></head><body>" +
                                 "<h1>ERROR: Something Went Wrong!</h1>" +
                                 "</body></html>';" +
                                 "var encodedHtml = btoa(errorHtml);" +
                                 "window.stop();" +
                                 "document.open();" +
                                 "document.write(atob(encodedHtml));" +
                                 "document.close();";

                 // No result callback is needed. This override also fires for failed subresources
                 // such as images, and each such failure replaces the whole page.
                 view.evaluateJavascript(errorHtml, null);
                 return;
             }
             default: {
                 super.onReceivedError(view, request, error);
                 String errorHtml =
                         "var errorHtml = '<html><head><style>" +
                                 "body { display: flex; align-items: center; justify-content: center; height: 100vh; background-color: #ffffff; }" +
                                 "h1 { color: #ff0000; font-size: 24px; text-align: center; animation: blink 1s infinite; }" +
                                 "@keyframes blink { 0% { opacity: 0; } 50% { opacity: 1; } 100% { opacity: 0; } }" +
                                 "</style></head><body>" +
                                 "<h1>ERROR: Something Went Wrong!</h1>" +
                                 "</body></html>';" +
                                 "var encodedHtml = btoa(errorHtml);" +
                                 "window.stop();" +
                                 "document.open();" +
                                 "document.write(atob(encodedHtml));" +
                                 "document.close();";

                 view.evaluateJavascript(errorHtml, null);
                 return;
             }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            case 1:
                // Offer a download dialog for links to known file types
                Iterator<String> extensions = Arrays.asList(".pdf", ".doc", ".docx", ".mp4", ".mov", ".mp3",
                        ".m4a", ".xls", ".xlsx", ".ppt", ".pptx").iterator();
                while (extensions.hasNext()) {
                    if (url.endsWith(extensions.next())) {
                        String fileName = Uri.parse(url).getLastPathSegment();
                        AlertDialog.Builder builder = new AlertDialog.Builder((HostServerWebview) host);
                        builder.setTitle("DOWNLOAD");
                        builder.setIcon(R.drawable.ad);
                        builder.setMessage("Do You Want To Download " + fileName + "?");
                        // View and Download both get a PdfOpenClickListener, with codes 0 and 1.
                        // Returning true after show() keeps the WebView from loading the link.
                        builder.setNegativeButton("View", new PdfOpenClickListener(this, url, fileName, 0));
                        builder.setPositiveButton("Download", new PdfOpenClickListener(this, url, fileName, 1));
                        builder.setNeutralButton("Cancel", new DialogClickListener(5));
                        builder.show();
                        return true;
                    }
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

    // Shows the page once it has finished loading
    public final void showWebView() {
        switch (this.mode) {
            case MODE_DRIVE:
                // Showing the WebView and hiding the progress bar (GONE, which frees its space)
                // both happen only while pageLoading is true.
                if (pageLoading) {
                    ((HostDriveWebview) host).webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                return;
            default:
                if (pageLoading) {
                    ((HostServerWebview) host).webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                return;
       }
    }
}
