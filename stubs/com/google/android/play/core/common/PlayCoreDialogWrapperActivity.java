// Stand-in for the Play Core dialog wrapper activity that SessionHelper was merged in from.
package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Shows the confirmation of the "confirmation_intent" extra and sends its result code to the
 * "result_receiver" extra, then finishes.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(getIntent().getIntExtra("window_flags", 0));
        if (savedInstanceState == null) {
            PendingIntent confirmation = getIntent().getParcelableExtra("confirmation_intent");
            try {
                startIntentSenderForResult(confirmation.getIntentSender(), REQUEST_CODE, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                sendResult(RESULT_CANCELED);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            sendResult(resultCode);
        }
    }

    private void sendResult(int resultCode) {
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            receiver.send(resultCode, null);
        }
        finish();
    }
}
