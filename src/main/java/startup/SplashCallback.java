package startup;

import android.content.Intent;

import com.ralbebex.grade12.ServerChoiceActivity;
import com.ralbebex.grade12.Splash;

import app.callbacks.AdDismissedCallback;
import app.callbacks.SplashCountDownTimer;

/**
 * Runs after the splash's app-open ad is dismissed (or at once when none is ready): it opens
 * ServerChoiceActivity and finishes the splash, once. code 4 is the splash timer.
 */
public final class SplashCallback implements AdDismissedCallback {
    public final int code;
    public final SplashCountDownTimer timer;

    public SplashCallback(int code, SplashCountDownTimer timer) {
        this.code = code;
        this.timer = timer;
    }

    @Override
    public final void onAdDismissed() {
        // navigated stops ServerChoiceActivity from being started twice.
        if (!timer.navigated) {
            timer.navigated = true;
            Splash splash = timer.splash;
            splash.startActivity(new Intent(splash, ServerChoiceActivity.class));
            splash.finish();
        }
    }
}
