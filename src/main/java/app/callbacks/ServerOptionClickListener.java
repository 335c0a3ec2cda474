/*
 * Click handler for two options in a HostServer dialog, chosen by kind. Kind 0 clears the stored
 * choice and returns to ServerChoiceActivity, finishing the current screen. Any other kind closes
 * the dialog and opens a Play Store collection link with ACTION_VIEW.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralbebex.grade12.HostServer;
import com.ralbebex.grade12.ServerChoiceActivity;

public final class ServerOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final HostServer server;
    public final Dialog dialog;

    public ServerOptionClickListener(HostServer server, Dialog dialog, int kind) {
        this.kind = kind;
        this.server = server;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                server.clearUserChoice();
                server.clearUserChoice();
                // FLAG_ACTIVITY_CLEAR_TOP: an existing ServerChoiceActivity is
                // reused and the activities above it are closed.
                Intent intent = new Intent(server, ServerChoiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                server.startActivity(intent);
                // Finishing removes the current screen, so Back from the choice screen does not
                // return to it.
                server.finish();
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                // ACTION_VIEW lets the system choose an app for the link. If no app can handle it,
                // startActivity throws ActivityNotFoundException.
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://play.google.com/store/apps/collection/cluster?clp=igM4ChkKEzU1ODkzMDQ1MjgxNDcwNDI2OTYQCBgDEhkKEzU1ODkzMDQ1MjgxNDcwNDI2OTYQCBgDGAA%3D:S:ANO1ljJuUmA&gsr=CjuKAzgKGQoTNTU4OTMwNDUyODE0NzA0MjY5NhAIGAMSGQoTNTU4OTMwNDUyODE0NzA0MjY5NhAIGAMYAA%3D%3D:S:ANO1ljLMszA"));
                server.startActivity(intent2);
                return;
        }
    }
}
