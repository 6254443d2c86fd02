/*
 * Lists joinable leagues and starts the join flow from each row's button. getView derives the
 * entry fee, prize pool and remaining spots from the TeamInfo strings and fills a recycled holder.
 * The button records the league in MyLeagueAcitivity's static fields and, when the network is up,
 * runs LoadEarningsForJoinTask. That task fetches the user's earnings into the adapter's status,
 * message and earnings fields, which onPostExecute then reads to show either the join popup or the
 * server's message.
 */
package com.torrofen.MasterLeague.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrofen.MasterLeague.MyLeagueAcitivity;
import com.torrofen.MasterLeague.model.TeamInfo;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AvailableAdapter extends BaseAdapter
{
    Activity context;
    /**
     * Written by LoadEarningsForJoinTask in the background and read in its onPostExecute. Only
     * status is reset to null before each request; message and earnings keep their earlier values
     * until a reply replaces them.
     */
    String message,response,earnings,status;
    public String tag="AvailableAdapter";
    /**
     * Entry fee of the last tapped row as a whole number, passed to the join popup.
     */
    int entryAmount;
    /**
     * Static and overwritten on every getView call, so these hold the values of the most recently
     * bound row across all instances, not those of a particular league.
     */
    public static double entryFee,prizePool;
    ArrayList<TeamInfo> leagues;
    AvailableViewHolder holder;

    CommonHelper dialogs=new CommonHelper();
    DecimalFormat decimalFormat= new DecimalFormat("0.#");
    public AvailableAdapter(Activity context2, ArrayList<TeamInfo> items2)
    {
        this.context=context2;
        this.leagues=items2;
    }

    @Override
    public int getCount()
    {
        return leagues.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        holder=null;
        LayoutInflater menuInflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        if(convertView==null)
        {
            holder=new AvailableViewHolder();
            convertView=menuInflater.inflate(R.layout.available_layout,null);
            holder.prizeText=(TextView)convertView.findViewById(R.id.textView_Prize);
            holder.entryFeeText=(TextView)convertView.findViewById(R.id.textView_EntryFee);
            holder.spotText=(TextView)convertView.findViewById(R.id.textView_Spot);
            holder.seePrizeText=(TextView)convertView.findViewById(R.id.textView_SeePrize);
            holder.joinButton=(Button)convertView.findViewById(R.id.btn_AvailableLigJoin);
            holder.progressBar=(ProgressBar)convertView.findViewById(R.id.progressBar_AvailableLig);
            convertView.setTag(holder);
        }
        else
        {
            holder=(AvailableViewHolder)convertView.getTag();
        }

        final TeamInfo team=leagues.get(position);
        // getCity must parse as a number. The fee is shown truncated, e.g. "49.9" shows ₹49.
        entryFee=Double.parseDouble(team.getCity());
        int lower=(int)entryFee;
        holder.entryFeeText.setText("(Entry Fee: \u20B9"+lower+")");

        // prize pool is 6.5 times the entry fee
        prizePool=Math.floor(entryFee*6.5);
        // prizePool is already floored here. For example, an entry fee of 49.9 gives about 324.35,
        // which floors to 324 and shows as ₹324.
        lower=(int) Math.floor(prizePool);
        holder.prizeText.setText("Price Pool: \u20B9"+lower);
        // getRuby holds the filled spot count as an integer string. For example, 3 gives
        // "Remaining Spot: 5 out of 8" and a bar at 3 of 8.
        int par = Integer.parseInt(team.getRuby());
        Log.e(tag,"Par:-"+par);
        // a league has 8 spots
        holder.spotText.setText("Remaining Spot: "+(8-par)+" out of 8");
        Drawable progressDrawable = holder.progressBar.getProgressDrawable();
        // Tints the bar's progress drawable with a fixed green using SRC_IN, before the max and
        // progress are set.
        progressDrawable.setColorFilter(Color.parseColor("#268E77"), android.graphics.PorterDuff.Mode.SRC_IN);
        holder.progressBar.setProgressDrawable(progressDrawable);

        holder.progressBar.setMax(8);
        holder.progressBar.setProgress(par);

        // A new listener replaces the old one on each bind, so a recycled row acts on its current
        // position and team.
        holder.joinButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // amount is truncated to a whole number as in the row, e.g. "50.0" gives 50
                // and "49.9" gives 49.
                entryAmount= (int) Double.parseDouble(leagues.get(position).getCity());
                // The league id and join flag are set before the network check, so they change
                // even when no request is sent.
                MyLeagueAcitivity.leagueId=team.getShortName();
                MyLeagueAcitivity.leagueFlag=true;
                Log.e(tag,"League:--"+MyLeagueAcitivity.entryFeeBalance);

                if(NetworkUtils.isNetworkAvailable(context))
                    new LoadEarningsForJoinTask().execute();
                else
                    dialogs.showAlert(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.NetworkNotAvailable), context);
            }
        });

        return convertView;
    }

   /**
    * Runs between a loading dialog shown in onPreExecute and dismissed in onPostExecute. Results
    * travel through the adapter's fields, not through the Void result.
    */
   public class LoadEarningsForJoinTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            status = null;
            dialogs.showLoadingDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper httpRequest= new HttpRequestHelper();
            HttpURLConnection urlConnection;
            try{
                // The URL is the base URL, the earnings path and the signed-in user's id joined
                // with no separators.
                urlConnection = httpRequest.openGet(AppConstants.apiBaseUrl + AppConstants.userEarningForMobileUrl + UserSession.userId);
                Log.e("TAG", "JSON GetUserEarningTask-->" + urlConnection);

                // Non-200 replies, empty bodies and caught parse errors leave status null and
                // message and earnings as they were.
                if (urlConnection.getResponseCode() == 200) {
                    response = httpRequest.readResponse();
                    Log.e(tag, "JSON GetUserEarningTask Response-->" + response);

                    if (response != null && response.length() > 0) {
                        JSONObject jObject = new JSONObject(response);
                        status = jObject.getString(AppConstants.returnCodeKey);
                        message = jObject.getString(AppConstants.descriptionKey);

                        // earnings is read from the data object only when the return code equals
                        // AppConstants.oneValue. Otherwise only status and message change.
                        if (status.equals(AppConstants.oneValue)) {
                            JSONObject result = jObject.getJSONObject(AppConstants.dataKey);
                            earnings = result.getString(AppConstants.earningKey);
                        }
                    }
                }
            } catch (IOException |JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialogs.dismissLoading();
            try
            {
                    // If the request ended before status was set, status is null, and this equals
                    // call throws; the catch then shows that exception's message in an alert. A
                    // non-numeric earnings string takes the same path.
                    if (status.equals(AppConstants.oneValue)) {
                        // Earnings are truncated to a whole number like the entry
                        // amount.
                        dialogs.showJoinLeaguePopup(context, entryAmount, (int) Double.parseDouble(earnings), true);

                    } else {
                        dialogs.showMessagePopup(context.getResources().getString(R.string.app_name), message, context);
                    }
            }
            catch (Exception e)
            {
                dialogs.showAlert(context.getResources().getString(R.string.app_name), e.getMessage(), context);
            }

        }
    }

    /**
     * Caches a row's views so recycled rows skip the findViewById lookups.
     */
    public class AvailableViewHolder
    {
        private TextView prizeText;
        private TextView entryFeeText;
        private TextView spotText;
        private TextView seePrizeText;
        ProgressBar progressBar;
        private Button joinButton;
    }

}
