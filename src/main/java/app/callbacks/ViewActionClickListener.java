/*
 * Click handler shared by three screens, where kind selects both the action and how host and
 * target are cast. Kind 0 treats host as HostApi and target as a Dialog, clears selections and
 * returns to ServerChoiceActivity. Kind 1 closes that dialog and opens a Play Store link. Any
 * other kind treats host as HostDriveWebview and target as its ProgressBar, steps the WebView back
 * and swaps the error views for the progress bar.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDriveWebview;
import com.ralbebex.grade12.ServerChoiceActivity;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;
    /**
     * KeyEvent.Callback is a type shared by Dialog and View, so this one field can hold either the
     * dialog or the progress bar.
     */
    public final KeyEvent.Callback target;

    public ViewActionClickListener(AppCompatActivity host, KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback target = this.target;
        AppCompatActivity host = this.host;
        switch (kind) {
            case 0:
                HostApi hostApi = (HostApi) host;
                Dialog dialog = (Dialog) target;
                hostApi.clearSelections();
                hostApi.clearSelections();
                Intent intent = new Intent(hostApi, ServerChoiceActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ServerChoiceActivity and closes the
                // activities above it, and finish() then keeps this screen off the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                hostApi.startActivity(intent);
                hostApi.finish();
                dialog.dismiss();
                return;
            case 1:
                HostApi hostApi2 = (HostApi) host;
                Dialog dialog2 = (Dialog) target;
                dialog2.dismiss();
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://play.google.com/store/apps/collection/cluster?clp=igM4ChkKEzU1ODkzMDQ1MjgxNDcwNDI2OTYQCBgDEhkKEzU1ODkzMDQ1MjgxNDcwNDI2OTYQCBgDGAA%3D:S:ANO1ljJuUmA&gsr=CjuKAzgKGQoTNTU4OTMwNDUyODE0NzA0MjY5NhAIGAMSGQoTNTU4OTMwNDUyODE0NzA0MjY5NhAIGAMYAA%3D%3D:S:ANO1ljLMszA"));
                hostApi2.startActivity(intent2);
                return;
            default:
                HostDriveWebview hostDriveWebview = (HostDriveWebview) host;
                ProgressBar progressBar = (ProgressBar) target;
                hostDriveWebview.webView.goBack();
                hostDriveWebview.errorText.setVisibility(View.GONE);
                hostDriveWebview.errorButtonLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                return;
        }
    }
}
