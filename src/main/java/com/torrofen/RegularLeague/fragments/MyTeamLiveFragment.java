/*
 * Shows a live-match prediction team: three players, toss choice, match winner, man of the match
 * and first-innings score. It shows either another user's team from a warzone leaderboard or the
 * user's own team. The warzone flag passed to newInstance is read in onCreate and decides which
 * branch onCreateView takes. The warzone branch reads the Team held statically by
 * WarZoneLeaderBoardActivity, while the own-team branch copies static fields from
 * MyTeamLiveListFragment when the series has more than one match, or from MyTeamFragment
 * otherwise. In warzone mode the view-players button spends rubies through LiveTeamLoadTask, which
 * posts to the server and writes the returned balance into HomeFragment.rubyBalance.
 */
package com.torrofen.RegularLeague.fragments;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.Warzone.WarZoneLeaderBoardActivity;
import com.torrofen.Warzone.WarZoneTeamAttackActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.Team;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamLiveFragment extends Fragment {
    /**
     * Shared helper used for message dialogs, the loading indicator, status-bar measurement and
     * margin changes throughout the fragment and its task.
     */
    CommonHelper uiHelper = new CommonHelper();

    private LinearLayout playersLayout, toolbar;
    private LinearLayout activeSatelliteLayout, inactiveSatelliteLayout, attackButtonsLayout, warAttackLayout;
    private TextView manOfTheMatchText,liveMatchWinnerText, totalScoreText, player1Text, player2Text, player3Text;
    private TextView tossWinnerText, noMatchesText,tapOnShieldText, toolbarTitleText;
    /**
     * Static, so it points at the shield text of whichever instance ran onCreateView last;
     * onResume and the own-team branch write the shield count into it.
     */
    public static TextView availableShieldText;
    private Button attackTeamButton, viewPlayersButton;
    /**
     * Written by LiveTeamLoadTask.doInBackground on a worker thread and read by onPostExecute;
     * they are fields rather than locals so the result crosses between the two, and they keep
     * their values from one run to the next.
     */
    String responseStatus, responseMessage, responseBody, requestType, serverMessage, warzoneId;
    String creditFlag;
    /**
     * Read only in onResume here; when true the shield count comes from
     * ProtectLiveFragment.finalShields instead of the team sources.
     */
    public static boolean isLive;
    Team team;
    Context context;
    ImageView player1Image, player2Image, player3Image, tossWinnerImage,matchWinnerImage, shieldImage;
    ImageView backImage;
    /**
     * Static and shared by every instance: onCreate sets it from the arguments and onPause clears
     * it.
     */
    public static boolean fromWarzone;
    /**
     * Kept outside the try block's result so onPostExecute can tell a 401 apart from other
     * failures when parsing did not produce a status.
     */
    int responseCode;
    View toolbarView;
    /**
     * Held as a field so the claim button's listener can dismiss it; each showPopup call replaces
     * it with a new dialog.
     */
    AlertDialog popupDialog;

    RelativeLayout toolbarLayout;

    /**
     * Puts the mode in the arguments Bundle rather than a field, so the framework hands the same
     * value back to onCreate when it recreates the fragment.
     */
    public static MyTeamLiveFragment newInstance(boolean isFromWarzoneLeaderBoardActivity) {

        MyTeamLiveFragment fragment = new MyTeamLiveFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putBoolean("isFromWarzone", isFromWarzoneLeaderBoardActivity);
        fragment.setArguments(args);
        return fragment;
    }


    public MyTeamLiveFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a one-button dialog from the custom popup layout with the given title and message; it
     * is used when the ruby balance is too low for the view-players request.
     */
    public void showPopup(String title, String tNameNDel, Context ctx) {

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.customdailogforpopup, null);

        TextView txtDailogueTitleName = (TextView) layout.findViewById(R.id.txt_DailogueTitleName);
        TextView txtNameDel = (TextView) layout.findViewById(R.id.txt_NameDel);
        Button btnPopupClaim = (Button) layout.findViewById(R.id.btn_PopupClaimRubies);


        // The dialog is created first, then given the inflated layout, and only then shown, so the
        // title and message are set on views that belong to it.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.CustomDialogTheme1);
        popupDialog = builder.create();
        popupDialog.setView(layout);

        txtDailogueTitleName.setText(title);
        txtNameDel.setText(tNameNDel);

        btnPopupClaim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The claim button dismisses the dialog and then calls finish() on the result of
                // getActivity(), so this popup closes the screen instead of returning to it.
                popupDialog.dismiss();
                getActivity().finish();
            }
        });
        popupDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("LIVE", "onResume: ");
        if (isLive) {
            availableShieldText.setText(ProtectLiveFragment.finalShields);
        } else {
            if (!fromWarzone) {
                if (NewMyTeamActivity.seriesMatches.size()>1) {
                    availableShieldText.setText(MyTeamLiveListFragment.availableShield);
                } else {
                    availableShieldText.setText(MyTeamFragment.liveAvailableShield);
                }
            }



        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getBoolean returns false when the key is absent, so arguments without this
            // key also give the own-team view.
            fromWarzone = getArguments().getBoolean("isFromWarzone");

        } else {
            // An instance made without arguments is the My Team live view, whatever an earlier
            // warzone screen left in the static flag.
            fromWarzone = false;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_team_live, container, false);
        playersLayout = (LinearLayout)view.findViewById(R.id.linearlayout1);
        manOfTheMatchText = (TextView)view.findViewById(R.id.tv_manOfTheMatch);
        liveMatchWinnerText = (TextView)view.findViewById(R.id.tv_liveMatchWinner);
        totalScoreText = (TextView)view.findViewById(R.id.tv_TotalScore);
        availableShieldText = (TextView)view.findViewById(R.id.tv_AvailableShield);
        player1Text = (TextView)view.findViewById(R.id.tv_livePlayer1);
        player2Text = (TextView)view.findViewById(R.id.tv_livePlayer2);
        player3Text = (TextView)view.findViewById(R.id.tv_livePlayer3);
        toolbar = (LinearLayout)view.findViewById(R.id.toolbar);

        activeSatelliteLayout = (LinearLayout)view.findViewById(R.id.ll_LiveActiveSatelliteLayout);
        inactiveSatelliteLayout = (LinearLayout)view.findViewById(R.id.ll_LiveInActiveSatelliteLayout);
        tossWinnerText = (TextView)view.findViewById(R.id.tv_liveTossWinner);
        noMatchesText = (TextView)view.findViewById(R.id.tv_noLiveMatches);
        warAttackLayout = view.findViewById(R.id.linearlayout_WarAttack);
        player1Image = (ImageView)view.findViewById(R.id.image_livePlayer1);
        player2Image = (ImageView)view.findViewById(R.id.image_livePlayer2);
        player3Image = (ImageView)view.findViewById(R.id.image_livePlayer3);
        matchWinnerImage = (ImageView)view.findViewById(R.id.img_liveMatchWinner);
        tossWinnerImage = (ImageView)view.findViewById(R.id.img_liveTossWinner);
        shieldImage = view.findViewById(R.id.img_liveShield);
        tapOnShieldText = view.findViewById(R.id.tv_tapOnShield);

        attackButtonsLayout = view.findViewById(R.id.ll_warzoneAttackBtns);
        attackTeamButton = view.findViewById(R.id.btn_WarZoneAttackOverallTeam);
        viewPlayersButton = view.findViewById(R.id.btn_WarZoneViewOtherPlayers);
        toolbarView = view.findViewById(R.id.toolbar);
        toolbarTitleText = view.findViewById(R.id.new_toolbar_title);
        backImage = view.findViewById(R.id.img_back);
        toolbarLayout = view.findViewById(R.id.relative_toolbar);
        // The container's context is kept for later dialogs, Picasso-free view work and the
        // network task, so this fragment expects to be added to a parent view.
        context = container.getContext();
        // Read in both modes but only used in the warzone branch, where each getter result is
        // compared with equals and so must not be null.
        team = WarZoneLeaderBoardActivity.teamInfo;

        // Pushes the toolbar down when the status bar is taller than 24dp on versions below
        // Android P, for example a 32dp bar on API 26 gets a top margin of 60.
        if (uiHelper.getStatusBarHeight(context) > uiHelper.dpToPixels(24.0F) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            uiHelper.setViewMargins(toolbarView, 0, 60, 0, 0);
        }

        Log.e("LIVE", "isFromWarzone" + fromWarzone);
        Log.e("LIVE", "MYTEAMLIVEACTIVTY: " + getActivity().getPackageResourcePath());
        // Warzone mode hides the shield controls, shows the attack buttons and titles the toolbar
        // with the selected user's name instead of hiding it.
        if (fromWarzone)  {
            warzoneId = WarZoneLeaderBoardActivity.warId;
            shieldImage.setVisibility(View.GONE);
            tapOnShieldText.setVisibility(View.GONE);
            attackButtonsLayout.setVisibility(View.VISIBLE);

                toolbarTitleText.setText(WarZoneLeaderBoardActivity.selectedUserName);

            uiHelper.setViewMargins(playersLayout, 0 , 30, 0, 0);
            // An empty first player name means this team is not yet revealed, so the name reads
            // "Hidden" and the view-players button is offered; a revealed team loads its logo from
            // siteBaseUrl plus the stored path.
            if (team.getPlayer1Name().equals("")) {
                player1Text.setText("Hidden");
                viewPlayersButton.setVisibility(View.VISIBLE);
            } else {
                player1Text.setText(team.getPlayer1Name());
                Log.e("LIVE", "player1logo " + team.getPlayer1Logo());
                Picasso.get()
                        .load(AppConstants.siteBaseUrl+team.getPlayer1Logo())
                        .into(player1Image);
                viewPlayersButton.setVisibility(View.GONE);

            }

            if (team.getPlayer2Name().equals("")) {
                player2Text.setText("Hidden");
            } else {
                player2Text.setText(team.getPlayer2Name());
                Picasso.get()
                        .load(AppConstants.siteBaseUrl+team.getPlayer2Logo())
                        .into(player2Image);

            }

            if (team.getPlayer3Name().equals("")) {
                player3Text.setText("Hidden");
            } else {
                player3Text.setText(team.getPlayer3Name());
                Picasso.get()
                        .load(AppConstants.siteBaseUrl+team.getPlayer3Logo())
                        .into(player3Image);
            }
            // Whether the toss field is hidden is decided by the first player's name, not by the
            // toss value; for a revealed team "1" gives " Bat", "2" gives "Bowl" and any other
            // value gives "Predicted:".
            if (team.getPlayer1Name().equals("")) {
                tossWinnerText.setText("Hidden");
            } else {
                if (team.getTossChoice().equals("1")) {
                    tossWinnerText.setText(" Bat");
                }else if (team.getTossChoice().equals("2")) {
                    tossWinnerText.setText("Bowl");
                } else {
                    tossWinnerText.setText("Predicted:");
                }
            }


            // Each of the remaining three predictions shows "Hidden" on its own when its own value
            // is empty.
            if (team.getMatchWinner().equals("")) {
                liveMatchWinnerText.setText("Hidden");
            } else {
                liveMatchWinnerText.setText(team.getMatchWinner());
            }

            if (team.getManOfTheMatch().equals("")) {
                manOfTheMatchText.setText("Hidden");
            } else {
                manOfTheMatchText.setText(team.getManOfTheMatch());
            }

            if (team.getFirstInningScore().equals("")) {
                totalScoreText.setText("Hidden");
            } else {
                totalScoreText.setText("1st Inning Score Prediction: " + team.getFirstInningScore());
            }


        }
        else {
            // Own-team mode drops the warzone toolbar; the data source depends on how many matches
            // NewMyTeamActivity lists for the series.
            toolbarLayout.setVisibility(View.GONE);
            if (NewMyTeamActivity.seriesMatches.size()>1) {
                // More than one series match means MyTeamLiveListFragment holds the selected
                // match's team, so every field here is copied from its statics.
                attackButtonsLayout.setVisibility(View.GONE);
                manOfTheMatchText.setText(MyTeamLiveListFragment.manOfTheMatch);
                totalScoreText.setText("1st Inning Score Prediction: " + MyTeamLiveListFragment.predictedScore);
                availableShieldText.setText(MyTeamLiveListFragment.availableShield);
                player1Text.setText(MyTeamLiveListFragment.player1);
                player2Text.setText(MyTeamLiveListFragment.player2);
                player3Text.setText(MyTeamLiveListFragment.player3);
                tossWinnerText.setText(MyTeamLiveListFragment.tossChoice);
                // "1" shows the active satellite layout and "0" the inactive one; any other value
                // leaves both as the layout inflated them.
                if (MyTeamLiveListFragment.satelliteType.equals("1")) {
                    inactiveSatelliteLayout.setVisibility(View.GONE);
                    activeSatelliteLayout.setVisibility(View.VISIBLE);
                } else if(MyTeamLiveListFragment.satelliteType.equals("0")) {
                    inactiveSatelliteLayout.setVisibility(View.VISIBLE);
                    activeSatelliteLayout.setVisibility(View.GONE);
                }
                // The toss text is matched exactly against "Bat" and "Bowl" to pick an icon; any
                // other value, including an empty one, hides both the text and the icon.
                if (MyTeamLiveListFragment.tossChoice.equals("Bat")) {
                    tossWinnerImage.setImageResource(R.drawable.live_bat);
                } else if (MyTeamLiveListFragment.tossChoice.equals("Bowl")) {
                    tossWinnerImage.setImageResource(R.drawable.live_ball);
                } else {
                    tossWinnerText.setVisibility(View.GONE);
                    tossWinnerImage.setVisibility(View.GONE);
                }

                // With no predicted winner the winner text and its icon are hidden rather than
                // left blank.
                if (!MyTeamLiveListFragment.matchWinner.equals("")) {
                    liveMatchWinnerText.setText(MyTeamLiveListFragment.matchWinner);
                } else {
                    liveMatchWinnerText.setVisibility(View.GONE);
                    matchWinnerImage.setVisibility(View.GONE);
                }
                // An empty logo path falls back to the bundled white_man drawable; a non-empty one
                // is appended to siteBaseUrl, for example "p1.png" loads siteBaseUrl + "p1.png".
                if (MyTeamLiveListFragment.player1Logo.equals("")) {

                    Picasso.get()
                            .load(R.drawable.white_man)
                            .into(player1Image);
                } else {
                    Picasso.get()
                            .load(AppConstants.siteBaseUrl+MyTeamLiveListFragment.player1Logo)
                            .into(player1Image);

                }

                if (MyTeamLiveListFragment.player2Logo.equals("")) {

                    Picasso.get()
                            .load(R.drawable.white_man)
                            .into(player2Image);
                } else {
                    Picasso.get()
                            .load(AppConstants.siteBaseUrl+ MyTeamLiveListFragment.player2Logo)
                            .into(player2Image);

                }

                if (MyTeamLiveListFragment.player3Logo.equals("")) {

                    Picasso.get()
                            .load(R.drawable.white_man)
                            .into(player3Image);
                } else {
                    Picasso.get()
                            .load(AppConstants.siteBaseUrl+ MyTeamLiveListFragment.player3Logo)
                            .into(player3Image);

                }

            }else if (!MyTeamFragment.livePlayer1.isEmpty()) {
                // Reached when the series has one match or none and MyTeamFragment holds a
                // non-empty first player name; the fields mirror the list branch but come from
                // MyTeamFragment's live statics.
                attackButtonsLayout.setVisibility(View.GONE);
                manOfTheMatchText.setText(MyTeamFragment.liveManOfTheMatch);
                totalScoreText.setText("1st Inning Score Prediction: " + MyTeamFragment.livePredictedScore);
                availableShieldText.setText(MyTeamFragment.liveAvailableShield);
                player1Text.setText(MyTeamFragment.livePlayer1);
                player2Text.setText(MyTeamFragment.livePlayer2);
                player3Text.setText(MyTeamFragment.livePlayer3);
                tossWinnerText.setText(MyTeamFragment.liveTossChoice);
                // Same satellite rule as above: "1" active, "0" inactive, other values leave the
                // layouts unchanged.
                if (MyTeamFragment.liveSatelliteType.equals("1")) {
                    inactiveSatelliteLayout.setVisibility(View.GONE);
                    activeSatelliteLayout.setVisibility(View.VISIBLE);
                } else if(MyTeamFragment.liveSatelliteType.equals("0")) {
                    inactiveSatelliteLayout.setVisibility(View.VISIBLE);
                    activeSatelliteLayout.setVisibility(View.GONE);
                }
                if (MyTeamFragment.livePlayer1.equals("")) {
                    playersLayout.setVisibility(View.INVISIBLE);
                    noMatchesText.setVisibility(View.VISIBLE);
                    activeSatelliteLayout.setVisibility(View.INVISIBLE);
                    shieldImage.setVisibility(View.INVISIBLE);

                }

                // Same toss rule as the list branch: only "Bat" or "Bowl" keep the toss row
                // visible with a matching icon.
                if (MyTeamFragment.liveTossChoice.equals("Bat")) {
                    tossWinnerImage.setImageResource(R.drawable.live_bat);
                } else if (MyTeamFragment.liveTossChoice.equals("Bowl")) {
                    tossWinnerImage.setImageResource(R.drawable.live_ball);
                } else {
                    tossWinnerText.setVisibility(View.GONE);
                    tossWinnerImage.setVisibility(View.GONE);
                }

                if (!MyTeamFragment.liveMatchWinner.equals("")) {
                    liveMatchWinnerText.setText(MyTeamFragment.liveMatchWinner);
                } else {
                    liveMatchWinnerText.setVisibility(View.GONE);
                    matchWinnerImage.setVisibility(View.GONE);
                }

                // Same logo rule: empty path gives the white_man placeholder, otherwise
                // siteBaseUrl plus the path.
                if (MyTeamFragment.livePlayer1Logo.equals("")) {

                    Picasso.get()
                            .load(R.drawable.white_man)
                            .into(player1Image);
                } else {
                    Picasso.get()
                            .load(AppConstants.siteBaseUrl+MyTeamFragment.livePlayer1Logo)
                            .into(player1Image);

                }

                if (MyTeamFragment.livePlayer2Logo.equals("")) {

                    Picasso.get()
                            .load(R.drawable.white_man)
                            .into(player2Image);
                } else {
                    Picasso.get()
                            .load(AppConstants.siteBaseUrl+ MyTeamFragment.livePlayer2Logo)
                            .into(player2Image);

                }

                if (MyTeamFragment.livePlayer3Logo.equals("")) {

                    Picasso.get()
                            .load(R.drawable.white_man)
                            .into(player3Image);
                } else {
                    Picasso.get()
                            .load(AppConstants.siteBaseUrl+ MyTeamFragment.livePlayer3Logo)
                            .into(player3Image);

                }

            }
            else {
                // No team in either source: a message popup is shown and the players, satellite
                // and shield views are removed so only the no-matches text remains.
                uiHelper.showMessagePopup(getResources().getString(R.string.app_name), "You haven't created the team", context);
                playersLayout.setVisibility(View.GONE);
                noMatchesText.setVisibility(View.VISIBLE);
                tapOnShieldText.setVisibility(View.GONE);
                activeSatelliteLayout.setVisibility(View.GONE);
                shieldImage.setVisibility(View.GONE);
            }

        }
      // Set in both modes; tapping the attack area always opens WarZoneTeamAttackActivity with no
      // extras.
      warAttackLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              Intent i = new Intent(context, WarZoneTeamAttackActivity.class);
              startActivity(i);


          }
      });

        // Sets up a view-players request of type "9" with credit "false" and a 5-ruby cost, then
        // compares balances as integers: a balance of "3" shows the shortfall popup, while "12"
        // checks the network and starts LiveTeamLoadTask.
        viewPlayersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestType = "9";
                creditFlag = "false";
                CommonHelper.rubyAmount = "5";
                if (Integer.parseInt(HomeFragment.rubyBalance) < Integer.parseInt(CommonHelper.rubyAmount)) {
                    showPopup(getResources().getString(R.string.app_name), getResources().getString(R.string.short_fall_rubies), context);

                } else {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        new LiveTeamLoadTask().execute();
                    } else {
                        uiHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), context);
                    }
                }
            }
        });


        // toolbar and toolbarView were both looked up from R.id.toolbar, so on the same devices
        // this sets the same margin on the same view a second time.
        if (uiHelper.getStatusBarHeight(context) > uiHelper.dpToPixels(24.0F) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            uiHelper.setViewMargins(toolbar, 0, 60, 0, 0);
        }
        // Tapping the shield swaps the container's fragment for ProtectLiveFragment and adds the
        // change to the back stack, so Back returns to this screen.
        shieldImage.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       FragmentTransaction transaction = getFragmentManager().beginTransaction();
                       transaction.replace(R.id.my_team_frameLayout, ProtectLiveFragment.newInstance("", ""));
                       // fragment open transition
                       transaction.setTransition(4097);
                       transaction.addToBackStack(null);
                       transaction.commit();

                   }
               });

        return view;

    }



    @Override
    public void onPause() {
        super.onPause();
        Log.e("LIVE", "onPause: " );
        if (fromWarzone) {
            // The flag is static and the method above assigns it only when getArguments() is non-null, so
            // clearing it here keeps warzone mode from carrying over to an instance created
            // without arguments.
            fromWarzone = false;
        }

    }

    /**
     * Inner task that reads requestType, creditFlag, warzoneId and CommonHelper.rubyAmount from
     * the fragment at run time, so those must be set before execute is called.
     */
    private class LiveTeamLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog opened here is closed at the start of onPostExecute, whichever
            // way the request ends.
            uiHelper.showLoadingDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();

            // The transaction id and note are always sent empty; the stake goes under the coins
            // key and creditFlag under the credit key.
            HashMap postDataParams = new HashMap();
            postDataParams.put(AppConstants.userIdUpperKey, UserSession.userId);
            postDataParams.put(AppConstants.transactionIdUpperKey, "");
            postDataParams.put(AppConstants.enumKey, requestType);
            postDataParams.put(AppConstants.coinsKey, CommonHelper.rubyAmount);
            // warzoneId is assigned only in the warzone branch of onCreateView, and the view-players button
            // is made visible only there, so outside that mode this would be null.
            postDataParams.put(AppConstants.matchNoKey, warzoneId);
            postDataParams.put(AppConstants.creditKey, creditFlag);
            postDataParams.put(AppConstants.noteKey, "");

            Log.e("LIVE", "Hashmap-->> " + postDataParams.toString());
            HttpURLConnection conn = null;
            try {
                // Posts the parameters as a form to the service built from apiBaseUrlP3L and
                // addEnapDetailsUrl and returns the open connection.
                conn = HttpRequestHelper.postForm(
                        AppConstants.apiBaseUrlP3L + AppConstants.addEnapDetailsUrl,
                        postDataParams);
                Log.e("LIVE", "JSON Login-->" + conn);

                // The code is saved before anything is parsed so a 401 still reaches onPostExecute
                // even though no status is then read.
                responseCode = conn.getResponseCode();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = httpRequestHelper.readResponse();
                    Log.e("TAG", "JSON Response-->" + responseBody);

                    // Only a non-empty body is parsed; a return code equal to oneValue counts as
                    // success and carries a message plus the new coin balance in its data object.
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonResponse = new JSONObject(responseBody);
                        responseStatus = jsonResponse.getString(AppConstants.returnCodeKey);
                        responseMessage = jsonResponse.getString(AppConstants.descriptionKey);

                        if (responseStatus.equals(AppConstants.oneValue)) {
                            JSONObject jsonData = jsonResponse.getJSONObject(AppConstants.dataKey);
                            serverMessage = jsonData.getString(AppConstants.msgKey);
                            // The server's balance replaces the local one, so the next
                            // view-players tap compares against the amount left after this charge.
                            HomeFragment.rubyBalance = jsonData.getString(AppConstants.coinsKey);


                        }


                    }
                }

            } catch (IOException e) {
                // I/O and JSON errors are only logged; doInBackground returns null in every case,
                // so onPostExecute always runs.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            uiHelper.dismissLoading();

            try {
                // If no status was ever parsed, responseStatus is null and equals throws, which
                // sends control to the catch below; a saved 401 then shows the login redirect,
                // anything else the generic error.
                if (responseStatus.equals(AppConstants.oneValue)) {
                    // For request type "4" success silently resets the fields to the view-players
                    // values of type "9", credit "false" and 5 rubies; other types show the
                    // server's message.
                    if (requestType.equals("4")) {
                        requestType = "9";
                        creditFlag = "false";
                        CommonHelper.rubyAmount = "5";
                    } else
                        uiHelper.showMessagePopup(getResources().getString(R.string.app_name), serverMessage, context);



                } else
                    uiHelper.showMessagePopup(getResources().getString(R.string.app_name), responseMessage, context);

            } catch (Exception e) {
                if (responseCode == 401)
                    uiHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, context);
                else

                    uiHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, context);


            }

        }


    }

}
