// Stand-in for the confirmation info of the Play Core library that SessionHelper was merged in from.
package confirmation;

import android.app.PendingIntent;

/** skipDialog: nothing to confirm; otherwise confirmationIntent shows the confirmation. */
public class ConfirmationInfoImpl implements ConfirmationInfo {
    public boolean skipDialog;
    public PendingIntent confirmationIntent;
}
