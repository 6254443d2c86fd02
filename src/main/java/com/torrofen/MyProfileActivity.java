/*
 * Shows a profile screen where the user either picks one of the server's avatar images or supplies
 * an image of their own, then saves that choice to the server. onCreate wires the views and starts
 * LoadProfileImagesTask, which fills avatarList off the main thread and hands it to a three-column
 * ProfileImageAdapter. An image returned to onActivityResult is displayed, stretched to 200 by 200
 * pixels and stored as Base64 in selectedImageBase64. Save runs UpdateProfileTask, which posts
 * that string together with the static ProfileImageAdapter.selectedPath and UserSession.userId,
 * and on success updates the static HomeFragment.profilePicPath.
 */
package com.torrofen;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.adapters.ProfileImageAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.GalleryImage;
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

/**
 * Implements ProfileImageAdapter.OnImageClickListener, but the avatar that gets saved is read from
 * the static ProfileImageAdapter.selectedPath, not from onItemClick.
 */
public class MyProfileActivity extends AppCompatActivity implements ProfileImageAdapter.OnImageClickListener {

    RecyclerView profileImagesRecycler;
    TextView toolbarTitle;
    Button saveButton, uploadButton;
    /**
     * Filled on a background thread by LoadProfileImagesTask and handed to the adapter only in
     * onPostExecute, after the loop has finished.
     */
    List<GalleryImage> avatarList;
    GalleryImage currentAvatar;
    CommonHelper uiHelper;
    ProfileImageAdapter profileImagesAdapter;
    /**
     * status, message and responseBody are written in doInBackground and read in onPostExecute;
     * message is shared by both tasks and is the alert text whenever a request does not succeed.
     */
    String status, message, responseBody;
    int responseCode;
    LinearLayout profileImageLayout, toolbarLayout;
    ImageView profileImageView, backImageView;
    Bitmap bitmap;
    File imageFile;
    TextView titleView;
    /**
     * selectedImageBase64 starts empty, and the empty string is how the save button and
     * UpdateProfileTask tell that no custom image was picked.
     */
    String imagePath, returnCode, selectedImageBase64 = "";
    byte[] imageBytes;
    /**
     * Holds the success popup built in UpdateProfileTask.onPostExecute.
     */
    androidx.appcompat.app.AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        uiHelper = new CommonHelper();
        profileImagesRecycler = findViewById(R.id.profileImages_RecyclerView);
        toolbarTitle = findViewById(R.id.new_toolbar_title);
        saveButton = findViewById(R.id.btn_save_ProfileImg);
        uploadButton = findViewById(R.id.btn_uploadImg);
        profileImageLayout = findViewById(R.id.ll_MyProfileImg);
        toolbarLayout = findViewById(R.id.toolbar);
        profileImageView = findViewById(R.id.img_customImg);
        titleView = findViewById(R.id.new_toolbar_title);
        backImageView = findViewById(R.id.img_back);
        // Created before the load task starts, because that task appends to it from its background
        // thread.
        avatarList = new ArrayList<GalleryImage>();

        // A status bar taller than dpToPixels(24f) on versions before Android 9 (API 28) pushes
        // the toolbar down with a top margin of 60 through setViewMargins.
        int statusBarHeight = uiHelper.getStatusBarHeight(this);
        if (statusBarHeight > (uiHelper.dpToPixels(24f)) && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            uiHelper.setViewMargins(toolbarLayout, 0, 60, 0, 0);

        }
        titleView.setText("Profile");
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Three columns, so the avatars are laid out in rows of three.
        profileImagesRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // The avatar list is requested only when a network is available; otherwise the grid is
        // left without an adapter and an alert is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new LoadProfileImagesTask().execute();
        } else {
            uiHelper.showAlert(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.NetworkNotAvailable), this);
        }

        Log.e("MyProfileActivity", "Profile " + HomeFragment.profilePicPath);
        // An empty shared path shows the bundled logo; any other value is appended to
        // AppConstants.siteBaseUrl to form the image address.
        if (HomeFragment.profilePicPath.equals("")) {
            profileImageView.setImageResource(R.drawable.logo);
        } else {
            Picasso.get().load(AppConstants.siteBaseUrl + HomeFragment.profilePicPath).into(profileImageView);
        }
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiHelper.showImagePickerDialog(MyProfileActivity.this);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping save with only a custom image sets selectedPath to "" and uploads
                // the custom image with an empty avatar path on that same tap.
                if (ProfileImageAdapter.selectedPath == null && selectedImageBase64.equals("")) {
                    uiHelper.showAlert(getResources().getString(R.string.app_name),
                            "Select An Avatar First", MyProfileActivity.this);
                } else {
                    // A null path becomes empty, so the request map holds an empty string instead
                    // of null under the image URL key.
                    if (ProfileImageAdapter.selectedPath == null) {
                        ProfileImageAdapter.selectedPath = "";
                    }
                    if (NetworkUtils.isNetworkAvailable(MyProfileActivity.this)) {
                        new UpdateProfileTask().execute();
                    } else {
                        uiHelper.showAlert(getResources().getString(R.string.app_name),
                                getResources().getString(R.string.NetworkNotAvailable), MyProfileActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when read access to external storage is already granted. Otherwise it
     * requests camera, read storage and write storage together under request code 99 and returns
     * false. When the system says a rationale should be shown, an explanation dialog comes first
     * and the request is made from its OK button. The answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage("Permission");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String[] PERMISSIONS_STORAGE = {
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        ActivityCompat.requestPermissions(MyProfileActivity.this, PERMISSIONS_STORAGE, 99);
                    }
                });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                ActivityCompat.requestPermissions(MyProfileActivity.this, PERMISSIONS_STORAGE, 99);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Scales source to exactly maxWidth by maxHeight without keeping its aspect ratio. For
     * example, a 1000 by 500 source with 200, 200 gets scale factors 0.2 and 0.4 and comes out 200
     * by 200. The source is recycled, so callers must keep only the returned bitmap, as
     * onActivityResult does by reassigning bitmap.
     */
    public Bitmap resizeBitmap(Bitmap source, int maxWidth, int maxHeight) {
        int outWidth;
        int outHeight;
        int inWidth = source.getWidth();
        int inHeight = source.getHeight();
        outWidth = maxWidth;
        outHeight = maxHeight;
        Matrix m = new Matrix();
        m.postScale((float) outWidth / inWidth, (float) outHeight / inHeight);
        Bitmap b2 = Bitmap.createBitmap(source, 0, 0, inWidth, inHeight, m, false);
        source.recycle();
        return b2;
    }

    /**
     * Only logs the tap; no selection state is read or changed here.
     */
    @Override
    public void onItemClick(int position) {
        Log.e("MyProfileActivity", "onProfileImageClick: ");
    }

    /**
     * Handles request codes 1 and 3. Any other code, or a result other than RESULT_OK, leaves the
     * preview and selectedImageBase64 unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Activity", "requestCode::>>> " + requestCode);
        Log.e("Activity", "resultCode:>>> " + resultCode);
        // Code 1 takes the bitmap from the intent's "data" extra and writes its JPEG bytes at
        // quality 100 to a file named image plus the current milliseconds plus .png under DCIM. It
        // then stretches the bitmap to 200 by 200, shows it and encodes it.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                Log.e("Activity", "Pick from Camera::>>> ");
                try {

                    Uri selectedImage = data.getData();
                    bitmap = (Bitmap) data.getExtras().get("data");

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    Log.e("Activity", "Pick from Camera::>>> " + bitmap);

                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    imageFile = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), "IMG_" + timeStamp + ".jpg");
                    imageFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "image" + new Date().getTime() + ".png");
                    Log.e("Activity", "destination::>>> " + imageFile);
                    FileOutputStream fo;

                    try {
                        // A failure to create or write the file is only logged; the image is still
                        // shown and encoded below.
                        imageFile.createNewFile();
                        fo = new FileOutputStream(imageFile);
                        fo.write(bytes.toByteArray());
                        Log.e("Activity", "FileOutputStream::>>> ");
                        fo.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Log.e("MyProfileActivity", "Error1 " + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("MyProfileActivity", "Error2 " + e.getMessage());
                    }
                    // imagePath records the file's location even when the write above failed.
                    imagePath = imageFile.getAbsolutePath();
                    Log.e("Activity", "imgPath::>>> " + imagePath);

                    // The full-size bitmap has already been written to the file; only the 200 by
                    // 200 copy is previewed and encoded.
                    bitmap = resizeBitmap(bitmap, 200, 200);
                    com.bumptech.glide.Glide.with(MyProfileActivity.this).asBitmap().load(bitmap).into(profileImageView);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    // With the DEFAULT flag, Base64 inserts line breaks into the output, unlike
                    // the NO_WRAP encoding used for code 3.
                    selectedImageBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                    Log.e("Activity", "imageStringCamera:--- " + selectedImageBase64);

                } catch (Exception e) {

                    // Any exception, including a null intent or a missing extras bundle, ends this
                    // branch with only a log, so selectedImageBase64 keeps its earlier value.
                    Log.e("Activity", "Pick from Camera::>>> " + e.getMessage());
                    e.printStackTrace();
                }

            }
        } else if (requestCode == 3) {
            // Code 3 decodes the full image at the returned content Uri, previews it straight from
            // that Uri and encodes a 200 by 200 copy for upload.
            if (resultCode == RESULT_OK) {
                Uri pickedImage = data.getData();
                try {
                    Log.e("Activity", "Uri:--- " + pickedImage);
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                    ByteArrayOutputStream bYtE = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bYtE);

                    Log.e("MyProfileActivity", "onActivityResult: 3 " + bitmap.getConfig().toString());
                    Log.e("Activity", "Pick from Gallery::>>> " + bitmap);

                    // Picasso loads the Uri itself, fitted to the view with the indicator drawable
                    // as placeholder, so the preview is not the resized bitmap that gets uploaded.
                    RequestCreator builder = Picasso.get().load(pickedImage);
                    builder.fit();
                    builder.placeholder(R.drawable.indicator);
                    builder.into(profileImageView);
                    bitmap = resizeBitmap(bitmap, 200, 200);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    Log.e("MyProfileActivity", "onActivityResult: 4 " + bitmap.getConfig().toString());

                    imageBytes = baos.toByteArray();
                    selectedImageBase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

                    Log.e("AddStaffActivity", "imageString:---" + selectedImageBase64);

                } catch (
                        ActivityNotFoundException e) {
                    // On any of these exceptions, selectedImageBase64 keeps its previous value,
                    // because it is assigned only as the last step of the try.
                    e.printStackTrace();
                    Log.e("Activity", "Exception:--- " + e.getMessage());
                } catch (
                        FileNotFoundException e) {
                    e.printStackTrace();
                } catch (
                        IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Handles request code 99 from checkStoragePermission and judges the whole request by the
     * first result only, which is the camera permission in that request's order. A denial shows a
     * toast and a non-cancelable dialog whose button calls checkStoragePermission again, so each
     * denial leads to another request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 99: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setTitle("Second Chance");
                    builder.setMessage("Please Allow Permissions To Read Gallery");
                    builder.setCancelable(false);
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            checkStoragePermission();

                        }
                    });
                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.show();

                }
                return;
            }
        }
    }

    /**
     * Posts the avatar path, the user id and the custom image to the add-profile-image endpoint
     * and then reports the outcome in a popup or an alert.
     */
    private class UpdateProfileTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper helper = new HttpRequestHelper(MyProfileActivity.this);
            HashMap<String, String> insertHash = new HashMap<>();

            // All three keys are always sent. The custom image goes as an empty string when none
            // was picked, and the path goes as an empty string when no avatar was chosen.
            insertHash.put(AppConstants.imageUrlKey, ProfileImageAdapter.selectedPath);
            insertHash.put(AppConstants.userIdKeyfb, UserSession.userId);
            insertHash.put(AppConstants.customImageKey, selectedImageBase64);

            Log.e("MyProfileActivity", "Hashmap-->> " + insertHash);

            try {

                HttpURLConnection httpConn = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.addProfileImageUrl, insertHash);
                responseCode = httpConn.getResponseCode();
                // Non-200 responses are not read, so message and returnCode keep the values that
                // onPreExecute set.
                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = helper.readResponse();
                    Log.e("MyProfileActivity", "JSON Response11-->" + httpConn);
                    Log.e("MyProfileActivity", "JSON Response-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject json = new JSONObject(responseBody);
                        // getString throws JSONException when a key is absent. The catch below
                        // then leaves any of returnCode and message not yet assigned at the values
                        // onPreExecute gave them.
                        returnCode = json.getString(AppConstants.returnCodeKey);
                        message = json.getString(AppConstants.descriptionKey);
                    }
                }

            } catch (IOException e) {
                // whe encounter any errors, it comes here
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("InflateParams")
        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // The loading dialog from onPreExecute is dismissed before either outcome is shown.
            uiHelper.dismissLoading();
            // returnCode stays null when the request fails or the body is empty.
            if (AppConstants.oneValue.equals(returnCode)) {

                // On success a picked custom image takes precedence over the chosen avatar path
                // when updating the shared HomeFragment value. The reply names no path for it, so
                // the logo shows until the home screen loads the league's path.
                if (!selectedImageBase64.equals("")) {
                    HomeFragment.profilePicPath = "";
                } else {
                    HomeFragment.profilePicPath=ProfileImageAdapter.selectedPath;
                }
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.customdailogforpopup, null);
                TextView tvDailogTitle = dialogView.findViewById(R.id.txt_DailogueTitleName);
                TextView tvNameDel = dialogView.findViewById(R.id.txt_NameDel);
                Button btnOK = dialogView.findViewById(R.id.btn_PopupClaimRubies);

                dialog = new androidx.appcompat.app.AlertDialog.Builder(MyProfileActivity.this, R.style.CustomDialogTheme1).create();
                dialog.setView(dialogView);

                tvDailogTitle.setText(getResources().getString(
                        R.string.app_name));
                tvNameDel.setText("Profile Updated Successfully");

                // The popup's button finishes the activity, so the screen closes only after the
                // user confirms the success message.
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                dialog.show();

            } else {
                // message is either the server's description or the default text set in
                // onPreExecute.
                uiHelper.showAlert(getResources().getString(R.string.app_name),
                        message, MyProfileActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before each save so that a repeated tap cannot reuse an earlier run's success
            // code.
            returnCode = null;
            message = AppConstants.somethingWentWrongMessage;
            uiHelper.showLoadingDialog(MyProfileActivity.this);
        }
    }

    /**
     * Fetches the avatar paths for UserSession.userId with a GET request and appends each path to
     * avatarList. The list is bound to the grid only when the returned code equals
     * AppConstants.oneValue.
     */
    private class LoadProfileImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper helper = new HttpRequestHelper();

            try {
                HttpURLConnection httpConn = HttpRequestHelper.openGet(AppConstants.apiBaseUrl + AppConstants.profileImagesUrl + UserSession.userId);
                Log.e("TAG", "JSON Login-->" + httpConn);
                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = helper.readResponse();
                    Log.e("MyProfileActivity", "JSON Response-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject json = new JSONObject(responseBody);
                        status = json.getString(AppConstants.returnCodeKey);
                        message = json.getString(AppConstants.descriptionKey);

                        // Paths are collected only for a success code; with any other code
                        // avatarList stays empty and message holds the server's description.
                        if (status.equals(AppConstants.oneValue)) {

                            JSONObject jsongameresults = json.getJSONObject(AppConstants.dataKey);
                            JSONArray imagesJson = jsongameresults.getJSONArray(AppConstants.imagesKey);

                            for (int i = 0; i < imagesJson.length(); i++) {

                                currentAvatar = new GalleryImage();
                                JSONObject jsonObject = imagesJson.getJSONObject(i);
                                // Each entry contributes only its path. A missing path key throws
                                // and stops the loop, but the entries already added stay in the
                                // list and are still shown, since status is already set.
                                currentAvatar.setPath(jsonObject.getString(AppConstants.pathKey));
                                Log.e("MyProfileActivity", "doInBackground: " + currentAvatar.getPath());
                                avatarList.add(currentAvatar);
                            }
                        }

                    }
                }
            } catch (IOException | JSONException e) {
                // whe encounter any errors, it comes here
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            uiHelper.dismissLoading();

            try {
                // status is still null when the request was not answered with HTTP OK or returned
                // an empty body. In that case equals throws here, and the catch shows that
                // exception's message.
                if (status.equals(AppConstants.oneValue)) {
                    Log.e("MyProfileActivity", "onPostExecute: SUCCESS");
                    profileImagesAdapter = new ProfileImageAdapter(avatarList, MyProfileActivity.this);
                    profileImagesRecycler.setAdapter(profileImagesAdapter);
                    profileImagesAdapter.notifyDataSetChanged();
                } else {
                    uiHelper.showAlert(getResources().getString(R.string.app_name),
                            message, MyProfileActivity.this);
                }
            } catch (Exception e) {
                uiHelper.showAlert(getResources().getString(R.string.app_name),
                        e.getMessage(), MyProfileActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog shown here is dismissed at the start of onPostExecute, whatever
            // the outcome.
            uiHelper.showLoadingDialog(MyProfileActivity.this);
        }
    }
}
