/*
 * Shows the missiles available against another user's team in a war-zone match and fires a chosen
 * one. onCreate takes the match, target and team from the screen that opened it: participant
 * detail or the war-zone leaderboard. FetchTeamTask then posts to the available-attacks endpoint,
 * parses the attack flags and missile groups into static fields, and fills a grouped list whose
 * groups stay expanded. Tapping a missile in a group not yet attacked opens a bottom sheet; firing
 * checks the ruby balance, starts a fire sound if music is on and runs FireMissileTask, whose
 * result popup reloads the team through FetchTeamTask. Both tasks write the shared status, message
 * and responseCode fields that their onPostExecute reads, and an explosion clip can follow the
 * fire clip when the reply reports damage.
 */
package com.torrofen.Warzone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torrofen.NewMainActivity;
import com.torrofen.ParticipantDetailActivity;
import com.torrofen.RegularLeague.fragments.MyTeamLiveFragment;
import com.torrofen.adapters.WarZoneTeamAttackAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.Missile;
import com.torrofen.model.MissileGroup;
import com.torrofen.model.Team;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the info and sound icons and as the completion listener for the
 * fire clip, so onCompletion runs when a missile's firing sound ends.
 */
public class WarZoneTeamAttackActivity extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {


    /**
     * Return code of the last reply. Each request sets it to null first, so it is still null after
     * a non-200 reply or a failure before the code is read, and that sends onPostExecute into its
     * catch.
     */
    String status;
    ListView missileList;
    ExpandableListView groupListView;
    WarZoneTeamAttackAdapter missileAdapter;
    String logTag = "WarZoneTeamAttackActivity";
    String message, selectedMissileId = "";
    /**
     * responseCode keeps the HTTP code of the last request so the catch blocks can tell a 401 from
     * other failures; fireCost is the missile's ruby price rounded to a whole number.
     */
    int responseCode, fireCost;
    String responseJson;
    MediaPlayer mediaPlayer;
    ImageView infoButton, soundToggle;
    /**
     * targetTeam is rebuilt by each successful fetch. selectedTeam is the team whose attack flags
     * gate child clicks; onCreate sets it and each successful fetch replaces it with targetTeam.
     */
    public static Team targetTeam, selectedTeam;
    /**
     * Scratch list reused for every missile group while parsing; each group gets a copy of it.
     */
    public static ArrayList<Missile> currentMissiles;
    public static ArrayList<MissileGroup> groupList;
    /**
     * Kept groups in server order; showMissileDialog uses the list's group position as an index
     * into this list.
     */
    public static ArrayList<MissileGroup> missileGroups;
    /**
     * Adapter data, mapping each label in groupNames to that group's missiles.
     */
    HashMap<String, ArrayList<Missile>> missilesByGroup;
    String popupMessage;
    AlertDialog dialog;
    CommonHelper dialogHelper = new CommonHelper();

    Missile currentMissile;
    MissileGroup currentGroup;

    SharedPreferences preferences;
    /**
     * isMusicOn mirrors the stored preference; playExplosionSound is the damage flag from the last
     * fire reply; isSoundCompleted becomes true when a fire clip ends and false when one starts.
     */
    boolean isMusicOn, playExplosionSound, isSoundCompleted;
    /**
     * fromParticipantDetail selects which screen's statics supply the match and target.
     */
    public static boolean isInitialLoad = true, fromParticipantDetail;
    /**
     * Match number and target id are sent to the server; targetName is shown in the fire sheet.
     */
    public static String warMatchNo, targetUserId, targetName;
    ArrayList<String> groupNames;

    /**
     * Must run after setContentView so findViewById finds these views in the set layout; both
     * icons route to this activity's onClick.
     */
    private void initViews() {

        missileList = (ListView) findViewById(R.id.lv_WarZoneAttackTeamList);
        groupListView = (ExpandableListView) findViewById(R.id.edlv_WarZoneAttackTeamList);
        soundToggle = (ImageView) findViewById(R.id.img_WarZoneAttackSoundOffOn);
        infoButton = (ImageView) findViewById(R.id.img_WarZoneAttackInfo);

        infoButton.setOnClickListener(this);
        soundToggle.setOnClickListener(this);
    }

    /**
     * Starts the explosion only when both flags are true. FireMissileTask passes the damage flag
     * and whether the fire clip has ended, and onCompletion passes true and the damage flag, so a
     * reply that arrives before the clip ends leaves the explosion to onCompletion.
     */
    private void playExplosion(boolean playSound1, boolean isComplete) {

        if (isComplete) {
            if (playSound1) {

                // MediaPlayer.create returns a prepared player, so start can follow at once; the
                // field now refers to this player instead of the fire clip's.
                mediaPlayer = MediaPlayer.create(this, R.raw.explosion3);
                mediaPlayer.start();
            }
        }
    }

    /**
     * Loads the target team's attack flags and missile groups, with a loading dialog shown while
     * the request runs.
     */
    private class FetchTeamTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(WarZoneTeamAttackActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();
            HashMap<String, String> map = new HashMap<>();

            // Reset so that any failure below leaves status null for onPostExecute.
            status = null;
            // The target and match are the ones onCreate took from the screen that opened this one.
            map.put(AppConstants.userIdUpperKeyx7, UserSession.userId);
            map.put(AppConstants.requestedUserIdKey, targetUserId);
            map.put(AppConstants.matchNoKeyz7, warMatchNo);

            Log.e(logTag, "Hashmap-->> " + map);
            HttpURLConnection connection;

            try {

                // Posts the user, target and match as a form to the available-attacks endpoint;
                // only a 200 reply is read.
                connection = HttpRequestHelper.postForm((AppConstants.apiBaseUrl + AppConstants.availableAttacksUrl), map);
                Log.e(logTag, "JSON " + connection);
                responseCode = connection.getResponseCode();

                if (connection.getResponseCode() == 200) {
                    responseJson = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response-->" + responseJson);
                    if (responseJson != null && responseJson.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        // getString throws JSONException when the return code or description key
                        // is absent, which the catch below reports with the 124q suffix.
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);
                        // Only a return code equal to AppConstants.oneValue carries data; for any
                        // other code, message holds the server's description for the popup.
                        if (status.equals(AppConstants.oneValue)) {
                            JSONObject mainJsonObject = jsonObject.getJSONObject(AppConstants.dataKey);

                            targetTeam = new Team();

                            // Attack flags for the three players, man of the match, toss winner,
                            // match winner, predicted points and overall, then the same set for
                            // attacks by the current user, each copied as a string.
                            targetTeam.setPlayer1Attacked(mainJsonObject.getString(AppConstants.isPlayer1AttackedKey));
                            targetTeam.setPlayer2Attacked(mainJsonObject.getString(AppConstants.isPlayer2AttackedKey));
                            targetTeam.setPlayer3Attacked(mainJsonObject.getString(AppConstants.isPlayer3AttackedKey));
                            targetTeam.setManOfTheMatchAttacked(mainJsonObject.getString(AppConstants.isManOfTheMatchAttackedKey));
                            targetTeam.setTossWinnerAttacked(mainJsonObject.getString(AppConstants.isTossWinnerWillOptAttackedKey));
                            targetTeam.setMatchWinnerAttacked(mainJsonObject.getString(AppConstants.isMatchWinnerAttackedKey));
                            targetTeam.setPredictedPointsAttacked(mainJsonObject.getString(AppConstants.isPridictedPointsAttackedKey));
                            targetTeam.setOverAllAttacked(mainJsonObject.getString(AppConstants.isOverAllAttackedKey));
                            targetTeam.setPlayer1AttackedByCurrentUser(mainJsonObject.getString(AppConstants.isPlayer1AttackedByCurrentUserKey));
                            targetTeam.setPlayer2AttackedByCurrentUser(mainJsonObject.getString(AppConstants.isPlayer2AttackedByCurrentUserKey));
                            targetTeam.setPlayer3AttackedByCurrentUser(mainJsonObject.getString(AppConstants.isPlayer3AttackedByCurrentUserKey));
                            targetTeam.setManOfTheMatchAttackedByCurrentUser(mainJsonObject.getString(AppConstants.isManOfTheMatchAttackedByCurrentUserKey));
                            targetTeam.setTossWinnerAttackedByCurrentUser(mainJsonObject.getString(AppConstants.isTossWinnerWillOptAttackedByCurrentUserKey));
                            targetTeam.setMatchWinnerAttackedByCurrentUser(mainJsonObject.getString(AppConstants.isMatchWinnerAttackedByCurrentUserKey));
                            targetTeam.setPredictedPointsAttackedByCurrentUser(mainJsonObject.getString(AppConstants.isPridictedPointsAttackedByCurrentUserKey));
                            targetTeam.setOverAllAttackedByCurrentUser(mainJsonObject.getString(AppConstants.isOverAllAttackedByCurrentUserKey));

                            groupList.clear();

                            JSONArray missileGroupList = mainJsonObject.getJSONArray(AppConstants.availableMissileKey);
                            // A new list per fetch, so groups from an earlier load do not remain.
                            missileGroups = new ArrayList<>();

                            for (int missileGroup = 0; missileGroup < missileGroupList.length(); missileGroup++) {
                                // currentMissiles is shared by every group, so it is emptied
                                // before this group's missiles are added.
                                currentMissiles.clear();
                                currentGroup = new MissileGroup();

                                JSONObject missileObject = missileGroupList.getJSONObject(missileGroup);
                                currentGroup.setMissileFor(missileObject.getString(AppConstants.missileForKey));
                                JSONArray array = missileObject.getJSONArray(AppConstants.attackNameListKey);

                                for (int counter = 0; counter < array.length(); counter++) {
                                    currentMissile = new Missile();

                                    JSONObject innerJsonObject = array.getJSONObject(counter);
                                    // Every field is read with getString, so a missing key ends
                                    // the parse through the JSONException catch.
                                    currentMissile.setMissileId(innerJsonObject.getString(AppConstants.missileIdKey));
                                    currentMissile.setMissileName(innerJsonObject.getString(AppConstants.missileNameTypoKey));
                                    currentMissile.setPower(innerJsonObject.getString(AppConstants.powerKey));
                                    currentMissile.setShield(innerJsonObject.getString(AppConstants.shieldKeyi8));
                                    currentMissile.setRuby(innerJsonObject.getString(AppConstants.rubyKeyj8));
                                    currentMissile.setImage(innerJsonObject.getString(AppConstants.imageKey));
                                    currentMissile.setDescription(innerJsonObject.getString(AppConstants.descriptionKeyl8));
                                    currentMissiles.add(currentMissile);
                                }

                                // The copy is needed: without it every group would hold the same
                                // list object, which the next pass clears and refills, and all
                                // groups would end up with the last group's missiles.
                                currentGroup.setMissiles(new ArrayList<>(currentMissiles));
                                // Only the groups that get a label are kept, so a group's position
                                // in the list is the same in groupNames and in missileGroups.
                                if (Arrays.asList("1", "2", "3", "8").contains(currentGroup.getMissileFor()))
                                    missileGroups.add(currentGroup);
                            }

                            // targetTeam gets its own copy of the kept groups.
                            targetTeam.setMissileGroups(new ArrayList<>(missileGroups));
                        }
                    }
                }
            } catch (IOException exception) {
                // doInBackground runs off the main thread, so the popup is posted to it with
                // runOnUiThread; the 124 and 124q suffixes tell an IO failure from a JSON failure.
                runOnUiThread(() -> dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage + "124", WarZoneTeamAttackActivity.this));
                Log.e(logTag, ":---" + exception.getMessage());
                exception.printStackTrace();
            } catch (JSONException e) {
                runOnUiThread(() -> dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage + "124q", WarZoneTeamAttackActivity.this));
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The loading dialog is closed first, whatever the outcome.
            dialogHelper.dismissLoading();
            try {
                // If this request parsed no reply, status is null and this throws. The catch below
                // is where a 401 becomes the session-expired dialog instead of the generic error.
                if (status.equals(AppConstants.oneValue)) {
                    // From here on, child clicks check the freshly loaded attack flags.
                    selectedTeam = targetTeam;

                    Log.e(logTag, "MissileList size" + missileGroups.size());

                    // Both are cleared so a reload after firing rebuilds the list instead of
                    // appending to it.
                    groupNames.clear();
                    missilesByGroup.clear();

                    for (int i = 0; i < missileGroups.size(); i++) {
                        MissileGroup group = missileGroups.get(i);
                        // missileFor codes "1", "2" and "3" map to the player 1–3 labels and "8"
                        // to the team label; the load keeps no group of any other code.
                        if (missileGroups.get(i).getMissileFor().equals("1")) {

                            // groupNames starts empty and every kept group matches one branch, so
                            // add(i, ...) appends at the end. The put repeats once per missile
                            // with the same key and list, leaving one entry per label. If two
                            // groups share a code, both labels are listed but the map holds only
                            // the later group's missiles.
                            groupNames.add(i, AppConstants.weaponForPlayer1Label);
                            for (int j = 0; j < group.getMissiles().size(); j++) {
                                missilesByGroup.put(groupNames.get(i), group.getMissiles());

                            }

                        } else if (missileGroups.get(i).getMissileFor().equals("2")) {

                            groupNames.add(i, AppConstants.weaponForPlayer2Label);
                            for (int j = 0; j < group.getMissiles().size(); j++) {
                                missilesByGroup.put(groupNames.get(i), group.getMissiles());

                            }

                        } else if (missileGroups.get(i).getMissileFor().equals("3")) {

                            groupNames.add(i, AppConstants.weaponForPlayer3Label);
                            for (int j = 0; j < group.getMissiles().size(); j++) {
                                missilesByGroup.put(groupNames.get(i), group.getMissiles());

                            }

                        } else if (missileGroups.get(i).getMissileFor().equals("8")) {

                            groupNames.add(i, AppConstants.weaponForTeamLabel);
                            for (int j = 0; j < group.getMissiles().size(); j++) {
                                missilesByGroup.put(groupNames.get(i), group.getMissiles());
                            }
                        }
                    }

                    // A new adapter is built on each load from the label list and the map.
                    missileAdapter = new WarZoneTeamAttackAdapter(WarZoneTeamAttackActivity.this, groupNames, missilesByGroup);
                    groupListView.setAdapter(missileAdapter);

                    // Every group is opened; the group-click listener set in onCreate consumes
                    // taps, so none can be collapsed.
                    for (int i = 0; i < missileAdapter.getGroupCount(); i++)
                        groupListView.expandGroup(i);

                } else {
                    // Any other return code shows the server's description.
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), message, WarZoneTeamAttackActivity.this);
                }

            } catch (Exception e) {
                // A 401 reply never sets status, so it lands here and becomes the session-expired
                // dialog with a login redirect; any other failure gets the generic message.
                if (responseCode == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, WarZoneTeamAttackActivity.this);
                } else {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, WarZoneTeamAttackActivity.this);
                }
            }
        }
    }

    /**
     * Shows the fire result in a custom dialog. The layout's claim button serves as the close
     * button, and the dialog field is overwritten with this dialog.
     */
    public void showInfoDialog(String title, String body, Context context) {

        View dialogView = (LayoutInflater.from(context).inflate(R.layout.customdailogforpopup, null));
        TextView head = (TextView) dialogView.findViewById(R.id.txt_DailogueTitleName);
        TextView msg = (TextView) dialogView.findViewById(R.id.txt_NameDel);
        Button claimRubies = (Button) dialogView.findViewById(R.id.btn_PopupClaimRubies);
        dialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme1).create();
        dialog.setView(dialogView);

        head.setText(title);
        msg.setText(body);

        // Closing the result popup reloads the team's attack state
        claimRubies.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                // The reload runs only with a network; otherwise the network message appears and
                // the list keeps its earlier flags.
                if (NetworkUtils.isNetworkAvailable(WarZoneTeamAttackActivity.this)) {
                    new FetchTeamTask().execute();
                } else {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarZoneTeamAttackActivity.this);
                }
            }
        });

        dialog.show();
    }

    /**
     * Opens the fire sheet for the missile at this group and child position. It indexes
     * missileGroups with the list's group position, which lines up with groupNames as
     * FetchTeamTask builds them. The sound is picked by name: exactly "Brahmastra" gets
     * unstoppable2, any name containing "Pralay" gets missile1, and every other name gets
     * normalarrow.
     */
    public void showMissileDialog(int parent, int child) {

        final Missile missile = missileGroups.get(parent).getMissiles().get(child);
        int tempSound = 0;
        if (missile.getMissileName().equals("Brahmastra")) {
            tempSound = R.raw.unstoppable2;
        } else if (missile.getMissileName().contains("Pralay")) {
            tempSound = R.raw.missile1;
        } else {
            tempSound = R.raw.normalarrow;
        }

        // Copied into a final local so the fire listener can capture it.
        final int sound = tempSound;
        View dialogView = LayoutInflater.from(WarZoneTeamAttackActivity.this).inflate(R.layout.customdailogforwarzoneteam, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();

        TextView missileName, missileDescription;
        Button fireButton, cancelButton;
        missileName = (TextView) dialogView.findViewById(R.id.txt_PopupWarZoneMissileName);
        missileDescription = (TextView) dialogView.findViewById(R.id.txt_PopupWarZoneMissileDescription);
        fireButton = (Button) dialogView.findViewById(R.id.btn_PopupWarZoneFire);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_PopupWarZoneCancel);

        missileName.setText(missile.getMissileName());
        // The ruby cost arrives as text and is rounded half up for display, e.g. "12.5" shows 13
        // and "12.4" shows 12.
        float rubies = Float.parseFloat(missile.getRuby());
        int f = Math.round(rubies);
        // Shows HomeFragment.rubyBalance as it is when the sheet opens.
        String details = missile.getDescription() + "\n\nFire cost: " + f + " Rubies.(You have " + HomeFragment.rubyBalance + " Rubies)\n\n\"" + missile.getMissileName() + "\" : Ready For Fire on \"" + targetName + "\"";
        missileDescription.setText(details);

        fireButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet closes before either outcome.
                bottomSheetDialog.dismiss();
                // The balance is parsed as a whole number and the cost rounded as in the sheet
                // text. Balance 12 against cost "12.5" gives 12 < 13 and shows the shortfall
                // dialog; balance 13 fires.
                int userRuby = Integer.parseInt(HomeFragment.rubyBalance);
                float q = Float.parseFloat(missile.getRuby());
                fireCost = Math.round(q);
                if (userRuby < fireCost) {
                    // Shortfall dialog: "No Thanks" only closes it, and "Yes" returns to
                    // NewMainActivity.
                    View dialogView = (LayoutInflater.from(WarZoneTeamAttackActivity.this).inflate(R.layout.customdailogforbenificary, null));
                    TextView head = (TextView) dialogView.findViewById(R.id.txt_PopupTitleName);
                    TextView msg = (TextView) dialogView.findViewById(R.id.txt_PopupNameDel);
                    Button later = (Button) dialogView.findViewById(R.id.btn_PopupLater);
                    Button sendData = (Button) dialogView.findViewById(R.id.btn_PopupSendData);
                    dialog = new AlertDialog.Builder(WarZoneTeamAttackActivity.this, R.style.CustomDialogTheme1).create();
                    dialog.setView(dialogView);

                    head.setText(WarZoneTeamAttackActivity.this.getResources().getString(R.string.app_name));
                    msg.setText("Shortfall of Rubies.\nYou can get rubies by pressing red ruby icon located on top-left corner of main screen.\n\nWould you like to go on main screen now?");
                    later.setText("No Thanks");
                    sendData.setText("Yes");

                    later.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    sendData.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.cancel();
                            Intent intent = new Intent(WarZoneTeamAttackActivity.this, NewMainActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP brings an existing NewMainActivity forward
                            // and closes the activities above it, and finish() closes this screen
                            // as well.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    // These statics are set again at fire time because FireMissileTask sends them.
                    // warMatchNo is sent as the match number and targetUserId as the target.
                    if (fromParticipantDetail){
                        warMatchNo = ParticipantDetailActivity.matchNo;
                        targetUserId = ParticipantDetailActivity.participantId;
                    } else{
                        warMatchNo = WarZoneLeaderBoardActivity.warId;
                        targetUserId = WarZoneLeaderBoardActivity.selectedUserId;
                    }

                    // FireMissileTask sends this id as the missile to fire.
                    selectedMissileId = missile.getMissileId();
                    if (NetworkUtils.isNetworkAvailable(WarZoneTeamAttackActivity.this)) {
                        // The fire clip plays only with music on. isSoundCompleted is reset first
                        // so a reply arriving during the clip leaves the explosion to
                        // onCompletion.
                        if (isMusicOn) {
                            isSoundCompleted = false;
                            mediaPlayer = MediaPlayer.create(WarZoneTeamAttackActivity.this, sound);
                            mediaPlayer.setVolume(1, 1);
                            mediaPlayer.start();
                            mediaPlayer.setOnCompletionListener(WarZoneTeamAttackActivity.this);
                        }
                        // The request starts right after the clip does, so the sound and the
                        // network call run together.
                        new FireMissileTask().execute();
                    } else {
                        dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarZoneTeamAttackActivity.this);
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling also pauses any clip still playing from an earlier fire.
                bottomSheetDialog.dismiss();
                if(mediaPlayer!=null)
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.pause();
            }
        });
    }


    /**
     * Fires the chosen missile at the target and records the new balance, the result text and
     * whether damage was done.
     */
    private class FireMissileTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(WarZoneTeamAttackActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();
            HashMap<String, String> map = new HashMap<>();

            status = null;
            // These keys differ from the fetch: the current user goes as the attacker and
            // targetUserId as the target, plus the missile id and match number.
            map.put(AppConstants.byKeyo8, UserSession.userId);
            map.put(AppConstants.onKey, targetUserId);
            map.put(AppConstants.missileIdKeyp8, selectedMissileId);
            map.put(AppConstants.matchNoKeyq8, warMatchNo);

            HttpURLConnection connection;
            Log.e(logTag, "REQUEST" + map);

            try {
                connection = HttpRequestHelper.postForm((AppConstants.apiBaseUrl + AppConstants.fireMissileUrl), map);
                Log.e(logTag, "JSON " + connection);
                responseCode = connection.getResponseCode();
                if (connection.getResponseCode() == 200) {
                    responseJson = httpRequestHelper.readResponse();
                    Log.e(logTag, "RESOPNSE: " + responseJson);
                    if (responseJson != null && responseJson.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);
                        if (status.equals(AppConstants.oneValue)) {

                            JSONObject mainJsonObject = jsonObject.getJSONObject(AppConstants.dataKey);
                            // The server's balance replaces HomeFragment.rubyBalance, which the
                            // next fire sheet shows and checks.
                            HomeFragment.rubyBalance = mainJsonObject.getString(AppConstants.userCoinsKey);
                            popupMessage = mainJsonObject.getString(AppConstants.massageKey);
                            // Boolean.parseBoolean gives true only for "true" in any letter case;
                            // any other text counts as no damage.
                            playExplosionSound = Boolean.parseBoolean(mainJsonObject.getString(AppConstants.damageDoneKey));
                        }
                    }
                }
            } catch (IOException exception) {
                // Failures here show no popup of their own; if they come before the return code is
                // read, status stays null and onPostExecute's catch reports them.
                Log.e(logTag, ":---" + exception.getMessage());
                exception.printStackTrace();
            } catch (JSONException e) {
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialogHelper.dismissLoading();
            try {
                if (status.equals(AppConstants.oneValue)) {
                    // Plays the explosion now only if the fire clip has already ended; otherwise
                    // onCompletion plays it when the clip ends.
                    if (playExplosionSound && isMusicOn) {
                        playExplosion(playExplosionSound, isSoundCompleted);
                    }
                    showInfoDialog(getResources().getString(R.string.app_name), popupMessage, WarZoneTeamAttackActivity.this);
                } else {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), message, WarZoneTeamAttackActivity.this);
                }

            } catch (Exception e) {
                // Same 401 handling as in FetchTeamTask.
                if (responseCode == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, WarZoneTeamAttackActivity.this);
                } else {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, WarZoneTeamAttackActivity.this);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        com.razorpay.Checkout.clearUserData(this);
    }

    /**
     * Handles the two header icons that initViews registers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_WarZoneAttackInfo:
                dialogHelper.showMessagePopup("Weapon Information", "If your missile made damage than you will hear explosion sound following your weapon's fire sound.", WarZoneTeamAttackActivity.this);
                break;

            case R.id.img_WarZoneAttackSoundOffOn:
                // Turning sound off pauses any clip and saves the choice; turning it on only saves
                // it, so a paused clip is not resumed.
                if (isMusicOn) {
                    if (mediaPlayer != null)
                        if (mediaPlayer.isPlaying())
                            mediaPlayer.pause();
                    soundToggle.setImageResource(R.drawable.musicoff);
                    isMusicOn = false;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isMusicOn", isMusicOn);
                    // commit writes synchronously; onCreate reads the same "isMusicOn" key, with
                    // true as the default.
                    editor.commit();
                } else {
                    soundToggle.setImageResource(R.drawable.music);
                    isMusicOn = true;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isMusicOn", isMusicOn);
                    editor.commit();
                }
                break;
        }
    }

    // The fire sound has finished; play the explosion if the server reported damage
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Marking the clip finished lets a reply that arrives later play the explosion from
        // onPostExecute.
        isSoundCompleted = true;
        playExplosion(true, playExplosionSound);
    }

    /**
     * Order matters: views are found before the sound icon is set, and the shared lists exist
     * before FetchTeamTask starts, because its background parse clears and fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_war_zone_team_attack);
        initViews();
        // The "isFromContest" extra, false when absent, picks the participant detail screen as the
        // source; otherwise the leaderboard's selection is used.
        fromParticipantDetail = getIntent().getBooleanExtra("isFromContest", false);
        groupNames = new ArrayList<String>();
        missileGroups = new ArrayList<>();
        groupList = new ArrayList<MissileGroup>();
        currentMissiles = new ArrayList<Missile>();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        isMusicOn = preferences.getBoolean("isMusicOn", true);
        missilesByGroup = new HashMap<>();

        // selectedTeam starts as the team passed from participant detail, or as the last fetched
        // targetTeam, until a successful fetch replaces it.
        if (fromParticipantDetail){
            warMatchNo = ParticipantDetailActivity.matchNo;
            targetUserId = ParticipantDetailActivity.participantId;
            targetName = ParticipantDetailActivity.participantName;
            selectedTeam = ParticipantDetailActivity.warZoneDetail;
        }else{
            warMatchNo = WarZoneLeaderBoardActivity.warId;
            targetUserId = WarZoneLeaderBoardActivity.selectedUserId;
            targetName = WarZoneLeaderBoardActivity.selectedUserName;
            selectedTeam = targetTeam;
        }

        // Without a network no fetch runs and the list stays empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new FetchTeamTask().execute();
        } else {
            dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarZoneTeamAttackActivity.this);
        }

        if (isMusicOn) {
            soundToggle.setImageResource(R.drawable.music);
        } else {
            soundToggle.setImageResource(R.drawable.musicoff);
        }

        // Returning true consumes group taps, so the groups opened after loading cannot be
        // collapsed.
        groupListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // Missiles of a group that is already attacked cannot be fired
        groupListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The tapped group's label decides which attack flag on selectedTeam is checked;
                // returning false leaves the tap unhandled, so nothing opens.
                if (groupNames.get(groupPosition).equals(AppConstants.weaponForPlayer1Label)) {
                    if (selectedTeam.isPlayer1Attacked()) {
                        return false;
                    }
                } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForPlayer2Label)) {
                    if (selectedTeam.isPlayer2Attacked()) {
                        return false;
                    }
                } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForPlayer3Label)) {
                    if (selectedTeam.isPlayer3Attacked()) {
                        return false;
                    }
                } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForManOfTheMatchLabel)) {
                    if (selectedTeam.isManOfTheMatchAttacked()) {
                        return false;
                    }
                } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForTossWinnerLabel)) {
                    if (selectedTeam.isTossWinnerAttacked()) {
                        return false;
                    }

                } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForMatchWinnerLabel)) {
                    if (selectedTeam.isMatchWinnerAttacked()) {
                        return false;
                    }
                } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForPredictedPointsLabel)) {
                    if (selectedTeam.isPredictedPointsAttacked()) {
                        return false;
                    }
                } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForTeamLabel)) {
                    if (selectedTeam.isOverAllAttacked()) {
                        return false;
                    }
                }
                // A group not yet attacked, or a label with no matching branch, opens the fire
                // sheet.
                showMissileDialog(groupPosition,childPosition);
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each time the screen goes to the background it sets MyTeamLiveFragment.fromWarzone and
        // pauses any playing clip.
        MyTeamLiveFragment.fromWarzone = true;
        if (mediaPlayer != null)
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
    }
}
