package common;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit dialog's Yes button: it finishes the activity. code names the calling screen.
 */
public final class ExitListener implements DialogInterface.OnClickListener {
    public final int code;
    public final Activity activity;

    public ExitListener(int code, Activity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
