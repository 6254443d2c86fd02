/*
 * Builds the "More" tab: a menu screen whose rows open the profile, bank details, price, contest
 * and how-to-play activities, show a news popup, compose a support e-mail, open two social web
 * pages, or close the host activity. onCreateView inflates the layout, finds every row and gives
 * each one a click listener, and all of these listeners build their intents from the context taken
 * from the container. The profile picture, news text and team name come from static fields on
 * HomeFragment, so this screen shows whatever HomeFragment last stored there. onResume reloads the
 * picture each time the fragment comes back to the front.
 */
package com.torrofen.earning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrofen.BankDetailsActivity;
import com.torrofen.Contest.ContestInfoActivity;
import com.torrofen.HowToPlay;
import com.torrofen.MyProfileActivity;
import com.torrofen.NewMainActivity;
import com.torrofen.ShowPriceActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

/**
 * Use the {@link MoreFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MoreFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set from the parent container in onCreateView; every click listener builds its intent or
     * popup from it.
     */
    Context context;

    CommonHelper utils;

    /**
     * Menu rows found in onCreateView; each gets its own click listener except toolbarLayout,
     * which only has its top margin adjusted.
     */
    LinearLayout myProfileLayout;
    LinearLayout toolbarLayout;
    LinearLayout bankDetailsLayout;
    LinearLayout priceLayout;
    LinearLayout contestLayout;
    LinearLayout howToPlayLayout;
    LinearLayout latestNewsLayout;
    LinearLayout emailLayout;
    LinearLayout facebookLayout;
    LinearLayout twitterLayout;

    ImageView backImage;
    ImageView profileImage;

    TextView titleText;
    TextView logoutText;

    public MoreFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MoreFragment.
     */
    public static MoreFragment newInstance(String param1, String param2) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads the profile picture every time the fragment returns to the foreground, so a change
     * to HomeFragment.profilePicPath made while another screen was in front shows up without
     * recreating the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        // HomeFragment.profilePicPath is appended to AppConstants.siteBaseUrl to form the image
        // URL. An empty path means there is no picture, and the logo drawable is shown instead.
        // The path must not be null, because equals is called on it directly.
        if (!HomeFragment.profilePicPath.equals(""))
        {
            Picasso.get().load(AppConstants.siteBaseUrl+HomeFragment.profilePicPath).into(profileImage);
            Log.e("TAG", "onResume: "+HomeFragment.profilePicPath);
        }
        else {
            profileImage.setImageResource(R.drawable.logo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_more, container, false);
        // Requires a non-null container: the fragment must be attached inside a parent view, or
        // this call fails before any row is wired.
        context = container.getContext();

        // Records in a static field on NewMainActivity that this fragment's view is the one being
        // shown. It is set each time the view is created, not on resume.
        NewMainActivity.currentFragmentTag="MoreFragment";

        myProfileLayout = v.findViewById(R.id.ll_MyProfile);
        toolbarLayout = v.findViewById(R.id.toolbar);
        bankDetailsLayout = v.findViewById(R.id.ll_mybankDetails);
        priceLayout = v.findViewById(R.id.ll_Price);
        contestLayout = v.findViewById(R.id.ll_Contest);
        howToPlayLayout = v.findViewById(R.id.ll_HowtoPlay);
        latestNewsLayout = v.findViewById(R.id.ll_LatestNews);
        emailLayout = v.findViewById(R.id.ll_email);
        facebookLayout = v.findViewById(R.id.ll_facebook);
        twitterLayout = v.findViewById(R.id.ll_twitter);

        logoutText = v.findViewById(R.id.tv_logout);
        titleText = v.findViewById(R.id.new_toolbar_title);
        backImage = v.findViewById(R.id.img_back);
        profileImage = v.findViewById(R.id.img_profileView);

        utils = new CommonHelper();
        // push the toolbar down below a tall status bar on older Android versions
        int statusBarHeight = utils.getStatusBarHeight(context);
        int pixelAmount = utils.dpToPixels(24);
        // The margin changes only when both tests pass: the status bar is taller than what
        // dpToPixels returns for 24, and the device runs an API level below 28. Otherwise the
        // layout's own margins stay.
        if (statusBarHeight > pixelAmount) {
            if(Build.VERSION.SDK_INT<28)
                utils.setViewMargins(toolbarLayout,0,60,0,0);

        }

        titleText.setText("More");
        // INVISIBLE, unlike GONE, keeps the arrow's space in the toolbar, so the title does not
        // shift.
        backImage.setVisibility(View.INVISIBLE);

        myProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyProfileActivity.class);
                startActivity(intent);
            }
        });

        bankDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BankDetailsActivity.class);
                startActivity(intent);
            }
        });

        // Same picture load as in onResume, done here so the image is set as soon as the view
        // exists.
        if (!HomeFragment.profilePicPath.equals("")) {
            Log.e("TAG", "Image url: "+AppConstants.siteBaseUrl+HomeFragment.profilePicPath);
            Picasso.get().load(AppConstants.siteBaseUrl+HomeFragment.profilePicPath).into(profileImage);
        }
        else {
            profileImage.setImageResource(R.drawable.logo);
        }

        priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPriceActivity.class);
                // Launches ShowPriceActivity with the integer 1 stored in the intent's extras
                // under AppConstants.showPriceKey.
                intent.putExtra(AppConstants.showPriceKey,1);
                startActivity(intent);
            }
        });

         contestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContestInfoActivity.class);
                startActivity(intent);
            }
        });

        howToPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HowToPlay.class);
                startActivity(intent);
            }
        });

        latestNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the text last stored in HomeFragment.newsText in CommonHelper's popup,
                // titled "News".
                utils.showMessagePopup("News",HomeFragment.newsText,context);
            }
        });

        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: "+HomeFragment.teamName );
                // The subject combines the device API level, a fixed app version string and
                // HomeFragment.teamName. For example, on API level 30 with team name Kings it ends
                // "| Os Version: 30 | App Version: 5.1 | Team Name: Kings".
                String android_os_version = String.valueOf(android.os.Build.VERSION.SDK_INT);
                String appVersion = "5.1";
                String teamName =  HomeFragment.teamName;
                Intent mailClient = new Intent(Intent.ACTION_SEND);
                mailClient.setType("plain/text");
                mailClient.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@sample-app.example"});
                mailClient.putExtra(Intent.EXTRA_TEXT, "Hello, ");
                mailClient.putExtra(Intent.EXTRA_SUBJECT,"My T20 | Os Version: "+android_os_version + " | App Version: "+ appVersion + " | Team Name: " + teamName);
                // createChooser lets the user pick which installed app handles the send intent.
                startActivity(Intent.createChooser(mailClient, "Send e-mail"));
                mailClient.setType("message/rfc822");
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the page in whichever app handles ACTION_VIEW for this https URI.
                Uri uri = Uri.parse("https://facebook.example/sample-app/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri uri = Uri.parse("https://twitter.example/sample-app");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // Logging out here only finishes the host activity; this handler clears no stored
             // data itself.
             getActivity().finish();
            }
        });
        return  v;
    }

}
