// Stand-in for the confirmation result receiver of the Play Core library that SessionHelper was merged in from.
package confirmation;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes the source with the confirmation's result code. */
public class ConfirmationResultReceiver extends ResultReceiver {
    public final TaskCompletionSource source;

    public ConfirmationResultReceiver(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(resultCode);
    }
}
