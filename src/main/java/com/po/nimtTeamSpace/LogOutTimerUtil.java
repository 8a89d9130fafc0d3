package com.po.nimtTeamSpace;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Auto-logout timer. After one minute without a restart of the timer, the same limit as the PIN
 * check in BaseActivity.onResume, the listener's doLogout runs on the main thread. Starting again
 * restarts the minute, so a screen keeps the session open by starting it on each user
 * interaction. Only one timer runs at a time.
 */
public class LogOutTimerUtil {

    public interface LogOutListener {
        void doLogout();
    }

    private static final long LOGOUT_TIME = TimeUnit.MINUTES.toMillis(1);
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable logoutRunnable;

    public static synchronized void startLogoutTimer(final LogOutListener logOutListener) {
        stopLogoutTimer();
        logoutRunnable = new Runnable() {
            @Override
            public void run() {
                logoutRunnable = null;
                logOutListener.doLogout();
            }
        };
        handler.postDelayed(logoutRunnable, LOGOUT_TIME);
    }

    public static synchronized void stopLogoutTimer() {
        if (logoutRunnable != null) {
            handler.removeCallbacks(logoutRunnable);
            logoutRunnable = null;
        }
    }
}
