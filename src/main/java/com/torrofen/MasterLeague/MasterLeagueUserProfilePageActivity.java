/*
 * Shows one league member's profile and, when it is the signed-in user's own profile, lets them
 * replace the profile picture. onCreate starts LoadUserProfileTask, which posts the league id and
 * user id taken from the launching intent, parses the reply into the shared string fields and
 * phaseStatsList on a background thread, and then fills the text views in onPostExecute. Taps on
 * the tiles either open other screens with the same intent extras or show a placeholder dialog. A
 * picture from the camera or gallery comes back through onActivityResult, is scaled to 200x200,
 * Base64-encoded into imageBase64 and sent by UploadProfileImageTask. Both tasks write the same
 * status, message, responseJson and responseCode fields, and each onPostExecute reads them.
 */
package com.torrofen.MasterLeague;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.torrofen.ImpactPlayer.GetReleasePlayerActivity;
import com.torrofen.MasterLeague.model.MatchInfo;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterLeagueUserProfilePageActivity extends AppCompatActivity {

    /**
     * Each "stack1" view shows fields of phaseStatsList element 0 and each "stack2" view shows
     * fields of element 1; teamPlayersText and teamPlayersPointsText combine both elements.
     */
    TextView ownerNameText,sinceText,totalPointsText,stack1UsedRubiesText,stack1HundredPlusPointsText,stack1TwoHundredPlusPointsText,
            stack1AveragePointsText,stack2UsedRubiesText,stack2HundredPlusPointsText, stack2TwoHundredPlusPointsText,
            stack2AveragePointsText,performanceBonusText,rubyBalanceBonusText,releasePlayersText,impactPlayersText,teamPlayersText,teamPlayersPointsText,
            toolbarTitleText;
    /**
     * The two phase tiles and the team tile share one click handler; the release and impact tiles
     * have their own.
     */
    LinearLayout firstPhaseAvgLayout,secondPhaseAvgLayout,teamPlayersLayout,releasePlayersLayout,impactPlayerLayout;

    ImageView backImage,profileImage;
    CommonHelper dialogHelper;
    View toolbar;

    /**
     * Holds the most recently picked picture. After resizeBitmap it is reassigned to the 200x200
     * copy, because the earlier bitmap has been recycled and can no longer be used.
     */
    Bitmap bitmap;
    /**
     * imageBase64 starts empty and is what UploadProfileImageTask sends, so onActivityResult must
     * set it before it starts that task. imagePath is set only on the camera path.
     */
    String imagePath,imageBase64="";
    File imageFile;
    /**
     * Set only on the gallery path; the camera path encodes from a local array instead.
     */
    byte[] imageBytes;

    /**
     * Written from the background thread of whichever task ran last and read in that task's
     * onPostExecute. status stays null if the profile request fails before the reply is parsed.
     */
    String responseJson,status,message,profileImagePath,totalPoints,impactPlayerPoints,ownerName,since,rubyBalanceBonus,performanceBonus;
    /**
     * Created once in onCreate and only appended to. onPostExecute reads indices 0 and 1, so the
     * reply must carry at least two stack entries.
     */
    List<MatchInfo> phaseStatsList;
    MatchInfo phaseStats;
    /**
     * Kept separately from status so onPostExecute can tell an HTTP 401 apart from other failures.
     */
    int responseCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_league_user_profile_page);

        toolbarTitleText = (TextView)findViewById(R.id.new_toolbar_title);
        backImage = (ImageView) findViewById(R.id.img_back);
        toolbar = findViewById(R.id.toolbar);
        firstPhaseAvgLayout = (LinearLayout)findViewById(R.id.ll_1stPhaseAvg);
        secondPhaseAvgLayout = (LinearLayout)findViewById(R.id.ll_2ndPhaseAvg);
        teamPlayersLayout = (LinearLayout)findViewById(R.id.ll_TeamPlayers);
        releasePlayersLayout = (LinearLayout)findViewById(R.id.ll_ReleasePlayers);
        impactPlayerLayout = (LinearLayout)findViewById(R.id.ll_ImpactPlayer);

        profileImage = (ImageView)findViewById(R.id.img_profileViewMaster);
        ownerNameText = (TextView)findViewById(R.id.tv_ownerName);
        sinceText = (TextView)findViewById(R.id.tv_Since);
        totalPointsText = (TextView)findViewById(R.id.tv_totalPoints);

        stack1UsedRubiesText = (TextView)findViewById(R.id.tv_stack1UsedRubies);
        stack1HundredPlusPointsText = (TextView)findViewById(R.id.tv_stack1HundredPlusPoints);
        stack1TwoHundredPlusPointsText = (TextView)findViewById(R.id.tv_stack1TwoHundredPlusPoints);
        stack1AveragePointsText = (TextView)findViewById(R.id.tv_stack1AveragePoints);

        stack2UsedRubiesText = (TextView)findViewById(R.id.tv_stack2UsedRubies);
        stack2HundredPlusPointsText = (TextView)findViewById(R.id.tv_stack2HundredPlusPoints);
        stack2TwoHundredPlusPointsText = (TextView)findViewById(R.id.tv_stack2TwoHundredPlusPoints);
        stack2AveragePointsText = (TextView)findViewById(R.id.tv_stack2AveragePoints);

        teamPlayersPointsText = (TextView)findViewById(R.id.tv_teamPlayersPoints);
        teamPlayersText = (TextView)findViewById(R.id.tv_teamPlayersText);
        performanceBonusText = (TextView)findViewById(R.id.tv_PerformanceBonus);
        rubyBalanceBonusText = (TextView)findViewById(R.id.tv_RubyBalanceBonus);
        releasePlayersText = (TextView)findViewById(R.id.tv_ReleasePlayers);
        impactPlayersText = (TextView)findViewById(R.id.tv_ImpactPlayers);
        phaseStatsList = new ArrayList<MatchInfo>();

        dialogHelper = new CommonHelper();

        // Moves the toolbar down by 60 only when the status bar is taller than 24dp and the device
        // runs a platform version below Android 9 (API 28). On newer versions the layout is left
        // as it is.
        if (dialogHelper.getStatusBarHeight(MasterLeagueUserProfilePageActivity.this) > dialogHelper.dpToPixels(24.0F) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            dialogHelper.setViewMargins(toolbar, 0, 60, 0, 0);
        }

        Log.e(TAG, "Scale if (scale < 2.0) {le: " + getResources().getDisplayMetrics().density);

        // The toolbar title comes straight from the "Name" extra; the owner name from the server
        // goes into ownerNameText instead.
        toolbarTitleText.setText(getIntent().getStringExtra("Name"));

        // The profile is requested only when a network is available. Otherwise an alert is shown
        // and every view keeps its layout default for the life of this screen.
        if (NetworkUtils.isNetworkAvailable(MasterLeagueUserProfilePageActivity.this)) {
            new LoadUserProfileTask().execute();
        } else {
            dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), MasterLeagueUserProfilePageActivity.this);
        }

        // The phase tiles and the team tile open the member's players and match points.
        View.OnClickListener openDetails = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the UserId, Name and league id extras unchanged, so the details screen
                // shows the same member and league.
                Intent intent = new Intent(MasterLeagueUserProfilePageActivity.this, NewFriendsDetailsActivity.class);
                intent.putExtra("UserId",getIntent().getStringExtra("UserId"));
                intent.putExtra("Name",getIntent().getStringExtra("Name"));
                intent.putExtra(AppConstants.leagueIdStrKey,getIntent().getStringExtra(AppConstants.leagueIdStrKey));
                startActivity(intent);
            }
        };
        firstPhaseAvgLayout.setOnClickListener(openDetails);
        secondPhaseAvgLayout.setOnClickListener(openDetails);
        teamPlayersLayout.setOnClickListener(openDetails);

        releasePlayersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the UserId extra to be present. The release screen opens only when the
                // viewed user is the signed-in user, and it gets just the league id; any other
                // member gets the placeholder dialog.
                if (getIntent().getStringExtra("UserId").equals(UserSession.userId)) {
                    Intent intent = new Intent(MasterLeagueUserProfilePageActivity.this, GetReleasePlayerActivity.class);
                    intent.putExtra(AppConstants.leagueIdStrKey, getIntent().getStringExtra(AppConstants.leagueIdStrKey));
                    startActivity(intent);
                } else {
                    showComingSoonDialog();
                }
            }
        });

        impactPlayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The impact tile always shows the placeholder dialog, whoever's profile this is.
                showComingSoonDialog();
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the signed-in user's own profile offers the picker. Taps on another
                // member's picture do nothing.
                if(getIntent().getStringExtra("UserId").equals(UserSession.userId)){
                    dialogHelper.showImagePickerDialog(MasterLeagueUserProfilePageActivity.this);
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * A modal dialog with fixed title and message, whose only button closes it.
     */
    private void showComingSoonDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("My T20");
        builder.setMessage("Coming In Next Season");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns true at once when read-storage access is already granted. Otherwise it asks for
     * camera, read and write storage together under request code 99, which
     * onRequestPermissionsResult handles. It first shows an explanation dialog when the platform
     * says a rationale should be shown.
     */
    public boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(MasterLeagueUserProfilePageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MasterLeagueUserProfilePageActivity.this);
                alertBuilder.setTitle((R.string.app_name));
                alertBuilder.setMessage("Permission");
                alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(MasterLeagueUserProfilePageActivity.this,
                                new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
                    }
                });
                AlertDialog alert = alertBuilder.create();
                alert.show();
            } else {
                ActivityCompat
                        .requestPermissions(MasterLeagueUserProfilePageActivity.this,
                                new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
            }
            // False means the request has only been started. The user's answer arrives later in
            // onRequestPermissionsResult, not here.
            return false;
        } else {
            return true;
        }

    }

    /**
     * Scales to exactly newWidth by newHeight with a separate factor per axis, so the aspect ratio
     * is not kept. For example, 400x300 to 200x200 gives scaleWidth 0.5 and scaleHeight about
     * 0.667. Filtering is off (false) in createBitmap.
     */
    public Bitmap resizeBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        int prevWidth = bitmapToScale.getWidth();
        int prevHeight = bitmapToScale.getHeight();

        float scaleWidth = ((float) newWidth) / prevWidth;
        float scaleHeight = ((float) newHeight) / prevHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap scaledBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0, prevWidth, prevHeight,
                matrix, false);

        // The input bitmap is recycled here, so callers must replace their reference with the
        // returned bitmap and never draw or compress the old one again.
        bitmapToScale.recycle();

        return scaledBitmap;
    }

    /**
     * Request code 1 handles a camera result whose bitmap is in the "data" extra, and 3 handles a
     * gallery result given as a content Uri. Any other code, or a result other than RESULT_OK, is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("Activity", "requestCode::>>> " + requestCode);
        Log.e("Activity", "resultCode:>>> " + resultCode);

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Log.e("Activity", "Pick from Camera::>>> ");
                    try {
                        final Uri imageUri = data.getData();
                        // The picture is read from the result's extras, not from imageUri, so a
                        // result without a "data" bitmap fails here and ends in the catch below.
                        bitmap = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // This full-size JPEG at quality 100 is what gets written to the file; the
                        // upload uses a separate, resized encoding.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        Log.e("Activity", "Pick from Camera::>>> " + bitmap);
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        imageFile = new File(Environment.getExternalStorageDirectory()+ "/" +getString(R.string.app_name), "IMG_" + timeStamp + ".jpg");
                        // The file actually written is this one, under DCIM, named from the
                        // current time in milliseconds.
                        imageFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "image" + new Date().getTime() + ".png");
                        Log.e("Activity", "destination::>>> " + imageFile);
                        // A failure to create or write the file is only logged. Display, encoding
                        // and upload still go ahead.
                        try {
                            imageFile.createNewFile();
                            FileOutputStream fo = new FileOutputStream(imageFile);
                            fo.write(bytes.toByteArray());
                            Log.e("Activity", "FileOutputStream::>>> " );
                            fo.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Log.e(TAG, "Error1 " + e.getMessage());
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e(TAG, "Error2 " + e.getMessage());
                        }
                        imagePath = imageFile.getAbsolutePath();
                        Log.e("Activity", "imgPath::>>> " + imagePath);
                        // Display and upload both use the 200x200 copy from here on.
                        bitmap = resizeBitmap(bitmap, 200, 200);
                        Glide.with(MasterLeagueUserProfilePageActivity.this)
                                .asBitmap()
                                .load(bitmap)
                                .into(profileImage);
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                        byte[] byteArray = output.toByteArray();
                        // Base64.DEFAULT breaks lines every 76 characters, whereas the gallery
                        // path uses NO_WRAP. The server therefore receives differently formatted
                        // text depending on where the picture came from.
                        imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        Log.e("Activity", "imageStringCamera:--- " + imageBase64);
                        // With no network the new picture is only shown locally and nothing is
                        // sent.
                        if (NetworkUtils.isNetworkAvailable(MasterLeagueUserProfilePageActivity.this)) {
                            new UploadProfileImageTask().execute();
                        }
                    } catch (Exception e) {
                        Log.e("Activity", "Pick from Camera::>>> " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                break;

            case 3:
                if (resultCode == RESULT_OK) {
                    Uri pickedImage = data.getData();

                    try {
                        Log.e("Activity", "Uri:--- " + pickedImage);
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        Log.e(TAG, "onActivityResult: 3 " + bitmap.getConfig().toString());
                        Log.e("Activity", "Pick from Gallery::>>> " + bitmap);
                        // Picasso shows the picked Uri directly, fitted to the view. This display
                        // does not depend on the resized bitmap below.
                        RequestCreator requestCreator = Picasso.get().load(pickedImage);
                        requestCreator.fit();
                        requestCreator.placeholder(R.drawable.indicator);
                        requestCreator.into(profileImage);
                        // The full-size bitmap is recycled inside resizeBitmap, so only the
                        // 200x200 copy is used for encoding.
                        bitmap = resizeBitmap(bitmap, 200, 200);
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

                        Log.e(TAG, "onActivityResult: 4 " + bitmap.getConfig().toString());
                        imageBytes = output.toByteArray();
                        // NO_WRAP produces a single line of Base64 text with no line breaks.
                        imageBase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        Log.e("AddStaffActivity", "imageString:---" + imageBase64);
                        if (NetworkUtils.isNetworkAvailable(MasterLeagueUserProfilePageActivity.this)) {
                            new UploadProfileImageTask().execute();
                        }

                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Log.e("Activity", "Exception:--- " + e.getMessage());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

        }

    }

    /**
     * Only request code 99 is handled, and only the first grant result is checked, which is the
     * camera permission in the arrays built by checkStoragePermission. A grant leads to no further
     * action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 99: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    ContextCompat.checkSelfPermission(MasterLeagueUserProfilePageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    // On denial, a dialog that cannot be dismissed by tapping outside it offers
                    // only OK. OK calls checkStoragePermission again, so the request repeats until
                    // the user grants it.
                    Toast.makeText(MasterLeagueUserProfilePageActivity.this, "permission denied", Toast.LENGTH_LONG).show();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(MasterLeagueUserProfilePageActivity.this);
                    builder.setTitle("Second Chance");
                    builder.setMessage("Please Allow Permissions To Read Gallery");
                    builder.setCancelable(false);
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            checkStoragePermission();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                return;
            }
        }
    }

    /**
     * Runs in three stages: show a loading dialog, post and parse in the background, then dismiss
     * the dialog and fill the views on the UI thread.
     */
    private class LoadUserProfileTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(MasterLeagueUserProfilePageActivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(MasterLeagueUserProfilePageActivity.this);
            HashMap<String, String> hashMap = new HashMap<String, String>();

            // The league id is read from the intent under leagueIdStrKey but sent to the server
            // under leagueIdKey.
            hashMap.put(AppConstants.leagueIdKey, getIntent().getStringExtra(AppConstants.leagueIdStrKey));
            hashMap.put(AppConstants.userIdKey,getIntent().getStringExtra("UserId"));

            Log.e(TAG,"Hashmap LeagueUserDetailApi Detail-->> "+ hashMap );

            try {
                HttpURLConnection urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl+AppConstants.updatedLeagueUserDetailUrl, hashMap);
                Log.e(TAG, "JSON LeagueUserDetailApi" + urlConnection);
                responseCode = urlConnection.getResponseCode();
                // Any response code other than 200 leaves status and the data fields untouched.
                // The code is still kept in responseCode so onPostExecute can recognise 401.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseJson = httpRequestHelper.readResponse();
                    Log.e(TAG, "JSON Response LeagueUserDetailApi-->" + responseJson);
                    if(responseJson != null && responseJson.length() > 0){
                        JSONObject responseObj = new JSONObject(responseJson);
                        status = responseObj.getString(AppConstants.returnCodeKey);
                        message = responseObj.getString(AppConstants.descriptionKey);
                        // The data object is read only when the return code equals oneValue. A
                        // missing key in it throws JSONException and stops the parse, so later
                        // fields and stacks stay unset.
                        if(status.equals(AppConstants.oneValue)){
                            JSONObject dataObj = responseObj.getJSONObject(AppConstants.dataKey);
                            profileImagePath = dataObj.getString(AppConstants.profileKey);
                            totalPoints = dataObj.getString(AppConstants.totalPointsKey);
                            impactPlayerPoints = dataObj.getString(AppConstants.impactPlayerPointsKey);
                            rubyBalanceBonus = dataObj.getString(AppConstants.rubyBalanceBonusKey);
                            performanceBonus = dataObj.getString(AppConstants.extraBonusPointsKey);
                            ownerName = dataObj.getString(AppConstants.ownerKey);
                            since = dataObj.getString(AppConstants.sinceKey);

                            // One MatchInfo per stack, holding its used rubies, hundred-plus and
                            // two-hundred-plus counts, average points and team player points.
                            JSONArray jsonArray = dataObj.getJSONArray(AppConstants.stackKey);
                            // Entries are appended in array order, so the first stack in the reply
                            // becomes element 0 and is shown in the stack1 views.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                phaseStats = new MatchInfo();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                phaseStats.setStackNo(jsonObject.getString(AppConstants.stackNoKey));
                                phaseStats.setFrom(jsonObject.getString(AppConstants.fromKey));
                                phaseStats.setTo(jsonObject.getString(AppConstants.toKey));
                                phaseStats.setUsedRubies(jsonObject.getString(AppConstants.usedRubiesKey));
                                phaseStats.setHundredPlusCount(jsonObject.getString(AppConstants.hundredPlusCountKey));
                                phaseStats.setTwoHundredPlusCount(jsonObject.getString(AppConstants.twoHundredPlusCountKey));
                                phaseStats.setAveragePoints(jsonObject.getString(AppConstants.averagePointsKey));
                                phaseStats.setTeamPlayerPoints(jsonObject.getString(AppConstants.stackTeamPlayerPointsKey));
                                phaseStatsList.add(phaseStats);
                            }
                        }
                    }
                }
            } catch (java.io.IOException e) {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(TAG, ":--" + e.getMessage());
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            dialogHelper.dismissLoading();
            try {
                // If the request failed, status is still null and this call throws. Any exception
                // while filling the views lands in the catch below, and views already set keep
                // their new text.
                if(status.equals(AppConstants.oneValue)){
                    // With an empty path the layout's default picture stays. Otherwise the
                    // relative path is appended to siteBaseUrl and loaded, with a placeholder
                    // shown meanwhile.
                    if (!profileImagePath.equals("")) {
                        Picasso.get().load(AppConstants.siteBaseUrl + profileImagePath).placeholder(R.drawable.indicator).into(profileImage);
                    }
                    ownerNameText.setText(ownerName);
                    sinceText.setText(since);
                    totalPointsText.setText(totalPoints);

                    stack1UsedRubiesText.setText(phaseStatsList.get(0).getUsedRubies());
                    stack1HundredPlusPointsText.setText(phaseStatsList.get(0).getHundredPlusCount());
                    stack1TwoHundredPlusPointsText.setText(phaseStatsList.get(0).getTwoHundredPlusCount());
                    stack1AveragePointsText.setText(phaseStatsList.get(0).getAveragePoints());

                    stack2UsedRubiesText.setText(phaseStatsList.get(1).getUsedRubies());
                    stack2HundredPlusPointsText.setText(phaseStatsList.get(1).getHundredPlusCount());
                    stack2TwoHundredPlusPointsText.setText(phaseStatsList.get(1).getTwoHundredPlusCount());
                    stack2AveragePointsText.setText(phaseStatsList.get(1).getAveragePoints());

                    performanceBonusText.setText(performanceBonus);
                    rubyBalanceBonusText.setText(rubyBalanceBonus);
                    impactPlayersText.setText(impactPlayerPoints);

                    // Builds text such as "1st Phase: 120 + 2nd Phase: 85" from the raw strings,
                    // with no parsing.
                    teamPlayersText.setText("1st Phase: "+phaseStatsList.get(0).getTeamPlayerPoints()+" + 2nd Phase: "+phaseStatsList.get(1).getTeamPlayerPoints());

                    // Both values must be whole numbers. For 120 and 85 the sum 205 is shown as
                    // "205", while a value like "12.5" throws NumberFormatException and goes to
                    // the catch.
                    int firststack = Integer.parseInt(phaseStatsList.get(0).getTeamPlayerPoints());
                    int secondStack = Integer.parseInt(phaseStatsList.get(1).getTeamPlayerPoints());
                    int sum = firststack+secondStack;
                    teamPlayersPointsText.setText(""+sum);
                }
            }catch (Exception e){
                e.printStackTrace();
                // A 401 from the profile request leads to the login redirect dialog. Any other
                // failure shows the exception's own message.
                if (responseCode == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, MasterLeagueUserProfilePageActivity.this);
                } else {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), e.getMessage(), MasterLeagueUserProfilePageActivity.this);
                }
            }
        }
    }

    /**
     * Posts the picked picture, as Base64 text, as the signed-in user's profile picture and shows
     * the server's message.
     */
    private class UploadProfileImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(MasterLeagueUserProfilePageActivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(MasterLeagueUserProfilePageActivity.this);
            HashMap<String, String> hashMap = new HashMap<String, String>();

            // The picture is always sent for UserSession.userId, never for the viewed user, with
            // an empty image URL and the encoded picture as custom image.
            hashMap.put(AppConstants.imageUrlKey, "");
            hashMap.put(AppConstants.userIdKeyfb, UserSession.userId);
            hashMap.put(AppConstants.customImageKey, imageBase64);
            // Clears values left by the profile load, so a failed upload cannot show an old
            // message as if it were the server's reply.
            responseCode = 0;
            message = null;

            try {
                HttpURLConnection urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl+AppConstants.addProfileImageUrl, hashMap);
                responseCode = urlConnection.getResponseCode();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseJson = httpRequestHelper.readResponse();
                    Log.e(TAG, "JSON Response AddProfileImage-->" + responseJson);
                    if(responseJson != null && responseJson.length() > 0){
                        JSONObject responseObj = new JSONObject(responseJson);
                        status = responseObj.getString(AppConstants.returnCodeKey);
                        message = responseObj.getString(AppConstants.descriptionKey);
                    }
                }
            } catch (java.io.IOException e) {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialogHelper.dismissLoading();
            // A 401 leads to login. A 200 with a parsed description shows that description
            // whatever the return code was. Anything else, including a network error that leaves
            // responseCode at 0, shows the generic failure text.
            if (responseCode == 401) {
                dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, MasterLeagueUserProfilePageActivity.this);
            } else if (responseCode == HttpURLConnection.HTTP_OK && message != null) {
                dialogHelper.showAlert(getResources().getString(R.string.app_name), message, MasterLeagueUserProfilePageActivity.this);
            } else {
                dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, MasterLeagueUserProfilePageActivity.this);
            }
        }
    }
}
