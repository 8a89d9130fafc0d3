/*
 * Lets the user pick a customer from the list that ActivityLogin kept in its static
 * mSaasListItems, which must be filled before this screen opens. Each selection saves that
 * customer's id in POPreferences, and the Next button moves on to PinAuthenticate and closes this
 * screen.
 */
package com.po.nimtTeamSpace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.po.nimtTeamSpace.adapter.NewSaasListAdapter;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.widgets.CalibriButtonLight;

public class Activity_SaaS extends AppCompatActivity {

	private int selectedCustomerId=0;
	private Spinner mCustomerIDView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_saas_user);


		mCustomerIDView = (Spinner) findViewById(R.id.customer_id);
		NewSaasListAdapter mAdapter =new NewSaasListAdapter(Activity_SaaS.this, ActivityLogin.mSaasListItems);
		mCustomerIDView.setAdapter(mAdapter);
		mCustomerIDView.setVisibility(View.VISIBLE);
		mCustomerIDView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int pos, long id) {
				// The spinner position indexes the same list the adapter was built from, so
				// positions line up.
				selectedCustomerId = ActivityLogin.mSaasListItems.get(pos).getCUSTOMERID();
				// The id is saved on every selection, so the last selected customer is the one
				// stored when Next is pressed.
				POPreferences.setCustomerId(Activity_SaaS.this, selectedCustomerId);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		CalibriButtonLight nextBtn = (CalibriButtonLight) findViewById(R.id.email_sign_in_button);
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_SaaS.this,
						PinAuthenticate.class);
				startActivity(intent);
				// Finishing this screen keeps it off the back stack once PinAuthenticate opens.
				finish();
			}
		});
	}
}
