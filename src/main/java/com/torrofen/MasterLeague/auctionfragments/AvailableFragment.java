/*
 * Lists players open for auction and lets the user bid on one through a custom dialog. Tapping a
 * row stores that player's id. The dialog's start button checks the typed amount and, for 10 or
 * more with a network present, starts BidTask. BidTask posts the bid form and parses the server's
 * status and message into fields. onPostExecute then shows either a success alert whose Ok button
 * reloads the auction data through the host activity, the server's message, or a login or
 * server-error alert when no status was parsed. The scroll position is kept in default shared
 * preferences under "AvailableLastPos".
 */
package com.torrofen.MasterLeague.auctionfragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.torrofen.MasterLeague.Auction.AuctionListActivity;
import com.torrofen.MasterLeague.MyLeagueAcitivity;
import com.torrofen.MasterLeague.adapter.PlayersAdapter;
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

public class AvailableFragment extends Fragment
{
    ListView listView;
    PlayersAdapter adapter;
    /**
     * Holds the bid-entry dialog while it is open; onPostExecute later reuses the field for the
     * success alert.
     */
    AlertDialog bidDialog;
    android.content.Context context;
    /**
     * playerId and bidAmount are set on the UI thread before BidTask starts, and its background
     * step reads them to build the form.
     */
    String playerId;
    String bidAmount;
    int lastPosition=0;
    String responseBody;
    /**
     * Result fields written by BidTask's background step and read in onPostExecute; onPreExecute
     * resets them so a previous bid's outcome is never reused.
     */
    String status,message;
    int responseCode;
    CommonHelper dialogHelper=new CommonHelper();
    public static String TAG="AvailableFragment";
    public static boolean bidSubmitted;
    @Override
    public void onResume()
    {
        super.onResume();
        // Reapplies the row loaded from preferences in onCreateView, or the latest row recorded by
        // the scroll listener.
        listView.setSelection(lastPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.e(TAG, "onCreateView:--" );
        View rootView = inflater.inflate(R.layout.fragment_available, container, false);
        context=getActivity();
        listView  = (ListView) rootView.findViewById(R.id.listView_AvailableList);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastPosition = firstVisibleItem;
            }
        });
        // The adapter shows the activity's shared available list, and the click handler indexes
        // that same list by position, so rows and clicks stay aligned.
        adapter = new PlayersAdapter(getActivity(),AuctionListActivity.arr_AuctionAvailableList);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The default of 0 puts the list at the top until a position has been saved.
        lastPosition = prefs.getInt("AvailableLastPos",0);
        Log.e(TAG, "last position" + lastPosition );
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                    // Kept in a field rather than a local because BidTask, started later from the
                    // dialog, reads it.
                    playerId=AuctionListActivity.arr_AuctionAvailableList.get(position).getPlayerId();
                    Log.e(TAG, "PlayerId:--"+playerId );
                    // A fresh dialog layout is inflated on every tap, so each tap gets its own
                    // input field and buttons.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View bidDialogLayout = inflater.inflate(R.layout.custom_auctiondialog, null);
                    final EditText dialogBox= bidDialogLayout.findViewById(R.id.ed_PlaceBidRuby);
                    Button cancel= bidDialogLayout.findViewById(R.id.btn_BidCancel);
                    Button start= bidDialogLayout.findViewById(R.id.btn_BidStart);
                    bidDialog=new AlertDialog.Builder(context,R.style.CustomDialogTheme1).create();
                    bidDialog.setView(bidDialogLayout);
                    start.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // bidAmount keeps the raw text, which is what BidTask sends; the
                            // parsed integer serves only the minimum check.
                            bidAmount = dialogBox.getText().toString();
                            int bidAmountInt;
                            try
                            {
                                bidAmountInt= Integer.parseInt(bidAmount);
                            }
                            catch (NumberFormatException e)
                            {
                                // empty or non-numeric input is treated as an invalid bid
                                bidAmountInt=0;
                            }
                            // The dialog closes before validation, so after an invalid amount the
                            // user must tap the row again to retry.
                            bidDialog.cancel();
                            bidSubmitted=true;
                            // Bids below 10 are rejected locally: "9" parses to 9 and shows the
                            // invalid-bid alert, "15" passes, and "abc" or an empty field becomes
                            // 0 and is rejected.
                            if(bidAmountInt>=10)
                            {
                                if (NetworkUtils.isNetworkAvailable(context))
                                {
                                    // A new task is created for each bid because an AsyncTask
                                    // instance can run only once.
                                    new BidTask().execute();
                                }
                                else
                                    dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), context);

                            }
                            else
                                dialogHelper.showAlert(getResources().getString(R.string.app_name),AppConstants.invalidBidMessage, context);
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            bidDialog.cancel();
                        }
                    });
                    bidDialog.show();
            }
        });
        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("AvailableLastPos", lastPosition);
        editor.apply();
    }

    private class BidTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            status=null;
            message=null;
            responseCode=0;
            // The loading dialog shown here is dismissed in onPostExecute, whatever the outcome.
            dialogHelper.showLoadingDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // requestHelper is used below only for readResponse; the request itself is sent by the
            // static postForm.
            HttpRequestHelper requestHelper = new HttpRequestHelper(context);
            // Form fields combine the session user, the selected league, the tapped player, the
            // raw bid text and the auction stack id from the host activity's static state.
            HashMap<String,String> params1 = new HashMap<String,String>();
            params1.put(AppConstants.userIdKey, UserSession.userId);
            params1.put(AppConstants.leagueIdKey, MyLeagueAcitivity.leagueId);
            params1.put(AppConstants.playerIdKey,playerId);
            params1.put(AppConstants.bidAmountKey, bidAmount);
            params1.put(AppConstants.leagueStackIdKey, AuctionListActivity.stackId);
            Log.e(TAG,"Hashmap-->> "+params1);
            try
            {
                String currentFeedUrl = AppConstants.apiBaseUrl+AppConstants.addEditBidUrl;
                HttpURLConnection connection = HttpRequestHelper.postForm(currentFeedUrl,params1);
                Log.e(TAG, "JSON "+connection);
                // Stored even for non-200 replies so onPostExecute can tell a 401 from other
                // failures.
                responseCode= connection.getResponseCode();
                // Only a 200 body is parsed. Any other code leaves status and message unset.
                if(connection.getResponseCode()==200)
                {
                    responseBody = requestHelper.readResponse();
                    Log.e(TAG, "JSON Response-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0)
                    {
                        JSONObject jsonObject = new JSONObject(responseBody); //the root returned data is a json object
                        // getString throws JSONException when a key is absent; the catch then
                        // leaves any field not yet read as null.
                        status = jsonObject.getString(AppConstants.statusKey);
                        message = jsonObject.getString(AppConstants.messageKey);
                        if (status.equals(AppConstants.successStatus))
                        {
                            // A success reply without a data object throws here, but status and
                            // message are already set, so onPostExecute still reports success.
                            jsonObject.getJSONObject(AppConstants.dataKey);
                        }
                    }
                }
            }
            catch (IOException e)
            {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e)
            {
                Log.e(TAG, ":--" + e.getMessage());
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            }
            // Results reach onPostExecute through the fragment's fields, not through the return
            // value.
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            dialogHelper.dismissLoading();
            try
            {
                // If no response was ever parsed, status is null and equals throws, which leads to
                // the catch below. A non-success status shows the server's message.
                if(status.equals(AppConstants.successStatus))
                {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle(getResources().getString(R.string.app_name));
                    alert.setMessage(message);
                    alert.setCancelable(false);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            // On Ok, the host's AuctionFetchTask reloads the auction data; context
                            // is cast to AuctionListActivity, so this fragment must be hosted by
                            // that activity.
                            if (NetworkUtils.isNetworkAvailable(context))
                                ((AuctionListActivity) context).new AuctionFetchTask().execute();
                            else
                                dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), context);
                        }
                    });
                    bidDialog = alert.create();
                    bidDialog.show();
                }
                else
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), message, context);
            }
            catch (Exception e)
            {
                // Reached when status is null or any other exception occurs. A 401 leads to the
                // login prompt. Any other code, including 0 when no response code was read, shows
                // the generic server error.
                if(responseCode==401)
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.loginRedirectMessage, context);
                else
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.serverErrorMessage, context);
            }
        }
    }
}
