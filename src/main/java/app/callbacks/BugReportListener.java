/*
 * Builds and sends a bug-report email when a dialog button is clicked, from whichever host screen
 * opened the dialog. The mode chooses the host type: 1 for HostDrive, 0 for HostApi, and any other
 * value for HostServer. Each branch follows the same steps. It reads the installed version and
 * shows it in versionView. It builds an email intent whose subject names the app, the version and
 * the selected server or host, and whose body lists device details. It then dismisses the dialog
 * and starts an email app if one is installed.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.HostServer;
import com.ralbebex.grade12.R;

public final class BugReportListener implements View.OnClickListener
{
    public final AdHostActivity host; public final String packageName;
    public final TextView versionView; public final Dialog dialog;

    /**
     * Must match the runtime class of host, because each branch casts host to its own type and a
     * mismatch throws ClassCastException.
     */
    public final int mode;

    public BugReportListener( AdHostActivity host, String packageName, TextView versionView, Dialog dialog, int mode )
    {
        this.mode = mode;
        this.host = host; this.packageName = packageName;
        this.versionView = versionView; this.dialog = dialog;
    }

    @Override public final void onClick( View view )
    {
        // Stays empty if the package lookup below fails, so the subject then has nothing between
        // the title and " - Host:".
        String appVersion = ""; // Default empty version

        AdHostActivity proceed;

        switch( this.mode )
        {
            case 1:

                // Mode 1 expects a HostDrive; the cast is needed again below to reach
                // getSelectedServerName.
                proceed = ( HostDrive ) this.host;

                int defaultIndex1 = HostDrive.defaultIndex;
                proceed.getClass();

                try
                {
                    // Flags 0 asks for no extra package data, since only versionName is read. A
                    // NameNotFoundException leaves appVersion empty and versionView unchanged, and
                    // the report still goes ahead.
                    PackageInfo pInfo = proceed.getPackageManager().getPackageInfo( this.packageName, 0 );
                    appVersion = "v" + pInfo.versionName;
                    this.versionView.setText( appVersion ); // Update TextView
                }
                catch( PackageManager.NameNotFoundException e ) { e.printStackTrace(); }

                // Device make, model, OS release and API level go into the body, so each report
                // arrives with the phone's details already filled in.
                String manufacturer = android.os.Build.MANUFACTURER;
                String model = android.os.Build.MODEL;
                String version = android.os.Build.VERSION.RELEASE;
                int apiLevel = android.os.Build.VERSION.SDK_INT;

                String title = proceed.getString( R.string.app_name );

                // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps.
                // Recipient, subject and body are supplied as extras.
                Intent email = new Intent( Intent.ACTION_SENDTO );
                email.setData( Uri.parse( "mailto:" ) );
                email.putExtra( Intent.EXTRA_EMAIL, new String[] { "support@mail.example" } );
                // Example: title "Grade 12", version "v1.4" and server "S1" give the subject "*Bug
                // Report( Grade 12 v1.4 - Host: S1)*".
                email.putExtra( Intent.EXTRA_SUBJECT, "*Bug Report( " + title + " " + appVersion + " - Host: " + ( ( HostDrive ) proceed ).getSelectedServerName() + ")*" );
                email.putExtra( Intent.EXTRA_TEXT,
                        "Device: " + manufacturer + " " + model +
                                "\nAndroid Version: " + version + "(API: " + apiLevel + ")" +
                                "\n\nWhat error would you like to report?\nPlease be as detailed as possible and include screenshots!\n\n" +
                                "If you don't follow the instructions above then we'll not reply.\n\nType here: " );

                // Dismissed before the launch attempt, so the dialog closes even when no email app
                // can take the intent.
                this.dialog.dismiss();

                // resolveActivity returns null when no installed app handles the intent; then
                // nothing is started and no message is shown.
                if( email.resolveActivity( proceed.getPackageManager() ) != null )
                    proceed.startActivity( email );

                break;

            // Any mode other than 0 and 1 lands here. The position of this label among the cases
            // does not change which value matches it.
            default:

                // HostServer also offers getSelectedServerName, so this branch differs from mode 1
                // only in the cast.
                proceed = ( HostServer ) this.host;

                int defaultIndex2 = HostServer.defaultIndex;
                proceed.getClass();

                try
                {
                    PackageInfo pInfo = proceed.getPackageManager().getPackageInfo( this.packageName, 0 );
                    appVersion = "v" + pInfo.versionName;
                    this.versionView.setText( appVersion ); // Update TextView
                }
                catch( PackageManager.NameNotFoundException e ) { e.printStackTrace(); }

                String manufacturer2 = android.os.Build.MANUFACTURER;
                String model2 = android.os.Build.MODEL;
                String version2 = android.os.Build.VERSION.RELEASE;
                int apiLevel2 = android.os.Build.VERSION.SDK_INT;

                String title2 = proceed.getString( R.string.app_name );

                Intent email2 = new Intent( Intent.ACTION_SENDTO );
                email2.setData( Uri.parse( "mailto:" ) );
                email2.putExtra( Intent.EXTRA_EMAIL, new String[] { "support@mail.example" } );
                email2.putExtra( Intent.EXTRA_SUBJECT, "*Bug Report( " + title2 + " " + appVersion + " - Host: " + ( ( HostServer ) proceed ).getSelectedServerName() + ")*" );
                email2.putExtra( Intent.EXTRA_TEXT,
                        "Device: " + manufacturer2 + " " + model2 +
                                "\nAndroid Version: " + version2 + "(API: " + apiLevel2 + ")" +
                                "\n\nWhat error would you like to report?\nPlease be as detailed as possible and include screenshots!\n\n" +
                                "If you don't follow the instructions above then we'll not reply.\n\nType here: " );

                this.dialog.dismiss();

                if( email2.resolveActivity( proceed.getPackageManager() ) != null )
                    proceed.startActivity( email2 );

                break;

            // Mode 0 serves HostApi, which names its source with getSelectedHostName instead of a
            // server name.
            case 0:

                proceed = ( HostApi ) this.host;

                int defaultIndex = HostApi.defaultFlags;
                proceed.getClass();

                try
                {
                    PackageInfo pInfo = proceed.getPackageManager().getPackageInfo( this.packageName, 0 );
                    appVersion = "v" + pInfo.versionName;
                    this.versionView.setText( appVersion ); // Update TextView
                }
                catch( PackageManager.NameNotFoundException e ) { e.printStackTrace(); }

                String manufacturer3 = android.os.Build.MANUFACTURER;
                String model3 = android.os.Build.MODEL;
                String version3 = android.os.Build.VERSION.RELEASE;
                int apiLevel3 = android.os.Build.VERSION.SDK_INT;

                String title3 = proceed.getString( R.string.app_name );

                Intent email3 = new Intent( Intent.ACTION_SENDTO );
                email3.setData( Uri.parse( "mailto:" ) );
                email3.putExtra( Intent.EXTRA_EMAIL, new String[] { "support@mail.example" } );
                email3.putExtra( Intent.EXTRA_SUBJECT, "*Bug Report( " + title3 + " " + appVersion + " - Host: " + ( ( HostApi ) proceed ).getSelectedHostName() + ")*" );
                email3.putExtra( Intent.EXTRA_TEXT,
                        "Device: " + manufacturer3 + " " + model3 +
                                "\nAndroid Version: " + version3 + "(API: " + apiLevel3 + ")" +
                                "\n\nWhat error would you like to report?\nPlease be as detailed as possible and include screenshots!\n\n" +
                                "If you don't follow the instructions above then we'll not reply.\n\nType here: " );

                this.dialog.dismiss();

                if( email3.resolveActivity( proceed.getPackageManager() ) != null )
                    proceed.startActivity( email3 );

                break;
        }
    }
}
