/*
 * Drives the splash progress bar for 2.5 seconds in 25 ms ticks, then hands off to the app open
 * ad. Each tick increments the tickCount held by Splash and turns it into a percentage. On finish
 * the bar is set to 100%. If the application is MyApplication, showAdIfAvailable runs with a
 * SplashCallback; otherwise ServerChoiceActivity starts once.
 */
package app.callbacks;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbebex.grade12.MyApplication;
import com.ralbebex.grade12.ServerChoiceActivity;
import com.ralbebex.grade12.Splash;

import startup.SplashCallback;

public final class SplashCountDownTimer extends CountDownTimer {
    public final Splash splash;

    public final long durationMillis;

    public final ProgressBar progressBar;
    public final TextView percentText;

    public static final int STEP_COUNT = 25 - 25;   // 0

    /**
     * Guards the fallback so that ServerChoiceActivity is started and the splash finished at most
     * once.
     */
    public boolean navigated = false;

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Set here because CountDownTimer can drop or delay ticks, so the last onTick may show
        // less than 100%.
        progressBar.setProgress(100);
        percentText.setText("100%");

        Splash splash = this.splash;
        Application app = splash.getApplication();

        if (app instanceof MyApplication) {
            MyApplication myApplication = (MyApplication) app;
            final SplashCallback callback = new SplashCallback(4, this);
            // Moving on is left to the callback, which showAdIfAvailable calls at once when no ad
            // is ready.
            myApplication.appOpenAdManager.showAdIfAvailable(splash, callback);
        } else {
            Log.e("SplashActivity", "Failed to cast application to MyApplication.");
            if (!navigated) {
                navigated = true;
                splash.startActivity(new Intent(splash, ServerChoiceActivity.class));
                splash.finish();
            }
        }

    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        splash.tickCount++;
        long localDurationMillis = durationMillis;
        ProgressBar localProgressBar = progressBar;
        // The scale is 2500 / 25 = 100 ticks, so tick 50 gives round(50 * 100 / 100) = 50%. The
        // count is held by Splash, not by this timer.
        long scale = localDurationMillis / (8 * 1 + 17);
        int i = Math.round(splash.tickCount * 100.0F / scale);
        localProgressBar.setProgress(i);
        TextView localPercentText = percentText;
        StringBuilder str = new StringBuilder();
        str.append(i);
        str.append("%");
        localPercentText.setText(str.toString());
    }

    public SplashCountDownTimer(Splash splash, ProgressBar progressBar, TextView percentText) {
        // 2500 ms in total with a tick every 25 ms; durationMillis repeats the total for the
        // percentage math.
        super(2500L, 25L);
        this.splash = splash;
        durationMillis = 2500L;
        this.progressBar = progressBar;
        this.percentText = percentText;
    }
}
