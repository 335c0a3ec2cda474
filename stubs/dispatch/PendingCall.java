// Stand-in for the scheduled call of the measurement library that SessionHelper was merged in from.
package dispatch;

import android.os.Bundle;

import analytics.AnalyticsClient;
import app.session.SessionHelper;

/**
 * Code 15 (SessionHelper.logEvent): on the client's worker thread, records the event under the
 * other app's id with the client's service.
 */
public final class PendingCall implements Runnable {
    public final SessionHelper helper;
    public final String appId;
    public final String eventName;
    public final Bundle bundle;

    public PendingCall(SessionHelper helper, String appId, String eventName, Bundle bundle, int code) {
        this.helper = helper;
        this.appId = appId;
        this.eventName = eventName;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        AnalyticsClient client = (AnalyticsClient) helper.target;
        client.service.recorder.recordEvent(System.currentTimeMillis(), bundle, appId, eventName);
    }
}
