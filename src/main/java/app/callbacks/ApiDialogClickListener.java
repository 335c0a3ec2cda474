/*
 * Handles clicks on HostApi's dialogs, with the code choosing the action. Code 0 forgets the saved
 * host choice and returns to ServerChoiceActivity. Code 1 fetches again from the serverURL extra.
 * Any other code recolours the notice menu icon from the saved viewed status. Neither the dialog
 * nor the clicked button is read.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.R;
import com.ralbebex.grade12.ServerChoiceActivity;

public final class ApiDialogClickListener implements DialogInterface.OnClickListener {
    public final int code;
    public final HostApi context;

    // Constructor
    public ApiDialogClickListener(HostApi context, int code) {
        this.code = code;
        this.context = context;
    }

    // Override Methods
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.code) {
            case 0:
                // we Clear the saved choice and return to the ServerChoiceActivity.
                int flags = HostApi.defaultFlags;
                // Removes the three choice keys from the UserChoice preferences in one edit;
                // apply() writes the change asynchronously without blocking the click.
                android.content.SharedPreferences.Editor userChoiceFragment = context.getSharedPreferences("UserChoice", android.content.Context.MODE_PRIVATE).edit();
                userChoiceFragment.remove("gdriveSelected");
                userChoiceFragment.remove("serverSelected");
                userChoiceFragment.remove("ApiSelected");
                userChoiceFragment.apply();

                android.content.Intent intent = new android.content.Intent(context, ServerChoiceActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ServerChoiceActivity in the task and
                // drops the activities above it; finish() then closes this one too.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                context.finish();
                break;
            case 1:
                // we Reload from the server URL.
                int value = HostApi.defaultFlags;
                // serverURL is read from the intent that started the activity, so a retry reuses
                // the original address.
                context.fetchFromServer(context.getIntent().getStringExtra("serverURL"));
                break;
            default:
                // we simply Change the Color of the Options Menu Item "notice" Icon.
                android.view.MenuItem notice = context.optionsMenu.findItem(R.id.notice);
                android.graphics.drawable.Drawable icon = notice.getIcon();

                // viewedStatus defaults to 1 when unset. A value of 1 paints the icon white and
                // any other value paints it gray; SRC_IN keeps the icon's shape and replaces its
                // colours.
                if (context.userChoicePrefs.getInt("viewedStatus", 1) == 1) {
                    icon.setColorFilter(new android.graphics.PorterDuffColorFilter(android.graphics.Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN));
                } else {
                    icon.setColorFilter(new android.graphics.PorterDuffColorFilter(android.graphics.Color.GRAY, android.graphics.PorterDuff.Mode.SRC_IN));
                }

                notice.setIcon(icon);
        }
    }
}
