/*
 * Shows gallery images in a RecyclerView and lets the user mark one as selected by tapping its
 * container. The selection is kept as the adapter position in selectedPosition and as the image
 * path in the static selectedPath. A tap rebinds every row, which paints the chosen container
 * light grey and all others the normal grey. Taps that reach the item view outside the container
 * go to OnImageClickListener with the adapter position.
 */
package com.torrofen.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.constants.AppConstants;
import com.torrofen.model.GalleryImage;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProfileImageAdapter extends RecyclerView.Adapter<ProfileImageAdapter.ProfileImageViewHolder> {

    List<GalleryImage> items;
    OnImageClickListener listener;
    /**
     * Static, so the last tapped path stays readable from outside the adapter and is shared by all
     * instances; it is null until the first tap.
     */
    public static String selectedPath;
    /**
     * NO_POSITION is -1, so no row matches until the first tap.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Set in onCreateViewHolder from the inflated view; binding reads it for colours, which works
     * because RecyclerView creates a holder before binding it.
     */
    Context context;

    public interface OnImageClickListener {
        public void onItemClick(int position);
    }

    public ProfileImageAdapter(List<GalleryImage> items, OnImageClickListener listener) {
        super();
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ProfileImageViewHolder holder, @SuppressLint("RecyclerView")
    final int position) {
        holder.loadImage(AppConstants.siteBaseUrl + items.get(position).getImagePath());

        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
             selectedPosition = position;
                // notifyDataSetChanged only schedules a rebind, so selectedPath is set before any
                // row is redrawn.
                notifyDataSetChanged();
                selectedPath = items.get(position).getImagePath();
                Log.e("TAG", "onClick:PATH " + selectedPath);
            }
        });
        // Both branches set a colour, so a recycled holder never keeps the highlight of the row it
        // showed before.
        if (selectedPosition == position) {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGray));
        } else {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_grey));
        }
    }


    @Override
    public ProfileImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_images_item_layout, parent, false);
        context = view.getContext();
        return new ProfileImageViewHolder(view);
    }

    public class ProfileImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView image;
        LinearLayout container;

        public ProfileImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_profileImage);
            container = (LinearLayout) itemView.findViewById(R.id.ll_MyProfileImg);
            itemView.setOnClickListener(this);
        }

        public void loadImage(String url) {
            Picasso.get()
                    .load(url)

                    .into(image);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition());
        }
    }
}
