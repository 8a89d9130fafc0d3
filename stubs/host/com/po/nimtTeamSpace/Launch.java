/*
 * Host stand-in: Robolectric plays the phone. Starts the stand-in server on 127.0.0.1:8765 (unless
 * one already listens there), points the app's server URL setting at it, launches the manifest's
 * launcher activity, starts each activity it opens as Android would, and saves a PNG of the
 * screen it reaches to target/start.png. Run: mvn test -Dtest=Launch
 */
package com.po.nimtTeamSpace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.po.nimtTeamSpace.preferences.POPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.net.BindException;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        try {
            StubServer.start(8765);
        } catch (BindException alreadyRunning) {
        }
        POPreferences.setUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8765");
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (Intent next; ; ) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            if ((next = shadowOf(screen).getNextStartedActivity()) == null) {
                break;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; screen saved to target/start.png");
    }
}
