package com.evravan.jewelflowpro.utils

import com.evravan.jewelflowpro.common.models.Currency
import java.text.DecimalFormat
import java.util.Locale

object JfNumberFormatter {

    /**
     * It gives you a formatted value of the input amount and number of digits after decimal.
     *
     * @param input Simple double value input
     * @param digitsAfterDecimal This param can be 0, 1, 2, 3, 4
     * @return formatted value. Eg. 98.2456 -> returns 98.246
     */
    @JvmStatic
    fun decimalFormat(input: Double, digitsAfterDecimal: String): String {
        return try {
            when {
                // DecimalFormat rounds half to even and uses the default locale's decimal
                // separator: 98.2456 with "3" gives "98.246". Any digit string outside 0 to 4 gets
                // three places.
                digitsAfterDecimal.equals("0", ignoreCase = true) -> DecimalFormat("#0").format(input)
                digitsAfterDecimal.equals("1", ignoreCase = true) -> DecimalFormat("#0.0").format(input)
                digitsAfterDecimal.equals("2", ignoreCase = true) -> DecimalFormat("#0.00").format(input)
                digitsAfterDecimal.equals("3", ignoreCase = true) -> DecimalFormat("#0.000").format(input)
                digitsAfterDecimal.equals("4", ignoreCase = true) -> DecimalFormat("#0.0000").format(input)
                else -> DecimalFormat("#0.000").format(input)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It gives you a formatted value of the input amount and number of digits after decimal.
     *
     * @param input Character sequence
     * @param digitsAfterDecimal This param can be 0, 1, 2, 3, 4
     * @return formatted value. Eg. 98.2456 -> returns 98.246
     */
    @JvmStatic
    fun decimalFormat(input: String?, digitsAfterDecimal: String): String {
        if (input == null || input.isEmpty()) return ""
        val numericValue = TextUtil.getNumericString(input.trim())
        return try {
            when {
                digitsAfterDecimal.equals("0", ignoreCase = true) -> DecimalFormat("#0").format(numericValue.toDouble())
                digitsAfterDecimal.equals("1", ignoreCase = true) -> DecimalFormat("#0.0").format(numericValue.toDouble())
                digitsAfterDecimal.equals("2", ignoreCase = true) -> DecimalFormat("#0.00").format(numericValue.toDouble())
                digitsAfterDecimal.equals("3", ignoreCase = true) -> DecimalFormat("#0.000").format(numericValue.toDouble())
                digitsAfterDecimal.equals("4", ignoreCase = true) -> DecimalFormat("#0.0000").format(numericValue.toDouble())
                else -> DecimalFormat("#0.000").format(numericValue.toDouble())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It rounds the value and formats.
     *
     * @param input Simple double(processed from string towards a double value)
     */
    @JvmStatic
    fun convertAndFormatMoney(input: String?): String {
        // Null, empty or digit-free input becomes "0", which is formatted as the symbol followed
        // by 0.
        val numericString = TextUtil.getNumericString(input)
        return try {
            if (numericString.isEmpty()) "" else {
                // Math.rint rounds half to even before conversion, so 2.5 becomes 2 and 3.5
                // becomes 4. The pattern has no fraction digits, so any fraction left after
                // Currency.calculateAmount is also rounded half to even.
                val result = Math.rint(numericString.trim().toDouble())
                "${getCurrencySymbol()} ${DecimalFormat("#,##,##,##,###").format(Currency.calculateAmount(result))}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It rounds the value and formats.
     *
     * @param input Simple double
     */
    @JvmStatic
    fun convertAndFormatMoney(input: Double): String {
        return try {
            val result = Math.rint(input)
            "${getCurrencySymbol()} ${DecimalFormat("#,##,##,##,###").format(Currency.calculateAmount(result))}"
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * convert and formatt money no round.
     *
     * @param input Simple double
     */
    @JvmStatic
    fun convertAndFormatMoneyNoRound(input: Double): String {
        // Keeps up to two fraction digits and drops trailing zeros: 1234.50 gives "1,234.5" and
        // 1234.0 gives "1,234".
        return try {
            "${getCurrencySymbol()} ${DecimalFormat("#,##,##,##,###.##").format(Currency.calculateAmount(input))}"
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It converts the amount and formats it without a currency symbol.
     *
     * @param input Simple double
     */
    @JvmStatic
    fun convertAndFormatMoneyNoRS(input: Double): String {
        return try {
            // Up to three fraction digits and no currency symbol: 1234.5678 gives "1,234.568".
            DecimalFormat("#,##,##,##,###.###").format(Currency.calculateAmount(input))
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It rounds the value and formats.
     *
     * @param input Simple double
     */
    @JvmStatic
    fun formatMoneyInr(input: Double): String {
        return try {
            // The amount is formatted as given, without Currency.calculateAmount, but still takes
            // the selected country's symbol. The String overload always prefixes ₹.
            val result = Math.rint(input)
            val finalAmt = DecimalFormat("#,##,##,##,###").format(result)
            "${getCurrencySymbol()} $finalAmt"
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It rounds the value and formats.
     *
     * @param strInput Simple String
     */
    @JvmStatic
    fun formatMoneyInr(strInput: String?): String {
        val numericString = TextUtil.getNumericString(strInput)
        val input = numericString.toDouble()
        return try {
            val result = Math.rint(input)
            val finalAmt = DecimalFormat("#,##,##,##,###").format(result)
            "\u20B9 $finalAmt"
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It rounds the value and formats.
     *
     * @param strInput Simple String
     */
    @JvmStatic
    fun formatMoney(strInput: String?): String {
        val numericString = TextUtil.getNumericString(strInput)
        val input = numericString.toDouble()
        return try {
            val result = Math.rint(input)
            DecimalFormat("#,##,##,##,###").format(result)
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It rounds the value and formats.
     *
     * @param strInput Simple String
     */
    @JvmStatic
    fun formatGtMoneyInr(strInput: String?): String {
        val numericString = TextUtil.getNumericString(strInput)
        val input = numericString.toDouble()
        return try {
            val result = Math.rint(input)
            val finalAmt = DecimalFormat("#,##,##,##,###").format(result)
            "\u20B9 $finalAmt"
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It rounds the value and formats.
     *
     * @param strInput Simple String
     */
    @JvmStatic
    fun formatGtMoney(strInput: String?): String {
        val numericString = TextUtil.getNumericString(strInput)
        val input = numericString.toDouble()
        return try {
            val result = Math.rint(input)
            DecimalFormat("#,##,##,##,###").format(result)
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It Adds PPrefix `₹` and formats.
     *
     * @param strInput Simple String
     */
    @JvmStatic
    fun formatTaxMoneyInr(strInput: String?): String {
        val numericString = TextUtil.getNumericString(strInput)
        val input = numericString.toDouble()
        return try {
            // No rounding to whole units here. Up to two fraction digits, rounded half to even.
            val finalAmt = DecimalFormat("#,##,##,##,###.##").format(input)
            "\u20B9 $finalAmt"
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * It formats the value with up to two decimals.
     *
     * @param strInput Simple String
     */
    @JvmStatic
    fun formatTaxMoney(strInput: String?): String {
        val numericString = TextUtil.getNumericString(strInput)
        val input = numericString.toDouble()
        return try {
            DecimalFormat("#,##,##,##,###.##").format(input)
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     *
     * @return CurrencySymbol of selected country
     */
    private fun getCurrencySymbol(): String {
        var sym = "\u20B9"
        try {
            // Falls back to ₹ when this lookup throws, for example an index outside currencies or
            // a locale with no "_", where localeSplit[1] fails.
            SingletonClass.getinstance().let { sc ->
                val currency = sc.currencies[sc.currencyIndexPosition].locale?.run {
                    // Locale is read as language_COUNTRY, for example "en_US". The symbol
                    // java.util.Currency returns depends on the device's default locale. An empty
                    // locale gives an empty symbol, so amounts start with a space.
                    if (length > 0) {
                        val localeSplit = sc.currencies[sc.currencyIndexPosition].locale.split("_").toTypedArray()
                        val cli = java.util.Currency.getInstance(Locale(localeSplit[0], localeSplit[1]))
                        cli.symbol
                    } else ""
                } ?: ""
                sym = when {
                    // Maps symbols returned as "Rs." or "US$", in any case, to the short forms.
                    currency.equals("rs.", ignoreCase = true) -> "₹"
                    currency.equals("us$", ignoreCase = true) -> "$"
                    else -> currency
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sym
    }
}
