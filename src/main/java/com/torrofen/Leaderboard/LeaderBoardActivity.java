/*
 * Shows a paged list of ranked team entries fetched from the server, and lets the user open the
 * screen for another user's team entries or a list of past stacks. Four AsyncTasks do the network
 * work; each builds a form, posts it, parses the JSON on the background thread, and reacts in
 * onPostExecute. They all write the same activity fields: returnCode, returnMessage, responseCode
 * and responseBody. Each onPostExecute therefore reads whatever the task that last wrote them left
 * there. Public static lists carry parsed rows to the activities started next. A payment result or
 * a rubies choice feeds PurchaseTask, which can chain a second PurchaseTask run.
 */
package com.torrofen.Leaderboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.torrofen.MyTeamActivity;
import com.torrofen.adapters.LeaderboardAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.ContestDetails;
import com.torrofen.model.LeaderBoardItem;
import com.torrofen.model.LeaderboardEntry;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.torrofen.payment.PaymentLauncher;
import com.torrofen.RegularLeague.fragments.CompletedMatchFragment;
import com.qqiw.myt20.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.Checkout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the payment SDK's result listener, so the SDK delivers onPaymentSuccess and
 * onPaymentError to this activity.
 */
public class LeaderBoardActivity extends FragmentActivity implements
		PaymentResultWithDataListener {

	/**
	 * Public and static, so the list outlives this instance. onCreate replaces it with an empty
	 * list, and MatchTeamTask clears and refills it before MyTeamActivity is started.
	 */
	public static ArrayList<ContestDetails> matchTeamPlayers;
	
	TextView toolbarTitle,popupTitle,popupDescription;
	
	ListView leaderBoardList;
	Button loadMoreButton,stateButton,cancelButton;
	
	/**
	 * dialog is reassigned by the info popup, the rubies offer and both purchase result dialogs,
	 * so it only ever refers to the most recently built one.
	 */
	AlertDialog shortfallDialog,dialog;

	/**
	 * The purchase fields are inputs that callers assign before starting PurchaseTask, whose
	 * doInBackground reads them; assigning them after execute() would send stale values.
	 * returnCode, returnMessage and responseBody are shared outputs of whichever task last ran.
	 */
	String selectedTeamName,purchaseMatchNo,paymentId,creditFlag,purchaseType,returnCode,returnMessage,serverMessage,responseBody;	
	/**
	 * pageNumber starts at 1 and only increases through the load-more button. matchNo stays 0
	 * unless the screen was opened from a completed match.
	 */
	int pageNumber = 1,responseCode,matchNo;
	
	/**
	 * Set by LeaderBoardTask from the response data block and read back in its onPostExecute.
	 */
	public static String lastUpdatedMatchNo,totalLeaderboardCount,selectedUserId;
	 
	/**
	 * Cleared and refilled by PastLeaderBoardTask; entries are stored in the reverse of the
	 * server's array order.
	 */
	public static ArrayList<LeaderBoardItem> pastLeaderboardTeams;
	
	/**
	 * Accumulates rows across pages and is never cleared here, so each successful page request
	 * appends to what is already shown.
	 */
	ArrayList<LeaderboardEntry> leaderboardEntries;
	LeaderboardAdapter leaderboardAdapter;
	CommonHelper alertHelper = new CommonHelper();
	
	/**
	 * Read from the launching intent; in the completed-match case it decides whether matchNo comes
	 * from CompletedMatchFragment or from an int extra.
	 */
	boolean showMatchwise;
	
	/**
	 * Scratch objects reassigned on every pass of the parsing loops; the lists keep their own
	 * references, so reuse is harmless.
	 */
	LeaderboardEntry currentEntry;
	LeaderBoardItem currentPastEntry;
	ContestDetails currentMatchPlayer;

	View toolbar;
	ImageView pointInfoIcon,transparentImage,backImage;

	/**
	 * Must run after setContentView, because findViewById on an activity without a layout returns
	 * null and every later use of these views would then throw.
	 */
	private void bindViews() {

		leaderBoardList = (ListView) findViewById(R.id.lv_LeaderBoard);
		pointInfoIcon = (ImageView) findViewById(R.id.new_toolbar_img);
		loadMoreButton = (Button) findViewById(R.id.btn_LeaderBoardMore);
		transparentImage = (ImageView) findViewById(R.id.img_LBTransImg);
		toolbarTitle = (TextView) findViewById(R.id.new_toolbar_title);
		backImage = (ImageView)findViewById(R.id.img_back);
		toolbar = findViewById(R.id.toolbar);
		
		
	}

	public String logTag = "LeaderBoardActivity";

	/**
	 * Builds a non-cancelable popup whose only button finishes the whole activity, not just the
	 * popup. MatchTeamTask uses it when the ruby balance is below 60 on newer SDK levels.
	 */
	public void showRubiesDialog(String title,String message,Context context){
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.customdailogforpopup, null);
		TextView txt_DailogueTitleName = (TextView) dialogView.findViewById(R.id.txt_DailogueTitleName);
		TextView txt_NameDel = (TextView) dialogView.findViewById(R.id.txt_NameDel);
		Button btn_PopupClaimRubies = (Button) dialogView.findViewById(R.id.btn_PopupClaimRubies);
		
		shortfallDialog = new AlertDialog.Builder(
				context,
				R.style.CustomDialogTheme1).create();
		shortfallDialog.setView(dialogView);
		// With cancel disabled, back and outside taps cannot dismiss it, so the button's finish()
		// is the only way out.
		shortfallDialog.setCancelable(false);
		
		txt_DailogueTitleName.setText(title);
		txt_NameDel.setText(message);
		
		btn_PopupClaimRubies.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				finish();
				
			}
		});
		
		shortfallDialog.show();
			
	}
	
	/**
	 * Called by the payment SDK on success. It records the SDK payment id and requests a credit
	 * purchase: purchaseType "4", creditFlag "true", empty match number. The coin amount sent is
	 * whatever CommonHelper.rubyAmount currently holds, because nothing here assigns it.
	 */
	@Override
	public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentResult) {
	     // this method is called on payment success.

		String paymentId1 = paymentResult.getPaymentId();
		paymentResult.getOrderId();
		paymentResult.getSignature();
	       
		try {
			
			Log.e(logTag, "orderId" + PaymentLauncher.inAppType);

			paymentId = paymentId1;
			
			creditFlag = "true";
			purchaseType = "4";
			purchaseMatchNo = "";

			
			// The purchase request is only started with connectivity; otherwise a dismissible
			// popup is shown and the payment id stays only in the field.
			if (NetworkUtils.isNetworkAvailable(LeaderBoardActivity.this)) {

				new PurchaseTask().execute();

			} else {

				alertHelper.showMessagePopup(getResources()
						.getString(R.string.app_name), getResources()
						.getString(R.string.NetworkNotAvailable),LeaderBoardActivity.this);

			}
			
			
		} catch (Exception e) {
			Log.e(logTag, "Exception in onPaymentSuccess", e);
		}
	   }

	   /**
	    * Only logs the failure code and response text; no dialog is shown and no purchase fields
	    * change.
	    */
	   @Override
	   public void onPaymentError(int code, String response, PaymentData paymentResult) {
	       try {
	           Log.e(logTag, "Payment failed: " + code + " " + response);
	       } catch (Exception e) {
	           Log.e(logTag, "Exception in onPaymentError", e);
	       }
	   }

	/**
	 * Runs the default back handling first, which finishes the activity, then clears the payment
	 * SDK's stored user data.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		Checkout.clearUserData(LeaderBoardActivity.this);
		
		
	}
	
	/**
	 * Order matters: layout, then bindViews, then fresh static lists, then the intent extras that
	 * set matchNo, then the first page request. All listeners are attached after the request is
	 * started, and onPostExecute runs later on the main thread.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_board);

		bindViews();

		leaderboardEntries= new ArrayList<LeaderboardEntry>();
		matchTeamPlayers= new ArrayList<ContestDetails>();
		pastLeaderboardTeams = new ArrayList<LeaderBoardItem>();

		pointInfoIcon.setVisibility(View.VISIBLE);
		pointInfoIcon.setImageResource(R.drawable.pointinfo);
		
		PreferenceManager.getDefaultSharedPreferences(this);

		Intent intent = getIntent();

		// getExtras() must not be null, so the launching intent has to carry at least one extra. A
		// missing boolean key reads as false, which sends the screen to the plain, non-match
		// branch.
		showMatchwise = intent.getExtras().getBoolean(
				AppConstants.isFromSelectedMatchKey);
		Boolean isFromCompleted = intent.getExtras().getBoolean(
				AppConstants.isFromCompletedKey);

		// Three cases. From a completed match with showMatchwise set, matchNo is parsed from
		// CompletedMatchFragment.matchNumber; for example "12" gives title "Leaderboard - Match:
		// 12" and matchNo 12, while a non-numeric string throws NumberFormatException. From a
		// completed match without showMatchwise, the positionKey int extra is used. Otherwise
		// matchNo is 0.
		if(isFromCompleted){

			pointInfoIcon.setVisibility(View.INVISIBLE);
			transparentImage.setVisibility(View.GONE);

			if (showMatchwise) {

				toolbarTitle.setText("Leaderboard - Match: "+CompletedMatchFragment.matchNumber);
				matchNo = Integer.parseInt(CompletedMatchFragment.matchNumber);

			}else{

				int eleNumber = intent.getExtras().getInt(AppConstants.positionKey);
				matchNo = eleNumber;
				toolbarTitle.setText("Leaderboard - Match: "+matchNo);

			}	

		}else{

			// matchNo 0 is what the request sends for the general list, and the info icon stays
			// visible only in this case.
			pointInfoIcon.setVisibility(View.VISIBLE);
			matchNo = 0;
			toolbarTitle.setText("Leaderboard");

		}

		// Requests page 1. Without a network the finish dialog is shown instead, so the screen is
		// not left empty.
		if (NetworkUtils.isNetworkAvailable(LeaderBoardActivity.this)) {

			new LeaderBoardTask().execute();

		} else {

			alertHelper.showFinishDialog(getResources()
					.getString(R.string.app_name), getResources()
					.getString(R.string.NetworkNotAvailable),LeaderBoardActivity.this);

		}

		backImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Opens a two-choice popup: one button goes to MatchwiseActivity, the other loads past
		// stacks. Each button cancels the popup before acting.
		pointInfoIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.custom_popupforleaderboard, null);
				final Button btn_LeaderBoardMatchwise = (Button) dialogView.findViewById(R.id.btn_LeaderBoardMatchwise);
				final Button btn_LeaderBoardPrevious = (Button) dialogView.findViewById(R.id.btn_LeaderBoardPrevious);

				dialog = new AlertDialog.Builder(
						LeaderBoardActivity.this,
						R.style.CustomDialogTheme1).create();
				dialog.setView(dialogView);

				btn_LeaderBoardMatchwise.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						dialog.cancel();
						Intent intent = new Intent(LeaderBoardActivity.this,MatchwiseActivity.class);
						startActivity(intent);

					}
				});

				

				btn_LeaderBoardPrevious.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.cancel();
						// Past stacks need a network round trip before PastLeaderBoardActivity can
						// open, because that screen is started only after pastLeaderboardTeams is
						// filled.
						if (NetworkUtils.isNetworkAvailable(LeaderBoardActivity.this)) {

							new PastLeaderBoardTask().execute();

						} else {

							alertHelper.showFinishDialog(getResources()
									.getString(R.string.app_name), getResources()
									.getString(R.string.NetworkNotAvailable),LeaderBoardActivity.this);

						}

					}
				});

				dialog.show();

			}
		});

		// pageNumber is incremented before the request, and nothing rolls it back. After page 1, a
		// click asks for page 2; if that request fails, the next click asks for page 3.
		loadMoreButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pageNumber = pageNumber + 1;
				if (NetworkUtils.isNetworkAvailable(LeaderBoardActivity.this)) {

					new LeaderBoardTask().execute();

				} else {

					alertHelper.showMessagePopup(getResources()
							.getString(R.string.app_name), getResources()
							.getString(R.string.NetworkNotAvailable),LeaderBoardActivity.this);

				}
			}
		});


		// position indexes leaderboardEntries directly, which matches the rows because the adapter
		// is built from that same list.
		leaderBoardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {



				selectedTeamName = leaderboardEntries.get(position).getTeamName();
				selectedUserId = leaderboardEntries.get(position).getUserId();
				
				if(selectedUserId.equals(UserSession.userId)){
					
					// the user's own row opens the user's own matches
					Intent ownMatches = new Intent(LeaderBoardActivity.this, MyTeamActivity.class);
					ownMatches.putExtra(AppConstants.isLeaderboardKey, false);
					startActivity(ownMatches);
					
				}else{
				
				// Another user's row needs MatchTeamTask to fetch that user's selections.
				// selectedUserId has already been assigned above, and doInBackground reads it.
				if (NetworkUtils.isNetworkAvailable(LeaderBoardActivity.this)) {

					new MatchTeamTask().execute();

				} else {

					alertHelper.showFinishDialog(getResources()
							.getString(R.string.app_name), getResources()
							.getString(R.string.NetworkNotAvailable),LeaderBoardActivity.this);

				}
				
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Fetches one page of entries for matchNo and appends them to leaderboardEntries. Unlike the
	 * other three tasks, its onPreExecute does not reset returnCode, so a non-200 reply leaves the
	 * previous value in place for onPostExecute.
	 */
	private class LeaderBoardTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		alertHelper.showLoadingDialog(LeaderBoardActivity.this);
	}

	@Override
	protected Void doInBackground(Void... params) {

		HttpRequestHelper requestHelper = new HttpRequestHelper();

		HashMap<String, String> hasmap = new HashMap<String, String>();
		// Form fields are the match number, the current page, the page size from count50Int, and
		// the fixed device type "1" and app version "5.1".
		hasmap.put(AppConstants.matchNoKeyF2, String.valueOf(matchNo));
		hasmap.put(AppConstants.pageNumberKeyG2, String.valueOf(pageNumber));
		hasmap.put(AppConstants.pageSizeKeyH2, String.valueOf(AppConstants.count50Int));
		hasmap.put(AppConstants.deviceTypeKeyI2, "1");
		hasmap.put(AppConstants.appVersionKeyJ2, "5.1");
		
		Log.e(logTag, "Hashmap-->> " + hasmap);

		try {

			HttpURLConnection urlConnection = HttpRequestHelper.postForm(
					AppConstants.apiBaseUrlP3L + AppConstants.leaderBoardDetailUrl,
					hasmap);
			Log.e(logTag, "JSON Login-->" + urlConnection);

			// Stored so the catch block in onPostExecute can tell a 401 apart from other failures;
			// only a 200 reply has its body read.
			responseCode = urlConnection.getResponseCode();
			if (urlConnection.getResponseCode() == 200) {

				responseBody = requestHelper.readResponse();

				Log.e(logTag, "JSON Response-->" + responseBody);

				if (responseBody != null && responseBody.length() > 0) {

					JSONObject jObject = new JSONObject(responseBody);
					returnCode = jObject
							.getString(AppConstants.returnCodeKey);
					returnMessage = jObject
							.getString(AppConstants.descriptionKey);

					// The data block is parsed both for AppConstants.oneValue and for "0". This
					// sets lastUpdatedMatchNo for the version-message branch in onPostExecute as
					// well as the success branch.
					if (returnCode.equals(AppConstants.oneValue)||returnCode.equals("0"))
				    {
						JSONObject levelobj = jObject.getJSONObject(AppConstants.dataKey);

						lastUpdatedMatchNo = levelobj.getString(AppConstants.lastUpdatedMatchNoKeyK2);
						totalLeaderboardCount = levelobj.getString(AppConstants.totalRecordKeyP2);
						JSONArray arrlevel = levelobj.getJSONArray(AppConstants.leaderBoardKey);
						// Each array element becomes one appended LeaderboardEntry. A missing key
						// makes getString throw JSONException, which ends the loop but keeps the
						// rows already added.
						for (int i = 0; i < arrlevel.length(); i++) {

							currentEntry = new LeaderboardEntry();

							JSONObject obj = arrlevel.getJSONObject(i);
							
							currentEntry.setUserTeamName(obj.getString(AppConstants.userTeamNameKey));
							currentEntry.setPoints(obj.getString(AppConstants.pointsKeyN2));
							currentEntry.setUid(obj.getString(AppConstants.uidKey));
							currentEntry.setGoldCoins(obj.getString(AppConstants.goldCoinsKeyQ2));
							currentEntry.setSilverCoins(obj.getString(AppConstants.silverCoinsKeyR2));
							currentEntry.setBronzeCoins(obj.getString(AppConstants.bronzeCoinsKeyS2));
							currentEntry.setWarPoints(obj.getString(AppConstants.warPointsKeyT2));
							currentEntry.setProfilePic(obj.getString(AppConstants.profilePicKeyU2));

							leaderboardEntries.add(currentEntry);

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
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		alertHelper.dismissLoading();

		try {

			Log.e(logTag, "str_ReturnCode:-- " + returnCode);

			// On success a new adapter wraps the full accumulated list, so every page load rebinds
			// all rows rather than only the new ones.
			if (returnCode.equals(AppConstants.oneValue)) {

				// An empty lastUpdatedMatchNo makes the info icon non-clickable; the same check
				// repeats in the other two branches.
				if(lastUpdatedMatchNo.equals("")){
	
					pointInfoIcon.setClickable(false);
	
				}
	
				leaderboardAdapter = new LeaderboardAdapter(LeaderBoardActivity.this, leaderboardEntries);
				leaderBoardList.setAdapter(leaderboardAdapter);
				leaderBoardList.requestFocusFromTouch();
				// Scrolls to the first row of the newest page. After k full pages of size p the
				// list holds k·p rows, so k·p − p is that row's index; with p = 10 and three
				// pages, 30 − 10 = 20.
				leaderBoardList.setSelection(leaderboardEntries.size() - AppConstants.count50Int);
			
				// totalLeaderboardCount must be an integer string. Load more stays visible while
				// the server total exceeds the rows bound: total 120 with 100 rows shows it, and
				// 120 with 120 hides it.
				if(Integer.parseInt(totalLeaderboardCount) > leaderBoardList.getCount()){
					
					loadMoreButton.setVisibility(View.VISIBLE);
					
				}else{
					
					loadMoreButton.setVisibility(View.GONE);
					
				}
	
	
			}else if(returnCode.equals("0") && returnMessage.equals(AppConstants.newVersionMessage)){
			
			alertHelper.showUpdateDialog(returnMessage,LeaderBoardActivity.this);

			if(lastUpdatedMatchNo.equals("")){

				pointInfoIcon.setClickable(false);

			}

		} else{

			alertHelper.showMessagePopup(getResources()
					.getString(R.string.app_name), returnMessage,LeaderBoardActivity.this);

			if(lastUpdatedMatchNo.equals("")){

			pointInfoIcon.setClickable(false);

		}
			}

		} catch (Exception e) {

			if (responseCode == 401) {

				alertHelper
						.showLoginRedirectDialog(
								getResources().getString(
										R.string.app_name),
								AppConstants.loginRedirectMessage,LeaderBoardActivity.this);

			} else {

				alertHelper.showMessagePopup(getResources().getString(R.string.app_name),
						AppConstants.somethingWentWrongMessage,LeaderBoardActivity.this);

			}
		}

	}

}

	/**
	 * Sends only the user id, rebuilds pastLeaderboardTeams from the stack array, and opens
	 * PastLeaderBoardActivity on success.
	 */
	private class PastLeaderBoardTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Clearing returnCode means a reply that is not parsed leaves it null.
			// returnCode.equals then throws in onPostExecute, and the catch block handles the case
			// instead of a stale success code.
			returnCode = null;
			alertHelper.showLoadingDialog(LeaderBoardActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {

			HttpRequestHelper requestHelper = new HttpRequestHelper();

			HashMap<String, String> hasmap = new HashMap<String, String>();
			hasmap.put(AppConstants.userIdKeyW2, UserSession.userId);
			Log.e(logTag, "Hashmap-->> " + hasmap);

			try {

				HttpURLConnection urlConnection = HttpRequestHelper.postForm(
						AppConstants.apiBaseUrlP3L + AppConstants.getLbStacksUrl,
						hasmap);
				Log.e(logTag, "JSON Login-->" + urlConnection);

				responseCode = urlConnection.getResponseCode();
				if (urlConnection.getResponseCode() == 200) {

					responseBody = requestHelper.readResponse();

					Log.e("TAG", "JSON Response-->" + responseBody);

					if (responseBody != null && responseBody.length() > 0) {

						JSONObject jObject = new JSONObject(responseBody);
						returnCode = jObject
								.getString(AppConstants.returnCodeKey);
						returnMessage = jObject
								.getString(AppConstants.descriptionKey);

						if (returnCode.equals(AppConstants.oneValue)) 
					    {

							JSONObject levelobj = jObject.getJSONObject(AppConstants.dataKey);
							// Cleared before refilling, so opening past stacks repeatedly does not
							// duplicate entries.
							pastLeaderboardTeams.clear();
							JSONArray arrlevel = levelobj.getJSONArray(AppConstants.stackArrayKey);
							for (int i = 0; i < arrlevel.length(); i++) {

								currentPastEntry = new LeaderBoardItem();

								JSONObject obj = arrlevel.getJSONObject(i);
								
								currentPastEntry.setStartPoint(obj.getString(AppConstants.startPointKey));
								currentPastEntry.setEndPoint(obj.getString(AppConstants.endPointKey));
								currentPastEntry.setRank(obj.getString(AppConstants.rankKeyb3));
								currentPastEntry.setRupees(obj.getString(AppConstants.rupeesKeya3));
								currentPastEntry.setComplete(obj.getString(AppConstants.completeKey));
								currentPastEntry.setUserWarTotalPoints(obj.getString(AppConstants.userWarTotalPointsKey));
								currentPastEntry.setStackId(obj.getString(AppConstants.stackIdKeye3));
								
								// Inserting at index 0 reverses the order: a server array [A, B,
								// C] ends up as [C, B, A].
								pastLeaderboardTeams.add(0, currentPastEntry);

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
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			alertHelper.dismissLoading();

			try {

				Log.e(logTag, "str_ReturnCode:-- " + returnCode);

				// An empty stack array makes get(0) throw. The catch then shows the generic popup,
				// because responseCode is 200, so the next screen opens only when at least one
				// item exists.
				if (returnCode.equals(AppConstants.oneValue)) {
					
					Log.e(logTag, "onPostExecute: "+pastLeaderboardTeams.get(0).getStartPoint());

					Intent intent = new Intent (LeaderBoardActivity.this, PastLeaderBoardActivity.class);
					startActivity(intent);


				}else if (returnMessage.equals("Not Authorised")){

					alertHelper.showLoginRedirectDialog(getResources()
							.getString(R.string.app_name), AppConstants.loginRedirectMessage,LeaderBoardActivity.this);

				}else{
				
			
				alertHelper.showMessagePopup(getResources()
						.getString(R.string.app_name), returnMessage,LeaderBoardActivity.this);

		
				}

			} catch (Exception e) {

				if (responseCode == 401) {

					alertHelper
							.showLoginRedirectDialog(
									getResources().getString(
											R.string.app_name),
									AppConstants.loginRedirectMessage,LeaderBoardActivity.this);

				} else {

					alertHelper.showMessagePopup(getResources().getString(R.string.app_name),
							AppConstants.somethingWentWrongMessage,LeaderBoardActivity.this);

				}
			}

		}

	}
	
/**
 * Requests the selected user's team entries on behalf of the current user. On success it fills
 * matchTeamPlayers and opens MyTeamActivity; on any other returned code it offers to unlock the
 * view with 60 rubies.
 */
private class MatchTeamTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			returnCode = null;
			alertHelper.showLoadingDialog(LeaderBoardActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {

			HttpRequestHelper requestHelper = new HttpRequestHelper();

			HashMap<String, String> hasmap = new HashMap<String, String>();	
			hasmap.put(AppConstants.myUserIdKey, UserSession.userId);
			// selectedUserId is the static field set by the list item click, which must happen
			// before this task runs.
			hasmap.put(AppConstants.requestForUserIdKey, selectedUserId);
			Log.e(logTag, "Hashmap-->> " + hasmap);
			
			try {

				

				HttpURLConnection urlConnection = HttpRequestHelper.postForm(
						AppConstants.apiBaseUrlP3L + AppConstants.otherTeamSelectionsUrl,
						hasmap);
				Log.e(logTag, "JSON Login-->" + urlConnection);

				responseCode = urlConnection.getResponseCode();

				if (urlConnection.getResponseCode() == 200) {

					responseBody = requestHelper.readResponse();
					Log.e(logTag, "JSON Response-->" + responseBody);

					if (responseBody != null && responseBody.length() > 0) {

						JSONObject jObject = new JSONObject(responseBody);
						returnCode = jObject
								.getString(AppConstants.returnCodeKey);
						returnMessage = jObject
								.getString(AppConstants.descriptionKey);

						if (returnCode.equals(AppConstants.oneValue)) {

							JSONObject jsonObject = jObject.getJSONObject(AppConstants.dataKey);
							
							// Cleared before refilling so that get(i) in the logs below refers to
							// the row just added.
							matchTeamPlayers.clear();

							
                                                   JSONArray jsonArray = jsonObject.getJSONArray(AppConstants.otherUserTeamDetailKey);
							
							for (int i = 0; i < jsonArray.length(); i++) { 

								currentMatchPlayer = new ContestDetails();

								JSONObject obj = jsonArray.getJSONObject(i);
				
								 currentMatchPlayer.setMatchNo(obj.getString(AppConstants.matchNoKeyf1));
								 currentMatchPlayer.setTeamA(obj.getString(AppConstants.teamAKeyy4));
								 currentMatchPlayer.setTeamB(obj.getString(AppConstants.teamBKeyz4));
								 // Team logo values are prefixed with AppConstants.siteBaseUrl,
								 // while player logos are stored exactly as received.
								 currentMatchPlayer.setTeamALogo(AppConstants.siteBaseUrl + obj.getString(AppConstants.teamALogoKeyj1));
								 currentMatchPlayer.setTeamBLogo(AppConstants.siteBaseUrl + obj.getString(AppConstants.teamBLogoKeyk1));
								 currentMatchPlayer.setPlayer1(obj.getString(AppConstants.player1Keyo1));
								 currentMatchPlayer.setPlayer2(obj.getString(AppConstants.player2Keyp1));
								 currentMatchPlayer.setPlayer3(obj.getString(AppConstants.player3Keyq1));
								 currentMatchPlayer.setPlayer1Points(obj.getString(AppConstants.player1PointsKeyI1));
								 currentMatchPlayer.setPlayer2Points(obj.getString(AppConstants.player2PointsKeyJ1));
								 currentMatchPlayer.setPlayer3Points(obj.getString(AppConstants.player3PointsKeyK1));
								 currentMatchPlayer.setPlayer1PointsForWar(obj.getString(AppConstants.player1PointsForWarKeyl2));
								 currentMatchPlayer.setPlayer2PointsForWar(obj.getString(AppConstants.player2PointsForWarKeym2));
								 currentMatchPlayer.setPlayer3PointsForWar(obj.getString(AppConstants.player3PointsForWarKeyn2));
								 currentMatchPlayer.setAvailableShield(obj.getString(AppConstants.availableShieldKeyt2));
								 currentMatchPlayer.setPlayer1Logo(obj.getString(AppConstants.player1LogoKeyu1));
								 currentMatchPlayer.setPlayer2Logo(obj.getString(AppConstants.player2LogoKeyv1));
								 currentMatchPlayer.setPlayer3Logo(obj.getString(AppConstants.player3LogoKeyw1));
								 currentMatchPlayer.setPredictedScore(obj.getString(AppConstants.predictedScoreKeyS1));
								 currentMatchPlayer.setTossWinnerWillSelect(obj.getString(AppConstants.tossWinnerWillSelectKeyx1));
								 currentMatchPlayer.setMatchWinner(obj.getString(AppConstants.matchWinnerKeyy1));
								 currentMatchPlayer.setManOfTheMatch(obj.getString(AppConstants.manOfTheMatchKeyz1));
								 currentMatchPlayer.setManOfTheMatchPoints(obj.getString(AppConstants.manOfTheMatchPointsKeyN1));
								 currentMatchPlayer.setMatchWinnerPoints(obj.getString(AppConstants.matchWinnerPointsKeyM1));
								 currentMatchPlayer.setTossPoints(obj.getString(AppConstants.tossPointsKeyL1));
								 currentMatchPlayer.setPoints(obj.getString(AppConstants.pointsKeyn1));
								 
								 currentMatchPlayer.setTotalPointsForWar(obj.getString(AppConstants.totalPointsForWarKeys2));
								 currentMatchPlayer.setMatchWinnerPointsForWar(obj.getString(AppConstants.matchWinnerPointsForWarKeyq2));
								 currentMatchPlayer.setTossPointsForWar(obj.getString(AppConstants.tossPointsForWarKeyp2));
								 currentMatchPlayer.setManOfTheMatchPointsForWar(obj.getString(AppConstants.manOfTheMatchPointsForWarKeyr2));
								 currentMatchPlayer.setPredictedPointForWar(obj.getString(AppConstants.predictedPointForWarKeyo2));
								 currentMatchPlayer.setActualManOfTheMatch(obj.getString(AppConstants.actualManOfTheMatchKeyP1));
								 currentMatchPlayer.setActualScore(obj.getString(AppConstants.actualScoreKeyU1));
								 currentMatchPlayer.setActualTeamWin(obj.getString(AppConstants.actualTeamWinKeyO1));
								 currentMatchPlayer.setActualTossWinnerTeamSelect(obj.getString(AppConstants.actualTossWinnerTeamSelectKeyQ1));
								 currentMatchPlayer.setPredictedPoint(obj.getString(AppConstants.predictedPointKeyT1));
								 currentMatchPlayer.setMatchWiseRank(obj.getString(AppConstants.matchWiseRankKeyR1));

								matchTeamPlayers.add(currentMatchPlayer);
								
								Log.e(logTag, "war1: i = " + i +matchTeamPlayers.get(i).getPlayer1PointsForWar());
								Log.e(logTag, "war2: i = " + i +matchTeamPlayers.get(i).getPlayer2PointsForWar());
								Log.e(logTag, "war3: i = " + i +matchTeamPlayers.get(i).getPlayer3PointsForWar());
							}

						}

					}

				}

			} catch (IOException e) {

				e.printStackTrace();
				
				Log.e(logTag, "error: "+e.toString());
				
			} catch (JSONException e) {
				e.printStackTrace();
				
				Log.e(logTag, "error2: "+e.toString());
				
			}

			return null;
			
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			alertHelper.dismissLoading();

			try {

				Log.e(logTag, "str_ReturnCode:-- " + returnCode);

				if (returnCode.equals(AppConstants.oneValue)) {

					if(responseCode == 401){
						
						alertHelper.showLoginRedirectDialog(getResources().getString(
								R.string.app_name), 
								AppConstants.loginRedirectMessage,LeaderBoardActivity.this);
						
					}else{
						
					    // The list is reversed in place before the next screen starts: server
					    // order [M1, M2, M3] becomes [M3, M2, M1].
					    Collections.reverse(matchTeamPlayers);
						
						// isLeaderboard true plus the tapped team name are passed along; the
						// user's own row sends false with no name.
						Intent intent = new Intent(LeaderBoardActivity.this,MyTeamActivity.class);
						intent.putExtra(AppConstants.isLeaderboardKey,true);
						intent.putExtra(AppConstants.unameKey, selectedTeamName);
						startActivity(intent);
					
					}
					

				} else{
					
					LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View dialogView =inflater.inflate(R.layout.sku_details_row, null);
					 dialog = new AlertDialog.Builder(LeaderBoardActivity.this,R.style.CustomDialogTheme1).create();
					dialog.setView(dialogView);
					
					popupTitle =(TextView) dialogView.findViewById(R.id.title);
					popupDescription =(TextView) dialogView.findViewById(R.id.description);
					stateButton =(Button) dialogView.findViewById(R.id.state_button);
					cancelButton =(Button) dialogView.findViewById(R.id.state_cancel);
					
					popupTitle.setText(R.string.app_name);
					popupDescription.setText(R.string.innappLeaderBoardDescription);
					
					stateButton.setText("Use 60 Rubies");
					
					stateButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
						
							dialog.dismiss();
							dialog.dismiss();
							// This runs later on click, outside the onPostExecute try block. A
							// non-numeric HomeFragment.rubyBalance therefore throws
							// NumberFormatException without being caught here.
							if(Integer.parseInt(HomeFragment.rubyBalance) >= 60){

								// A debit request: creditFlag "false", purchaseType "3", no
								// payment id or match number, and the amount taken from
								// AppConstants.count60.
								creditFlag = "false";
					      		paymentId = "";
								purchaseMatchNo = "";
								purchaseType = String.valueOf(3);
								CommonHelper.rubyAmount = AppConstants.count60;
					      		

								if(NetworkUtils.isNetworkAvailable(LeaderBoardActivity.this)){
					      			
					      			new PurchaseTask().execute();
					      			
					      		}else{
					      			
					      			alertHelper.showMessagePopup(getResources()
										.getString(R.string.app_name), getResources()
										.getString(R.string.NetworkNotAvailable),LeaderBoardActivity.this);

					      			
					      		}
					      		
							}else{

					             // Below the balance, SDK levels above 19 get the popup that
					             // finishes this activity; older levels get the finish dialog with
					             // the payment-unavailable message.
					             if(Build.VERSION.SDK_INT > 19){
		
					            	 showRubiesDialog(getResources()
										.getString(R.string.app_name), getResources()
										.getString(R.string.short_fall_rubies),LeaderBoardActivity.this);
							
					             }else{
					             
					            	alertHelper.showFinishDialog(getResources()
											.getString(R.string.app_name),
											 AppConstants.paymentUnavailableMessage,LeaderBoardActivity.this);
					             
					             }
							
				}
						}
					});
					
					// Cancel only closes the offer and leaves every purchase field as it was.
					cancelButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});

					dialog.show();

				}

			} catch (Exception e) {

				if (responseCode == 401) {

					alertHelper
							.showLoginRedirectDialog(
									getResources().getString(
											R.string.app_name),
									AppConstants.loginRedirectMessage,LeaderBoardActivity.this);

				} else {

					alertHelper.showMessagePopup(getResources().getString(R.string.app_name),
							AppConstants.somethingWentWrongMessage,LeaderBoardActivity.this);

				}
			}

		}

	}

	/**
	 * Posts the purchase fields assigned by the caller. On success it stores the server's message
	 * and the coin balance it returns in HomeFragment.rubyBalance, so the next 60-ruby check uses
	 * the server's figure.
	 */
	private class PurchaseTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			returnCode = null;
			alertHelper.showLoadingDialog(LeaderBoardActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {

			HttpRequestHelper requestHelper = new HttpRequestHelper();

			HashMap<String, String> hasmap = new HashMap<String, String>();

			// Every value comes from fields or statics assigned before execute(); the note is
			// always sent empty.
			hasmap.put(AppConstants.userIdUpperKeyl4,
					UserSession.userId);
			hasmap.put(AppConstants.transactionIdUpperKeyp4, paymentId);
			hasmap.put(AppConstants.enumKeyn4, purchaseType);
			hasmap.put(AppConstants.coinsKeym4, CommonHelper.rubyAmount);
			hasmap.put(AppConstants.matchNoKeyo4, purchaseMatchNo);
			hasmap.put(AppConstants.creditKeyr4, creditFlag);
			hasmap.put(AppConstants.noteKey, "");

			Log.e(logTag, "Hashmap-->> " + hasmap);

			try {

				HttpURLConnection urlConnection = HttpRequestHelper.postForm(
						AppConstants.apiBaseUrlP3L
								+ AppConstants.addEnapDetailsUrl, hasmap);
				Log.e(logTag, "JSON Login-->" + urlConnection);

				responseCode = urlConnection.getResponseCode();
				if (urlConnection.getResponseCode() == 200) {

					responseBody = requestHelper.readResponse();

					Log.e("TAG", "JSON Response-->" + responseBody);

					if (responseBody != null && responseBody.length() > 0) {

						JSONObject jObject = new JSONObject(responseBody);
						returnCode = jObject
								.getString(AppConstants.returnCodeKey);
						returnMessage = jObject
								.getString(AppConstants.descriptionKey);

						if (returnCode.equals(AppConstants.oneValue)) {

							JSONObject jsonobject = jObject
									.getJSONObject(AppConstants.dataKey);
							serverMessage = jsonobject
									.getString(AppConstants.msgKey);
							// The balance is overwritten only when the reply's code equals
							// oneValue; on failure the old balance stays.
							HomeFragment.rubyBalance = jsonobject
									.getString(AppConstants.coinsKeym4);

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
			alertHelper.dismissLoading();

			Log.e("str_ReturnCode", "" + returnCode);

			try {

				// Branches on purchaseType as it stands when the reply arrives. A type other than
				// "3" or "4" shows nothing on success.
				if (returnCode.equals(AppConstants.oneValue)) {

					// Type "3" shows a confirmation only; it does not start MatchTeamTask, so the
					// team list is not loaded here.
					if(purchaseType.equals("3")){
						
						

						AlertDialog.Builder builder = new AlertDialog.Builder(
								LeaderBoardActivity.this);
						builder.setTitle(getResources().getString(
								R.string.app_name));
						builder.setMessage(
								"Congratulations. You can now see other users' team.");
						builder.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int whichButton) {

												dialog.cancel();
												
											}
										});

						dialog = builder.create();
						dialog.show();

						
					}else if(purchaseType.equals("4")){
						

						AlertDialog.Builder builder = new AlertDialog.Builder(
								LeaderBoardActivity.this);
						builder.setTitle(getResources().getString(
								R.string.app_name));
						builder.setMessage(serverMessage);
						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog,
											int whichButton) {

										dialog.cancel();
										
										creditFlag = "false";
					      		 		purchaseType = String.valueOf(3);
										CommonHelper.rubyAmount = AppConstants.count60;
					      		 		paymentId = "";
					      		 		purchaseMatchNo = "";
					      		 		if(NetworkUtils.isNetworkAvailable(LeaderBoardActivity.this)){
										    
					      		 			new PurchaseTask().execute();

					      		 		}else{

					      		 			alertHelper.showMessagePopup(getResources()
											.getString(R.string.app_name), getResources()
											.getString(R.string.NetworkNotAvailable),LeaderBoardActivity.this);

					      		 		}

									}
								});

						dialog = builder.create();
						dialog.show();
						
					
					
					}
					
				} else {

					alertHelper.showMessagePopup(getResources()
							.getString(R.string.app_name), returnMessage,LeaderBoardActivity.this);
					
				}

			} catch (Exception e) {

				if (responseCode == 401) {

					alertHelper
							.showLoginRedirectDialog(
									getResources().getString(
											R.string.app_name),
									AppConstants.loginRedirectMessage,LeaderBoardActivity.this);

				} else {

					alertHelper.showMessagePopup(getResources().getString(R.string.app_name),
							AppConstants.somethingWentWrongMessage,LeaderBoardActivity.this);

				}
			}

		}

	}

}
