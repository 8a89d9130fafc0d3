/*
 * Signs in as the user with several customers and dismisses the selection dialog. It then starts
 * Activity_SaaS directly and checks that spinner index 1 stores customer id 2. The last step
 * checks that this id is still stored after the PIN leads to the home screen.
 */
package com.po.nimtTeamSpace;

import android.widget.EditText;
import android.widget.Spinner;

import com.po.nimtTeamSpace.preferences.POPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Activity_SaaS: the customer spinner of a user with several customers. */
public class SaasJobsTest extends AppTest {

    @Test
    public void pickedCustomerIsStoredAndPinSignsIntoIt() {
        ActivityLogin login = follow(start(SplashActivity.class, null), ActivityLogin.class);
        ((EditText) login.findViewById(R.id.user_id)).setText("bob");
        login.findViewById(R.id.email_sign_in_button).performClick();
        waitForDialogText("Select SAAS Customer ");
        // Dismissing the dialog leaves the customer choice to the spinner screen started next.
        ShadowDialog.getLatestDialog().dismiss();

        Activity_SaaS saas = start(Activity_SaaS.class, null);
        Spinner customers = saas.findViewById(R.id.customer_id);
        customers.setSelection(1);
        // Spinner index 1 stands for customer id 2; waitFor polls until the selection has been
        // written to preferences.
        waitFor(() -> POPreferences.getCustomerId(saas) == 2);
        saas.findViewById(R.id.email_sign_in_button).performClick();
        PinAuthenticate pin = follow(saas, PinAuthenticate.class);
        enterPin(pin, "5678");
        TeamSpace_MenuActivity home = follow(pin, TeamSpace_MenuActivity.class);
        assertEquals(2, POPreferences.getCustomerId(home));
    }
}
