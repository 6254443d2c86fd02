/*
 * Lets the user add shields to a live match team and submit them to the server. When the view is
 * built, it fills team names, logos, available shields and the match id from static fields of one
 * of two list fragments, chosen by how many series matches the host activity holds. A text watcher
 * keeps a running total of available plus typed shields, rejecting totals above 99, and stores the
 * typed count in the static shieldValue. Submitting runs FetchShieldTask, which posts the typed
 * count. On a success code it stores the new ruby balance in HomeFragment and the total in
 * finalShields, then shows a popup that closes the host activity.
 */
package com.torrofen.RegularLeague.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtectLiveFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextView team1NameView;
    TextView team2NameView;
    TextView shieldsView;
    TextView finalShieldsView;
    EditText shieldInput;
    TextView protectTeamTextView;
    TextView rubyBalanceView;
    TextView toolbarTitleView;

    LinearLayout toolbar;
    CircleImageView team1Image;
    CircleImageView team2Image;
    Button submitButton;
    ImageView backButton;
    /**
     * Copied from one of the two list fragments in onCreateView and sent with the shield request.
     */
    String matchId;
    /**
     * Filled by FetchShieldTask from the response; status is compared with AppConstants.oneValue
     * in onPostExecute to choose which popup to show.
     */
    String status;
    String message;
    String rubyBalance;
    /**
     * Sum of the available shields and shieldValue, recomputed on every text change.
     */
    int totalShields;
    String jsonResponse;

    androidx.appcompat.app.AlertDialog popupDialog;
    CommonHelper dialogUtils;
    Context context;
    /**
     * Static, so the last typed value outlives this fragment instance; it holds "0" whenever the
     * input is empty and feeds the first total computed in onCreateView.
     */
    public static String shieldValue = "0";
    /**
     * Set only after a successful submit, to the total text shown at that moment.
     */
    public static String finalShields;

    public ProtectLiveFragment() {
        // Required empty public constructor
    }
    /**
     * Stores both strings in the argument bundle; onCreate reads them back but keeps them only in
     * local variables.
     */
    public static ProtectLiveFragment newInstance(String param1, String param2) {
        ProtectLiveFragment fragment = new ProtectLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the soft keyboard for the window of the given view; it uses getActivity(), so the
     * fragment must be attached.
     */
    public void hideKeyboard (View view) {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing the input fires the text watcher, which sets shieldValue back to "0" and
        // recomputes the total from the available shields alone; onResume runs after onCreateView,
        // so this replaces any total built from a leftover shieldValue.
        shieldInput.setText("");
    }

    /**
     * Builds a one-button dialog from the custom popup layout. Its button both cancels the dialog
     * and finishes the host activity, so it ends this screen. The dialog is kept in popupDialog so
     * the click listener can reach it.
     */
    public void showPopup(String title, String Message,Context context) {
        LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View deleteDialogView = factory.inflate(R.layout.customdailogforpopup, null);
        TextView dlg_title = deleteDialogView.findViewById(R.id.txt_DailogueTitleName);
        TextView dlg_Message = deleteDialogView.findViewById(R.id.txt_NameDel);
        Button done = deleteDialogView.findViewById(R.id.btn_PopupClaimRubies);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CustomDialogTheme1);
        popupDialog = builder.create();
        popupDialog.setView(deleteDialogView);
        dlg_title.setText(title);
        dlg_Message.setText(Message);
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupDialog.cancel();
                getActivity().finish();
            }
        });
        popupDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_protect_live, container, false);
        team1NameView = view.findViewById(R.id.tv_name_team1);
        team2NameView = view.findViewById(R.id.tv_name_team2);
        shieldsView = view.findViewById(R.id.tv_shields);
        shieldInput = view.findViewById(R.id.ed_shieldValue);
        finalShieldsView = view.findViewById(R.id.tv_final_shields);
        protectTeamTextView = view.findViewById(R.id.tv_protectTeamText);
        toolbar = view.findViewById(R.id.toolbar);
        team1Image = view.findViewById(R.id.img_team1);
        team2Image = view.findViewById(R.id.img_team2);
        rubyBalanceView = view.findViewById(R.id.tv_protectLiveRubyBalance);
        dialogUtils = new CommonHelper();
        context = container.getContext();
        submitButton = view.findViewById(R.id.btn_submitTeam);
        toolbarTitleView = view.findViewById(R.id.new_toolbar_title);
        backButton = view.findViewById(R.id.img_back);

        // Adds a 60 top margin to the toolbar only when the status bar is taller than 24 dp and
        // the API level is below 28.
        if (dialogUtils.getStatusBarHeight(context) > dialogUtils.dpToPixels(24.0F) && Build.VERSION.SDK_INT < 28 ){

            dialogUtils.setViewMargins(toolbar, 0, 60, 0, 0);
        }

        toolbarTitleView.setText("Protect");

        backButton.setVisibility(View.INVISIBLE);

        // Raised when this view is built and lowered again in onPause.
        MyTeamLiveFragment.isLive = true;

        protectTeamTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUtils.showMessagePopup("Prediction Points","Shields protect your team from attacks. If some one attack on your team and you don't have enough shields, your WAR Points will be reduced by 50% for that match.\n\n WAR Point = Your team points after considering attack(s) effect made on your team\n\nIf you succeed in protecting your team, your WAR Points will be same as your Normal Points.\n\nOnly Matchboard, Leaderboard and Scoreboard will be prepared base on WAR Points.\n\nIf you have Defence Satellite, it reveals who fired Brahmastra on you.",context);
            }
        });

        // Shows the balance cached in HomeFragment, which FetchShieldTask overwrites on a
        // successful response.
        rubyBalanceView.setText(HomeFragment.rubyBalance);

        // With more than one series match, the header reads the static fields of
        // MyTeamLiveListFragment; otherwise it reads those of MyTeamFragment. Both branches fill
        // matchId, which is sent under the match id key.
        if (NewMyTeamActivity.seriesMatches.size() > 1) {
            team1NameView.setText(MyTeamLiveListFragment.teamAName);
            team2NameView.setText(MyTeamLiveListFragment.teamBName);
            shieldsView.setText(MyTeamLiveListFragment.availableShield);
            matchId = MyTeamLiveListFragment.matchId;
            // Only team A's logo is tested for an empty string; when it is non-empty, both logos
            // are loaded.
            if (! MyTeamLiveListFragment.teamALogo.equals("")) {
                Picasso.get().load(MyTeamLiveListFragment.teamALogo).into(team1Image);
                Picasso.get().load(MyTeamLiveListFragment.teamBLogo).into(team2Image);
            }
        } else {
            team1NameView.setText(MyTeamFragment.liveTeamAName);
            team2NameView.setText(MyTeamFragment.liveTeamBName);
            shieldsView.setText(MyTeamFragment.liveAvailableShield);
            matchId = MyTeamFragment.liveMatchId;
            if (! MyTeamFragment.liveTeamALogo.equals("")) {
                Picasso.get().load(MyTeamFragment.liveTeamALogo).into(team1Image);
                Picasso.get().load(MyTeamFragment.liveTeamBLogo).into(team2Image);
            }
        }

        // An empty available count becomes "0", so the parseInt calls below and in the watcher
        // never receive an empty string.
        if (shieldsView.getText().toString().equals("")) {
            shieldsView.setText("0");
        }

        // Example: 40 available shields and a shieldValue of "0" give a total of 40.
        totalShields = Integer.parseInt(shieldsView.getText().toString()) + Integer.parseInt(shieldValue);
        finalShieldsView.setText(totalShields+"");

        TextWatcher tw = new TextWatcher() {
            public void afterTextChanged(Editable s) {  }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
            public void onTextChanged(CharSequence s, int start, int before, int count)

            {
                // An empty field counts as zero shields, so deleting the last digit shows just the
                // available count.
                if (shieldInput.getText().toString().equals("")) {
                    shieldValue = "0";
                } else {
                    shieldValue = shieldInput.getText().toString();
                }

                totalShields = Integer.parseInt(shieldsView.getText().toString()) + Integer.parseInt(shieldValue);
                // Example: with 40 available, typing 25 gives 65, which is shown. Typing 70 gives
                // 110, so the total is blanked and the input cleared. Clearing fires this watcher
                // again with an empty field, which shows 40.
                if (totalShields <= 99 ) {
                    finalShieldsView.setText(totalShields+"");
                } else {
                    finalShieldsView.setText("");
                    shieldInput.setText("");
                    Toast.makeText(context,"Cannot have more than 99 shields",Toast.LENGTH_SHORT).show();
                }

            }
        };

        shieldInput.addTextChangedListener(tw);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                hideKeyboard(v);
                // The request goes out whenever the field has any text; only an empty field is
                // stopped here.
                if (shieldInput.getText().toString().isEmpty() && !shieldInput.getText().toString().equals("0")) {
                    dialogUtils.showMessagePopup(getResources().getString(R.string.app_name),"Please enter valid shield value ",context);

                } else if (NetworkUtils.isNetworkAvailable(context)) {
                    // Connectivity is checked before the task starts, so no loading dialog appears
                    // when the device is offline.
                    new FetchShieldTask().execute();
                } else {

                    dialogUtils.showMessagePopup(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),context);
                }
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MyTeamLiveFragment.isLive = false;
    }

    /**
     * Runs the shield update. onPreExecute shows the loading dialog, and doInBackground posts the
     * form and parses the reply into fields. onPostExecute then dismisses the loading dialog and
     * reports the outcome on the UI thread.
     */
    private class FetchShieldTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {

            HttpRequestHelper helper = new HttpRequestHelper(context);

            Map<String, String> map = new HashMap<>();
            map.put(AppConstants.userIdKey, UserSession.userId);
            map.put(AppConstants.matchIdKey, matchId);
            // Sends the typed number, not the total shown in the final shields view.
            map.put(AppConstants.shieldsKey, shieldInput.getText().toString());

            Log.e("TAG", "request map: " + map);
            try {
                HttpURLConnection con = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.shieldUpdateUrl,
                        map);
                Log.e("ContentValues", "jsonStr " + con);
                // For any other response code, or on an IOException, status, message and
                // rubyBalance keep whatever values they already had.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // success
                    jsonResponse = helper.readResponse();

                    Log.e("ContentValues", "JSON Response-->" + jsonResponse);

                    if (jsonResponse != null && jsonResponse.length() > 0) {
                        try {
                            // Fields are assigned in order, so a reply without the nested data
                            // object still sets status and message before the JSONException is
                            // caught and printed.
                            JSONObject jsonObj = new JSONObject(jsonResponse);
                            status = jsonObj.getString(AppConstants.returnCodeKey);
                            message = jsonObj.getString(AppConstants.descriptionKey);
                            JSONObject userSubJsonObj = jsonObj.getJSONObject(AppConstants.dataKey);
                            rubyBalance = userSubJsonObj.getString(AppConstants.userRubyKey);

                            // Writes the balance back into HomeFragment's static field so that
                            // onPostExecute here, and any other code reading
                            // HomeFragment.rubyBalance, sees the new value.
                            HomeFragment.rubyBalance = rubyBalance;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialogUtils.dismissLoading();
            // The constant comes first in equals, so a null status, left when no reply was ever
            // parsed, takes the else branch.
            if (AppConstants.oneValue.equals(status)) {
                // Records the total shown when the call returned, not the value that was sent.
                finalShields = finalShieldsView.getText().toString();

                rubyBalanceView.setText(HomeFragment.rubyBalance+"");

                // Uses showPopup, whose button finishes the host activity, unlike the helper popup
                // used on the failure path.
                showPopup(getResources().getString(R.string.app_name),message,context);


            } else  {
                dialogUtils.showMessagePopup(getResources().getString(R.string.app_name),message,context);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Paired with dismissLoading at the start of onPostExecute.
            dialogUtils.showLoadingDialog(context);
        }
    }


}
