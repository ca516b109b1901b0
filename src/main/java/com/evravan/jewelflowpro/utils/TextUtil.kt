package com.evravan.jewelflowpro.utils

import java.util.Locale

object TextUtil {

    /**
     * A utility method that will convert all the string to the camel case format.
     *
     * @param init String
     * @return Camel case string
     */
    @JvmStatic
    fun toCamelCase(init: String?): String {
        if (init == null) {
            return ""
        }
        val ret = StringBuilder(init.length)

        var count = 0
        // Splits on single spaces only. Empty pieces from repeated spaces are skipped, so "  aB
        // cD " gives "Ab Cd". Tabs are not separators. Case uses the default locale, so results
        // differ under Turkish.
        for (word in init.split(" ")) {
            if(word.isNotEmpty()) {
                count++
                if (count == 1) {
                    ret.append(word.substring(0, 1).uppercase(Locale.getDefault()))
                    ret.append(word.substring(1).lowercase(Locale.getDefault()))
                } else {
                    ret.append(" ")
                    ret.append(word.substring(0, 1).uppercase(Locale.getDefault()))
                    ret.append(word.substring(1).lowercase(Locale.getDefault()))
                }
            }
        }
        return ret.toString()
    }

    /**
     * It returns the pure numeric value from a String.
     *
     * @param text It can be a String value. Eg. 98,522.23
     * @return Number inside the String. Eg. 98522.23
     */
    @JvmStatic
    fun getNumericString(text: String?): String {
        if (text == null || text.isEmpty())
            return "0"
        // Keeps only digits and dots: "-1,234.50" gives "1234.50". Null, empty, digit-free, "."
        // and "0." all give "0".
        val numeric = text.replace("[^0-9.]".toRegex(), "")
        if (numeric.isEmpty() || numeric == "." || numeric == "0.") return "0"
        return numeric
    }

    @JvmStatic
    fun getSingNumberString(text: String?): String {
        if (text == null || text.isEmpty())
            return "0"
        // Keeps digits and minus signs and drops dots, so "-12.5" gives "-125".
        val numeric = text.replace("[^0-9-]".toRegex(), "")
        if (numeric.isEmpty() || numeric == "." || numeric == "0.") return "0"
        return numeric
    }

    /**
     * A utility method that will be used to convert a single line String to
     * Title Case format text. Example `john doe` converted to `John Doe`
     *
     * @param input Text string
     * @return Title case text
     *
     */
    @JvmStatic
    fun toTitleCase(input: String): String {
        val titleCase = StringBuilder()
        var nextTitleCase = true
        for (c in input.toCharArray()) {
            var temp = c
            // isSpaceChar matches Unicode space separators but not tab or newline. Only the first
            // letter of each word changes: "jOHN doe" gives "JOHN Doe".
            if (Character.isSpaceChar(temp)) {
                nextTitleCase = true
            } else if (nextTitleCase) {
                temp = Character.toTitleCase(temp)
                nextTitleCase = false
            }
            titleCase.append(temp)
        }
        return titleCase.toString()
    }

    /**
     * It checks whether a string contains only digits.
     *
     * @param str String to be validated
     * @return True or false value
     */
    fun isNumericString(str: String?): Boolean {
        // An empty string returns true. Character.isDigit also accepts non-ASCII digits.
        if (str == null) return false
        val sz = str.length
        var i = 0
        while (i < sz) {
            if (Character.isDigit(str[i]) == false) {
                return false
            }
            i++
        }
        return true
    }

}
