/*
 * Drives the app's sign-in screen: it takes a team name and password, posts them as JSON to the
 * login endpoint and routes the user by the server's reply. Sign-up, forgot-password and
 * show-price actions start from the same click handler. Two AsyncTasks do the network work; they
 * write their results into the activity's shared returnCode and responseMessage fields in the
 * background and read them back in onPostExecute. The last team name is kept in default
 * SharedPreferences under "LoginUserName" and refilled into the form on create and on resume.
 */
package com.torrofen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestDetails;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

	TextView forgotPasswordView, versionView;
	EditText usernameField, passwordField;
	Button loginButton, signupButton, showPriceButton;
	CommonHelper dialogHelper = new CommonHelper();
	/**
	 * Reset to false in onCreate; when true, a successful login stays on this screen and only
	 * re-checks the network instead of opening the main screen.
	 */
	public static boolean loginRequested = false;
	/**
	 * Both set together, only on a successful login that goes on to NewMainActivity.
	 */
	public static Date lastLoginDate;
	public static long lastLoginMillis;
	public static ContestDetails sessionData;
	AlertDialog otpDialog;

	/**
	 * Shared by both tasks, each of which clears returnCode and responseMessage in onPreExecute so
	 * a reply from an earlier run can't drive the next popup.
	 */
	String returnCode, responseMessage, responseBody,
			enteredUserName;
	String authToken;
	/**
	 * Static, written from the form on the UI thread in onClick and read by
	 * LoginTask.doInBackground on its worker thread.
	 */
	public static String userName = "", password = "";
	public String logTag = "LoginActivity";
	UserSession userProfile;

	static {
		String showPriceUrl = AppConstants.apiBaseUrlP3L + AppConstants.priceUrl;
	}

	/**
	 * Must run after setContentView, because findViewById returns views from the inflated login
	 * layout; this activity handles every listener it registers here in onClick.
	 */
	private void bindViews() {
		usernameField = (EditText) findViewById(R.id.edtusername);
		passwordField = (EditText) findViewById(R.id.edtpassword);

		loginButton = (Button) findViewById(R.id.btnlogin);
		signupButton = (Button) findViewById(R.id.btnsignup);
		forgotPasswordView = (TextView) findViewById(R.id.txtforgotpassword);
		versionView = (TextView) findViewById(R.id.txt_VersionName);

		showPriceButton = (Button) findViewById(R.id.btn_ShowPrice);

		forgotPasswordView.setOnClickListener(this);

		signupButton.setOnClickListener(this);

		loginButton.setOnClickListener(this);

		showPriceButton.setOnClickListener(this);
	}

	/**
	 * Reuses the leaderboard popup layout, relabelling its two buttons at runtime. Both buttons
	 * close the dialog and open OtpVerificationActivity with the stored phone number; they differ
	 * only in the "callApi" extra.
	 */
	public  void showOtpDialog(String title,Context context){

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View dialogview = inflater.inflate(R.layout.custom_popupforleaderboard, null);
		TextView dialogTextView = (TextView) dialogview.findViewById(R.id.tv_leaderBoardDialogTitle);
		Button sendOtpButton = (Button) dialogview.findViewById(R.id.btn_LeaderBoardMatchwise);
		Button changeNumberButton = (Button) dialogview.findViewById(R.id.btn_LeaderBoardPrevious);

		otpDialog = new AlertDialog.Builder(context,R.style.CustomDialogTheme1).create();
		otpDialog.setView(dialogview);
		dialogTextView.setText(title);
		sendOtpButton.setText("Send OTP");
		changeNumberButton.setText("Change Number");
		sendOtpButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				otpDialog.cancel();
				Intent intent = new Intent(LoginActivity.this,OtpVerificationActivity.class);
				intent.putExtra("phone",UserSession.phoneNumber);
				intent.putExtra("isFromLogin",true);
				intent.putExtra("callApi",true);
				startActivity(intent);

			}
		});

		changeNumberButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				otpDialog.cancel();

				Intent intent = new Intent(LoginActivity.this,OtpVerificationActivity.class);
				intent.putExtra("phone",UserSession.phoneNumber);
				intent.putExtra("isFromLogin",true);
				// False here, so the OTP screen is opened without asking it to call its API.
				intent.putExtra("callApi",false);
				startActivity(intent);


			}
		});

		otpDialog.show();

	}


	/**
	 * Needs a view that is attached to the window, since the keyboard is hidden by that view's
	 * window token.
	 */
	public void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnlogin:
			hideKeyboard(v);
			// Read from the form on every tap, so the static fields always hold what was typed
			// last, even if the request is never sent.
			userName = usernameField.getText().toString();
			password = passwordField.getText().toString();
			if (NetworkUtils.checkNetConnection(LoginActivity.this)) {
				// Both fields must be non-empty; a single space passes this check.
				if (!userName.equals("") && !password.equals("")) {
					LoginTask loginTask = new LoginTask();
					loginTask.execute();
				} else {
					dialogHelper.showMessagePopup(getResources().getString(
							R.string.app_name), "Please Enter Teamname or Password", LoginActivity.this);
				}
			} else {
				dialogHelper.showMessagePopup(getResources().getString(
						R.string.app_name), getResources().getString(
						R.string.NetworkNotAvailable), LoginActivity.this);
			}
			break;
		case R.id.btnsignup:
			Intent i = new Intent(LoginActivity.this, RegisterActivity.class);
			i.putExtra("Key1", "" + 4);
			startActivity(i);
			break;
		case R.id.txtforgotpassword:
			// Only the team name is used for a reset; the password field is ignored.
			enteredUserName = usernameField.getText().toString();
			if (!enteredUserName.equals("")) {
				if (NetworkUtils.checkNetConnection(LoginActivity.this)) {
					ForgotPasswordTask forgotPasswordTask = new ForgotPasswordTask();
					forgotPasswordTask.execute();
				} else {
					dialogHelper.showMessagePopup(getResources().getString(
							R.string.app_name), getResources().getString(
							R.string.NetworkNotAvailable), LoginActivity.this);
				}
			} else {
				dialogHelper.showMessagePopup(getResources().getString(
						R.string.app_name), "Please Enter User Name",
						LoginActivity.this);
			}
			break;
		case R.id.btn_ShowPrice:
			Intent intent = new Intent(this,ShowPriceActivity.class);
			// Passes 0 under the shared show-price key.
			intent.putExtra(AppConstants.showPriceKey,0);
			startActivity(intent);
			break;

		}

	}

	/**
	 * Posts the team name as a form field and shows either the server's data text on success or
	 * its description otherwise.
	 */
	private class ForgotPasswordTask extends AsyncTask<Void, Void, Void> {
		String messageText;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			returnCode = null;
			responseMessage = null;
			dialogHelper.showLoadingDialog(LoginActivity.this);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			HttpRequestHelper _postHelperForgot = new HttpRequestHelper(
					LoginActivity.this);
			HashMap<String, String> hashMapParamsForgot = new HashMap<String, String>();

			hashMapParamsForgot.put(AppConstants.teamNameKey,
					enteredUserName);
			Log.e(logTag + "", "Hashmap-->> " + hashMapParamsForgot);
			try {
				HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L + AppConstants.forgotPasswordUrl,
						hashMapParamsForgot);
				responseBody = _postHelperForgot.readResponse();
				Log.e(logTag + "", "JSON Response-->" + responseBody);
				// An empty or null body leaves returnCode null, which onPostExecute turns into the
				// generic error popup.
				if (responseBody != null && responseBody.length() > 0) {
					JSONObject jsonObjectForgotPassWord = new JSONObject(responseBody);
					returnCode = jsonObjectForgotPassWord.getString(AppConstants.returnCodeKey);
					responseMessage = jsonObjectForgotPassWord.getString(AppConstants.descriptionKey);
					// messageText is set only on the success code; any other code shows
					// responseMessage instead.
					if (returnCode.equals(AppConstants.successCode))
						messageText = jsonObjectForgotPassWord.getString(AppConstants.dataKey);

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
			dialogHelper.dismissLoading();
			try {
				Log.e("str_ReturnCode", "" + returnCode);
				// If the request or parsing failed, returnCode is still null and equals throws;
				// the catch below shows the generic message.
				if (returnCode.equals(AppConstants.successCode)) {
					dialogHelper.showMessagePopup(getResources().getString(
							R.string.app_name), messageText, LoginActivity.this);
				} else {
					dialogHelper.showMessagePopup(getResources().getString(
							R.string.app_name), responseMessage,
							LoginActivity.this);
				}
			} catch (Exception e) {
				dialogHelper.showMessagePopup(getResources().getString(
						R.string.app_name),
						AppConstants.somethingWentWrongMessage, LoginActivity.this);
			}
		}
	}

	/**
	 * Authenticates the stored credentials and, on a parsed reply, fills a UserSession from the
	 * "data" object before onPostExecute picks the next screen.
	 */
	private class LoginTask extends AsyncTask<Void, Void, Void> {
		SharedPreferences sp;
		final String fcmToken;

		/**
		 * Runs on the UI thread when the task is created in onClick; if no token has been saved,
		 * an empty string is sent.
		 */
		LoginTask() {
			 sp = getSharedPreferences("FCM_TOKEN",
					MODE_PRIVATE);
			fcmToken = sp.getString("TOKEN", "");
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			returnCode = null;
			responseMessage = null;
			dialogHelper.showLoadingDialog(LoginActivity.this);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			HttpRequestHelper _postHelperLogin = new HttpRequestHelper(
					LoginActivity.this);
			JSONObject jsonObject = new JSONObject();

			try {
				jsonObject.put(AppConstants.userNameKey,userName);
				jsonObject.put(AppConstants.passwordKey,password);
				// Device type, app version and platform are fixed values sent with every login,
				// along with the push token.
				jsonObject.put(AppConstants.deviceTypeKey,"1");
				jsonObject.put(AppConstants.appVersionKey,"5.1");
				jsonObject.put(AppConstants.platformKey,"2");
				jsonObject.put(AppConstants.tokenIdKey,fcmToken);
				Log.e(logTag + "",
						"PostAuthenticateUser request for " + userName);
				HttpURLConnection HttpURLConnectionLogin = HttpRequestHelper
						.postJson(AppConstants.apiBaseUrl + AppConstants.updatedLoginUrl,
								jsonObject);
				// Any other HTTP status skips parsing, leaving returnCode null so the generic
				// error popup appears.
				if (HttpURLConnectionLogin.getResponseCode() == 200) {
					responseBody = _postHelperLogin.readResponse();
					Log.e(logTag + "",
							"JSON Response11 PostAuthenticateUser-->"
									+ HttpURLConnectionLogin);
					if (responseBody != null && responseBody.length() > 0) {
						JSONObject object = new JSONObject(responseBody);
						returnCode = object.getString(AppConstants.returnCodeKey);
						responseMessage = object.getString(AppConstants.descriptionKey);
						Log.e(logTag + "",
								"JSON Response PostAuthenticateUser-->"
										+ responseBody);
						// getJSONObject throws if "data" is absent, so a reply without it falls to
						// the JSONException catch after returnCode and responseMessage are already
						// set.
						JSONObject jsonObjectLogin = object.getJSONObject(AppConstants.dataKey);
						userProfile = new UserSession();
						userProfile.setCustomerId(jsonObjectLogin.getString(AppConstants.custIdKey));
						userProfile.setUserToken(jsonObjectLogin.getString(AppConstants.userTokenKey));

						// Customer id and user token go on this instance, but OTP status and phone
						// number are set statically; showOtpDialog later reads the static phone
						// number.
						UserSession.setOtpVerified(jsonObjectLogin.getString(AppConstants.otpVerifiedKey));
						UserSession.setPhoneNumber(jsonObjectLogin.getString(AppConstants.mobileKey));
						authToken=UserSession.getAuthToken();



					}
				}

			} catch (IOException e) {
				e.printStackTrace();
				Log.e(logTag + "", ":---" + e.getMessage());
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				Log.e(logTag + "",
						"Exception PostAuthenticateUser-->> " + e.getMessage());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialogHelper.dismissLoading();
			try {
				// Checked in order: success, then a "0" code with the new-version text, then a
				// pending-mobile-verification text, else the server's description. A null
				// returnCode throws before any branch and lands in the catch.
				if (returnCode.equals(AppConstants.successCode)) {
					SharedPreferences user = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
					SharedPreferences.Editor editor = user.edit();
					editor.putString("LoginUserName", userName);
					editor.remove("OldPassword");
					editor.commit();

					// With loginRequested set, no navigation happens; a popup appears only when
					// the network is now unavailable.
					if (loginRequested) {
						if (!NetworkUtils
								.checkNetConnection(LoginActivity.this)) {
							dialogHelper.showMessagePopup(getResources()
					.getString(R.string.app_name), getResources()
					.getString(R.string.NetworkNotAvailable),
							LoginActivity.this);


						}

					} else {
						// Timestamps are taken just before opening the main screen.
						lastLoginDate=Calendar.getInstance().getTime();
						lastLoginMillis = System.currentTimeMillis();

						Intent nextScreen = new Intent(
								getApplicationContext(), NewMainActivity.class);
						startActivity(nextScreen);
					}
				} else if (returnCode.equals("0")
						&& responseMessage.equals(AppConstants.newVersionMessage)) {
					dialogHelper.showUpdateDialog(responseMessage, LoginActivity.this);
				}else if(responseMessage.contains("Mobile verification is pending.")){
					SharedPreferences user = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
					SharedPreferences.Editor editor = user.edit();
					editor.putString("LoginUserName", userName);
					editor.remove("OldPassword");
					editor.commit();
					showOtpDialog(responseMessage,LoginActivity.this);

				}
				else {
					dialogHelper.showMessagePopup(getResources().getString(
							R.string.app_name), responseMessage,
							LoginActivity.this);
				}
			} catch (Exception e) {
				dialogHelper.showMessagePopup(getResources().getString(
						R.string.app_name),
						AppConstants.somethingWentWrongMessage, LoginActivity.this);
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		bindViews();
		// Cleared on each create so a stale true from an earlier session doesn't block navigation
		// after login.
		loginRequested = false;
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();

		SharedPreferences user = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
		userName = user.getString("LoginUserName", "");
		// Uses the current static password as the default, so if "OldPassword" is absent the field
		// keeps whatever was last typed in this process.
		password = user.getString("OldPassword", password);

		usernameField.setText(userName);
		passwordField.setText(password);
		versionView.setText("v:5.1");


		// Hides the keyboard whenever either field loses focus.
		usernameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					hideKeyboard(v);
				}
			}
		});

		passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					hideKeyboard(v);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();


		// Repeats the onCreate prefill so the form reflects preferences changed while another
		// screen was in front.
		SharedPreferences user = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
		userName = user.getString("LoginUserName", "");
		password = user.getString("OldPassword", password);

		usernameField.setText(userName);
		passwordField.setText(password);

	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("----------", "::::::::::");

		// Clears a static flag owned by SelectedMatchActivity each time this screen stops.
		SelectedMatchActivity.registerRequested = false;
	}

}
