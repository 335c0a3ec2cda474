/*
 * Handles the two error-screen buttons on HostDriveWebview. Both reset and save the user's choice,
 * then replace the screen. Index 0 opens HostServer; any other index opens HostApi on the
 * TVET-lite list with empty append and appendChild.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDriveWebview;
import com.ralbebex.grade12.HostServer;

public final class WebviewButtonClickListener implements View.OnClickListener {
    public final int index;

    public final HostDriveWebview webview;

    public WebviewButtonClickListener(HostDriveWebview webview, int i) {
        this.index = i;
        this.webview = webview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        HostDriveWebview localWebview = this.webview;
        if (i != 0) {
            int initial = HostDriveWebview.initialValue;
            // Both paths run the same order: resetChoiceAndReturn, then saveChoices, then the new
            // activity start, then finish.
            localWebview.resetChoiceAndReturn();
            localWebview.saveChoices();
            Intent intent = new Intent(localWebview, HostApi.class);
            intent.putExtra("serverURL", "https://api.example/API/TVET-lite.php");
            intent.putExtra("baseUrl", "https://content.example/tvet-lite-plus/");
            intent.putExtra("append", "");
            // Empty here, whereas the school list start in ServerChoiceClickListener passes "
            // KZN".
            intent.putExtra("appendChild", "");
            localWebview.startActivity(intent);
            localWebview.finish();
            return;
        }

        int initial = HostDriveWebview.initialValue;
        localWebview.resetChoiceAndReturn();
        localWebview.saveChoices();
        Intent serverIntent = new Intent(localWebview, HostServer.class);
        localWebview.startActivity(serverIntent);
        // Finishing removes this webview screen, so Back from HostServer does not return to it.
        localWebview.finish();
    }
}
