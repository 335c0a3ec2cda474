// Stand-in for the delayed install runnable of androidx.profileinstaller that UiUpdateTask's case 2 was merged in from.
package profileinstall;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/** Code 0 (UiUpdateTask 2): writes the app's profile with the real ProfileInstaller on a worker thread. */
public final class InstallRunnable implements Runnable {
    public final Context context;

    public InstallRunnable(Context context, int code) {
        this.context = context;
    }

    @Override
    public final void run() {
        new Thread(() -> ProfileInstaller.writeProfile(context)).start();
    }
}
