package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbebex.grade12.HostServerWebview;

/**
 * Click handler of two kinds. Codes 4 (HostApi), 5 (HostDrive) and 6 (HostServer) are the settings
 * dialog's disclaimer button; code 7 is HostServerWebview's error button.
 */
public final class ButtonActionClickListener implements View.OnClickListener {
    public final int code;
    public final AppCompatActivity activity;

    public ButtonActionClickListener(int code, AppCompatActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 7:
                // Steps back from the failed page and hides the error views, as
                // ViewActionClickListener does for the Drive view.
                HostServerWebview hostServerWebview = (HostServerWebview) this.activity;
                hostServerWebview.webView.goBack();
                hostServerWebview.errorText.setVisibility(View.GONE);
                hostServerWebview.errorButton.setVisibility(View.GONE);
                return;
            default:
                // 4, 5 and 6 show the same disclaimer.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("Disclaimer");
                builder.setMessage("The question papers and study guides shown in this app belong to their publishers. "
                        + "This app does not own them; it only links to where they are published.");
                builder.setPositiveButton("OK", null);
                builder.show();
                return;
        }
    }
}
