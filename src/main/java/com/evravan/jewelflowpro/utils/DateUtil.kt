/*
 * Converts dates between Calendar, Date, epoch-millisecond strings and formatted text, always
 * using SimpleDateFormat with the device's default locale. Each call builds its own formatter, so
 * no formatter object is shared between calls. The overloads differ in what they do with bad
 * input: string parsing returns an empty string or null, while the timestamp helpers return fixed
 * fallback text.
 */
package com.evravan.jewelflowpro.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    @JvmStatic
    fun getFormattedDate(date: Calendar): String {
        val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        return sdf.format(date.time)
    }

    @JvmStatic
    fun getFormattedDate(inputPattern: String, date: Calendar): String {
        val sdf = SimpleDateFormat(inputPattern, Locale.getDefault())
        return sdf.format(date.time)
    }

    @JvmStatic
    fun getFormattedDate(inputPattern: String, date: Date): String {
        val sdf = SimpleDateFormat(inputPattern, Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * Re-formats a date string, e.g. "2024-03-05" with "yyyy-MM-dd" to "dd/MM/yyyy" gives
     * "05/03/2024"; null, empty or unparseable input yields "".
     */
    @JvmStatic
    fun getFormattedDate(
        inputPattern: String,
        outputPattern: String,
        time: String?
    ): String {
        if (time.isNullOrEmpty()) {
            return ""
        }
        var outputDate = ""
        val inputDateFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
        val outputDateFormat = SimpleDateFormat(outputPattern, Locale.getDefault())
        try {
            val date = inputDateFormat.parse(time!!)
            outputDate = outputDateFormat.format(date!!)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return outputDate
    }


    /**
     * Returns null both for null input and for any exception thrown while building the formatter
     * or parsing, so callers cannot tell those cases apart.
     */
    @JvmStatic
    fun strToDate(inputPattern: String, strDate: String?): Date? {
        if (strDate == null) {
            return null
        }
        try {
            val inputDateFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
            return inputDateFormat.parse(strDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun getDateFromTimeStamp(time_stamp_server: String?): String {
        return if (time_stamp_server == null || time_stamp_server.equals("", ignoreCase = true)) {
            "01/01/1990 08:00:00 am"
        } else {
            // The string must be epoch milliseconds; a non-numeric value makes toLong throw
            // NumberFormatException, which is not caught here.
            val time_milli = time_stamp_server.toLong()
            // DateFormat.format accepts a Number and treats it as milliseconds since the epoch, so
            // the Long is passed without building a Date.
            SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault()).format(time_milli)
        }
    }

    @JvmStatic
    fun getDateFromTimeStamp(
        outputPattern: String,
        time_stamp_server: String?
    ): String {
        // Same conversion as the fixed-pattern overload, but missing input gives a message string
        // instead of a placeholder date.
        return if (time_stamp_server == null || time_stamp_server.equals("", ignoreCase = true)) {
            "In valid input"
        } else {
            val time_milli = time_stamp_server.toLong()
            SimpleDateFormat(outputPattern, Locale.getDefault()).format(time_milli)
        }
    }
}
