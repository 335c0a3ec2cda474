package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.HostServer;
import com.ralbebex.grade12.National;
import com.ralbebex.grade12.NationalHost;
import com.ralbebex.grade12.StudyGuides;
import com.ralbebex.grade12.StudyGuidesHost;

/**
 * Search box watcher. code names the screen whose list adapter is filtered with the typed text:
 * 2 HostApi, 3 HostDrive, 4 HostServer, 5 National, 6 NationalHost, 7 StudyGuides, 8
 * StudyGuidesHost. The activity must match the code, or the cast throws ClassCastException.
 */
public final class SearchTextWatcher implements TextWatcher
{
    public final AppCompatActivity activity;
    public final int code;

    public SearchTextWatcher( AppCompatActivity activity, int code )
    {
        this.activity = activity;
        this.code = code;
    }

    // Only onTextChanged filters; the other two TextWatcher calls have nothing to do.
    @Override public final void beforeTextChanged( CharSequence s, int start, int count, int after )
    {
    }

    @Override public final void onTextChanged( CharSequence s, int start, int before, int count )
    {
        switch( this.code )
        {
            case 2:
                HostApi api = ( HostApi ) this.activity;
                // The adapter exists only once the server's answer has been loaded.
                if( api.entryAdapter != null )
                    api.entryAdapter.getFilter().filter( s );
                break;
            case 3:
                ( ( HostDrive ) this.activity ).adapter.getFilter().filter( s );
                break;
            case 4:
                ( ( HostServer ) this.activity ).adapter.getFilter().filter( s );
                break;
            case 5:
                ( ( National ) this.activity ).adapter.getFilter().filter( s );
                break;
            case 6:
                ( ( NationalHost ) this.activity ).adapter.getFilter().filter( s );
                break;
            case 7:
                ( ( StudyGuides ) this.activity ).adapter.getFilter().filter( s );
                break;
            default:
                ( ( StudyGuidesHost ) this.activity ).adapter.getFilter().filter( s );
                break;
        }
    }

    @Override public final void afterTextChanged( Editable s )
    {
    }
}
