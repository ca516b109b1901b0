package com.evravan.jewelflowpro.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneUtil {

    /**
     * This method will help us to parse the Telephone number according to assign country.
     *
     * @param valid_telephone Your telephone number
     * @param localeCountry Country name in Two letter format.
     * @return 'True' or 'False'
     */
    @JvmStatic
    fun isValidTelephoneNumber(valid_telephone: String?, localeCountry: String?): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            // The region code is only used when the number has no leading "+". Parse failures
            // return false.
            val swissNumberProto = phoneUtil.parse(valid_telephone, localeCountry)
            return phoneUtil.isValidNumber(swissNumberProto)
        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: $e")
        }
        return false
    }

    /**
     * This method will help us fetching the valid telephone number from the PhoneNumberUtil.
     *
     * @param valid_telephone Your telephone number
     * @param localeCountry Country name in Two letter format.
     * @return National number, or 'false' if it cannot be parsed
     */
    @JvmStatic
    fun getValidNationalNumber(valid_telephone: String?, localeCountry: String?): String {
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            // nationalNumber is a long, so it has no country code or leading zeros: "+91 98765
            // 43210" gives "9876543210". A parse failure returns the text "false".
            val s = phoneUtil.parse(valid_telephone, localeCountry)
            return s.nationalNumber.toString()
        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: $e")
        }
        return false.toString()
    }
}
