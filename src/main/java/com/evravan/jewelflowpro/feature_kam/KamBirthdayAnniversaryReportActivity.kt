/*
 * Shows a month's list of birthdays or anniversaries fetched from the server. A tab chooses the
 * kind and a toolbar menu item chooses the month. onCreate loads the current month's birthdays.
 * The tab listener and the month picker both call fetchReportData, passing "B" for the birthday
 * tab and "A" otherwise. Each successful response clears reportList, refills it and installs a
 * fresh adapter over it, while a failed request leaves the shown rows alone.
 */
package com.evravan.jewelflowpro.feature_kam

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.evravan.jewelflowpro.Constants
import com.google.android.material.tabs.TabLayout
import com.evravan.jewelflowpro.R
import com.evravan.jewelflowpro.databinding.ActivityKamBirthdayAnniversaryReportBinding
import com.evravan.jewelflowpro.utils.dialogs.MonthPickerDialog
import com.evravan.jewelflowpro.utils.SingletonClass
import com.evravan.jewelflowpro.utils.jflib.JfColors
import com.evravan.jewelflowpro.utils.jflib.JfServer
import com.evravan.jewelflowpro.utils.jflib.JfToast
import com.evravan.jewelflowpro.utils.jflib.JfToolbar
import com.evravan.jewelflowpro.utils.net.NetworkCommunication
import org.json.JSONObject
import java.util.Calendar

/**
 * selectedMonth holds the month name sent with every fetch, so switching tabs keeps the chosen
 * month and picking a month keeps the chosen tab.
 */
class KamBirthdayAnniversaryReportActivity : AppCompatActivity() {
    lateinit var binding: ActivityKamBirthdayAnniversaryReportBinding

    var selectedMonth = "January"

    /** The rows of the last report fetched: full_name, company_name, date. */
    private val reportList = ArrayList<JSONObject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKamBirthdayAnniversaryReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        JfToolbar().setUp(this, null, "Reports")

        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based (0 in January), and the index is turned into the month name
        // string that the request and the month picker use.
        selectedMonth = MonthPickerDialog.getMonthNameFromIndex(calendar.get(Calendar.MONTH))

        // TabLayout selects its first tab by default, so the first load asks for type "B" to match
        // it.
        fetchReportData(selectedMonth, "B")

        // TabLayout gives its tabs no ids of their own; the first tab is the birthday one.
        binding.reportTabs.getTabAt(0)?.id = R.id.tab_birthday
        binding.reportTabs.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Every tab other than the one given the tab_birthday id requests type "A".
                tab?.let { tab ->
                    when (tab.id) {
                        R.id.tab_birthday -> {
                            fetchReportData(selectedMonth, "B")
                        }

                        else -> {
                            fetchReportData(selectedMonth, "A")
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // No action needed on reselection in this context
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Nothing to do when a tab is unselected for this toggle
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_kam_reports, menu)
        // The month item is forced visible and its icon is tinted with the colour named
        // nav_bar_foreground_color.
        menu.findItem(R.id.action_select_month).isVisible = true
        menu.findItem(R.id.action_select_month).icon?.setColorFilter(
            JfColors.get("nav_bar_foreground_color"),
            PorterDuff.Mode.SRC_ATOP
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_select_month) {
            val jfMonthPicker = MonthPickerDialog(this)
            jfMonthPicker.openMonthPicker(selectedMonth, object :
                MonthPickerDialog.OnMonthItemSelectListener {
                override fun onMonthItemSelected(month: String) {
                    // Reloads the report of the selected tab for the month.
                    selectedMonth = month
                    // Tab position 0 maps to "B" just as the listener's id check does; for
                    // example, picking March while the second tab is selected fetches March with
                    // type "A".
                    fetchReportData(selectedMonth, if (binding.reportTabs.selectedTabPosition == 0) "B" else "A")
                }
            })
        }
        return true
    }

    /**
     * Posts the company code, user id, month name and report type to birthday_anniversary_report,
     * under the folder taken from the append_kam_path_folder setting; mode defaults to "B".
     */
    private fun fetchReportData(selectedMonth: String, mode: String = "B") {
        val net = NetworkCommunication(this)
        val params = HashMap<String, String>()
        params["company_code"] = Constants.getCompanyCode()
        params["user_id"] = SingletonClass.getinstance().userId
        params["month"] = selectedMonth
        params["type"] = mode
        val url = net.Server + net.Folder + SingletonClass.getinstance().settings["append_kam_path_folder"] + "/birthday_anniversary_report"
        JfServer.request(this, url, params, "KamReport", "birthday_anniversary_report", object : JfServer.onJfSResponse {
            override fun onRequestStart() {
            }

            override fun onSuccess(response: String) {
                // The list is emptied before parsing, so a response without a report_data array
                // leaves it empty, and that response's error text is shown in a toast.
                reportList.clear()
                val obj = JSONObject(response)
                val rows = obj.optJSONArray("report_data")
                if (rows == null) {
                    JfToast.makeText(this@KamBirthdayAnniversaryReportActivity, obj.optString("error"), Toast.LENGTH_SHORT)
                } else {
                    for (i in 0 until rows.length()) reportList.add(rows.getJSONObject(i))
                }
                // The adapter is reset even when rows is null, so the previous month's rows do not
                // stay on screen beside the error toast.
                setAdapter()
            }

            // On a request error, reportList and the adapter are untouched, so the rows of the
            // last successful fetch stay visible.
            override fun onError(error: VolleyError?) {
                JfToast.makeText(this@KamBirthdayAnniversaryReportActivity, getString(R.string.servererror_tryaftersome), Toast.LENGTH_SHORT)
            }
        })
    }

    private fun setAdapter() {
        // The layout manager and adapter are rebuilt on each call. The adapter reads reportList
        // directly, so it is only set after the list has been refilled.
        binding.rvReport.layoutManager = LinearLayoutManager(this)
        binding.rvReport.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

            override fun getItemCount() = reportList.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = reportList[position]
                // The platform layout simple_list_item_2 contains text1 and text2, which the
                // non-null assertions rely on.
                val title = holder.itemView.findViewById<TextView>(android.R.id.text1)!!
                val date = holder.itemView.findViewById<TextView>(android.R.id.text2)!!
                // getString throws if a row lacks full_name, company_name or date; for example,
                // full_name "X" with company_name "Y Ltd" shows as "X (Y Ltd)".
                title.text = row.getString("full_name") + " (" + row.getString("company_name") + ")"
                date.text = row.getString("date")
                title.setTextColor(JfColors.get("kam_cell_title_fg_color"))
                date.setTextColor(JfColors.get("kam_cell_subtitle_fg_color"))
            }
        }
    }
}
