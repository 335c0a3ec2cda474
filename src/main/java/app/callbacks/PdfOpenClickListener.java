/*
 * Dialog button handler for a PDF link from HostWebViewClient, whose host is cast to
 * HostServerWebview. Kind 0 opens the file with the intent built by PdfIntents.createIntent,
 * passing a map with an Authorization header. Any other kind wraps the URL and name in a
 * WebDownloadRequest and hands it to runWithInterstitial.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.ralbebex.grade12.HostServerWebview;

import pdf.PdfIntents;

import java.util.HashMap;

public final class PdfOpenClickListener implements DialogInterface.OnClickListener {
    public final HostWebViewClient client;
    public final String url;
    public final String name;
    public final int kind;

    public PdfOpenClickListener(HostWebViewClient client, String str, String str2, int kind) {
        this.kind = kind;
        this.client = client;
        this.url = str;
        this.name = str2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String str = this.name;
        String str2 = this.url;
        int kind = this.kind;
        HostWebViewClient hostWebViewClient = this.client;
        // Only kind decides the action; the index of the clicked button is not consulted.
        switch (kind) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("Authorization", "YOUR_AUTH_TOKEN");

                HostServerWebview host = (HostServerWebview) hostWebViewClient.host;
                Context applicationContext = host.getApplicationContext();
                host.startActivity(PdfIntents.createIntent(applicationContext, str2, str, hashMap));
                break;
            default:
                ((HostServerWebview) hostWebViewClient.host).runWithInterstitial(new WebDownloadRequest(hostWebViewClient, str2, str));
                break;
        }
    }
}
