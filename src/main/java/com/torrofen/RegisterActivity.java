/*
 * Collects a registration form, checks it field by field on the UI thread and posts it to the
 * server through RegisterTask. onClick copies the inputs into fields and into LoginActivity's
 * static user name and password. RegisterTask's background step sends those values and stores the
 * returned user id and token, and it leaves returnCode, message and responseCode for onPostExecute
 * to act on. On success the login user name is saved in default preferences and the screen closes;
 * otherwise an update prompt or the server's message is shown. initViews must run after
 * setContentView, because later steps use every view it fills.
 */
package com.torrofen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity implements View.OnClickListener{
	EditText edtfname,edtlname,edtteamname,edtpwd,confirmPassword,edtemail,edtmobile,edtzip,edtCountry,edtPromoCode;
	CheckBox chkpolicy,chkcondition;
	Button register;
    CommonHelper helper = new CommonHelper();
	/**
	 * Only promoCode starts as an empty string; the other strings stay null until onClick reads
	 * the form.
	 */
	String first_name, last_name, team_name,  mobile,  email, zip, country, promoCode = "";
	String appVersion,returnCode,message,responseBody;
	int responseCode;
	TextView toolBarTitle, txtprivatepolicy, txttermcondition;
	UserSession userSession;
	ImageView imgBack;
	Spinner spinner_CountryCode;
	public  static boolean canSubmit;
	/**
	 * Set from the server's data object when a response carries one, and left unchanged otherwise.
	 */
	public static String registeredUserId;

	public String logtag = "RegisterActivity";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnregister:
			
			// Hides the keyboard only when some view holds focus, since the window token comes
			// from that view.
			View view = this.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}

		 // Values are copied into fields here because RegisterTask reads these fields, not the
		 // EditTexts, on its background thread.
		 first_name = edtfname.getText().toString();
		 last_name = edtlname.getText().toString();
		// The team name and password go into LoginActivity's static fields, which RegisterTask
		// sends and onPostExecute saves as the login user name.
		LoginActivity.userName = edtteamname.getText().toString();
		LoginActivity.password = edtpwd.getText().toString();
		 email = edtemail.getText().toString();
		 mobile = edtmobile.getText().toString();
		 zip = edtzip.getText().toString();
		 country = edtCountry.getText().toString();
		 promoCode = edtPromoCode.getText().toString();

			if(NetworkUtils.isNetworkAvailable(this)){

				// When the static canSubmit flag is set, a task starts here before any of the
				// checks below run.
				if(canSubmit){
					new RegisterTask().execute();
				}
			}
			else{
				helper.showAlert(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable), this);
			}

			if (NetworkUtils.isNetworkAvailable(this)) {
					// Checks run in order and only the first failure is shown; for example, a
					// filled first name with an empty last name gives only the last-name alert.
					if(edtfname.getText().toString().equals("")){
						helper.showAlert(getResources().getString(R.string.app_name),"First Name should not be blank." ,this);
					}
					else if(edtlname.getText().toString().equals("")){
						helper.showAlert(getResources().getString(R.string.app_name),"Last Name should not be blank." ,this);
					}
					else if(edtmobile.getText().toString().equals("")){
						helper.showAlert(getResources().getString(R.string.app_name),"Mobile must be 10 digit long."
							,this);
					}
					else if(edtteamname.getText().toString().equals("")){
						helper.showAlert(getResources().getString(R.string.app_name),"Team Name must be 3 to 20 characters long."
								,this);
					}
					else if(edtpwd.getText().toString().equals("")){
						helper.showAlert(getResources().getString(R.string.app_name),"Password must be be 3 to 20 characters long.",this);
					}
					else if(edtemail.getText().toString().equals("")){
						helper.showAlert(getResources().getString(R.string.app_name),"Email should not be blank." ,this);
					}
					else if(edtzip.getText().toString().equals("")){
						helper.showAlert(getResources().getString(R.string.app_name),"Pincode should not be blank." ,this);
					}
					else if(edtCountry.getText().toString().equals("")){
						helper.showAlert(getResources().getString(R.string.app_name),"Country should not be blank." ,this);
					}
					else if(!confirmPassword.getText().toString().equals(edtpwd.getText()
							.toString())){
						helper.showAlert(getResources().getString(R.string.app_name),"Password and confirm password do not match." ,this);
					}
					else if(chkcondition.isChecked())
					{
						if (chkpolicy.isChecked())
						{

							// Length limits are checked only after the agreements; a team name of
							// "ab" has length 2 and gets the team-name alert, and only the lower
							// bound of 3 is tested.
							if (edtteamname.getText().toString().length() < 3) {

							helper.showAlert(getResources().getString(R.string.app_name),
									"Team Name must be 3 to 20 characters long."
									, RegisterActivity.this);

						}
					 
						else if (edtpwd.getText().toString().length() < 3) {

							helper.showAlert(getResources().getString(R.string.app_name),
									"Password must be be 3 to 20 characters long.", RegisterActivity.this);

						}   
						else {
							Log.e(logtag, "Prom:--"+promoCode);
							// All checks passed, so the request starts; RegisterTask shows its own
							// loading dialog.
							new RegisterTask().execute();
						}
							 
						 
						}
						else
						{
							helper.showAlert(getResources().getString(R.string.app_name),"In order to register, you must agree to Terms & Conditions and Privacy Policy.",this);
						}
					}
					else
					{
						helper.showAlert(getResources().getString(R.string.app_name),"In order to register, you must agree to Terms & Conditions and Privacy Policy.",this);
					}

			}
			else{
				helper.showAlert(getResources().getString(R.string.app_name),
						getResources().getString(R.string.NetworkNotAvailable), this);	
			}
			break;
		case R.id.img_back:
			finish();
			break;
		case R.id.txtprivacypocy:
			startActivity(new Intent(RegisterActivity.this,PrivacyPolicy.class));
			break;
		case R.id.txttermscond:
			startActivity(new Intent(RegisterActivity.this,TermscondActivity.class));
			break;

		default:
			break;
		}
	
	}

	String launchSource;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initViews();

		toolBarTitle.setText("Register");

		// The starting intent must carry extras, because getString is called on the bundle with no
		// null check; launchSource is compared again after a successful registration.
		Intent in = getIntent();
		Bundle bundle = in.getExtras();

		launchSource = bundle.getString("Key1");

		// The country field cannot take focus by touch, so tapping it does not bring up the
		// keyboard.
		edtCountry.setFocusableInTouchMode(false);

		try {
			// The versionName is later sent under osVersionKey; if the package lookup fails, it
			// stays null.
			appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}


		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> adapterr = ArrayAdapter.createFromResource(this,
				R.array.country_code, android.R.layout.simple_spinner_dropdown_item);
		// Specify the layout to use when the list of choices appears
		adapterr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Country codes come from the country_code array, and the selected item's text is sent as
		// the country code.
		spinner_CountryCode.setAdapter(adapterr);

	}
	
	private class RegisterTask extends AsyncTask<Void, Void, Void> {
        /**
         * These initializers run when the task is constructed, on the calling thread, so the FCM
         * token is read once per task and is an empty string if none was saved.
         */
        SharedPreferences prefId = getSharedPreferences("FCM_TOKEN", 0);
		final String tokenID = prefId.getString("TOKEN", "");
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			helper.showLoadingDialog(RegisterActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {

			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(RegisterActivity.this);
			HttpRequestHelper httpRequestHelper = new HttpRequestHelper();
			
				try {
					
					// Every value is sent as a string form field; the device type, OS type,
					// application version and push flag are fixed values.
					HashMap<String, String> hmap=new HashMap<>();
					
					hmap.put(AppConstants.firstNameKey,first_name);
					hmap.put(AppConstants.lastNameKey, last_name);
					hmap.put(AppConstants.teamNameKey, LoginActivity.userName);
					hmap.put(AppConstants.passwordKey, LoginActivity.password);
					hmap.put(AppConstants.emailAddressKey, email);
					hmap.put(AppConstants.mobileNumberKey, mobile);
					hmap.put(AppConstants.zipCodeKey, zip);
					hmap.put(AppConstants.countryKey, country);
					hmap.put(AppConstants.countryCodeKey, spinner_CountryCode.getSelectedItem().toString());
					hmap.put(AppConstants.deviceTypeKey, "Android");
					hmap.put(AppConstants.osTypeKey, "1");
					hmap.put(AppConstants.osVersionKey, appVersion);
					hmap.put(AppConstants.applicationVersionKey, "5.1");
					hmap.put(AppConstants.tokenIdKey, tokenID);
					hmap.put(AppConstants.allowPushKey, "true");
					hmap.put(AppConstants.promoCodeOfSalesPersonKey, promoCode);

					// Only the keys are logged so the password and token stay out of the log
					Log.e(logtag, "Hashmap-->> " + hmap.keySet());

					HttpURLConnection con=HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.updatedRegisterUrl, hmap);
					Log.e(logtag, "JSON Register-->" + con);
					
					// Kept in a field so that onPostExecute can show the login-redirect dialog for
					// a 401 when a later step throws.
					responseCode=con.getResponseCode();
					if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
						responseBody = httpRequestHelper.readResponse();
						Log.e(logtag, "JSON Response-->" + responseBody);
						
						
						// A null or empty body leaves returnCode and message as they were before
						// this request.
						if(responseBody != null && responseBody.length()>0){
							userSession = new UserSession();
							JSONObject jsonResponseParent = new JSONObject(responseBody);
							
							returnCode = jsonResponseParent.getString(AppConstants.returnCodeKey);
							message = jsonResponseParent.getString(AppConstants.descriptionKey);

							// Either oneValue or "0" leads to reading the data object; if that
							// object or its keys are absent, getJSONObject or getString throws,
							// and the JSONException catch takes over.
							if(returnCode.equals(AppConstants.oneValue) || returnCode.equals("0")){
								
								JSONObject jsonResponse = jsonResponseParent.getJSONObject(AppConstants.dataKey);
								String userId = jsonResponse.getString(AppConstants.idKey);
								registeredUserId=userId;
								String loginToken = jsonResponse
										.getString(AppConstants.tokenKey);
								
								
								// The id and token are held only in this activity's userSession
								// field; nothing in this method persists them.
								userSession.setUserId(userId);
								userSession.setToken(loginToken);
							} 
							
						}
					}


				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			helper.dismissLoading();

			try{
				// If returnCode is still null, this call throws, and the catch below shows either
				// the 401 redirect dialog or the exception message.
				if(returnCode.equals(AppConstants.oneValue))

				{   SharedPreferences prefFCMuniq=PreferenceManager.getDefaultSharedPreferences(RegisterActivity.this);
					SharedPreferences.Editor editor = prefFCMuniq.edit();
					editor.putString("LoginUserName", LoginActivity.userName);
					editor.remove("OldPassword");
					editor.commit();

					Toast.makeText(RegisterActivity.this, "Successfully Registered",
							Toast.LENGTH_SHORT).show();
					// finish only marks the screen to close, so the code after it in this method
					// still runs.
					finish();
					if(launchSource.equals("1")){

					}
					else if(launchSource.equals("4")){

					}
				}
				else {
					// A "0" code paired with the new-version message asks for an app update; any
					// other code shows the server's message in an alert.
					if (returnCode.equals("0") && message.equals(AppConstants.newVersionMessage)) {
						helper.showUpdateDialog(message, RegisterActivity.this);
					} else {
						helper.showAlert(getResources().getString(R.string.app_name), message, RegisterActivity.this);
					}
				}
			}
			catch(Exception e)
			{
				// A 401 response code leads to the login redirect dialog; any other failure shows
				// the exception's message, which can be null.
				if(responseCode==401) {
					helper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, RegisterActivity.this);
				}
				else {
					helper.showAlert(getResources().getString(R.string.app_name), e.getMessage(), RegisterActivity.this);
				}
			}
		}

	}

	/**
	 * Looks up every view and routes the register button, the back image and both policy links to
	 * onClick, whose switch tells them apart by id.
	 */
	private void initViews() {
		edtfname = (EditText) findViewById(R.id.edtfname);
		edtlname = (EditText) findViewById(R.id.edtlname);
		edtteamname = (EditText) findViewById(R.id.edtteamname);

		edtpwd = (EditText) findViewById(R.id.edtpwd);
		confirmPassword = (EditText) findViewById(R.id.edtconfirmpwd);
		edtemail = (EditText) findViewById(R.id.edtemail);
		edtmobile = (EditText) findViewById(R.id.edtmobilenumber);
		edtzip = (EditText) findViewById(R.id.edtzipcode);

		edtCountry = (EditText) findViewById(R.id.edtcountry);
		
		edtPromoCode = (EditText) findViewById(R.id.edtPromoCode);

		register = (Button) findViewById(R.id.btnregister);

		chkpolicy = (CheckBox) findViewById(R.id.chkpolicy);
		chkcondition = (CheckBox) findViewById(R.id.chkcondition);

		toolBarTitle = (TextView) findViewById(R.id.new_toolbar_title);
		imgBack = (ImageView) findViewById(R.id.img_back);

		txtprivatepolicy = (TextView) findViewById(R.id.txtprivacypocy);
		txttermcondition = (TextView) findViewById(R.id.txttermscond);
		
		spinner_CountryCode = (Spinner) findViewById(R.id.spinner_CountryCode);

		register.setOnClickListener(this);
		txttermcondition.setOnClickListener(this);
		txtprivatepolicy.setOnClickListener(this);

		imgBack.setOnClickListener(this);

	}
}
