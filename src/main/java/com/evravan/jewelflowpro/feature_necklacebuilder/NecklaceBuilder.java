/*
 * Lets the user pair one top part with one bottom part, shows the summed weights of the pair, and
 * saves it or lists earlier saves. onCreate builds the total cells, keeps the pagers hidden and
 * Submit disabled, and fetches the parts. On success readPart fills, for each side, a helper of
 * names, codes and images plus a list of the raw JSON parts in the same order. A pager's current
 * page indexes both of these, which lets totals and saveNecklace read the chosen parts. Each page
 * change recomputes the totals from both pagers. saveNecklace sends the pair's codes and totals,
 * and the menu item fetches the history into a dialog.
 */
package com.evravan.jewelflowpro.feature_necklacebuilder;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.NbHistoryHelper;
import com.evravan.jewelflowpro.common.models.NecklaceBuilderHelper;
import com.evravan.jewelflowpro.databinding.ActivityNecklaceBuilderBinding;
import com.evravan.jewelflowpro.feature_necklacebuilder.adapter.NbHistoryAdapter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Builds a necklace from a top and a bottom part: each part is swiped in its own pager (the part's
 * images in the S3 folder necklace_builder/), the totals of the pair show below the labels, and
 * Submit saves the pair ("topCode+bottomCode" with its totals) to the user's history, which the
 * toolbar's Saved Designs item lists (NbHistoryAdapter).
 */
public class NecklaceBuilder extends AppCompatActivity {

    /** The totals shown and saved, as the parts carry them. */
    private static final String[] TOTAL_KEYS = {"gross_wt", "net_wt", "dia_cts", "stone_cts"};

    private ActivityNecklaceBuilderBinding binding;
    private NetworkCommunication net;
    /** Per part: label = part names, value = codes, imageName = images, index-aligned. */
    private NecklaceBuilderHelper top, bottom;
    /**
     * These hold the raw part objects, in the same order as the helper lists, so that one pager
     * position picks both the image and the weights.
     */
    private final ArrayList<JSONObject> topParts = new ArrayList<>(), bottomParts = new ArrayList<>();
    /**
     * These are the value cells, one per total label. showTotals writes one value per TOTAL_KEYS
     * entry into the first cells, so the label array needs at least four entries.
     */
    private final ArrayList<TextView> totalViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNecklaceBuilderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new JfToolbar().setUp(this, null, getString(R.string.necklace_builder));
        net = new NetworkCommunication(this);
        binding.btnSubmit.setBackgroundColor(JfColors.get("btn_primary_color"));
        binding.btnSubmit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNecklace();
            }
        });
        // Each label and each value gets width 0 with weight 1, so the columns share the row
        // equally and value i sits under label i.
        String[] labels = getResources().getStringArray(R.array.nb_total_labels);
        for (String label : labels) {
            TextView tvLabel = new TextView(this);
            tvLabel.setText(label);
            binding.llLabels.addView(tvLabel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView tvValue = new TextView(this);
            binding.llValues.addView(tvValue, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            totalViews.add(tvValue);
        }
        // The views stay hidden and Submit stays disabled until both sides load. saveNecklace
        // reads top and bottom, which are null until then.
        binding.llViews.setVisibility(View.GONE);
        binding.btnSubmit.setEnabled(false);
        fetchParts();
    }

    private void fetchParts() {
        String url = net.Server + net.Folder + "NecklaceBuilder/parts";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, url, params, "NecklaceBuilder", "necklace_builder_parts", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                binding.llLoader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String response) {
                binding.llLoader.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // readPart clears each list before filling it. A missing key throws a
                    // JSONException, which lands in the catch below and shows the generic toast.
                    top = readPart(jsonObject.getJSONArray("top"), topParts);
                    bottom = readPart(jsonObject.getJSONArray("bottom"), bottomParts);
                    // If either side comes back empty, the views stay hidden and Submit stays off,
                    // since no pair can be built.
                    if (topParts.isEmpty() || bottomParts.isEmpty()) {
                        JfToast.makeText(NecklaceBuilder.this, getString(R.string.nb_no_parts), Toast.LENGTH_SHORT);
                        return;
                    }
                    // setUpPager fires its page handler for page 0 at once, so the indicator and
                    // handle are filled before any swipe.
                    setUpPager(binding.vpTopImage, top, binding.tvTopIndicator, binding.tvHandle);
                    setUpPager(binding.vpBottomImage, bottom, binding.tvBottomIndicator, binding.tvHandleBottom);
                    binding.llViews.setVisibility(View.VISIBLE);
                    binding.btnSubmit.setEnabled(true);
                    showTotals();
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(NecklaceBuilder.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                binding.llLoader.setVisibility(View.GONE);
                JfToast.makeText(NecklaceBuilder.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Fills one side from an array such as [{"name":"Choker","code":"T1","image":"t1.png"}], which
     * gives label [Choker], value [T1] and imageName [t1.png]. It also refills parts with the same
     * objects in the same order.
     */
    private NecklaceBuilderHelper readPart(JSONArray array, ArrayList<JSONObject> parts) throws Exception {
        NecklaceBuilderHelper helper = new NecklaceBuilderHelper();
        helper.label = new ArrayList<>();
        helper.value = new ArrayList<>();
        helper.imageName = new ArrayList<>();
        parts.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject part = array.getJSONObject(i);
            parts.add(part);
            helper.label.add(part.getString("name"));
            helper.value.add(part.getString("code"));
            helper.imageName.add(part.getString("image"));
        }
        return helper;
    }

    private void setUpPager(final ViewPager pager, final NecklaceBuilderHelper part, final TextView indicator, final TextView handle) {
        // The page count is the number of images. Each page is a fresh ImageView that serves as
        // its own key, so isViewFromObject compares by identity and destroyItem removes that same
        // view.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return part.imageName.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(NecklaceBuilder.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The image is loaded from the bucket's necklace_builder/ folder using the part's
                // image name.
                String img = "https://s3-ap-southeast-1.amazonaws.com/" + SingletonClass.getinstance().BUCKET_NAME + "/necklace_builder/" + part.imageName.get(position);
                Glide.with(NecklaceBuilder.this).load(img).apply(new RequestOptions().error(R.drawable.default_img)).into(imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is shown 1-based, so page 0 of 5 reads "1 / 5". The handle reads
                // like "Choker (T1)".
                indicator.setText((position + 1) + " / " + part.imageName.size());
                handle.setText(part.label.get(position) + " (" + part.value.get(position) + ")");
                showTotals();
            }
        };
        pager.addOnPageChangeListener(listener);
        // The handler is called by hand for the first page, so the first page's indicator, handle
        // and totals show before any swipe.
        listener.onPageSelected(0);
    }

    /** The sums of the two chosen parts' weights. */
    private void showTotals() {
        // Before the parts load both lists are empty, and the get calls in totals would throw.
        if (topParts.isEmpty() || bottomParts.isEmpty()) return;
        double[] totals = totals();
        for (int i = 0; i < totals.length; i++) {
            // Locale.US keeps a dot as the decimal mark on any device, so 12.5 + 3.25 is shown as
            // "15.750".
            totalViews.get(i).setText(String.format(Locale.US, "%.3f", totals[i]));
        }
    }

    private double[] totals() {
        // Each pager's current item indexes its own side's parts list.
        JSONObject t = topParts.get(binding.vpTopImage.getCurrentItem());
        JSONObject b = bottomParts.get(binding.vpBottomImage.getCurrentItem());
        double[] totals = new double[TOTAL_KEYS.length];
        for (int i = 0; i < TOTAL_KEYS.length; i++) {
            // A missing or non-numeric key counts as 0, so a top gross_wt of 10.2 with none on the
            // bottom gives 10.2.
            totals[i] = t.optDouble(TOTAL_KEYS[i], 0) + b.optDouble(TOTAL_KEYS[i], 0);
        }
        return totals;
    }

    /**
     * The method is reached only through Submit, which is enabled only after both sides load, so
     * top, bottom and both pagers are ready.
     */
    private void saveNecklace() {
        String url = net.Server + net.Folder + "NecklaceBuilder/save";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        // The codes of the two current pages are joined with a plus sign, so T1 and B4 give
        // "T1+B4".
        params.put("code", top.value.get(binding.vpTopImage.getCurrentItem()) + "+" + bottom.value.get(binding.vpBottomImage.getCurrentItem()));
        double[] totals = totals();
        // The indices follow TOTAL_KEYS order: 0 is gross_wt, 1 is net_wt, 2 is dia_cts and 3 is
        // stone_cts.
        params.put("total_grosswt", String.format(Locale.US, "%.3f", totals[0]));
        params.put("total_netwt", String.format(Locale.US, "%.3f", totals[1]));
        params.put("total_dia_cts", String.format(Locale.US, "%.3f", totals[2]));
        params.put("total_stone_cts", String.format(Locale.US, "%.3f", totals[3]));
        JfServer.request(this, url, params, true, "NecklaceBuilder", "necklace_builder_save", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When ack is "1" the server's msg is shown, and otherwise its error. A
                    // missing ack, msg or error key throws, which falls to the generic toast.
                    JfToast.makeText(NecklaceBuilder.this, jsonObject.getString(jsonObject.getString("ack").equals("1") ? "msg" : "error"), Toast.LENGTH_SHORT);
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(NecklaceBuilder.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(NecklaceBuilder.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_necklace_builder, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_nb_history) {
            fetchHistory();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** NecklaceBuilder/history: {ack, data: [{filename, code, total_grosswt, total_netwt, total_dia_cts, total_stone_cts}]}. */
    private void fetchHistory() {
        String url = net.Server + net.Folder + "NecklaceBuilder/history";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, url, params, true, "NecklaceBuilder", "necklace_builder_history", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Every entry must carry all six fields. One missing field throws, and then
                    // the whole list is replaced by the generic toast.
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    ArrayList<NbHistoryHelper> history = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        history.add(new NbHistoryHelper(o.getString("filename"), o.getString("code"), o.getString("total_grosswt"),
                                o.getString("total_netwt"), o.getString("total_dia_cts"), o.getString("total_stone_cts")));
                    }
                    if (history.isEmpty()) {
                        JfToast.makeText(NecklaceBuilder.this, getString(R.string.nb_no_history), Toast.LENGTH_SHORT);
                        return;
                    }
                    // The list is built in code and set as the dialog's view. The Close button has
                    // no listener, so it only dismisses the dialog.
                    RecyclerView rvHistory = new RecyclerView(NecklaceBuilder.this);
                    rvHistory.setLayoutManager(new LinearLayoutManager(NecklaceBuilder.this));
                    rvHistory.setAdapter(new NbHistoryAdapter(history));
                    new AlertDialog.Builder(NecklaceBuilder.this).setTitle(R.string.nb_history).setView(rvHistory)
                            .setPositiveButton(R.string.close, null).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(NecklaceBuilder.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(NecklaceBuilder.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }
}
