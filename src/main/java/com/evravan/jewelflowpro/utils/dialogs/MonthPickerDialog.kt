/*
 * Shows a dialog that cannot be cancelled and lists the twelve English month names. It marks the
 * preselected month with a check and reports the tapped name to a listener. openMonthPicker
 * inflates the layout, shows the dialog, stores it in monthDialog, colors the header and attaches
 * MonthAdapter. Row clicks call the listener and then dismiss monthDialog, so openMonthPicker must
 * run before any row is tapped. The companion holds the name constants and turns zero-based
 * indexes into names.
 */
package com.evravan.jewelflowpro.utils.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evravan.jewelflowpro.R
import com.evravan.jewelflowpro.databinding.MonthPickerDialogBinding
import com.evravan.jewelflowpro.utils.ViewUtil
import com.evravan.jewelflowpro.utils.jflib.JfColors

class MonthPickerDialog(val act: Activity) {
    /**
     * Holds the most recently shown dialog; each openMonthPicker call replaces it.
     */
    var monthDialog: AlertDialog? = null

    /**
     * selectedMonth is matched ignoring case, so "march" checks March; a value matching no name
     * leaves every row unchecked.
     */
    fun openMonthPicker( selectedMonth: String = January, listener: OnMonthItemSelectListener) {
        val binding = MonthPickerDialogBinding.inflate(act.layoutInflater)
        val builder = AlertDialog.Builder(act).setView(binding.root)
        // Back presses and outside taps don't close it; only the close icon or a row tap does.
        builder.setCancelable(false)
        builder.create()
        monthDialog = builder.show()

        // In landscape the width is fixed at 500 dp converted to pixels, and the height wraps
        // content; portrait keeps the default width.
        if (ViewUtil.init().isLandScapeMode(act)) {
            monthDialog!!.window!!.setLayout(
                ViewUtil.init().getPixelsInDP(act, 500),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        binding.apply {
            // Header and close icon take the navigation bar colors from JfColors, looked up by key
            // name.
            ivClose.setBackgroundColor(JfColors.get("nav_bar_bg_color"))
            llHeader.setBackgroundColor(JfColors.get("nav_bar_bg_color"))
            title.setTextColor(JfColors.get("nav_bar_foreground_color"))
            // A fixed size holds because the month list never changes once the adapter is built.
            rvMonth.setHasFixedSize(true)
            rvMonth.layoutManager = LinearLayoutManager(act)
            rvMonth.adapter = MonthAdapter(
                act, selectedMonth, listener
            )
        }

        binding.ivClose.setOnClickListener { monthDialog!!.dismiss() }
    }

    /**
     * Declared inner so row clicks can reach monthDialog and close it; the checked month is set
     * once, at construction.
     */
    inner class MonthAdapter(
        private val ctx: Context,
        private var selectedMonth: String,
        private val listener: OnMonthItemSelectListener?
    ) :
        RecyclerView.Adapter<MonthAdapter.ViewHolder>() {
        /**
         * A month's position here equals the index that getMonthNameFromIndex maps to it.
         */
        private val monthList = ArrayList<String>()

        init {
            monthList.add(January)
            monthList.add(February)
            monthList.add(March)
            monthList.add(April)
            monthList.add(May)
            monthList.add(June)
            monthList.add(July)
            monthList.add(August)
            monthList.add(September)
            monthList.add(October)
            monthList.add(November)
            monthList.add(December)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_month_diaog, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return monthList.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private val tvMonth: TextView = itemView.findViewById<TextView>(R.id.tv_month)!!
            private var mainLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.main_layout)!!
            private var imgCheck: ImageView = itemView.findViewById<ImageView>(R.id.img_check)!!

            init {
                tvMonth.setTextColor(JfColors.get("kam_cell_title_fg_color"))
                // Set once per holder. bindingAdapterPosition is read at tap time, so a recycled
                // holder reports its current month. The listener runs before the dialog closes.
                mainLayout.setOnClickListener {
                    listener?.onMonthItemSelected(monthList[bindingAdapterPosition])
                    monthDialog?.dismiss()
                }
            }

            fun bind(position: Int) {
                // Example: selectedMonth "june" shows the check only on row 5, June.
                if (monthList[position].equals(selectedMonth, ignoreCase = true)) imgCheck.visibility =
                    View.VISIBLE
                else imgCheck.visibility = View.GONE
                tvMonth.text = monthList[position]
            }
        }
    }

    /**
     * Receives the chosen name exactly as listed, such as "March".
     */
    interface OnMonthItemSelectListener {
        fun onMonthItemSelected(month: String)
    }

    companion object {
        const val January: String = "January"
        const val February: String = "February"
        const val March: String = "March"
        const val April: String = "April"
        const val May: String = "May"
        const val June: String = "June"
        const val July: String = "July"
        const val August: String = "August"
        const val September: String = "September"
        const val October: String = "October"
        const val November: String = "November"
        const val December: String = "December"

        /**
         * Maps 0 to January through 11 to December, so 4 gives May; any other value, such as 12 or
         * -1, returns an empty string.
         */
        fun getMonthNameFromIndex(monthIndex: Int): String {
            var monthName = ""
            when (monthIndex) {
                0 -> monthName = January
                1 -> monthName = February
                2 -> monthName = March
                3 -> monthName = April
                4 -> monthName = May
                5 -> monthName = June
                6 -> monthName = July
                7 -> monthName = August
                8 -> monthName = September
                9 -> monthName = October
                10 -> monthName = November
                11 -> monthName = December
            }
            return monthName
        }
    }
}
