package com.evravan.jewelflowpro.feature_kam

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.evravan.jewelflowpro.R
import com.evravan.jewelflowpro.databinding.ActivityKamBirthdayAnniversaryReportBinding
import com.evravan.jewelflowpro.utils.dialogs.MonthPickerDialog
import com.evravan.jewelflowpro.utils.jflib.JfColors
import com.evravan.jewelflowpro.utils.jflib.JfToolbar
import java.util.Calendar

/**
 * Monthly birthday/anniversary report: the "B" mode is birthdays, the "A" mode is anniversaries,
 * and the month comes from the options-menu picker.
 */
class KamBirthdayAnniversaryReportActivity : AppCompatActivity() {
    lateinit var binding: ActivityKamBirthdayAnniversaryReportBinding

    var selectedMonth = "January"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKamBirthdayAnniversaryReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        JfToolbar().setUp(this, null, "Reports")

        // Calendar.MONTH is zero-based (January = 0), so the index is passed on unchanged.
        val calendar = Calendar.getInstance()
        selectedMonth = MonthPickerDialog.getMonthNameFromIndex(calendar.get(Calendar.MONTH))

        // The first load happens here because onTabSelected does not fire for the tab that starts
        // out selected.
        fetchReportData(selectedMonth, "B")

        binding.reportTabs.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { tab ->
                    when (tab.id) {
                        // Every tab other than tab_birthday loads the anniversary ("A") report.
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
        menu.findItem(R.id.action_select_month).isVisible = true
        // SRC_ATOP keeps the icon's shape and paints it in the toolbar foreground colour. If the
        // item has no icon, this is skipped.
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
                    // This only stores the month. The next tab selection fetches the report with
                    // it.
                    selectedMonth = month
                }
            })
        }
        return true
    }

    private fun fetchReportData(selectedMonth: String, mode: String = "B") {

    }

    private fun setAdapter() {

    }
}
