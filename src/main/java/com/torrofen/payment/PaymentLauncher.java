/*
 * Starts a Razorpay Checkout payment as soon as a PaymentLauncher is built. For types 1, 2 and 3,
 * an amount equal to AppConstants.price24900 opens checkout at once; any other amount first asks
 * the server for an order id in a background task, and checkout opens only if the reply's return
 * code equals oneValue. Type 8 always opens checkout at once, and any other type does nothing.
 * Without a network the order request is not sent and a finish dialog is shown. A failed order
 * shows the server's message, a login redirect on a 401, or a generic error.
 */
package com.torrofen.payment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;
import com.razorpay.Checkout;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentLauncher {

	CommonHelper dialogs=new CommonHelper();
	/**
	 * The order task writes responseCode, status, message and orderId on its worker thread;
	 * onPostExecute and openCheckout read them afterwards on the main thread.
	 */
	String amount,description,orderId,message,status,responseBody=null;
	Activity activity;
	Context context;
	int responseCode;
	/**
	 * Static, so each new launcher overwrites it and the latest type stays readable from other
	 * code.
	 */
	public static int inAppType;
	
	public PaymentLauncher(Activity activity,int type,String str_Amount,String str_Description) {
		super();
		this.activity = activity;
		this.context = activity;
		inAppType=type;
		this.amount = str_Amount;
		this.description = str_Description;
		// Dispatch runs inside the constructor, so amount and description must already be assigned
		// at this point.
		dispatchPayment();
		Log.e("RazorPayActivity", "i:---" + type);
		Log.e("RazorPayActivity", "mContext:---" + activity);
		Checkout.preload(activity.getApplicationContext());
	}
	
	private void dispatchPayment() {
		
		Log.e("RazorPayActivity", "InAppType:---" + inAppType);
		
		// The branches for types 1, 2 and 3 are identical; the fixed-price amount skips the order
		// request.
		if(inAppType==1){
			if(!amount.equals(AppConstants.price24900)) {
				if (NetworkUtils.isNetworkAvailable(activity)) {
					new PaymentOrderTask().execute();
				} else {
					dialogs.showFinishDialog(activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.NetworkNotAvailable), activity);
				}
			}else{
				openCheckout();
			}
		}else if(inAppType==2){
			if(!amount.equals(AppConstants.price24900)) {
				if (NetworkUtils.isNetworkAvailable(activity)) {
					new PaymentOrderTask().execute();
				} else {
					dialogs.showFinishDialog(activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.NetworkNotAvailable), activity);
				}
			}else{
				openCheckout();
			}
		}else if(inAppType==3){
			if(!amount.equals(AppConstants.price24900)) {
				if (NetworkUtils.isNetworkAvailable(activity)) {
					new PaymentOrderTask().execute();
				} else {
					dialogs.showFinishDialog(activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.NetworkNotAvailable), activity);
				}
			}else{
				openCheckout();
			}
		}else if(inAppType==8){
			openCheckout();
		}
	}
	
	public void openCheckout() {
		final String TAG = "RazorPayActivity";

		Checkout checkout = new Checkout();
		final Activity activity1 = activity;
		Log.e(TAG, "activity" + activity1);

		try {
			JSONObject options = new JSONObject();
			options.put("name", activity.getResources().getString(R.string.app_name));
			options.put("description", description);

			// the fixed-price plan is paid without a server-side order
			if (!amount.equals(AppConstants.price24900)) {
				// orderId is filled only by a successful PaymentOrderTask; the fixed-price path
				// never fetches one and leaves it out.
				options.put("order_id", orderId);
				Log.e(TAG, "str_RazoPayOrderId:---" + orderId);
			}

			options.put("currency", "INR");
			options.put("amount", amount);

			// Any failure while building the options or opening checkout is only logged, and the
			// user sees no dialog.
			checkout.open(activity1, options);
		} catch (Exception e) {
			Log.e(TAG, "Error in starting Razorpay Checkout", e);
		}
	}
	
	private class PaymentOrderTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
		super.onPreExecute();
			// The loading dialog shown here is dismissed in onPostExecute on every path.
			dialogs.showLoadingDialog(activity);
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			HttpRequestHelper helper=new HttpRequestHelper();
			// The amount is appended to the query as given, with no encoding.
			String rootURL = AppConstants.apiBaseUrlP3L + AppConstants.razorpayOrderIdUrl+AppConstants.amountQueryPrefix+amount;
			try {
				HttpURLConnection connection = HttpRequestHelper.openConnection(rootURL);
				Log.e("RazorPayActivity", "JSON Login-->" + connection);
				responseCode=connection.getResponseCode();
				// Only a 200 reply is read; any other code leaves status unset, which sends
				// onPostExecute into its error branch.
				if (connection.getResponseCode() == 200) {
					responseBody =  helper.readResponse();
					Log.e("TAG", "JSON Response-->" + responseBody);
					if (responseBody != null && responseBody.length() > 0) {
						JSONObject jobject=new JSONObject(responseBody);
						status=jobject.getString(AppConstants.returnCodeKey);
						message=jobject.getString(AppConstants.descriptionKey);
						// orderId is taken only on success; on failure the server's message is
						// kept for the alert.
						if(status.equals(AppConstants.oneValue)){
							orderId=jobject.getString(AppConstants.orderIdKey);
						}
					}
				}
			}catch (IOException e) {
				e.printStackTrace();
				
			}catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialogs.dismissLoading();

			try {
				// If status is still null after a non-200 reply or an IO or JSON error, this
				// throws, and the catch picks the dialog from responseCode.
				if(status.equals(AppConstants.oneValue)){
					openCheckout();
				}else{
					dialogs.showAlert(context.getResources().getString(R.string.app_name),message,activity);
				}
			}catch (Exception ex){

				// A 401 reply is taken to mean the session is no longer valid, so the user is
				// offered a login redirect; any other failure shows the generic message.
				if(responseCode==401)
				{
					dialogs.showLoginRedirectDialog(activity.getResources().getString(R.string.app_name),AppConstants.loginRedirectMessage,activity);
				}else{
					dialogs.showAlert("MyT20",AppConstants.somethingWentWrongMessage,activity);
				}
			}
		}
		}
	}
