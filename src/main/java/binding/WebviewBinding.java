package binding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralbebex.grade12.R;

/**
 * View binding of R.layout.activity_webview, the layout of both web view screens.
 */
public final class WebviewBinding
{
    public final RelativeLayout root;

    public WebviewBinding( RelativeLayout root )
    {
        this.root = root;
    }

    /**
     * Inflates the layout without a parent; the caller sets root as its content view.
     */
    public static WebviewBinding inflate( LayoutInflater inflater )
    {
        return new WebviewBinding( ( RelativeLayout ) inflater.inflate( R.layout.activity_webview, null, false ) );
    }
}
