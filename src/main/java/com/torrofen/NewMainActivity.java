/*
 * Runs the main screen. A five-tab bottom navigation bar swaps fragments into one container, and
 * the activity also receives Razorpay payment results. On a successful payment it checks for a
 * network, then runs PaymentVerifyTask. That task posts the purchase to the server on a background
 * thread and stores the outcome in activity fields. Its onPostExecute reads those fields on the UI
 * thread to show a dialog and push the new ruby balance into RubyFragment's view and
 * HomeFragment's static field. The ruby count and cost sent come from RubyFragment's static
 * fields, so they must be set before checkout starts.
 */
package com.torrofen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.ContestFragment;
import com.torrofen.earning.EarningFragment;
import com.torrofen.earning.HomeFragment;
import com.torrofen.earning.MoreFragment;
import com.torrofen.earning.RubyFragment;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMainActivity extends AppCompatActivity implements PaymentResultWithDataListener
{
    //views
    BottomNavigationView bottomNavigation;
    /**
     * Each tab compares this with its own tag and replaces the fragment only when they differ.
     * While it stays empty, every tab selection builds a new fragment.
     */
    public static  String currentFragmentTag = "";
    /**
     * Written by the background task from the response's coin field when the purchase succeeds,
     * then copied to the UI in onPostExecute.
     */
    public static String rubyBalance;
    String responseJson;
    CommonHelper dialogHelper = new CommonHelper();
    /**
     * Shared across threads: paymentId is set in onPaymentSuccess, status and responseMessage are
     * written in doInBackground, and all three are read later. onPreExecute resets status and
     * responseMessage so a previous purchase's result is not reused.
     */
    String status, responseMessage, paymentId;
    /**
     * Zero means no HTTP status was read. The error path in onPostExecute compares it with 401 to
     * choose the dialog.
     */
    int responseCode;

    private void initViews()
    {
        // Must run after setContentView, or the lookup finds no view.
        bottomNavigation = findViewById(R.id.bottom_navigation_home);
    }

    private void setupBottomNavigation()
    {
        // A null tint list lets each drawable keep its own colours, because the selected look
        // comes from swapping icons below rather than from tinting.
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item)
                    {
                        // Each case sets its own menu index to the select icon and the other four
                        // to deselect icons. Indexes 0 to 4 assume the menu order home, contest,
                        // earning, ruby, more.
                        switch (item.getItemId())
                        {
                            case R.id.action_home:
                                Menu homeIconView = bottomNavigation.getMenu();
                                homeIconView.getItem(0).setIcon(R.drawable.ic_home_bottom_navbar_select_home);
                                homeIconView.getItem(1).setIcon(R.drawable.ic_home_bottom_navbar_deselect_contest);
                                homeIconView.getItem(2).setIcon(R.drawable.ic_home_bottom_navbar_deselect_earning);
                                homeIconView.getItem(3).setIcon(R.drawable.ic_home_bottom_navbar_deselect_ruby);
                                homeIconView.getItem(4).setIcon(R.drawable.ic_home_bottom_navbar_deselect_more);
                                // For example, if currentFragmentTag is "ContestFragment", tapping
                                // home replaces the container with a new HomeFragment. If it
                                // equals "NewHomeFragment", only the icons change.
                                if (!currentFragmentTag.equals("NewHomeFragment"))
                                   replaceFragment(new HomeFragment());
                                break;
                            case R.id.action_contest:
                                Menu contestIconView = bottomNavigation.getMenu();
                                contestIconView.getItem(0).setIcon(R.drawable.ic_home_bottom_navbar_deselect_home);
                                contestIconView.getItem(1).setIcon(R.drawable.ic_home_bottom_navbar_select_contest);
                                contestIconView.getItem(2).setIcon(R.drawable.ic_home_bottom_navbar_deselect_earning);
                                contestIconView.getItem(3).setIcon(R.drawable.ic_home_bottom_navbar_deselect_ruby);
                                contestIconView.getItem(4).setIcon(R.drawable.ic_home_bottom_navbar_deselect_more);
                                if (!currentFragmentTag.equals("ContestFragment"))
                                    replaceFragment(ContestFragment.newInstance("", ""));
                                break;
                            case R.id.action_earning:
                                Menu earningIconView = bottomNavigation.getMenu();
                                earningIconView.getItem(0).setIcon(R.drawable.ic_home_bottom_navbar_deselect_home);
                                earningIconView.getItem(1).setIcon(R.drawable.ic_home_bottom_navbar_deselect_contest);
                                earningIconView.getItem(2).setIcon(R.drawable.ic_home_bottom_navbar_select_earning);
                                earningIconView.getItem(3).setIcon(R.drawable.ic_home_bottom_navbar_deselect_ruby);
                                earningIconView.getItem(4).setIcon(R.drawable.ic_home_bottom_navbar_deselect_more);
                                if (!currentFragmentTag.equals("EarningFragment"))
                                    replaceFragment(EarningFragment.newInstance("", ""));
                                break;
                            case R.id.action_ruby:
                                Menu rubyIconView = bottomNavigation.getMenu();
                                rubyIconView.getItem(0).setIcon(R.drawable.ic_home_bottom_navbar_deselect_home);
                                rubyIconView.getItem(1).setIcon(R.drawable.ic_home_bottom_navbar_deselect_contest);
                                rubyIconView.getItem(2).setIcon(R.drawable.ic_home_bottom_navbar_deselect_earning);
                                rubyIconView.getItem(3).setIcon(R.drawable.ic_home_bottom_navbar_select_ruby);
                                rubyIconView.getItem(4).setIcon(R.drawable.ic_home_bottom_navbar_deselect_more);
                                if (!currentFragmentTag.equals("RubyFragment"))
                                    replaceFragment(RubyFragment.newInstance(false, ""));
                                break;
                            case R.id.action_more:
                                Menu moreIconView = bottomNavigation.getMenu();
                                moreIconView.getItem(0).setIcon(R.drawable.ic_home_bottom_navbar_deselect_home);
                                moreIconView.getItem(1).setIcon(R.drawable.ic_home_bottom_navbar_deselect_contest);
                                moreIconView.getItem(2).setIcon(R.drawable.ic_home_bottom_navbar_deselect_earning);
                                moreIconView.getItem(3).setIcon(R.drawable.ic_home_bottom_navbar_deselect_ruby);
                                moreIconView.getItem(4).setIcon(R.drawable.ic_home_bottom_navbar_select_more);
                                if (!currentFragmentTag.equals("MoreFragment"))
                                    replaceFragment(MoreFragment.newInstance("", ""));
                                break;
                        }
                        // Returning true for every id lets the bar mark the tapped item as
                        // selected.
                        return true;
                    }
                });

    }

    /**
     * The transaction is not added to the back stack, so the back button does not return to the
     * previous tab. commit only schedules the change; it runs later on the main thread.
     */
    public void replaceFragment(Fragment fragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData)
    {
        Log.e("NewHomeActivity", "onPaymentSuccess:SUCCESS ");
        Toast.makeText(this,"Payment Success", Toast.LENGTH_SHORT).show();
        // The id sent for verification is read from paymentData, not from the razorpayPaymentId
        // argument.
        paymentId=paymentData.getPaymentId();
        // Without a network the server is never told about the payment; the user only sees the
        // popup.
        if(NetworkUtils.isNetworkAvailable(this))
        {
            PaymentVerifyTask paymentVerifyTask = new PaymentVerifyTask();
            paymentVerifyTask.execute();
        }
        else
        {
            dialogHelper.showMessagePopup(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),NewMainActivity.this);
        }
    }


    @Override
    public void onPaymentError(int errorCode, String description, PaymentData paymentData)
    {
        // A failed payment is only logged; no message is shown and no server call is made.
        Log.e("NewHomeActivity", "onPaymentError: Payment Failed"+description);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        initViews();
        setupBottomNavigation();
        // Order matters: the layout must exist before initViews, and the listener is attached
        // before the first fragment is shown. The home tab is shown without changing any icons.
        replaceFragment(HomeFragment.newInstance("", ""));
    }

    private class PaymentVerifyTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the loading dialog is up while the
            // request is in flight.
            dialogHelper.showLoadingDialog(NewMainActivity.this);
            status = responseMessage = null;
            responseCode = 0;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            HttpRequestHelper request = new HttpRequestHelper(NewMainActivity.this);
            HashMap<String, String> objHashMap = new HashMap<String, String>();
            // The form holds the user id, the payment id, and the ruby count and cost taken from
            // RubyFragment's static fields at the moment the task runs.
            objHashMap.put(AppConstants.userIdKey, UserSession.userId);
            objHashMap.put(AppConstants.transactionIdKey, paymentId);
            objHashMap.put(AppConstants.rubyKey, RubyFragment.stackRubies);
            objHashMap.put(AppConstants.costKey, RubyFragment.stackOffer);
            Log.e("NewHomeActivity", "Hashmap RubyPurchaseApi-->> "+objHashMap);
            HttpURLConnection connection = null;
            try
            {
                connection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.rubyStackPurchaseUrl, objHashMap);
                // Stored before the OK check so a 401 reply is still visible to onPostExecute.
                responseCode=connection.getResponseCode();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                {
                    responseJson = request.readResponse();
                    Log.e("NewHomeActivity", "JSON Response RubyPurchaseApi-->" + responseJson);
                    // Only a non-empty body is parsed. Any other case leaves status null, which
                    // onPostExecute handles through its catch block.
                    if (responseJson != null && responseJson.length() > 0)
                    {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        status=jsonObject.getString(AppConstants.returnCodeKey);
                        responseMessage=jsonObject.getString(AppConstants.descriptionKey);
                        // Only a return code equal to AppConstants.oneValue counts as success, and
                        // only then is the data object read for the new coin balance.
                        if(status.equals(AppConstants.oneValue))
                        {
                            JSONObject resultObject=jsonObject.getJSONObject(AppConstants.dataKey);
                            rubyBalance=resultObject.getString(AppConstants.coinKey);
                        }
                    }
                }
            }
            catch (IOException e)
            {
                // Network and parse errors are printed only. status keeps whatever was set before
                // the failure, often null.
                e.printStackTrace();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // The loading dialog is dismissed first so the result dialog is not hidden behind it.
            dialogHelper.dismissLoading();
            try
            {
                // If status is still null, this call throws and control moves to the catch block.
                // The same happens if anything inside this branch throws.
                if(status.equals(AppConstants.oneValue))
                {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name),responseMessage,NewMainActivity.this);
                    // The new balance goes both to the ruby screen and to HomeFragment.rubyBalance, so
                    // the home tab shows it too.
                    RubyFragment.balanceView.setText(rubyBalance);
                    HomeFragment.rubyBalance=rubyBalance;
                }
                else
                {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name),responseMessage,NewMainActivity.this);
                }
            }
            catch (Exception e)
            {
                // A 401 from the server is treated as an expired session and leads to the login
                // redirect dialog. Any other failure gets the generic error alert.
                if (responseCode==401)
                {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, NewMainActivity.this);
                }
                else
                {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, NewMainActivity.this);
                }
            }

        }
    }
}
