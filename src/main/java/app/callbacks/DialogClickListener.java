/*
 * Closes a dialog when one of its buttons is clicked. The code only chooses between cancel(), for
 * codes 0, 3 and 5, and dismiss() for every other value; the which argument is not read.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDriveWebview;
import com.ralbebex.grade12.NationalHost;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int code;

    public DialogClickListener(int code) {
        this.code = code;
    }

    // OnClick Implementation
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.code) {
            case 0:
                int flags = HostApi.defaultFlags;
                // cancel() also fires any OnCancelListener set on the dialog before dismissing it,
                // which dismiss() alone does not.
                dialog.cancel();
                break;
            case 1:
                // we simply dismiss the dialog
                dialog.dismiss();
                break;
            case 2:
                // we simply dismiss the dialog
                dialog.dismiss();
                break;
            case 3:
                int index = HostDriveWebview.initialValue;
                dialog.cancel();
                break;
            case 4:
                // we simply dismiss the dialog
                dialog.dismiss();
                break;
            case 5:
                // Code 5 is what HostWebViewClient passes for the download dialog's Cancel button.
                int mode = HostWebViewClient.MODE_DRIVE;
                dialog.cancel();
                break;
            case 6:
                // we simply dismiss the dialog
                dialog.dismiss();
                break;
            case 7:
                int ads = NationalHost.DEFAULT_MODE;
                dialog.dismiss();
                break;
            case 8:
                // we simply dismiss the dialog
                dialog.dismiss();
                break;
            case 9:
                // we simply dismiss the dialog
                dialog.dismiss();
                break;
            // Any code above 9, and any negative code, also dismisses, so an unknown code still
            // closes the dialog.
            default:
                dialog.dismiss();
        }
    }
}
