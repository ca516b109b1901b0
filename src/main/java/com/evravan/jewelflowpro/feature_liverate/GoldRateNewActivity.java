/*
 * Shows live rates on a screen whose colours, title, contact links, disclaimer and column headers
 * all come from SingletonClass settings. Initial rates come from an intent extra. Later rates come
 * from a JfLiveRates instance that onResume creates and starts, and onPause stops. Its listener
 * replaces the contents of liveRateList on the UI thread, then refreshes the date and list. The
 * "live_rate_based_on" setting picks the mode: with "socket" the reload button and swipe refresh
 * are disabled; otherwise each listener callback resets them.
 */
package com.evravan.jewelflowpro.feature_liverate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.GoldRateHelper2;
import com.evravan.jewelflowpro.databinding.ActivityGoldRateNewBinding;
import com.evravan.jewelflowpro.feature_liverate.adapter.GoldRateAdapter2;
import com.evravan.jewelflowpro.utils.DateUtil;
import com.evravan.jewelflowpro.utils.DrawableUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLiveRates;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

import java.util.ArrayList;

/***
 * to load live gold rates, fetched from server
 */
public class GoldRateNewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Null until the first onResume; replaced by a fresh instance on every resume.
     */
    private JfLiveRates liveRates;
    ActivityGoldRateNewBinding binding;
    /**
     * The same list instance is kept for the activity's lifetime, and its contents are replaced in
     * place, so the adapter built on it sees updates after notifyDataSetChanged.
     */
    private ArrayList<GoldRateHelper2> liveRateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewUtil.init().adjustFontScale(this);
        super.onCreate(savedInstanceState);
        binding = ActivityGoldRateNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.llGoldRatesMain.setBackgroundColor(JfColors.get("live_rate_full_bg_color"));
        JfToolbar jfToolbar = new JfToolbar();
        jfToolbar.setUp(this, null, SingletonClass.getinstance().settings.get("gold_rate_page_title"));


        binding.llInfo.setBackgroundColor(JfColors.get("live_rate_full_timebar_bg_color"));
        binding.tvDate.setTextColor(JfColors.get("live_rate_full_timebar_fg_color"));
        binding.ibReloadRates.setColorFilter(JfColors.get("live_rate_full_timebar_fg_color"));


        binding.tvBuyTitle.setTextColor(JfColors.get("live_rate_full_cell_fg_color"));
        binding.tvSellTitle.setTextColor(JfColors.get("live_rate_full_cell_fg_color"));

        binding.tvHighLlowTitle.setTextColor(JfColors.get("live_rate_full_cell_fg_color"));


        // The result of settings.get is dereferenced directly here and in the show-buy, show-sell
        // and high-low checks below, so those keys must be present. In socket mode the manual
        // reload controls are removed and the date is centred.
        if (SingletonClass.getinstance().settings.get("live_rate_based_on").equalsIgnoreCase("socket")) {
            binding.ibReloadRates.setVisibility(View.GONE);
            binding.tvDate.setGravity(Gravity.CENTER);
            binding.spLayout.setEnabled(false);
            binding.spLayout.setOnRefreshListener(null);
        } else {

            binding.tvDate.setGravity(Gravity.START);
            binding.ibReloadRates.setVisibility(View.VISIBLE);
            binding.spLayout.setEnabled(true);
            binding.spLayout.setOnRefreshListener(this);
        }

        binding.ibReloadRates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden until the listener's callback shows it again.
                binding.ibReloadRates.setVisibility(View.GONE);
                liveRates.reloadOnceWs();
            }
        });


        binding.rvGoldRateList.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        binding.rvGoldRateList.setLayoutManager(layoutManager);


        binding.line1.setBackgroundColor(JfColors.get("live_rate_hairline_color"));

        // The contact row is shown only when a call label is configured.
        if (SingletonClass.getinstance().settings.get("live_rate_call_label") == null || SingletonClass.getinstance().settings.get("live_rate_call_label").isEmpty()) {
            binding.llContact.setVisibility(View.GONE);
        } else {


            binding.llContact.setVisibility(View.VISIBLE);


            binding.tvContactLabel.setTextColor(JfColors.get("live_rate_contact_fg_color"));

            try {
                // labels and numbers are "@@"-separated and paired by index
                String[] labels = SingletonClass.getinstance().settings.get("live_rate_call_label").split("@@");
                String[] contactNumber = SingletonClass.getinstance().settings.get("live_rate_call_mobilenumber").split("@@");

                // Labels and numbers must have equal counts. For example, "A@@B" with "111@@222"
                // gives two links dialling 111 and 222, while "A@@B" with "111" hides the row.
                if (labels != null && contactNumber != null && labels.length == contactNumber.length) {

                    for (int i = 0; i < labels.length; i++) {

                        View view = getLayoutInflater().inflate(R.layout.layout_under_line_text_view, null, false);

                        TextView tv = view.findViewById(R.id.tv_contact);
                        tv.setTextColor(JfColors.get("live_rate_contact_fg_link_color"));
                        tv.setBackground(DrawableUtil.init().createBottomBorderDrawable(this, JfColors.get("live_rate_full_bg_color"), JfColors.get("live_rate_contact_fg_link_color"), 1.5f));
                        tv.setText(labels[i]);
                        // A final copy of the loop index, so each listener dials its own number.
                        final int ii = i;
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent call = new Intent(Intent.ACTION_DIAL);
                                call.setData(Uri.parse("tel:" + contactNumber[ii]));
                                startActivity(call);
                            }
                        });
                        binding.llContact.addView(view);
                    }

                    binding.llContact.setVisibility(View.VISIBLE);


                } else {
                    binding.llContact.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // Any exception while building the links hides the whole row. One example is a
                // missing number setting making split fail.
                e.printStackTrace();
                binding.llContact.setVisibility(View.GONE);
            }

        }


        // The disclaimer is shown only when both its title and its content are non-empty.
        if (SingletonClass.getinstance().settings.get("live_rate_disclamer_title") == null || SingletonClass.getinstance().settings.get("live_rate_disclamer_title").isEmpty() || SingletonClass.getinstance().settings.get("live_rate_disclamer_content") == null || SingletonClass.getinstance().settings.get("live_rate_disclamer_content").isEmpty()) {
            binding.llDisclamer.setVisibility(View.GONE);
        } else {
            binding.tvdisclamerTitle.setText(SingletonClass.getinstance().settings.get("live_rate_disclamer_title"));
            binding.tvdisclamercontent.setText(SingletonClass.getinstance().settings.get("live_rate_disclamer_content"));
        }

        if (getIntent() != null && getIntent().hasExtra("LiveRateList")) {
            liveRateList.addAll(getIntent().getParcelableArrayListExtra("LiveRateList"));
        }

        // Without a timestamp on the first entry, the date and adapter are left unset until the
        // first listener update.
        if (liveRateList != null && liveRateList.size() > 0 && liveRateList.get(0).getTime_stamp() != null) {
            updateDateTime();

            updateList();
        }


        if (SingletonClass.getinstance().settings.get("live_rate_show_buy_rate").equalsIgnoreCase("yes")) {
            binding.tvBuyTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvBuyTitle.setVisibility(View.GONE);
        }

        if (SingletonClass.getinstance().settings.get("live_rate_show_sell_rate").equalsIgnoreCase("yes")) {
            binding.tvSellTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvSellTitle.setVisibility(View.GONE);
        }

        if (SingletonClass.getinstance().settings.get("high_low_rate_display_style").equalsIgnoreCase("column")) {
            binding.tvHighLlowTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvHighLlowTitle.setVisibility(View.GONE);
        }

        binding.llHeading.setVisibility(View.VISIBLE);
        binding.tvTitle.setVisibility(View.GONE);

    }


    private void updateDateTime() {
        // Converts the first entry's timestamp from month-first to day-first order and upper-cases
        // it.
        binding.tvDate.setText(getString(R.string.last_update) + DateUtil.getFormattedDate("MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm:ss a", liveRateList.get(0).getTime_stamp()).toUpperCase());

    }

    private void updateList() {
        // The first call creates the adapter around liveRateList; later calls only notify, because
        // that adapter already holds the same list.
        if (binding.rvGoldRateList.getAdapter() == null) {
            binding.rvGoldRateList.setAdapter(new GoldRateAdapter2(liveRateList));
        } else {
            binding.rvGoldRateList.getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        // Stops updates while the screen is not in the foreground; onResume creates a new instance
        // to start again.
        if (liveRates != null) {
            liveRates.stopLiveRateUpDate();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        liveRates = new JfLiveRates(this);
        // The listener is registered before startLiveRateUpdate, so results delivered from the
        // start reach it.
        liveRates.setOnChangeListener(new JfLiveRates.OnChangeListener() {
            @Override
            public void onDataChanged(ArrayList<GoldRateHelper2> newLiveRate, int errorCode, String errorMessage) {
                // we will get data from server

                if (newLiveRate != null && newLiveRate.size() > 0) {
                    // Posted to the UI thread because it changes the list the adapter reads and
                    // updates views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // clear then addAll keeps the list instance the adapter holds.
                            liveRateList.clear();
                            liveRateList.addAll(newLiveRate);

                            updateDateTime();
                            updateList();


                            // In non-socket mode this ends the swipe spinner and brings back the
                            // reload button hidden by its click.
                            if (!SingletonClass.getinstance().settings.get("live_rate_based_on").equalsIgnoreCase("socket")) {

                                binding.spLayout.setRefreshing(false);
                                binding.ibReloadRates.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                } else {
                    // A null or empty result leaves the displayed rates unchanged but still resets
                    // the refresh controls, so a reload can be tried again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!SingletonClass.getinstance().settings.get("live_rate_based_on").equalsIgnoreCase("socket")) {
                                binding.spLayout.setRefreshing(false);
                                binding.ibReloadRates.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }


            }
        });

        liveRates.startLiveRateUpdate();
    }

    @Override
    public void onRefresh() {
    }
}
