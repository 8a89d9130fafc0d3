/*
 * Screen where the user types a new PIN twice and sends it to the server. The Set button checks
 * that both fields are filled, exactly four characters long and equal. It then Base64-encodes the
 * username and the PIN and passes them to GeteratedPIN. That method posts them with the customer
 * id while the progress HUD is shown. Only on a successful reply is the plain PIN saved as the
 * login PIN, and the screen closes once the success dialog is confirmed.
 */
package com.po.nimtTeamSpace;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.po.nimtTeamSpace.models.generatedpinmodel.PinGeneratedModel;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClient;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserResetPIN extends BaseActivity {

    CalibriEditTextLight etCurrentPIN,etConfirmPIN,etNewPIN;
    ImageView BackArrow;
    Button SetBtn;
    private KProgressHUD hud;
    /**
     * New PIN read on the latest Set tap; the response callback saves this field, so it holds
     * whatever was typed at the most recent tap when the reply arrives.
     */
    String PIN_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userreset_pin);
        // Clears full-screen mode so the status bar shows on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initializeControls();
    }


    private void initializeControls() {



        etCurrentPIN=(CalibriEditTextLight)findViewById(R.id.currentpin);
        etConfirmPIN=(CalibriEditTextLight)findViewById(R.id.cpin);
        etNewPIN=(CalibriEditTextLight)findViewById(R.id.newpin);

        BackArrow=(ImageView)findViewById(R.id.backarrow);

        BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Built once here and reused by showProgress and hideProgress, which both skip it while it
        // is still null.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setWindowColor(getResources().getColor(R.color.colorPrimary))
                .setLabel("Please wait");

        SetBtn = (Button) findViewById(R.id.email_sign_in_button);

        SetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                PIN_ID=etNewPIN.getText().toString();
                String cPIN=etConfirmPIN.getText().toString();

                // Empty fields are checked first, so a blank entry gets the enter-PIN alert rather
                // than the length alert.
                if(PIN_ID.equalsIgnoreCase("")||cPIN.equalsIgnoreCase("")){

                    iOSDialogBuilder iOSDialogBuilder=	new iOSDialogBuilder(UserResetPIN.this)
                            .setTitle("Alert")
                            .setSubtitle("Please enter PIN")
                            .setCancelable(false)
                            .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    dialog.dismiss();
                                }
                            });
                    iOSDialogBuilder.build().show();
                }
                else if(PIN_ID.length()==4&&cPIN.length()==4) {


                    // Reached only when both entries are exactly four characters; equalsIgnoreCase
                    // on digit strings behaves like an exact match.
                    if (PIN_ID.equalsIgnoreCase(cPIN)) {


                        try {
                            // Username and PIN both go out Base64-encoded. Flag 0 is
                            // Base64.DEFAULT, which ends the output with a newline, so trim strips
                            // it before the strings are used. For example, a PIN of 1234 is sent
                            // as MTIzNA==.
                            byte[] data = POPreferences.getUsername(UserResetPIN.this).getBytes();
                            byte[] datapin = PIN_ID.getBytes();

                            byte[] decoded = Base64.encode(data, 0);
                            byte[] decodedpin = Base64.encode(datapin, 0);

                            String decodedunm = new String(decoded).trim();
                            String decodedpinval = new String(decodedpin).trim();


                            GeteratedPIN(decodedunm, decodedpinval);

                        } catch (Exception e) {
                            // Any exception while reading the username or encoding is only
                            // printed; no request is sent and the user sees no message.
                            e.printStackTrace();
                        }

                    } else {


                        iOSDialogBuilder iOSDialogBuilder = new iOSDialogBuilder(UserResetPIN.this)
                                .setTitle("Alert")
                                .setSubtitle("PIN not matched.")
                                .setCancelable(false)
                                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {

                                        dialog.dismiss();
                                    }
                                });
                        iOSDialogBuilder.build().show();
                    }
                }
                else {

                    // Any other length ends here, including one field of four characters and one
                    // of a different length.
                    iOSDialogBuilder iOSDialogBuilder=	new iOSDialogBuilder(UserResetPIN.this)
                            .setTitle("Alert")
                            .setSubtitle("Minimum 4 digit PIN.")
                            .setCancelable(false)
                            .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    dialog.dismiss();
                                }
                            });
                    iOSDialogBuilder.build().show();
                }
            }
        });

    }




    /**
     * API CALL FOR SETTING PIN
     **/
    private void GeteratedPIN(String Email,String Pin) {
        // With no active network no request is built and only the network-error message is shown.
        if (isNetworkAvailable()) {
            ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);

            // The customer id from preferences is sent along with the encoded username and PIN.
            Call<PinGeneratedModel> call = apiInterface.generateUserPin(Email, Pin, POPreferences.getCustomerId(this));

            // Progress is shown once the call is built, and both callbacks hide it first, so it
            // never stays up after a reply or failure.
            showProgress();
            call.enqueue(new Callback<PinGeneratedModel>() {
                @Override
                public void onResponse(Call<PinGeneratedModel> call, Response<PinGeneratedModel> response) {
                    hideProgress();
                    // A null body, as Retrofit gives for a non-2xx response, hides the progress
                    // and shows an error toast.
                    PinGeneratedModel pinGeneratedModel = response.body();
                    if (pinGeneratedModel != null) {

                        // The PIN counts as set only when the body reports success and an error
                        // code of 0; any other combination shows the generic error.
                        if (pinGeneratedModel.getSuccess() && pinGeneratedModel.getErrorCode() == 0) {

                            // The plain PIN, not its encoded form, is saved locally, and only
                            // after the server accepts it.
                            POPreferences.setLoginPIN(UserResetPIN.this,PIN_ID);

                            iOSDialogBuilder iOSDialogBuilder = new iOSDialogBuilder(UserResetPIN.this)
                                    .setTitle("Success")
                                    .setSubtitle("PIN set successfully.")
                                    .setCancelable(false)
                                    .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {

                                            // The screen closes only when the success dialog is
                                            // confirmed, because that dialog cannot be cancelled.
                                            finish();
                                            dialog.dismiss();
                                        }
                                    });
                            iOSDialogBuilder.build().show();
                        } else {
                            showToast(R.string.error_fetching_result, UserResetPIN.this);
                        }
                    } else {
                        showToast(R.string.error_fetching_result, UserResetPIN.this);
                    }
                }

                @Override
                public void onFailure(Call<PinGeneratedModel> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, UserResetPIN.this);
                }
            });

        } else {
            showToast(R.string.network_error, this);
        }
    }


    /**
     * Replaces BaseActivity's progress display with this screen's HUD.
     */
    @Override
    public void showProgress() {

        if (hud != null)
            hud.show();
    }

    @Override
    public void hideProgress() {

        if (hud != null)
            hud.dismiss();
    }

}
