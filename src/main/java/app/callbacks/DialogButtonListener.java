/*
 * Handles a button in a dialog shown over HostDrive. Mode 0 clears the stored server choice and
 * goes back to ServerChoiceActivity, closing the current screen. Any other mode dismisses the
 * dialog and opens a Google Play collection page with ACTION_VIEW.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.ServerChoiceActivity;

public final class DialogButtonListener implements View.OnClickListener
{
    public final HostDrive host; public final Dialog dialog;
    public final int mode;

    public DialogButtonListener( HostDrive host, Dialog dialog, int mode )
    {
        this.mode = mode;
        this.host = host; this.dialog = dialog;
    }

    @Override public final void onClick( View view )
    {
        HostDrive proceed;

        switch( this.mode )
        {
            default:

                proceed = this.host;

                int defaultIndex2 = HostDrive.defaultIndex;
                proceed.getClass();

                // The dialog is dismissed before the store page opens, so it is gone when the user
                // comes back.
                this.dialog.dismiss();

                Intent browserIntent = new Intent( Intent.ACTION_VIEW );
                browserIntent.setData( Uri.parse( "https://play.google.com/store/apps/collection/cluster?clp=igM4ChkKEzU1ODkzMDQ1MjgxNDcwNDI2OTYQCBgDEhkKEzU1ODkzMDQ1MjgxNDcwNDI2OTYQCBgDGAA%3D:S:ANO1ljJuUmA&gsr=CjuKAzgKGQoTNTU4OTMwNDUyODE0NzA0MjY5NhAIGAMSGQoTNTU4OTMwNDUyODE0NzA0MjY5NhAIGAMYAA%3D%3D:S:ANO1ljLMszA" ) );

                proceed.startActivity( browserIntent );

                break;

            case 0:

                proceed = this.host;

                int defaultIndex = HostDrive.defaultIndex;

                proceed.clearUserChoice();
                proceed.clearUserChoice();

                Intent serverChoice = new Intent( proceed, ServerChoiceActivity.class );
                // FLAG_ACTIVITY_CLEAR_TOP reuses a ServerChoiceActivity that is already in the
                // task and removes the screens above it, instead of stacking a new copy. finish()
                // then closes this HostDrive screen.
                serverChoice.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                proceed.startActivity( serverChoice ); proceed.finish();

                // The dialog is dismissed after finish() is called. finish only schedules the
                // close, so the dialog is still live at this point.
                this.dialog.dismiss();
        }
    }
}
