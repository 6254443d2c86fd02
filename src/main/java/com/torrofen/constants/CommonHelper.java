/*
 * Collects money, date, screen and dialog helpers for the app's screens: prize and pool splits
 * from an entry fee, display labels for server dates, density and status-bar sizes, and a set of
 * AlertDialog builders. Most dialog methods store their dialog in activeDialog, and button
 * callbacks cancel or dismiss whatever activeDialog holds when the click happens. The loading
 * dialog is counted through loadingCount: it is built only when the count goes from zero to one
 * and dismissed only when it comes back to zero. The payment popups write amounts into static
 * fields here and on the contest and league activities, then either create a PaymentLauncher or
 * run that activity's own join or create task.
 */
package com.torrofen.constants;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrofen.Contest.ContestActivity;
import com.torrofen.Contest.PrivateContestActivity;
import com.torrofen.LoginActivity;
import com.torrofen.MasterLeague.MyLeagueAcitivity;
import com.torrofen.MasterLeague.MyLeagueCreateActivity;
import com.torrofen.network.NetworkUtils;
import com.torrofen.payment.PaymentLauncher;
import com.qqiw.myt20.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonHelper {

    /**
     * Sent as the EXTRA_OUTPUT extra of the gallery-pick intent in showImagePickerDialog.
     */
    private String imagePath = null;
    /**
     * Set by showLoadingDialog and used there to build and inflate the loading dialog.
     */
    Context context;
    /**
     * Last value found by getStatusBarHeight; it keeps its old value when the platform dimension
     * is not found.
     */
    int statusBarHeight = 0;
    /**
     * Holds the dialog most recently built by most of the show methods, so a later show replaces
     * it, and a listener that cancels activeDialog acts on the replacement, not on its own dialog.
     */
    AlertDialog activeDialog;
    /**
     * Separate reference to the loading dialog, so hideLoading can still dismiss it after
     * activeDialog has been pointed at another dialog.
     */
    AlertDialog loadingDialog;
    /**
     * Count of showLoadingDialog calls not yet matched by hideLoading; the dialog exists only
     * while it is positive.
     */
    int loadingCount = 0;
    /**
     * Rebuilt by every call to getDateFormat, so the pattern follows the current base-URL check.
     */
    SimpleDateFormat dateFormat;
    /**
     * Static, so it is shared by every instance; showJoinLeaguePopup sets it when building the
     * popup and its button reads it on click.
     */
    public static int amountToPay;
    /**
     * Static; the public-contest branch of showContestEntryPopup sets it to the whole amount still
     * to be paid, "0" when the wallet covers the fee.
     */
    public static String entryFeeServer;
    /**
     * Static; holds the ruby count of the pack last picked in showRubiesPurchaseDialog.
     */
    public static String rubyAmount;

    /**
     * Replaced with a new launcher on each payment click; the fields below hold the amount and
     * description passed to it.
     */
    PaymentLauncher paymentLauncher;
    String paymentAmount;
    String paymentDescription;

    /**
     * Returns the prize for a place as the entry fee times a fixed multiplier for indexes 0 to 6,
     * floored and formatted with "0.#" so whole numbers print with no decimal part; any other
     * index gives null. Example: fee "50", index 2 gives 50 × 1.1 = 55.000000000000007, floored to
     * 55, returned as "55". A fee that is not a number makes parseDouble throw
     * NumberFormatException.
     */
    public static String placePrize(String strEntryFee, int placeIndex) {

        DecimalFormat df1 = new DecimalFormat("0.#");

        switch (placeIndex) {
            case 0:
                return df1.format(Math.floor(Double.parseDouble(strEntryFee) * 2.2));

            case 1:
                return df1.format(Math.floor(Double.parseDouble(strEntryFee) * 1.6));

            case 2:
                return df1.format(Math.floor(Double.parseDouble(strEntryFee) * 1.1));

            case 3:
                return df1.format(Math.floor(Double.parseDouble(strEntryFee) * 0.75));

            case 4:
                return df1.format(Math.floor(Double.parseDouble(strEntryFee) * 0.5));

            case 5:
                return df1.format(Math.floor(Double.parseDouble(strEntryFee) * 0.25));

            case 6:
                return df1.format(Math.floor(Double.parseDouble(strEntryFee) * 0.1));

            default:
                return null;
        }
    }

    /**
     * Builds a pool of eight entry fees, removes 22% and floors it, then returns half the pool
     * (0), two thirds of that half (1) or one third of it (2); other values give null. Example:
     * fee "100" gives 800, then 800 − 176 = 624; case 0 gives "312", case 1 gives 624 / 2 × 2 / 3
     * = "208", case 2 gives "104". String.format uses the default locale, so the digits follow the
     * device locale.
     */
    public static String computeSplitAmount(String strEntryFee, int scalingFactor) {

        String dms, d1, d2;

        double feeComputed = Double.parseDouble(strEntryFee) * 8;

        double feeComputed1 = Math.floor(feeComputed - (feeComputed * 22) / 100);

        switch (scalingFactor) {

            case 0:
                dms = String.format("%.0f", Math.floor(feeComputed1 / 2));
                return dms;

            case 1:
                d1 = String.format("%.0f", Math.floor(feeComputed1 / 2 * 2 / 3));
                return d1;

            case 2:
                d2 = String.format("%.0f", Math.floor(feeComputed1 / 2 * 1 / 3));
                return d2;

            default:
                return null;
        }
    }

    /**
     * Removes trailing zeros and avoids exponent notation: "12.50" becomes "12.5" and "100.00"
     * becomes "100" (stripTrailingZeros alone gives 1E+2). An empty string comes back unchanged; a
     * null amount throws on equals, and text that is not a number throws NumberFormatException
     * from BigDecimal.
     */
    public static String formatPlainNumber(String amount) {
        String formatted = amount;
        if (!amount.equals("")) {
            formatted = new BigDecimal(amount).stripTrailingZeros().toPlainString();
        }
        return formatted;
    }

    /**
     * Shows a server date as "Today hh:mm a" when it is later today, "Tomorrow hh:mm a" when it
     * falls on the next local day, and otherwise as dd-MM-yyyy. If the string does not match
     * getDateFormat's pattern, the raw string is shown instead. Example: on a device whose local
     * date is the 10th, a time of 18:30 on the 11th shows "Tomorrow 06:30 PM", and 08:00 earlier
     * on the 10th shows only the date.
     */
    public void setFormattedDate(String strDate, TextView dateTV) {

        dateFormat = getDateFormat();

        Date newDate = null;
        try {
            newDate = dateFormat.parse(strDate);
        } catch (Exception e) {
            Log.e("Date:-------------", "" + e.getMessage());
        }
        if (newDate == null) {
            dateTV.setText(strDate);
            return;
        }

        // Renders the parsed instant in the device's zone; formatting with this pattern and
        // parsing it back drops the milliseconds, so newDate below is cut to whole seconds.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        sdf2.setTimeZone(TimeZone.getDefault());
        String formattedString = null;
        formattedString = sdf2.format(newDate);
        Log.e("Common Method", "formatted string1: " + formattedString);

        newDate = null;

        try {
            newDate = sdf2.parse(formattedString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String Time12Hrs = new SimpleDateFormat("hh:mm a").format(newDate);
        Log.e("Common Method", "Todaydiff:-" + Time12Hrs);

        String Todaydiff = new SimpleDateFormat("dd-MM-yyyy").format(newDate);
        Log.e("Common Method", "Todaydiff111:-" + Todaydiff);

        // Today's and tomorrow's date strings use the same dd-MM-yyyy pattern as Todaydiff, so a
        // plain string compare decides the day.
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        String Todaydiff2 = formatter.format(today);
        Log.e("Common Method", "Todaydiff222:-" + Todaydiff2);

        Calendar c = Calendar.getInstance();
        c.setTime(today);
        // Calendar.add rolls over month and year ends, so the last day of a month gives the first
        // of the next.
        c.add(Calendar.DATE, 1);
        Date tomorrow = c.getTime();
        String Todaydiff3 = formatter.format(tomorrow);
        Log.e("Common Method", "Todaydiff333:-" + Todaydiff3);


        // The time check keeps "Today" for times still ahead; a time that has already passed today
        // falls through to the final branch and shows just the date. The "Tomorrow" branch has no
        // time check.
        if (Todaydiff2.equals(Todaydiff) && (newDate.getTime() >= System.currentTimeMillis())) {
            dateTV.setText("Today " + Time12Hrs);

        } else if (Todaydiff3.equals(Todaydiff)) {
            dateTV.setText("Tomorrow " + Time12Hrs);
        } else {
            if (newDate.getTime() < System.currentTimeMillis()) {
                dateTV.setText(Todaydiff);
            } else {
                dateTV.setText(Todaydiff);
            }

        }
    }

    /**
     * Offers three ruby packs; each button stores its price, description and ruby count, creates a
     * PaymentLauncher with the calling activity and inAppType, then cancels activeDialog. The Earn
     * and Passbook buttons in the layout are hidden here.
     */
    public void showRubiesPurchaseDialog(final Activity activity, int inAppType) {
        LayoutInflater inflaterr = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflaterr.inflate(R.layout.customdailogforpopupruby, null);

        TextView txtDailogueTitleName = view.findViewById(R.id.txt_DailogueTitleName);
        TextView txt_NameDel = view.findViewById(R.id.txt_NameDel);

        Button btnPotins = view.findViewById(R.id.btn_InappPlayerPotins);
        Button btnChangeAfterToss = view.findViewById(R.id.btn_InappChangeAfterToss);
        Button btnSeeOtherTeam = view.findViewById(R.id.btn_InappSeeOtherTeam);
        Button btnEarnRuby = view.findViewById(R.id.btn_EarnRuby);
        Button btnPassbook = view.findViewById(R.id.btn_Passbook);
        btnEarnRuby.setVisibility(View.GONE);
        btnPassbook.setVisibility(View.GONE);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.CustomDialogTheme1);
        activeDialog = dialogBuilder.create();

        activeDialog.setView(view);
        txtDailogueTitleName.setText(activity.getResources().getString(R.string.app_name));
        txt_NameDel.setText("Shortfoll of Rubies. Get more rubies instanly.");



        btnPotins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Amount and description are kept in fields, so later code in this instance sees
                // the pack last picked.
                paymentAmount = AppConstants.price7900;
                paymentDescription = "Small Stake - 75 Rubies";
                rubyAmount = "75";

                paymentLauncher = new PaymentLauncher(activity, inAppType, paymentAmount, paymentDescription);
                activeDialog.cancel();
            }
        });

        btnChangeAfterToss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                paymentAmount = AppConstants.price15900;
                paymentDescription = "Medium Stake - 165 Rubies";
                rubyAmount = "165";

                paymentLauncher = new PaymentLauncher(activity, inAppType, paymentAmount, paymentDescription);
                activeDialog.cancel();
            }
        });

        btnSeeOtherTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentAmount = AppConstants.price24900;
                paymentDescription = "Big Stake - 300 Rubies";
                rubyAmount = "300";

                paymentLauncher = new PaymentLauncher(activity, inAppType, paymentAmount, paymentDescription);
                activeDialog.cancel();

            }
        });

        activeDialog.show();
    }

    /**
     * Scales dp by the system display's densityDpi over the 160 dpi baseline and rounds. Example:
     * at 420 dpi the factor is 2.625, so 10 dp gives 26.25 and returns 26. The float cast keeps
     * the ratio from being cut to an integer.
     */
    public int dpToPixels(float dp) {
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Reads the height in pixels from the default display's metrics.
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Same as hideLoading, so each call counts as one release of the loading dialog.
     */
    public void dismissLoading() {
        hideLoading();
    }

    /**
     * Releases one showLoadingDialog call and dismisses the dialog only when none remain. A call
     * without a matching show takes the count below zero; until later shows bring it back,
     * showLoadingDialog will not see a count of 1 and builds no dialog.
     */
    public void hideLoading() {
        loadingCount--;
        Log.e("Fri", "============1");
        if (loadingCount == 0) {
            Log.e("Fri", "============2");
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        }
    }

    /**
     * Lists three options and starts either the camera (request code 1) or an image chooser
     * (request code 3) with startActivityForResult, so the calling activity gets the result in
     * onActivityResult under those codes.
     */
    public void showImagePickerDialog(final Activity activity) {
        activity.getPackageManager();
        final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {@Override
        public void onClick(DialogInterface dialog, int item) {
            // Options are matched by their label text, so changing a label in the array above also
            // needs the matching string here.
            if (options[item].equals("Take Photo")) {
                dialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(intent, 1);
            } else if (options[item].equals("Choose From Gallery")) {
                dialog.dismiss();
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Intent.setType clears the data URI set by the constructor, so the gallery
                    // content URI is not sent.
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The format and return-data extras are added only when some app can handle
                    // the intent.
                    if(intent.resolveActivity(activity.getPackageManager()) != null) {
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("return-data", true);
                    }
                    // When no app handles the intent, startActivityForResult throws
                    // ActivityNotFoundException, which the catch below logs.
                    activity.startActivityForResult(intent, 3);
                } catch (Exception e) {
                    Log.e("Activity", "hjCamera::>>> " + e.getMessage());
                    e.printStackTrace();
                }
            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        }
        });
        builder.show();
    }

    public SimpleDateFormat getDateFormat() {
        // The pattern depends on whether the two base URLs are equal: a US-locale 12-hour pattern
        // with seconds and a zone offset, or a 24-hour dd-MM-yyyy pattern read as UTC in the
        // default locale.
        if (AppConstants.apiBaseUrlP3L.equals(AppConstants.apiBaseUrlP3LCopy)) {
            dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a ZZZ", Locale.US);
        } else {
            dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return dateFormat;
    }

    public void setViewMargins(View view, int startMargin, int topMargin, int endMargin, int bottomMargin) {
        // Layout params that are null or not MarginLayoutParams leave the view unchanged; the
        // values are taken as pixels.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(startMargin, topMargin, endMargin, bottomMargin);
            view.requestLayout();
        }
    }

    /**
     * Plain message dialog whose Ok button only cancels it; it becomes activeDialog.
     */
    public void showAlert(String title, String message, Context context){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        activeDialog = alertDialog.create();
        activeDialog.show();
    }

    /**
     * Ok opens a fixed update link through ACTION_VIEW and closes the dialog. This dialog is not
     * kept in activeDialog. startActivity throws if no app can open the link.
     */
    public void showUpdateDialog(String message, Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                String url = "https://updates.example/app-release.apk";

                Uri uri = Uri.parse(url);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Not cancelable, so Ok is the only way out. It opens LoginActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and finishes the caller, so context must be an Activity or the cast
     * throws ClassCastException.
     */
    public void showLoginRedirectDialog(String title, String message, final Context context) {

        AlertDialog.Builder optionDialog = new AlertDialog.Builder(context);
        optionDialog.setCancelable(false);
        optionDialog.setTitle(title);
        optionDialog.setMessage(message);

        optionDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });

        activeDialog = optionDialog.create();
        activeDialog.show();
    }

    /**
     * Custom-layout popup whose single button cancels activeDialog, which is this popup unless
     * another dialog was shown after it.
     */
    public void showMessagePopup(String title, String message, Context context) {
        LayoutInflater inflaterr = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflaterr.inflate(R.layout.customdailogforpopup, null);

        TextView txtDailogueTitleName = view.findViewById(R.id.txt_DailogueTitleName);
        TextView txt_NameDel = view.findViewById(R.id.txt_NameDel);
        Button btnClaimRubies = view.findViewById(R.id.btn_PopupClaimRubies);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.CustomDialogTheme1);
        activeDialog = dialogBuilder.create();

        activeDialog.setView(view);
        txtDailogueTitleName.setText(title);
        txt_NameDel.setText(message);

        btnClaimRubies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activeDialog.cancel();
            }
        });

        activeDialog.show();
    }

    /**
     * Ok dismisses the dialog and finishes the calling screen; context must be an Activity.
     */
    public void showFinishDialog(String title, String message, final Context context){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((Activity)context).finish();
            }
        });

        activeDialog = alertDialog.create();
        activeDialog.show();
    }

    /**
     * Shows the league fee, the wallet share and the rest to pay. A negative wallet counts as 0; a
     * wallet that covers the fee pays all of it. Example: fee 50 and wallet 20 give youMoney 20
     * and toPay 30, and a click sends "3000" (toPay × 100) to PaymentLauncher. With fee 50 and
     * wallet 80, youMoney is 50, toPay is 0, and the league task runs at once.
     */
    public void showJoinLeaguePopup(Context context, int entryFee, int walletAmount, boolean isJoin) {
        LayoutInflater inflaterr = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflaterr.inflate(R.layout.join_contest_popup_layout, null);

        Button btn_popJoinContest = view.findViewById(R.id.btn_popUpJoinContest);

        TextView tv_popupEntryFee = view.findViewById(R.id.tv_popupEntryFee);
        TextView tv_yourMoney = view.findViewById(R.id.tv_YourMoney);
        TextView tv_cashbackUsed = view.findViewById(R.id.tv_cashbackUsed);
        TextView text_cashbackUsed = view.findViewById(R.id.text_cashbackUsed);
        TextView tv_ToPay = view.findViewById(R.id.tv_ToPay);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.CustomDialogTheme1);
        activeDialog = dialogBuilder.create();
        activeDialog.setView(view);
        activeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;


        int youMoney = walletAmount;

        tv_cashbackUsed.setVisibility(View.GONE);
        text_cashbackUsed.setVisibility(View.GONE);

        if (youMoney < 0) {
            youMoney = 0;
        }

        if (entryFee <= youMoney) {

            youMoney = entryFee;

        } else {
            if (entryFee < youMoney) {
                youMoney = 0;
            }
        }

        int toPay = 0;
        if (youMoney < entryFee) {
            toPay = entryFee - youMoney;
        }

        tv_popupEntryFee.setText("" + entryFee);
        tv_yourMoney.setText("" + youMoney);
        tv_ToPay.setText("" + toPay);

        // The button reads this static field when clicked, not the local toPay, so another popup
        // built before the click changes what it pays.
        amountToPay = toPay;

        if (!isJoin) {
            btn_popJoinContest.setText("Create");
        } else {
            btn_popJoinContest.setText("Join");
        }

        btn_popJoinContest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeDialog.dismiss();
                if (amountToPay != 0) {
                    // Payment starts only on API levels above 19; lower levels get a dialog with
                    // the unavailable message that also finishes the screen.
                    if (Build.VERSION.SDK_INT > 19) {
                        MyLeagueCreateActivity.amountToPay = String.valueOf(amountToPay);
                        paymentAmount = String.valueOf(amountToPay * 100);
                        Log.e("Common Method", "str_RezorPayAmt:--" + paymentAmount);
                        paymentDescription = "League Fee";
                        paymentLauncher = new PaymentLauncher((Activity) context, 8, paymentAmount, paymentDescription);
                    } else {
                        showFinishDialog(context.getResources().getString(R.string.app_name), AppConstants.paymentUnavailableMessage, context);
                    }
                } else {
                    // Nothing to pay: with a network, the fee and a fixed key in place of a
                    // payment id are stored on the league activity, then its create task (isJoin
                    // false) or join task runs. context must be the matching activity class or the
                    // cast throws.
                    MyLeagueCreateActivity.entryFeeToPost = entryFee;
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (!isJoin) {
                            MyLeagueCreateActivity.amountToPay = String.valueOf(amountToPay);
                            MyLeagueCreateActivity.transactionId = AppConstants.joinWithoutRazorpayKey;
                            ((MyLeagueCreateActivity) context).new CreateLeagueTask().execute();
                        } else {
                            MyLeagueAcitivity.paymentAmount = String.valueOf(amountToPay);
                            Log.e("Common Method", "NeedtoPay: " + MyLeagueAcitivity.paymentAmount);
                            MyLeagueAcitivity.paymentId = AppConstants.joinWithoutRazorpayKey;
                            ((MyLeagueAcitivity) context).new JoinLeagueTask().execute();
                        }
                    } else {
                        showAlert(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.NetworkNotAvailable), context);
                    }
                }
            }
        });

        activeDialog.show();
    }

    /**
     * Shows the contest fee split into wallet, cashback and rest to pay, then on click pays or
     * joins through the private or public contest screen.
     */
    public void showContestEntryPopup(Context context, int entryFee, int walletAmount, int cashbackAmount, boolean isPrivate, boolean isJoin) {
        LayoutInflater inflaterr = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflaterr.inflate(R.layout.join_contest_popup_layout, null);

        Button btn_popJoinContest = view.findViewById(R.id.btn_popUpJoinContest);

        TextView tv_popupEntryFee = view.findViewById(R.id.tv_popupEntryFee);
        TextView tv_yourMoney = view.findViewById(R.id.tv_YourMoney);
        TextView tv_cashbackUsed = view.findViewById(R.id.tv_cashbackUsed);
        TextView tv_ToPay = view.findViewById(R.id.tv_ToPay);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.CustomDialogTheme1);
        activeDialog = dialogBuilder.create();
        activeDialog.setView(view);
        activeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;


        int youMoney = walletAmount;

        // cashback used
        int maximumCashback = (10 * entryFee) / 100;
        int cashbackUsed = cashbackAmount;
        if (cashbackAmount > maximumCashback) {
            cashbackUsed = maximumCashback;
        }

        // A wallet that covers the fee pays the fee minus the cashback, so wallet plus cashback
        // equals the fee and toPay is 0. A smaller wallet is used unchanged and is not clamped, so
        // a negative balance raises toPay.
        if (youMoney >= entryFee) {

            youMoney = entryFee - cashbackUsed;

        }

        int toPay = 0;
        int totalUsed = youMoney + cashbackUsed;
        // Example: fee 100, wallet 30, cashback 15 gives a cap of 10, a total of 40 and toPay 60,
        // which the button sends as "6000".
        if (totalUsed < entryFee) {
            toPay = entryFee - totalUsed;
        }

        tv_popupEntryFee.setText("" + entryFee);
        tv_yourMoney.setText("" + youMoney);
        tv_cashbackUsed.setText("" + cashbackUsed);
        tv_ToPay.setText("" + toPay);

        // Local copy read by the listener, so the amount is fixed when the popup is built, unlike
        // the static amountToPay in showJoinLeaguePopup.
        int payAmount = toPay;

        btn_popJoinContest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeDialog.dismiss();

                // The private branch writes to PrivateContestActivity and runs its create task,
                // while the public branch writes to ContestActivity and runs its join task. With
                // no network, the private branch finishes the screen and the public one only shows
                // an alert.
                if (isPrivate) {
                    if (payAmount != 0) {
                        if (Build.VERSION.SDK_INT > 19) {
                            PrivateContestActivity.amountToPay = String.valueOf(payAmount);
                            paymentAmount = String.valueOf(payAmount * 100);
                            Log.e("Common Method", "str_RezorPayAmt:--" + paymentAmount);
                            paymentDescription = "Contest Fee";
                            paymentLauncher = new PaymentLauncher((Activity) context, 8, paymentAmount, paymentDescription);
                        } else {
                            showFinishDialog(context.getResources().getString(R.string.app_name), AppConstants.paymentUnavailableMessage, context);
                        }
                    } else {
                        // Zero-pay private path: the fixed key stands in for a transaction id and
                        // the amount is "0".
                        PrivateContestActivity.transactionId = AppConstants.joinWithoutRazorpayKey;
                        ContestActivity.joinViaRazorpayFlag = "0";
                        PrivateContestActivity.amountToPay = "0";
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            ((PrivateContestActivity) context).new CreateContestTask().execute();
                        } else {
                            showFinishDialog(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.NetworkNotAvailable), context);
                        }
                    }
                } else {
                    if (payAmount != 0) {
                        if (Build.VERSION.SDK_INT > 19) {
                            ContestActivity.isJoinPublicContest = true;
                            ContestActivity.joinViaRazorpayFlag = "1";
                            // Passing through float and back to int gives the same whole number
                            // for amounts up to 16,777,216.
                            entryFeeServer = String.valueOf((int) Float.parseFloat(String.valueOf(payAmount)));
                            Log.e("Common Method", "entryfeeserver:--" + entryFeeServer);
                            paymentAmount = String.valueOf(payAmount * 100);

                            paymentDescription = "Contest Fee";
                            paymentLauncher = new PaymentLauncher((Activity) context, 8, paymentAmount, paymentDescription);
                        } else {
                            showFinishDialog(context.getResources().getString(R.string.app_name), AppConstants.paymentUnavailableMessage, context);
                        }
                    } else {
                        // Reached only when payAmount is 0, so entryFeeServer becomes "0".
                        entryFeeServer = String.valueOf((int) Float.parseFloat(String.valueOf(payAmount)));
                        ContestActivity.str_OrderId = AppConstants.joinWithoutRazorpayKey;
                        ContestActivity.joinViaRazorpayFlag = "0";
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            ((ContestActivity) context).new JoinContestTask().execute();
                        } else {
                            showAlert(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.NetworkNotAvailable), context);
                        }
                    }
                }
            }
        });

        activeDialog.show();
    }

    /**
     * Counts the request and builds the loading dialog only on the first outstanding one; nested
     * calls only raise loadingCount, and each needs its own hideLoading.
     */
    public void showLoadingDialog(final Context context1) {

        this.context = context1;

        Log.e("Common Method","showProgressDailogue: " + context1.getClass().getSimpleName());
        Log.e("Common Method","showProgressDailogue context: " + context1.getPackageName());

        loadingCount++;
        if(context1 != null){
            Log.e("Fri","============1B");
            if (loadingCount == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                builder.setView(inflater.inflate(R.layout.loading_dialog, null));
                builder.setCancelable(false);
                activeDialog = builder.create();
                // Saved separately so hideLoading can still reach it after other dialogs replace
                // activeDialog.
                loadingDialog = activeDialog;
                // Color 0 is fully transparent, so only the layout's own views show over the 80%
                // dim.
                activeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Window window = activeDialog.getWindow();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setDimAmount(0.80f);
                }
                // show and the view lookups are wrapped so a failure, such as showing on a closed
                // window, is logged instead of thrown.
                try {
                    activeDialog.show();
                    TextView tip = activeDialog.findViewById(R.id.tv_tip);
                    ProgressBar progressBar = activeDialog.findViewById(R.id.progressBar3);
                    String screenName = context1.getClass().getSimpleName();
                    // Only the default case exists, so every screen gets an empty tip that is then
                    // hidden.
                    switch (screenName){
                        default:
                            tip.setText("");
                            if(tip.getText().toString().equals("")){
                                tip.setVisibility(View.GONE);
                            }
                            break;
                    }
                }catch (Exception e){
                    Log.e("Common Method","\n\n" + e.getMessage() + "\n\n");
                }
            }
        }
    }

    public int getStatusBarHeight(Context context) {
        // Looks up the platform's own "status_bar_height" dimension; an id of 0 means it was not
        // found, and the previous cached value, initially 0, is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            Log.e("Common Method", "statusBarHeight: " + statusBarHeight);
        }
        return statusBarHeight;
    }

}
