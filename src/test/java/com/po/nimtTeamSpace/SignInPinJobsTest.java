/*
 * Covers sign-in and PIN handling against StubServer through the real activities. loginScreen()
 * and restart() start the splash screen and idle the main looper for one second, so work it posts
 * in that time runs. They then follow it to the login screen or, once a login is stored, to the
 * PIN screen. filledDots() counts PIN indicators drawn from dot_filled, and wrongPin() and ok()
 * wrap the refused-PIN alert. Most tests sign in first, then check what later screens or actions
 * keep or clear in preferences and Realm.
 */
package com.po.nimtTeamSpace;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.po.nimtTeamSpace.models.NewLoginModel.AdminModel;
import com.po.nimtTeamSpace.models.team_space_menu_list.TeamSpaceMenuOfflineModel;
import com.po.nimtTeamSpace.preferences.POPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, the PIN screen, switch user, re-lock, change PIN, privacy policy. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInPinJobsTest extends AppTest {

    private static ActivityLogin loginScreen() {
        SplashActivity splash = start(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return follow(splash, ActivityLogin.class);
    }

    /**
     * Fills the user id field and taps sign in; the field error or the server's reply decides what
     * happens next.
     */
    private static void submit(ActivityLogin login, String user) {
        ((EditText) login.findViewById(R.id.user_id)).setText(user);
        login.findViewById(R.id.email_sign_in_button).performClick();
    }

    /** A later start of the app, with a stored login, opens the PIN screen. */
    private static PinAuthenticate restart() {
        SplashActivity splash = start(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return follow(splash, PinAuthenticate.class);
    }

    /**
     * getCreatedFromResId reports the drawable resource each dot's background came from, so a
     * result of 0 means every dot is back to its unfilled look.
     */
    private static int filledDots(Activity pinScreen) {
        android.view.ViewGroup dots = pinScreen.findViewById(R.id.viewlayout);
        int n = 0;
        for (int i = 0; i < dots.getChildCount(); i++) {
            n += shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.dot_filled ? 1 : 0;
        }
        return n;
    }

    /** A wrong PIN is refused with invalidpin and the dots are cleared. */
    private static void wrongPin(PinAuthenticate pinScreen) {
        // "1243" swaps the last two digits of the accepted PIN, so it has the right length but
        // fails the check.
        enterPin(pinScreen, "1243");
        waitForDialogText(pinScreen.getString(R.string.invalidpin));
        // The dots are checked while the alert is still up, which shows the entry is reset before
        // the user dismisses it.
        assertEquals(0, filledDots(pinScreen));
        ok();
    }

    private static void ok() {
        // The button label is read from R.string.ok through the application, so the match follows
        // the app's own resources.
        withText(latestDialogView(), RuntimeEnvironment.getApplication().getString(R.string.ok)).performClick();
    }

    @Test
    public void signInErrors() {
        ActivityLogin login = loginScreen();
        // An empty id sets error_field_required on the field itself rather than raising an alert.
        submit(login, "");
        EditText userId = login.findViewById(R.id.user_id);
        assertEquals(login.getString(R.string.error_field_required), userId.getError().toString());

        submit(login, "nobody");
        waitForDialogText("User id does not exist.");
        // No started activity means an unknown id keeps the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The user check's reply is read through AdminModel's deserializer: without data it keeps its flag and message for the alert. */
    @Test
    public void userCheckReplyWithoutDataKeepsItsMessage() {
        // Registering the deserializer makes each fromJson call below use it instead of Gson's
        // default field mapping.
        Gson gson = new GsonBuilder().registerTypeAdapter(AdminModel.class, new AdminModel.RedirectionInfoDeserializer()).create();
        // The JSON uses single quotes, which Gson's fromJson(String) reads leniently.
        AdminModel refused = gson.fromJson("{'$id':'1','success':false,'error_code':1,'message':'User id does not exist.'}", AdminModel.class);
        assertFalse(refused.getSuccess());
        assertEquals("User id does not exist.", refused.getMessage());
        assertNull(refused.getData());
        // The reply is left unclosed so the second case can append a data object and the closing
        // brace; with data present, getData() returns the parsed true flag.
        String reply = "{'$id':'1','success':true,'error_code':0,'message':''";
        assertTrue(gson.fromJson(reply + ",'data':{'isMultipleCustomerPresent':true}}", AdminModel.class).getData().getIsMultipleCustomerPresent());
    }

    @Test
    public void signInWithOneCustomerThenUnlock() {
        ActivityLogin login = loginScreen();
        submit(login, "alice");
        PinAuthenticate pinScreen = follow(login, PinAuthenticate.class);
        wrongPin(pinScreen);
        enterPin(pinScreen, "1234");
        TeamSpace_MenuActivity home = follow(pinScreen, TeamSpace_MenuActivity.class);
        // After the right PIN, preferences hold the logout flag "Login", the PIN, the profile
        // name, customer id 1 and a non-empty token.
        assertEquals("Login", POPreferences.getLogoutlfag(home));
        assertEquals("1234", POPreferences.getLoginPIN(home));
        assertEquals("Alice Admin", POPreferences.getProfile(home));
        assertEquals(1, POPreferences.getCustomerId(home));
        assertFalse(POPreferences.getToken(home).isEmpty());

        // A second splash start with the stored login goes to the PIN screen, and the
        // wrong-then-right PIN sequence is checked again there.
        pinScreen = restart();
        wrongPin(pinScreen);
        enterPin(pinScreen, "1234");
        follow(pinScreen, TeamSpace_MenuActivity.class);
    }

    @Test
    public void pinIsClearedWhenTheServerCannotBeReached() {
        ActivityLogin login = loginScreen();
        submit(login, "alice");
        PinAuthenticate pinScreen = follow(login, PinAuthenticate.class);
        // Stopping StubServer makes the PIN check fail to reach the server; the dots dropping to
        // zero show the entry is cleared on that failure.
        StubServer.stop();
        enterPin(pinScreen, "1234");
        waitFor(() -> filledDots(pinScreen) == 0);
    }

    @Test
    public void severalCustomersPickOneThenSignIn() {
        ActivityLogin login = loginScreen();
        submit(login, "bob");
        waitForDialogText("Select SAAS Customer ");
        ((EditText) latestDialogView().findViewById(R.id.searchBox)).setText("south");
        ListView list = latestDialogView().findViewById(R.id.list);
        shadowOf(list).populateItems();
        // The filter leaves exactly one entry, and clicking item 0 stores customer id 2 before any
        // PIN is entered.
        assertEquals(1, list.getCount());
        assertNotNull(withText(list, "Southwind Energy"));
        shadowOf(list).performItemClick(0);
        assertEquals(2, POPreferences.getCustomerId(login));

        PinAuthenticate pinScreen = follow(login, PinAuthenticate.class);
        enterPin(pinScreen, "5678");
        TeamSpace_MenuActivity home = follow(pinScreen, TeamSpace_MenuActivity.class);
        assertEquals("Bob Reviewer", POPreferences.getProfile(home));
        assertEquals(2, POPreferences.getCustomerId(home));
    }

    @Test
    public void updateAvailableBlocksTheLogin() throws Exception {
        // Writes a temporary copy of the seed with AndroidVersion raised from "11" to "12".
        // StubServer is started on port 0, so it gets a free port, and that port is read back from
        // start(). The property is cleared in finally, so it does not outlive this start even when
        // start throws.
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("\"AndroidVersion\": \"11\"", "\"AndroidVersion\": \"12\"").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.seed", seed.toString());
        try {
            // The app's URL setting is pointed at this new server, so the login below talks to the
            // server seeded with the newer version.
            POPreferences.setUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + StubServer.start(0));
        } finally {
            System.clearProperty("stubserver.seed");
        }
        ActivityLogin login = loginScreen();
        submit(login, "alice");
        PinAuthenticate pinScreen = follow(login, PinAuthenticate.class);
        enterPin(pinScreen, "1234");
        // The newer version makes the PIN step show "Update available". "Update now" starts an
        // ACTION_VIEW intent whose id query parameter is the app's package.
        withText(waitForDialogText("Update available").getRootView(), "Update now").performClick();
        Intent store = shadowOf(pinScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.po.nimtTeamSpace", store.getData().getQueryParameter("id"));
        // The sign-in is not completed: the dots are cleared and no token is kept.
        assertEquals(0, filledDots(pinScreen));
        assertTrue(POPreferences.getToken(pinScreen).isEmpty());
    }

    @Test
    public void switchUserClearsEverything() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        Realm realm = Realm.getDefaultInstance();
        // Waits until the menu is cached in Realm, so the later count of 0 shows that switching
        // user deleted it.
        waitFor(() -> realm.where(TeamSpaceMenuOfflineModel.class).findAll().size() > 0);

        PinAuthenticate pinScreen = restart();
        // The login view on the PIN screen acts as switch user: it starts ActivityLogin and
        // empties the logout flag, token and username.
        pinScreen.findViewById(R.id.login).performClick();
        Intent next = shadowOf(pinScreen).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
        assertEquals("", POPreferences.getLogoutlfag(home));
        assertEquals("", POPreferences.getToken(home));
        assertEquals("", POPreferences.getUsername(home));
        assertEquals(0, realm.where(TeamSpaceMenuOfflineModel.class).findAll().size());
    }

    @Test
    public void relockAfterAMinuteIdleOrAway() {
        signIn("alice", "1234");
        // setup() takes the screen through create, start and resume. Idling 61 seconds while it is
        // resumed passes the one-minute limit, so the screen starts PinAuthenticate.
        ActivityController<Activity_user_profile> profile = Robolectric.buildActivity(Activity_user_profile.class).setup();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(PinAuthenticate.class.getName(), shadowOf(profile.get()).getNextStartedActivity().getComponent().getClassName());

        profile.pause().stop();
        // While the screen is stopped, idling starts no PIN screen; time away is judged on return,
        // from the stored background time.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertNull(shadowOf(profile.get()).getNextStartedActivity());
        // The screen compares wall-clock times of day (not across midnight): the stored pause is put a minute back.
        assumeTrue(LocalTime.now().isAfter(LocalTime.of(0, 2)));
        // The stored time is 61 seconds before now in HH:mm:ss, e.g. 10:00:00 becomes 09:58:59.
        // Restart and resume then see more than a minute away.
        POPreferences.setBackgroundTime(profile.get(), new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() - 61000)));
        profile.restart().resume();
        assertEquals(PinAuthenticate.class.getName(), shadowOf(profile.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePinFromTheProfile() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        Activity_user_profile profile = start(Activity_user_profile.class, null);
        profile.findViewById(R.id.resetpin_layout).performClick();
        // The first UserSetPinLock asks for the current PIN. A wrong one gets "PIN not matched."
        // with the dots cleared, and the right one moves to the next step.
        UserSetPinLock current = follow(profile, UserSetPinLock.class);
        enterPin(current, "4321");
        waitForDialogText("PIN not matched.");
        ok();
        assertEquals(0, filledDots(current));
        enterPin(current, "1234");
        // Each step opens a new UserSetPinLock: the new PIN, then its confirmation. A matching
        // confirmation stores "2468" and returns to the profile.
        UserSetPinLock fresh = follow(current, UserSetPinLock.class);
        enterPin(fresh, "2468");
        UserSetPinLock confirm = follow(fresh, UserSetPinLock.class);
        enterPin(confirm, "2468");
        waitForDialogText("Your PIN has been successfully changed.");
        ok();
        follow(confirm, Activity_user_profile.class);
        assertEquals("2468", POPreferences.getLoginPIN(home));

        PinAuthenticate pinScreen = restart();
        enterPin(pinScreen, "2468");
        follow(pinScreen, TeamSpace_MenuActivity.class);
        // The server took the new PIN too: switch user and sign in afresh with it.
        pinScreen = restart();
        pinScreen.findViewById(R.id.login).performClick();
        follow(pinScreen, ActivityLogin.class);
        // Switch user has just cleared the local login, so this fresh sign-in with "2468" depends
        // on the server holding the new PIN.
        signIn("alice", "2468");
    }

    @Test
    public void resetPinChecksAndSetsThePin() {
        signIn("alice", "1234");
        UserResetPIN reset = start(UserResetPIN.class, null);
        // Each row holds the new PIN, its confirmation and the expected alert: both empty, a
        // two-digit PIN, and two four-digit PINs that differ.
        String[][] wrong = {{"", "", "Please enter PIN"}, {"12", "12", "Minimum 4 digit PIN."}, {"1111", "2222", "PIN not matched."}};
        for (String[] c : wrong) {
            ((EditText) reset.findViewById(R.id.newpin)).setText(c[0]);
            ((EditText) reset.findViewById(R.id.cpin)).setText(c[1]);
            reset.findViewById(R.id.email_sign_in_button).performClick();
            waitForDialogText(c[2]);
            ok();
        }
        ((EditText) reset.findViewById(R.id.newpin)).setText("8642");
        ((EditText) reset.findViewById(R.id.cpin)).setText("8642");
        reset.findViewById(R.id.email_sign_in_button).performClick();
        waitForDialogText("PIN set successfully.");
        ok();
        // A valid matching pair finishes the screen and stores "8642" as the login PIN.
        assertTrue(reset.isFinishing());
        assertEquals("8642", POPreferences.getLoginPIN(reset));
    }

    @Test
    public void privacyPolicyOpensTheBrowser() {
        ActivityLogin login = loginScreen();
        login.findViewById(R.id.policy).performClick();
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The policy view opens the browser with an ACTION_VIEW intent for a fixed privacy policy
        // address.
        assertEquals(Uri.parse("https://www.company.example/legal/privacy-policy/"), view.getData());
    }
}
