package com.po.nimtTeamSpace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.po.nimtTeamSpace.preferences.POPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server on a free port, which the app
 * reaches through its server URL setting. Network replies arrive on worker threads and are
 * posted to the main looper, which the helpers here turn until the screen shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // Retrofit posts its callbacks to the main thread only on Android's VM, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        int port = StubServer.start(0);
        POPreferences.setUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Turns the main looper, letting real time pass for the network, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the activity to start another one, checks its class and starts it as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return start(cls, next[0]);
    }

    /** The first shown view under root whose text is exactly the given text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Waits until the latest dialog shows the text. */
    public static View waitForDialogText(String text) {
        View[] found = new View[1];
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (found[0] = withText(latestDialogView(), text)) != null);
        return found[0];
    }

    public static void enterPin(Activity pinScreen, String pin) {
        for (char digit : pin.toCharArray()) {
            withText(pinScreen.findViewById(R.id.pinview), String.valueOf(digit)).performClick();
        }
    }

    /** Signs in from the launcher as the user with the PIN and returns the home screen it opens. */
    public static TeamSpace_MenuActivity signIn(String user, String pin) {
        SplashActivity splash = start(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActivityLogin login = follow(splash, ActivityLogin.class);
        ((EditText) login.findViewById(R.id.user_id)).setText(user);
        login.findViewById(R.id.email_sign_in_button).performClick();
        PinAuthenticate pinScreen = follow(login, PinAuthenticate.class);
        enterPin(pinScreen, pin);
        return follow(pinScreen, TeamSpace_MenuActivity.class);
    }
}
