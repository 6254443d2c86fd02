/*
 * Shows a fixed three-row prize table for first, second and third place, each with its own
 * drawable, title and amount. Every amount comes from the one total prize string given to the
 * constructor. On each bind that string is passed to CommonHelper.computeSplitAmount together with
 * the row index 0, 1 or 2, so the split is worked out every time a row is drawn. Views are reused
 * through a PrizeViewHolder kept in the view's tag.
 */
package com.torrofen.MasterLeague.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;

public class PrizeAdapter extends BaseAdapter {
	Context context;
	PrizeViewHolder holder;
	String prizeAmount;
	public static String TAG_NAME = "PrizeAdapter";

	public PrizeAdapter(Context context, String prizeAmount) {
		this.context = context;
		this.prizeAmount = prizeAmount;
	}

	@Override
	public int getCount() {
		// The count is fixed at three to match the three branches in getView; a position above 2
		// matches no branch and would keep whatever the reused view last showed.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		holder = null;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (view == null) {
			holder = new PrizeViewHolder();
			view = layoutInflater.inflate(R.layout.prize_layout, null);
			holder.titleView = (TextView) view.findViewById(R.id.textView_Prize);
			holder.amountView = (TextView) view.findViewById(R.id.textView_Amount);
			holder.imageView = (ImageView) view.findViewById(R.id.img_PrizeImg);
			view.setTag(holder);
		}
		else
			holder = (PrizeViewHolder) view.getTag();
		Log.e(TAG_NAME, "position:-" + position);
		// The position picks the place: 0 is first with league_1, 1 is second with league_2, and 2
		// is third with league_3. Each branch passes the same index to computeSplitAmount, so
		// image, title and amount stay in step.
		if (position == 0) {
			holder.imageView.setImageResource(R.drawable.league_1);
			holder.titleView.setText("1st Place Prize");
			holder.amountView.setText(CommonHelper.computeSplitAmount(prizeAmount, 0));
		}
		else if (position == 1) {
			holder.imageView.setImageResource(R.drawable.league_2);
			holder.titleView.setText("2nd Place Prize");
			holder.amountView.setText(CommonHelper.computeSplitAmount(prizeAmount, 1));
		}
		else if (position == 2) {
			holder.imageView.setImageResource(R.drawable.league_3);
			holder.titleView.setText("3rd Place Prize");
			holder.amountView.setText(CommonHelper.computeSplitAmount(prizeAmount, 2));
		}
		return view;
	}

	public class PrizeViewHolder {
		private TextView titleView, amountView;
		private ImageView imageView;
	}

}
