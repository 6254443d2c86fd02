/*
 * Shows the user's ruby balance and offers two ways to raise it: converting earned rupees into
 * rubies at three rubies per rupee, or buying one of four fixed ruby stacks through
 * PaymentLauncher. onCreateView wires every click handler. The conversion path opens a choice
 * dialog, stores the chosen amounts in static fields, and runs ConversionTask, which posts them
 * off the main thread and reports the result on it. State is shared through public static fields
 * here and in HomeFragment and EarningFragment, so HomeFragment.rubyBalance and
 * EarningFragment.totalBalance must be set before this view is built.
 */
package com.torrofen.earning;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrofen.NewMainActivity;
import com.torrofen.PassBookActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.payment.PaymentLauncher;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RubyFragment extends Fragment {

    LinearLayout earningLayout, passbookLayout,
            smallStackLayout, mediumStackLayout, bigStackLayout, bucketLayout;
    /**
     * Static so the task's dialog callback and other classes can reach the balance label; it
     * points at the view of the most recently created instance.
     */
    public static TextView balanceView;
    BottomNavigationView bottomNavigation;

    /**
     * Shared between the click handlers and ConversionTask: the handlers fill the amount and stack
     * fields, and the task fills responseBody, responseStatus and errorMessage for onPostExecute.
     * One set of values is held at a time, so a new run overwrites the last.
     */
    public static String stackName, responseBody, responseStatus, errorMessage,
            stackRubies, payAmount, rubiesGainedText, stackOffer;
    /**
     * rubyCount is the balance shown on screen; rupeesConverted is the rupee amount of the last
     * chosen conversion, deducted from EarningFragment.totalBalance only when the success dialog's
     * Ok is tapped.
     */
    public static int rubyCount, rupeesConverted;
    AlertDialog dialog;
    PaymentLauncher paymentLauncher;

    CommonHelper uiHelper;
    Context context;
    /**
     * HTTP status of the last conversion request, kept so onPostExecute can tell a 401 reply from
     * other failures; reset to 0 before each request.
     */
    int responseCode;

    public static TextView titleView;
    ImageView backButton;
    LinearLayout toolbarLayout;
    /**
     * Rupee amount of the chosen conversion as text, sent as the amount field of the conversion
     * request.
     */
    public static String convertedAmount;

    /**
     * Packs the flag under the key isFromSelectPassesActivity and the string under param2 into the
     * arguments bundle that onCreate reads back.
     */
    public static RubyFragment newInstance(boolean param1, String param2) {
        RubyFragment fragment = new RubyFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFromSelectPassesActivity", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            boolean param1 = getArguments().getBoolean("isFromSelectPassesActivity");
            String param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragme = inflater.inflate(R.layout.fragment_ruby, container, false);
        NewMainActivity.currentFragmentTag = "RubyFragment";

        balanceView = fragme.findViewById(R.id.tv_rubyBalance);
        earningLayout = fragme.findViewById(R.id.ll_earningRuby);
        passbookLayout = fragme.findViewById(R.id.ll_rubyPassbook);
        smallStackLayout = fragme.findViewById(R.id.ll_getSmallStack);
        bigStackLayout = fragme.findViewById(R.id.ll_getBigStack);
        mediumStackLayout = fragme.findViewById(R.id.ll_getMediumStack);
        bucketLayout = fragme.findViewById(R.id.ll_getBucket);
        toolbarLayout = fragme.findViewById(R.id.toolbar);
        titleView = fragme.findViewById(R.id.new_toolbar_title);
        backButton = fragme.findViewById(R.id.img_back);
        // The bottom navigation belongs to the host activity, not this layout, so it is looked up
        // through requireActivity().
        bottomNavigation = requireActivity().findViewById(R.id.bottom_navigation_home);

        uiHelper = new CommonHelper();

        // Context is taken from the parent container, so container must be non-null when this view
        // is inflated.
        context = container.getContext();

        // Only on devices below Android 9 whose status bar is taller than 24 dp does the toolbar
        // get a top margin of 60.
        if (uiHelper.getStatusBarHeight(context) > uiHelper.dpToPixels(24) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            uiHelper.setViewMargins(toolbarLayout, 0, 60,
                    0, 0);
        }

        titleView.setText("Ruby");
        backButton.setVisibility(View.INVISIBLE);


        // Screens with density below 2 (for example 1.5) get 20 sp balance text and 45-pixel
        // minimum heights for the two action rows.
        float fScale = context.getResources().getDisplayMetrics().density;
        Log.e(TAG, "Scale: " + fScale);
        if (fScale < 2) {
            balanceView.setTextSize(20);
            passbookLayout.setMinimumHeight(45);
            earningLayout.setMinimumHeight(45);
        }

        // An empty balance string counts as zero; any other value must be a plain integer, since
        // Integer.parseInt throws NumberFormatException otherwise.
        if (HomeFragment.rubyBalance.equals("")) {
            rubyCount = 0;
        } else {
            rubyCount = Integer.parseInt(HomeFragment.rubyBalance);
        }
        balanceView.setText("" + rubyCount);

        passbookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PassBookActivity.class);
                startActivity(i);
            }
        });

        earningLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rupee total below 1 cannot be converted, so only a message is shown; otherwise
                // the full/half choice dialog opens.
                if (EarningFragment.totalBalance < 1) {
                    uiHelper.showMessagePopup(getResources().getString(R.string.app_name), "You don't have enough money for conversion. Kindly check your Earning and try again.", context);
                } else {
                    LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View views = inflater.inflate(R.layout.earning_ruby_dialog, null);

                    // Initialize buttons
                    Button btn_RubyConversionFull = views.findViewById(R.id.btn_RubyConversionFull);
                    Button btn_RubyConversionHalf = views.findViewById(R.id.btn_RubyConversionHalf);

                    // Setup and show dialog
                    AlertDialog.Builder alertados = new AlertDialog.Builder(context, R.style.CustomDialogTheme1);
                    dialog = alertados.create();
                    dialog.setView(views);

                    // Full conversion gives three rubies per rupee: a total of 10 reads "Get 30
                    // Rubies for ₹10".
                    btn_RubyConversionFull.setText("Get " + EarningFragment.totalBalance * 3 + " Rubies for ₹" + EarningFragment.totalBalance);
                    // Half uses integer division before multiplying, so an odd total rounds down:
                    // 5 gives ₹2 and 6 rubies, and a total of 1 gives ₹0 and 0 rubies.
                    btn_RubyConversionHalf.setText("Get " + (EarningFragment.totalBalance / 2 * 3) + " Rubies for ₹" + (EarningFragment.totalBalance / 2));

                    // Set click listeners for the buttons
                    btn_RubyConversionFull.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The amounts go into static fields before the task starts, because
                            // ConversionTask reads them from there rather than taking parameters.
                            convertedAmount = String.valueOf(EarningFragment.totalBalance);
                            rubiesGainedText = String.valueOf(EarningFragment.totalBalance * 3);
                            rupeesConverted = EarningFragment.totalBalance;
                            new ConversionTask().execute();
                        }
                    });

                    btn_RubyConversionHalf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Same three values as the full option, computed from half the total
                            // so they match the figures on the button.
                            convertedAmount = String.valueOf(EarningFragment.totalBalance / 2);
                            rubiesGainedText = String.valueOf(EarningFragment.totalBalance / 2 * 3);
                            rupeesConverted = EarningFragment.totalBalance / 2;
                            new ConversionTask().execute();

                        }
                    });

                    dialog.show();
                }
            }
        });

        smallStackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Purchases are offered only above Android 4.4; older devices get a dialog saying
                // payment is unavailable.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                {
                    // Each stack fixes payAmount, the ruby count and the offer value; payAmount is
                    // the offer value times 100 (8900 for an offer of 89), and the other three
                    // stacks keep that ratio.
                    payAmount = String.valueOf(8900);
                    stackRubies = "75";
                    stackOffer = "89";
                    Log.e(TAG, "str_RezorPayAmt Small Stack :--" + payAmount);
                    stackName = "Small Stack";
                    // The handler ends by constructing a PaymentLauncher from the activity, the
                    // constant 8, payAmount and stackName; stackRubies and stackOffer are left in
                    // static fields rather than passed.
                    paymentLauncher = new PaymentLauncher(requireActivity(), 8, payAmount, stackName);
                }
                else
                {
                    uiHelper.showFinishDialog(getResources().getString(R.string.app_name),
                            AppConstants.paymentUnavailableMessage, context);
                }
            }
        });

        mediumStackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                {
                    payAmount = String.valueOf(17900);
                    stackRubies = "165";
                    stackOffer = "179";
                    Log.e(TAG, "str_RezorPayAmt Medium Stack :--" + payAmount);
                    stackName = "Medium Stack";
                    paymentLauncher = new PaymentLauncher(requireActivity(), 8, payAmount, stackName);
                }
                else
                {
                    uiHelper.showFinishDialog(getResources().getString(R.string.app_name),
                            AppConstants.paymentUnavailableMessage, context);
                }
            }
        });

        bigStackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                {
                    payAmount = String.valueOf(26900);
                    stackRubies = "300";
                    stackOffer = "269";
                    Log.e(TAG, "str_RezorPayAmt Big Stack :--" + payAmount);
                    stackName = "Big Stack";
                    paymentLauncher = new PaymentLauncher(requireActivity(), 8, payAmount, stackName);
                }
                else
                {
                    uiHelper.showFinishDialog(getResources().getString(R.string.app_name),
                            AppConstants.paymentUnavailableMessage, context);
                }
            }
        });

        bucketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                {
                    // The largest pack: 500 rubies for an offer of 349.
                    payAmount = String.valueOf(34900);
                    stackRubies = "500";
                    stackOffer = "349";
                    Log.e(TAG, "str_RezorPayAmt Bucket :--" + payAmount);
                    stackName = "Bucket";
                    paymentLauncher = new PaymentLauncher(requireActivity(), 8, payAmount, stackName);
                }
                else
                {
                    uiHelper.showFinishDialog(getResources().getString(R.string.app_name),
                            AppConstants.paymentUnavailableMessage, context);
                }
            }
        });

        return fragme;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
    }

    /**
     * Runs one earning-to-ruby conversion: onPreExecute clears shared results and shows a loader,
     * doInBackground posts and parses, and onPostExecute reports on the main thread.
     * convertedAmount and rubiesGainedText must be set before execute().
     */
    private class ConversionTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uiHelper.showLoadingDialog(context);
            // Clearing the previous run's results keeps a stale success from being shown again,
            // since onPostExecute reads these fields directly.
            responseStatus = errorMessage = null;
            responseCode = 0;
        }

        @Override
        protected Void doInBackground(Void... arg) {
            HttpRequestHelper requestHelper = new HttpRequestHelper(context);

            HashMap<String, String> hashMap = new HashMap<>();
            // The form carries the user id, the rupee amount and the ruby count.
            hashMap.put(AppConstants.userIdKey, UserSession.userId);
            hashMap.put(AppConstants.amountKey, convertedAmount);
            hashMap.put(AppConstants.rubyKey, rubiesGainedText);
            Log.e(TAG, "Hashmap-->> " + hashMap);

            try {
                // The status is stored in responseCode for onPostExecute; the body is read only
                // for HTTP 200.
                HttpURLConnection connection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.addCoinAgainstClaimUrl, hashMap);
                Log.e(TAG, "JSON Login-->" + connection);
                responseCode = connection.getResponseCode();

                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = requestHelper.readResponse();
                    Log.e(TAG, "JSON Response-->" + responseBody);

                    // A missing or empty body leaves responseStatus null, which onPostExecute
                    // handles as a failure.
                    if(!(responseBody == null || responseBody.length() <= 0))
                    {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        responseStatus = jsonObject.getString(AppConstants.returnCodeKey);
                        errorMessage = jsonObject.getString(AppConstants.descriptionKey);

                        // On success the server's data coins value becomes the new balance in both
                        // HomeFragment.rubyBalance and rubyCount; the screen label waits until Ok
                        // is tapped.
                        if (responseStatus.equals(AppConstants.oneValue)) {
                            JSONObject data = jsonObject.getJSONObject(AppConstants.dataKey);
                            String coins = data.getString(AppConstants.coinsKey);
                            HomeFragment.rubyBalance = coins;
                            rubyCount = Integer.parseInt(coins);
                        }
                    }
                }

            } catch (IOException e) {
                // Network and parse errors are only logged here; onPostExecute decides what to
                // show from whatever fields were set before the error.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The loader is dismissed before the isAdded check so it does not stay up even when
            // nothing else is shown.
            uiHelper.dismissLoading();
            // A fragment no longer in its activity (the screen turned meanwhile) shows nothing.
            if (!isAdded()) {
                return;
            }

            try {
                // A null responseStatus (no 200 reply, an empty body, or an error before parsing)
                // makes equals throw, which routes to the catch below.
                if (responseStatus.equals(AppConstants.oneValue)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage("Congratulations, you got " + rubiesGainedText + ".");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // User clicked OK button
                            balanceView.setText("" + rubyCount);
                            // The label update and the rupee deduction both run only in the Ok
                            // handler; converting a total of 10 in full leaves
                            // EarningFragment.totalBalance at 0.
                            EarningFragment.totalBalance -= rupeesConverted;
                        }
                    });

                    dialog = builder.create();  // Use AlertDialog.Builder to create the final alert dialog
                    dialog.show();  // Show the dialog

                } else {
                    // Any status other than success shows the server's description text.
                    uiHelper.showAlert(getResources().getString(R.string.app_name), errorMessage, context);
                }
            } catch (Exception e) {

                // A 401 reply sends the user to log in again; any other failure gets a generic
                // message.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    uiHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, context);
                } else {
                    uiHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, context);
                }

            }
        }
    }
}
