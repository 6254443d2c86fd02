/*
 * Shows one match's leaderboard and lets the user open another player's team for that match,
 * paying for that view when the server refuses it. onCreate fixes the match number and starts
 * LoadMatchDetailsTask, which fetches the leaderboard 50 rows per page into entries; the More
 * button fetches the next page. Tapping another user's row runs OpenTeamTask, which fills
 * LeaderBoardActivity.matchTeamPlayers and opens MyTeamActivity; if the server refuses, a dialog
 * offers to spend 60 rubies through LoadPurchaseTask. A Razorpay payment success runs
 * LoadPurchaseTask as a credit and then chains a second LoadPurchaseTask that spends the rubies.
 * All three tasks share the returnCode, returnMessage and responseCode fields, so each
 * onPostExecute reads whatever its own background step left there.
 */
package com.torrofen.Leaderboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrofen.MyTeamActivity;
import com.torrofen.SelectedMatchActivity;
import com.torrofen.adapters.LeaderboardAdapter2;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.ContestDetails;
import com.torrofen.model.LeaderboardEntry;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.torrofen.payment.PaymentLauncher;
import com.qqiw.myt20.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.Checkout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the More button and receives Razorpay payment results through
 * PaymentResultWithDataListener.
 */
public class MatchWiseDetailActivity extends Activity implements View.OnClickListener,PaymentResultWithDataListener{

	public static String TAG = "MatchWiseDetailActivity";

	ListView listView ;
	// Declare Variables
	int matchNo;
	/**
	 * True when the screen was opened from SelectedMatchActivity; the match number then comes from
	 * that activity's static field instead of the intent.
	 */
	boolean fromSelectedMatch = false;
	/**
	 * Grows across pages: each successful leaderboard load appends its rows, and the adapter is
	 * rebuilt over the whole list.
	 */
	ArrayList<LeaderboardEntry> entries;
	LeaderboardEntry selectedEntry;
	ContestDetails teamEntry;
	String returnCode,returnMessage,responseBody;
	LeaderboardAdapter2 entryAdapter;
	/**
	 * Static, so they keep the values from the last successful leaderboard load until another load
	 * overwrites them.
	 */
	public static String totalRecordCount,lastUpdatedMatchNo;

	int responseCode;
	/**
	 * Page requested by the next LoadMatchDetailsTask; the More button increments it before
	 * starting the load.
	 */
	int pageNumber = 1;

	Button moreButton;
	/**
	 * Set to true only just before MyTeamActivity is started, and passed to it as an extra;
	 * leaving the screen resets it.
	 */
	boolean openedFlag = false;

	/**
	 * Inputs for LoadPurchaseTask, read in its background step, so they must all be set before
	 * that task is executed.
	 */
	String paymentId, purchaseType,purchaseMatchNo;
	String creditFlag;
	/**
	 * Taken from the tapped row and read by OpenTeamTask when it builds its request and opens
	 * MyTeamActivity.
	 */
	String selectedTeamName, selectedUserId;

	/**
	 * Holds whichever dialog was built last: the unlock offer, or a purchase result dialog.
	 */
	AlertDialog dialog;
	TextView dialogTitle,dialogDescription;
	Button  cancelButton,stateButton;
	String dialogMessage;

	ImageView toolbarImage,backButton;
	TextView toolbarTitle;

	CommonHelper dialogHelper = new CommonHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_match_wise_detail);

		initViews();
		entries = new ArrayList<>();
		// Resets the shared team list so an earlier screen's players cannot show up before
		// OpenTeamTask fills it.
		LeaderBoardActivity.matchTeamPlayers = new ArrayList<>();

		if (NetworkUtils.isNetworkAvailable(MatchWiseDetailActivity.this)) {
			new LoadMatchDetailsTask().execute();
		} else{
			dialogHelper.showFinishDialog(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),MatchWiseDetailActivity.this);
		}
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the user data stored by Razorpay Checkout before leaving, the same as the
				// system back path does.
				Checkout.clearUserData(MatchWiseDetailActivity.this);
				openedFlag = false;
				finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				selectedTeamName = entries.get(position).getUserTeamName();
				selectedUserId = entries.get(position).getUid();
				// the user's own team is not opened here
				if(!selectedUserId.equals(UserSession.userId)){

					if (NetworkUtils.isNetworkAvailable(MatchWiseDetailActivity.this)) {
						new OpenTeamTask().execute();
					} else{
						dialogHelper.showFinishDialog(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),MatchWiseDetailActivity.this);
					}
				}
			}

		});
	}

	private void initViews() {
		moreButton = (Button)findViewById(R.id.btnmwdetailleaderboardmwmore);
		listView = (ListView) findViewById(R.id.listmwdetailleaderboard);
		toolbarTitle = (TextView)findViewById(R.id.new_toolbar_title);
		backButton = (ImageView)findViewById(R.id.img_back);
		toolbarImage = (ImageView)findViewById(R.id.new_toolbar_img);

		moreButton.setOnClickListener(MatchWiseDetailActivity.this);

		Intent i = getIntent();

		// getExtras() returns null when the intent carries no extras, which would throw here, so
		// callers must always supply this flag.
		fromSelectedMatch = i.getExtras().getBoolean(
				AppConstants.isFromSelectedMatchKey);

		if (fromSelectedMatch ) {
			toolbarTitle.setText("Leaderboard - Match: "+SelectedMatchActivity.matchNo);
			// The match number is kept as a string on SelectedMatchActivity; a non-numeric value
			// would throw NumberFormatException.
			matchNo = Integer.parseInt(SelectedMatchActivity.matchNo);
		} else {
			matchNo = i.getExtras().getInt(AppConstants.positionKey);
			toolbarTitle.setText("Leaderboard - Match: " + matchNo);
		}
	}

	@Override
	public void onPaymentSuccess(String s, PaymentData paymentResult) {
		String paymentID = paymentResult.getPaymentId();

		String paymentOrderID = paymentResult.getOrderId();

		String signature = paymentResult.getSignature();
		try {
			Log.e(TAG, "paymentId"+ PaymentLauncher.inAppType);
			// A successful payment is recorded as a credit of type "4" with the gateway's payment
			// id and no match number; LoadPurchaseTask then reports the server's message and
			// chains the ruby spend.
			paymentId = paymentID;
			creditFlag = "true";
			purchaseType = "4";
			purchaseMatchNo = "";

			if (NetworkUtils.isNetworkAvailable(MatchWiseDetailActivity.this)) {
				new LoadPurchaseTask().execute();
			} else{
				dialogHelper.showAlert(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),MatchWiseDetailActivity.this);
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception in onPaymentSuccess", e);
		}
	}

	@Override
	public void onPaymentError(int i, String s, PaymentData paymentResult) {
		try {
			// A failed payment is only logged; no purchase request is sent and the user sees no
			// message from this screen.
			Log.e(TAG, "Payment failed: " + i + " " + s);
		} catch (Exception e) {
			Log.e(TAG, "Exception in onPaymentError", e);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		Checkout.clearUserData(this);
		openedFlag = false;
	}

	@Override
	public void onClick(View v) {
		// The button stays hidden until the new page's response decides whether more rows remain.
		moreButton.setVisibility(View.GONE);
		pageNumber++;
		if (NetworkUtils.isNetworkAvailable(MatchWiseDetailActivity.this)) {
			new LoadMatchDetailsTask().execute();
		} else{
			dialogHelper.showAlert(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),MatchWiseDetailActivity.this);
		}
	}

	/**
	 * Fetches one page of the match leaderboard, appends it to entries and refreshes the list, the
	 * More button and the scroll position.
	 */
	private class LoadMatchDetailsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialogHelper.showLoadingDialog(MatchWiseDetailActivity.this);
		}

		@Override
		protected Void doInBackground(Void... unused) {

			HttpRequestHelper h = new HttpRequestHelper();
			// create HashMap to store name/value pair
			HashMap<String, String> param = new HashMap<String, String>();

			// The page size sent here is the same constant used later to scroll to the start of
			// the newly loaded page.
			param.put(AppConstants.matchNoKeyF2, String.valueOf(matchNo));
			param.put(AppConstants.pageNumberKeyG2, String.valueOf(pageNumber));
			param.put(AppConstants.pageSizeKeyH2, String.valueOf(AppConstants.count50Int));
			// Device type and app version are sent as fixed strings; the server can answer with
			// its new-version message, handled in onPostExecute.
			param.put(AppConstants.deviceTypeKeyI2, "1");
			param.put(AppConstants.appVersionKeyJ2, "5.1");
			Log.e(TAG, "Hashmap-->> " + param);

			try {
				HttpURLConnection con = HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L
						+ AppConstants.leaderBoardDetailUrl, param);

				Log.e(TAG, "JSON Login-->" + con);
				responseCode = con.getResponseCode();
				// Any status other than 200 skips parsing, so returnCode keeps its previous value
				// and the outcome depends on what an earlier request left there.
				if (con.getResponseCode() == 200) { // Status 200 is successful.

					responseBody = h.readResponse();
					Log.e(TAG, "JSON Response-->" + responseBody);
					if(responseBody!=null && responseBody.length()>0) {
						JSONObject jobject = new JSONObject(responseBody);
						returnCode = jobject.getString(AppConstants.returnCodeKey);
						returnMessage = jobject.getString(AppConstants.descriptionKey);
						if (returnCode.equals(AppConstants.oneValue)) {
							JSONObject data = jobject.getJSONObject(AppConstants.dataKey);
							lastUpdatedMatchNo = data.getString(AppConstants.lastUpdatedMatchNoKeyK2);
							totalRecordCount = data.getString(AppConstants.totalRecordKeyP2);
							JSONArray entriesArray = data.getJSONArray(AppConstants.leaderBoardKey);
							// Each row becomes a LeaderboardEntry appended after the rows of
							// earlier pages.
							for (int j = 0; j < entriesArray.length(); j++) {
								selectedEntry = new LeaderboardEntry();
								JSONObject curr = entriesArray.getJSONObject(j);
								selectedEntry.setUserTeamName(curr.getString(AppConstants.userTeamNameKey));
								selectedEntry.setPoints(curr.getString(AppConstants.pointsKeyN2));
								selectedEntry.setWarPoints(curr.getString(AppConstants.warPointsKeyT2));
								selectedEntry.setUid(curr.getString(AppConstants.uidKey));
								entries.add(selectedEntry);
							}
						}
					}
				}
			} catch (IOException e) {
				// Network and parse errors are only printed; onPostExecute then decides from
				// returnCode and responseCode.
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);

			dialogHelper.dismissLoading();// will hide the progress dialog

			try {
				Log.e(TAG, "str_ReturnCode:-- " + returnCode);

				// If returnCode is still null, equals throws and the catch below picks the
				// session-expired or generic message from responseCode.
				if (returnCode.equals(AppConstants.oneValue)) {
					entryAdapter = new LeaderboardAdapter2(MatchWiseDetailActivity.this,entries,false);
					listView.setAdapter(entryAdapter);

					// Example: totalRecordCount "120" with 100 rows loaded after two pages shows
					// More; after the third page 120 > 120 is false and it stays hidden.
					if (Integer.parseInt(totalRecordCount) > listView.getCount()) {
						moreButton.setVisibility(View.VISIBLE);
					}
					else{
						moreButton.setVisibility(View.GONE);
					}

					listView.requestFocusFromTouch();
					// Scrolls to the first row of the page just added, for example 100 − 50 = 50
					// after the second page, or 0 after a full first page.
					listView.setSelection(entries.size()-AppConstants.count50Int);

				} else if (returnCode.equals("0") && returnMessage.equals(AppConstants.newVersionMessage)) {
					dialogHelper.showUpdateDialog(returnMessage,MatchWiseDetailActivity.this);
				} else {
					dialogHelper.showAlert(getResources().getString(R.string.app_name),returnMessage,MatchWiseDetailActivity.this);
				}

			} catch (Exception ex) {
				// A 401 status means the session expired, so the user is sent to log in instead of
				// being shown a generic error.
				if (responseCode == 401) {
					dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, MatchWiseDetailActivity.this);
				} else {
					dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, MatchWiseDetailActivity.this);
				}
			}
		}
	}

	/**
	 * Asks the server for the selected user's team for this match and either opens MyTeamActivity
	 * or offers to buy access.
	 */
	private class OpenTeamTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Clearing returnCode first means a request that fails before parsing ends in the
			// catch branch, not in a stale result.
			returnCode = null;
			dialogHelper.showLoadingDialog(MatchWiseDetailActivity.this);
		}

		@Override
		protected Void doInBackground(Void... unused) {

			HttpRequestHelper h = new HttpRequestHelper();
			// create HashMap to store name/value pair
			HashMap<String, String> param = new HashMap<String, String>();

			param.put(AppConstants.myUserIdKey, UserSession.userId);
			param.put(AppConstants.requestForUserIdKey, selectedUserId);

			Log.e(TAG, "Hashmap-->> " + param);

			try {
				HttpURLConnection con = HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L + AppConstants.otherTeamSelectionsUrl, param);

				Log.e(TAG, "JSON Login-->" + con);
				responseCode = con.getResponseCode();
				if (con.getResponseCode() == 200) { // Status 200 is successful.

					responseBody = h.readResponse();
					Log.e(TAG, "JSON Response-->" + responseBody);

					if(responseBody!=null && responseBody.length()>0) {
						JSONObject jobject = new JSONObject(responseBody);
						returnCode = jobject.getString(AppConstants.returnCodeKey);
						returnMessage = jobject.getString(AppConstants.descriptionKey);
						if (returnCode.equals(AppConstants.oneValue)) {
							JSONObject data = jobject.getJSONObject(AppConstants.dataKey);
							// The shared list is emptied just before refilling, so only this
							// response's team is passed on.
							LeaderBoardActivity.matchTeamPlayers.clear();
							JSONArray playersJson = data.getJSONArray(AppConstants.otherUserTeamDetailKey);
							for (int i = 0; i < playersJson.length(); i++) {
								teamEntry = new ContestDetails();
								JSONObject curr = playersJson.getJSONObject(i);
								teamEntry.setMatchNo(curr.getString(AppConstants.matchNoKeyx4));
								teamEntry.setTeamA(curr.getString(AppConstants.teamAKeyy4));
								teamEntry.setTeamB(curr.getString(AppConstants.teamBKeyz4));
								teamEntry.setPointsA(curr.getString(AppConstants.pointsKeyA4));
								teamEntry.setPlayer1(curr.getString(AppConstants.player1Key));
								teamEntry.setPlayer1Points(curr.getString(AppConstants.player1PointsKeyJ4));
								teamEntry.setPlayer2(curr.getString(AppConstants.player2Key));
								teamEntry.setPlayer2Points(curr.getString(AppConstants.player2PointsKeyK4));
								teamEntry.setPlayer3(curr.getString(AppConstants.player3Key));
								teamEntry.setPlayer3Points(curr.getString(AppConstants.player3PointsKeyL4));
								teamEntry.setTossWinnerSelect(curr.getString(AppConstants.tossWinnerWillSelectKeyF4));
								teamEntry.setTossPoints(curr.getString(AppConstants.tossPointsKeyM4));
								teamEntry.setPredictedScore(curr.getString(AppConstants.predictedScoreKeyE4));
								teamEntry.setPredictedPoints(curr.getString(AppConstants.predictedPointKeyN4));
								teamEntry.setMatchWinner(curr.getString(AppConstants.matchWinnerKeyG4));
								teamEntry.setMatchWinnerPoints(curr.getString(AppConstants.matchWinnerPointsKeyO4));
								teamEntry.setManOfTheMatch(curr.getString(AppConstants.manOfTheMatchKeyI4));
								teamEntry.setManOfTheMatchPoints(curr.getString(AppConstants.manOfTheMatchPointsKeyP4));
								teamEntry.setMatchWiseRank(curr.getString(AppConstants.matchWiseRankKey));
								teamEntry.setActualTeamWin(curr.getString(AppConstants.actualTeamWinKeyQ4));
								teamEntry.setActualManOfTheMatch(curr.getString(AppConstants.actualManOfTheMatchKeyR4));
								teamEntry.setActualTossWinnerSelect(curr.getString(AppConstants.actualTossWinnerTeamSelectKeyS4));
								teamEntry.setActualScore(curr.getString(AppConstants.actualScoreKeyT4));
								teamEntry.setPlayer1PointsForWar(curr.getString(AppConstants.player1PointsForWarKeyU4));
								teamEntry.setPlayer2PointsForWar(curr.getString(AppConstants.player2PointsForWarKeyV4));
								teamEntry.setPlayer3PointsForWar(curr.getString(AppConstants.player3PointsForWarKeyW4));
								teamEntry.setManOfTheMatchPointsForWar(curr.getString(AppConstants.manOfTheMatchPointsForWarKeya5));
								teamEntry.setTossPointsForWar(curr.getString(AppConstants.tossPointsForWarKeyY4));
								teamEntry.setMatchWinnerPointsForWar(curr.getString(AppConstants.matchWinnerPointsForWarKey2));
								teamEntry.setPredictedPointForWar(curr.getString(AppConstants.predictedPointForWarKeyX4));
								teamEntry.setTotalPointsForWar(curr.getString(AppConstants.totalPointsForWarKeyb5));
								teamEntry.setShieldAvailable(curr.getString(AppConstants.availableShieldKeyc5));
								// Inserting at index 0 reverses the server's order: the last JSON
								// item ends up first in the list.
								LeaderBoardActivity.matchTeamPlayers.add(0, teamEntry);
							}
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
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			dialogHelper.dismissLoading();

			try {
				Log.e(TAG, "str_ReturnCode:-- " + returnCode);

				if (returnCode.equals(AppConstants.oneValue)) {
					openedFlag = true;
					Intent myTeamIntent = new Intent(MatchWiseDetailActivity.this,
							MyTeamActivity.class);
					// MyTeamActivity reads this flag as true and the team name as the title of the
					// team it shows.
					myTeamIntent.putExtra(AppConstants.isLeaderboardKey,
							openedFlag);
					myTeamIntent.putExtra(AppConstants.unameKey,
							selectedTeamName);
					startActivity(myTeamIntent);
				} else {
					// prepare the alert box
					LayoutInflater inflater = (LayoutInflater) getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
					// Any non-success code, including a refusal to show the team, opens a custom
					// dialog offering to unlock the view for 60 rubies.
					View alertLayout = inflater.inflate(R.layout.sku_details_row,
							null);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MatchWiseDetailActivity.this, R.style.CustomDialogTheme1);
					dialog = builder.create();
					dialog.setView(alertLayout);
					dialogTitle = (TextView) alertLayout
							.findViewById(R.id.title);
					dialogDescription = (TextView) alertLayout
							.findViewById(R.id.description);
					stateButton = (Button) alertLayout
							.findViewById(R.id.state_button);
					cancelButton = (Button) alertLayout
							.findViewById(R.id.state_cancel);
					dialogTitle.setText(R.string.app_name);
					dialogDescription.setText(R.string.innappLeaderBoardDescription);
					stateButton.setText("Use 60 Rubies");
					stateButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							dialog.dismiss();
							// Example: balance "75" is at least 60, so a type "3" debit of 60
							// rubies is sent; balance "40" falls through to buying rubies. A
							// non-numeric balance throws here.
							if(Integer.parseInt(HomeFragment.rubyBalance) >= 60){
								creditFlag = "false";
								paymentId = "";
								purchaseMatchNo = "";
								// Type 3 with creditFlag "false" and no payment id is the ruby
								// spend; its success message tells the user other users' teams are
								// now visible.
								purchaseType = String.valueOf(3);
								CommonHelper.rubyAmount = AppConstants.count60;
								if (NetworkUtils.isNetworkAvailable(MatchWiseDetailActivity.this)) {
									new LoadPurchaseTask().execute();
								} else{
									dialogHelper.showAlert(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),MatchWiseDetailActivity.this);
								}
							}
							else{
								// The ruby purchase dialog is offered only above API level 19;
								// older devices get a message and the screen finishes.
								if (Build.VERSION.SDK_INT > 19) {
									dialogHelper.showRubiesPurchaseDialog(MatchWiseDetailActivity.this, 3);
								} else {
									dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), AppConstants.paymentUnavailableMessage, MatchWiseDetailActivity.this);
								}
							}
						}
					});

					cancelButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
					dialog.show();
				}
			} catch (Exception ex) {
				if (responseCode == 401) {
					dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, MatchWiseDetailActivity.this);
				} else {
					dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, MatchWiseDetailActivity.this);
				}
			}
		}
	}

	/**
	 * Posts a ruby transaction, either a paid credit after a payment or a 60-ruby debit, then
	 * updates the stored balance and tells the user.
	 */
	private class LoadPurchaseTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			returnCode = null;
			dialogHelper.showLoadingDialog(MatchWiseDetailActivity.this);
		}

		@Override
		protected Void doInBackground(Void... unused) {

			HttpRequestHelper h = new HttpRequestHelper();
			// create HashMap to store name/value pair
			HashMap<String, String> param = new HashMap<String, String>();

			param.put(AppConstants.userIdUpperKeyl4, UserSession.userId);
			param.put(AppConstants.transactionIdUpperKeyp4, paymentId);
			param.put(AppConstants.enumKeyn4, purchaseType);
			// The amount comes from the static CommonHelper.rubyAmount, so it must be set before
			// this task runs; both spend paths set it to count60.
			param.put(AppConstants.coinsKeym4,CommonHelper.rubyAmount);
			param.put(AppConstants.matchNoKeyo4,purchaseMatchNo);
			param.put(AppConstants.creditKeyr4,creditFlag);
			param.put(AppConstants.noteKey,"");

			Log.e(TAG, "Hashmap-->> " + param);

			try {
				HttpURLConnection con = HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L
						+ AppConstants.addEnapDetailsUrl, param);

				Log.e(TAG, "JSON Login-->" + con);
				responseCode = con.getResponseCode();
				if (con.getResponseCode() == 200) { // Status 200 is successful.

					responseBody = h.readResponse();
					Log.e("TAG", "JSON Response-->" + responseBody);

					if(responseBody!=null && responseBody.length()>0) {
						JSONObject jobject = new JSONObject(responseBody);
						returnCode = jobject.getString(AppConstants.returnCodeKey);
						returnMessage = jobject.getString(AppConstants.descriptionKey);
						if (returnCode.equals(AppConstants.oneValue)) {
							JSONObject data = jobject.getJSONObject(AppConstants.dataKey);
							dialogMessage = data.getString(AppConstants.msgKey);
							// On success the server returns the new ruby balance, which replaces
							// the static balance that the unlock dialog checks against 60.
							HomeFragment.rubyBalance = data.getString(AppConstants.coinsKeym4);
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
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			dialogHelper.dismissLoading();

			Log.e("str_ReturnCode", "" + returnCode);

			try {

				if (returnCode.equals(AppConstants.oneValue)) {
					// purchaseType "3" only confirms the unlock; "4" shows the server's message
					// and then starts the spend. Any other value shows nothing.
					if (purchaseType.equals("3")) {
						AlertDialog.Builder reps = new AlertDialog.Builder(MatchWiseDetailActivity.this);
						reps.setTitle(MatchWiseDetailActivity.this.getResources().getString(R.string.app_name));
						reps.setMessage("Congratulations. You can now see other users' team.");
						reps.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						dialog = reps.create();
						dialog.show();
					} else if (purchaseType.equals("4")) {
						AlertDialog.Builder reps = new AlertDialog.Builder(MatchWiseDetailActivity.this);
						reps.setTitle(MatchWiseDetailActivity.this.getResources().getString(R.string.app_name));
						reps.setMessage(dialogMessage);
						reps.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();

								// after a paid purchase, spend the rubies to unlock the team view
								creditFlag = "false";
								purchaseType = String.valueOf(3);
								CommonHelper.rubyAmount = AppConstants.count60;

								paymentId = "";
								purchaseMatchNo = "";
								// The second LoadPurchaseTask reads the fields just reset above,
								// so the follow-up request is the 60-ruby debit, not a repeat of
								// the credit.
								if (NetworkUtils.isNetworkAvailable(MatchWiseDetailActivity.this)) {
									new LoadPurchaseTask().execute();
								} else {
									dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), MatchWiseDetailActivity.this);
								}
							}
						});
						dialog = reps.create();
						dialog.show();
					}
				} else {
					dialogHelper.showAlert(getResources().getString(R.string.app_name),returnMessage,MatchWiseDetailActivity.this);
				}
			} catch (Exception ex) {
				// Reached when returnCode was never set, or when building the dialog throws; a 401
				// leads to the login redirect, anything else to a generic error.
				if (responseCode == 401) {
					dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, MatchWiseDetailActivity.this);
				} else {
					dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, MatchWiseDetailActivity.this);
				}
			}
		}
	}
}
