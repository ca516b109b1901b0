/*
 * Carries one order record between Android components by packing it into a Parcel. The outer class
 * holds thirty-five order strings, a list of image strings, two typed lists of the nested
 * selectedValues and statusLog records, and one ClientDetails and one VendorDetails object; each
 * nested type is Parcelable on its own. writeToParcel writes these in a fixed sequence, and the
 * Parcel constructor reads them back in exactly that sequence, with CREATOR as the entry point
 * used to rebuild an instance. Everything else is plain get and set access to raw strings, with no
 * parsing or checks.
 */
package com.evravan.jewelflowpro.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Instances are mutable: the three lists are public fields that callers add to or replace
 * directly, and the nested-object getters hand back the held objects themselves, not copies.
 */
public class KamOrderDetail implements Parcelable{
    private ClientDetails clientDetails;
    private VendorDetails vendorDetails;
    /**
     * Every value, including quantity, weights, percentages, dates and colour fields, is stored as
     * an unparsed String; this class never converts them, so any numeric or date handling is up to
     * the code that reads them. Each field here also has a matching read in the Parcel constructor
     * and a write in writeToParcel, and a new field needs both at the same position.
     */
    private String id, order_no_prefix, order_no, order_no_suffix, cat_id, cat_name, order_date,  client_due_date,
            client_due_date_days_left, karigar_due_date, statusBgColor, statusFgColor,vendorId,karigarName,
            client_master_id, order_status_id, karigar_status_id, reference_no, quantity, unit_of_measurement,
            from_wt, to_wt, device_type, show_default_order, show_share_button,is_in_Order_Default_status,
            is_in_karigar_Default_status,order_status_name,karigar_status_name,wt_variation_percent_lower,
            wt_variation_percent_upper,user_name,company_name,place_by_whom,karigar_completion_date;

    /**
     * Starts empty for objects built with new, but the Parcel constructor replaces it with
     * whatever createStringArrayList returns, which is null if a null list was written.
     */
    public ArrayList<String> images = new ArrayList<>();
    /**
     * Same default and replacement rule as images; elements are rebuilt through
     * selectedValues.CREATOR when read from a Parcel.
     */
    public ArrayList<selectedValues> selectedValuesList = new ArrayList<>();
    /**
     * Rebuilt through statusLog.CREATOR; entries keep their written order, since writeTypedList
     * and createTypedArrayList both walk the list front to back.
     */
    public ArrayList<statusLog> logList = new ArrayList<>();

    /**
     * Android looks up this static field by name when it unparcels an instance from an Intent or
     * Bundle, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<KamOrderDetail> CREATOR = new Parcelable.Creator<KamOrderDetail>() {
        @Override
        public KamOrderDetail createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads fields starting at the
            // Parcel's current position.
            return new KamOrderDetail(in);
        }

        @Override
        public KamOrderDetail[] newArray(int size) {
            // Returns a null-filled array of the requested length, used when a Parcel holds an
            // array of this type.
            return new KamOrderDetail[size];
        }
    };

    public String getShow_default_order() {
        return show_default_order;
    }

    public void setShow_default_order(String show_default_order) {
        this.show_default_order = show_default_order;
    }

    public String getShow_share_button() {
        return show_share_button;
    }

    public void setShow_share_button(String show_share_button) {
        this.show_share_button = show_share_button;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no_prefix() {
        return order_no_prefix;
    }

    public void setOrder_no_prefix(String order_no_prefix) {
        this.order_no_prefix = order_no_prefix;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_no_suffix() {
        return order_no_suffix;
    }

    public void setOrder_no_suffix(String order_no_suffix) {
        this.order_no_suffix = order_no_suffix;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getClient_due_date() {
        return client_due_date;
    }

    public void setClient_due_date(String client_due_date) {
        this.client_due_date = client_due_date;
    }

    public String getClient_due_date_days_left() {
        return client_due_date_days_left;
    }

    public void setClient_due_date_days_left(String client_due_date_days_left) {
        this.client_due_date_days_left = client_due_date_days_left;
    }

    public String getKarigar_due_date() {
        return karigar_due_date;
    }

    public void setKarigar_due_date(String karigar_due_date) {
        this.karigar_due_date = karigar_due_date;
    }

    public String getClient_master_id() {
        return client_master_id;
    }

    public void setClient_master_id(String client_master_id) {
        this.client_master_id = client_master_id;
    }

    public String getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(String order_status_id) {
        this.order_status_id = order_status_id;
    }

    public String getKarigar_status_id() {
        return karigar_status_id;
    }

    public void setKarigar_status_id(String karigar_status_id) {
        this.karigar_status_id = karigar_status_id;
    }

    public String getReference_no() {
        return reference_no;
    }

    public void setReference_no(String reference_no) {
        this.reference_no = reference_no;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit_of_measurement() {
        return unit_of_measurement;
    }

    public void setUnit_of_measurement(String unit_of_measurement) {
        this.unit_of_measurement = unit_of_measurement;
    }

    public String getFrom_wt() {
        return from_wt;
    }

    public void setFrom_wt(String from_wt) {
        this.from_wt = from_wt;
    }

    public String getTo_wt() {
        return to_wt;
    }

    public void setTo_wt(String to_wt) {
        this.to_wt = to_wt;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getIs_in_Order_Default_status() {
        return is_in_Order_Default_status;
    }

    public void setIs_in_Order_Default_status(String is_in_Order_Default_status) {
        this.is_in_Order_Default_status = is_in_Order_Default_status;
    }

    public String getIs_in_karigar_Default_status() {
        return is_in_karigar_Default_status;
    }

    public void setIs_in_karigar_Default_status(String is_in_karigar_Default_status) {
        this.is_in_karigar_Default_status = is_in_karigar_Default_status;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getKarigar_status_name() {
        return karigar_status_name;
    }

    public void setKarigar_status_name(String karigar_status_name) {
        this.karigar_status_name = karigar_status_name;
    }

    public String getWt_variation_percent_lower() {
        return wt_variation_percent_lower;
    }

    public void setWt_variation_percent_lower(String wt_variation_percent_lower) {
        this.wt_variation_percent_lower = wt_variation_percent_lower;
    }

    public String getWt_variation_percent_upper() {
        return wt_variation_percent_upper;
    }

    public void setWt_variation_percent_upper(String wt_variation_percent_upper) {
        this.wt_variation_percent_upper = wt_variation_percent_upper;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getPlace_by_whom() {
        return place_by_whom;
    }

    public void setPlace_by_whom(String place_by_whom) {
        this.place_by_whom = place_by_whom;
    }

    public String getKarigar_completion_date() {
        return karigar_completion_date;
    }

    public void setKarigar_completion_date(String karigar_completion_date) {
        this.karigar_completion_date = karigar_completion_date;
    }

    /**
     * Creates empty ClientDetails and VendorDetails so getClientDetails and getVendorDetails
     * return non-null objects on a freshly built order until a setter replaces them; the lists
     * already start empty from their initialisers.
     */
    public KamOrderDetail() {
        clientDetails=new ClientDetails();
        vendorDetails=new VendorDetails();
    }

    public String getStatusBgColor() {
        return statusBgColor;
    }

    public void setStatusBgColor(String statusBgColor) {
        this.statusBgColor = statusBgColor;
    }

    public String getStatusFgColor() {
        return statusFgColor;
    }

    public void setStatusFgColor(String statusFgColor) {
        this.statusFgColor = statusFgColor;
    }

    public String getKarigarName() {
        return karigarName;
    }

    public void setKarigarName(String karigarName) {
        this.karigarName = karigarName;
    }

    /**
     * vendorId is an outer string parcelled with the other strings and kept apart from
     * vendorDetails; setting one does not change the other.
     */
    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Returns the held object itself, so setting fields on the result changes this order's client
     * details.
     */
    public ClientDetails getClientDetails() {
        return clientDetails;
    }

    /**
     * Accepts null; writeParcelable writes a null marker for it and readParcelable reads back
     * null, so getClientDetails can then return null.
     */
    public void setClientDetails(ClientDetails clientDetails) {
        this.clientDetails = clientDetails;
    }

    public VendorDetails getVendorDetails() {
        return vendorDetails;
    }

    public void setVendorDetails(VendorDetails vendorDetails) {
        this.vendorDetails = vendorDetails;
    }


    /**
     * Reads fields in the same order writeToParcel wrote them; the Parcel holds values without
     * names, so position alone decides which field gets which value. If writeToParcel gained a
     * string after order_no but this constructor did not, order_no_suffix would receive the new
     * value, cat_id would receive order_no_suffix, and every later read would be shifted by one,
     * up to the lists and objects at the end.
     */
    protected KamOrderDetail(Parcel in) {
        // Thirty-five readString calls follow, matching the thirty-five writeString calls in
        // writeToParcel one for one; readString returns null where null was written.
        id = in.readString();
        order_no_prefix = in.readString();
        order_no = in.readString();
        order_no_suffix = in.readString();
        cat_id = in.readString();
        cat_name = in.readString();
        order_date = in.readString();
        client_due_date = in.readString();
        client_due_date_days_left = in.readString();
        karigar_due_date = in.readString();
        statusBgColor = in.readString();
        statusFgColor = in.readString();
        vendorId = in.readString();
        karigarName = in.readString();
        client_master_id = in.readString();
        order_status_id = in.readString();
        karigar_status_id = in.readString();
        reference_no = in.readString();
        quantity = in.readString();
        unit_of_measurement = in.readString();
        from_wt = in.readString();
        to_wt = in.readString();
        device_type = in.readString();
        show_default_order = in.readString();
        show_share_button = in.readString();
        is_in_Order_Default_status = in.readString();
        is_in_karigar_Default_status = in.readString();
        order_status_name = in.readString();
        karigar_status_name = in.readString();
        wt_variation_percent_lower = in.readString();
        wt_variation_percent_upper = in.readString();
        user_name = in.readString();
        company_name = in.readString();
        place_by_whom = in.readString();
        karigar_completion_date = in.readString();

        // The string list comes right after the last string, matching writeStringList in
        // writeToParcel, and it overwrites the empty list from the field initialiser.
        images = in.createStringArrayList();

        // selectedValuesList is read before logList because it was written first; swapping them
        // would make each CREATOR parse the other type's data.
        selectedValuesList = in.createTypedArrayList(KamOrderDetail.selectedValues.CREATOR);
        logList = in.createTypedArrayList(KamOrderDetail.statusLog.CREATOR);
        // The class loader of the nested class lets readParcelable load ClientDetails from the
        // class name stored in the Parcel and find its CREATOR.
        clientDetails = in.readParcelable(ClientDetails.class.getClassLoader());
        vendorDetails = in.readParcelable(VendorDetails.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(order_no_prefix);
        dest.writeString(order_no);
        dest.writeString(order_no_suffix);
        dest.writeString(cat_id);
        dest.writeString(cat_name);
        dest.writeString(order_date);
        dest.writeString(client_due_date);
        dest.writeString(client_due_date_days_left);
        dest.writeString(karigar_due_date);
        dest.writeString(statusBgColor);
        dest.writeString(statusFgColor);
        dest.writeString(vendorId);
        dest.writeString(karigarName);
        dest.writeString(client_master_id);
        dest.writeString(order_status_id);
        dest.writeString(karigar_status_id);
        dest.writeString(reference_no);
        dest.writeString(quantity);
        dest.writeString(unit_of_measurement);
        dest.writeString(from_wt);
        dest.writeString(to_wt);
        dest.writeString(device_type);
        dest.writeString(show_default_order);
        dest.writeString(show_share_button);
        dest.writeString(is_in_Order_Default_status);
        dest.writeString(is_in_karigar_Default_status);
        dest.writeString(order_status_name);
        dest.writeString(karigar_status_name);
        dest.writeString(wt_variation_percent_lower);
        dest.writeString(wt_variation_percent_upper);
        dest.writeString(user_name);
        dest.writeString(company_name);
        dest.writeString(place_by_whom);
        dest.writeString(karigar_completion_date);
        // writeStringList records the list length before the elements, so an empty list and a null
        // list read back differently: empty stays empty, null comes back as null.
        dest.writeStringList(images);

        // writeTypedList calls each element's own writeToParcel without storing its class name,
        // which is why the reading side passes the matching CREATOR explicitly.
        dest.writeTypedList(selectedValuesList);
        dest.writeTypedList(logList);
        // writeParcelable, unlike writeTypedList, stores the class name first, which lets
        // readParcelable find the CREATOR through a class loader; flags are passed on unchanged.
        dest.writeParcelable(clientDetails, flags);
        dest.writeParcelable(vendorDetails, flags);

    }

    /**
     * One field entry attached to an order, five strings written and read in a fixed order by its
     * own Parcel methods; KamOrderDetail stores any number of these in selectedValuesList.
     */
    public static class selectedValues implements Parcelable {
        private String field_id,field_value,detail_type,field_name,short_code;

        /**
         * Reads field_id, field_value, detail_type, field_name and short_code in that order, the
         * same order writeToParcel uses.
         */
        protected selectedValues(Parcel in) {
            field_id = in.readString();
            field_value = in.readString();
            detail_type = in.readString();
            field_name = in.readString();
            short_code = in.readString();
        }

        /**
         * Creates an entry with all five fields null, to be filled through the setters.
         */
        public selectedValues() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(field_id);
            dest.writeString(field_value);
            dest.writeString(detail_type);
            dest.writeString(field_name);
            dest.writeString(short_code);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed to createTypedArrayList by the outer class's Parcel constructor to rebuild each
         * list element.
         */
        public static final Creator<selectedValues> CREATOR = new Creator<selectedValues>() {
            @Override
            public selectedValues createFromParcel(Parcel in) {
                return new selectedValues(in);
            }

            @Override
            public selectedValues[] newArray(int size) {
                return new selectedValues[size];
            }
        };

        public String getField_id() {
            return field_id;
        }

        public void setField_id(String field_id) {
            this.field_id = field_id;
        }

        public String getField_value() {
            return field_value;
        }

        public void setField_value(String field_value) {
            this.field_value = field_value;
        }

        public String getDetail_type() {
            return detail_type;
        }

        public void setDetail_type(String detail_type) {
            this.detail_type = detail_type;
        }

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public String getShort_code() {
            return short_code;
        }

        public void setShort_code(String short_code) {
            this.short_code = short_code;
        }
    }

    /**
     * One entry of an order's status history with four strings; held in logList and parcelled the
     * same way as selectedValues.
     */
    public static class statusLog implements Parcelable {
        private String created_date,status_id,type,order_status;

        /**
         * Reads created_date, status_id, type and order_status, in the order writeToParcel writes
         * them.
         */
        protected statusLog(Parcel in) {
            created_date = in.readString();
            status_id = in.readString();
            type = in.readString();
            order_status = in.readString();
        }

        /**
         * All four fields start null.
         */
        public statusLog() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(created_date);
            dest.writeString(status_id);
            dest.writeString(type);
            dest.writeString(order_status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer Parcel constructor through createTypedArrayList.
         */
        public static final Creator<statusLog> CREATOR = new Creator<statusLog>() {
            @Override
            public statusLog createFromParcel(Parcel in) {
                return new statusLog(in);
            }

            @Override
            public statusLog[] newArray(int size) {
                return new statusLog[size];
            }
        };

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public String getStatus_id() {
            return status_id;
        }

        public void setStatus_id(String status_id) {
            this.status_id = status_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }
    }
    /**
     * Client contact values nested in an order; the outer class writes it with writeParcelable, so
     * this class's CREATOR is found by class name on reading.
     */
    public static class ClientDetails implements Parcelable {
        private String id, companyName, mobileNo, countryCode,emailId;

        /**
         * Reads id, companyName, mobileNo, countryCode and emailId in that order, matching
         * writeToParcel below.
         */
        protected ClientDetails(Parcel in) {
            id = in.readString();
            companyName = in.readString();
            mobileNo = in.readString();
            countryCode = in.readString();
            emailId = in.readString();
        }


        /**
         * Used by the outer no-argument constructor, leaving all five fields null.
         */
        public ClientDetails() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(companyName);
            dest.writeString(mobileNo);
            dest.writeString(countryCode);
            dest.writeString(emailId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Located by readParcelable through the stored class name and the class loader passed in
         * by the outer constructor.
         */
        public static final Creator<ClientDetails> CREATOR = new Creator<ClientDetails>() {
            @Override
            public ClientDetails createFromParcel(Parcel in) {
                return new ClientDetails(in);
            }

            @Override
            public ClientDetails[] newArray(int size) {
                return new ClientDetails[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }
    }
    /**
     * Vendor values nested in an order, seven strings, parcelled like ClientDetails through
     * writeParcelable and readParcelable in the outer class.
     */
    public static class VendorDetails implements Parcelable {
        private String id, vendorCode, vendorCompanyName,  vendorName, countryCode, vendorMobileNo, vendorEmailId;

        /**
         * Reads id, vendorCode, vendorCompanyName, vendorName, countryCode, vendorMobileNo and
         * vendorEmailId in that order.
         */
        protected VendorDetails(Parcel in) {
            id = in.readString();
            vendorCode = in.readString();
            vendorCompanyName = in.readString();
            vendorName = in.readString();
            countryCode = in.readString();
            vendorMobileNo = in.readString();
            vendorEmailId = in.readString();
        }

        /**
         * Used by the outer no-argument constructor; all seven fields start null.
         */
        public VendorDetails() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(vendorCode);
            dest.writeString(vendorCompanyName);
            dest.writeString(vendorName);
            dest.writeString(countryCode);
            dest.writeString(vendorMobileNo);
            dest.writeString(vendorEmailId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Resolved from the class name that writeParcelable stored.
         */
        public static final Creator<VendorDetails> CREATOR = new Creator<VendorDetails>() {
            @Override
            public VendorDetails createFromParcel(Parcel in) {
                return new VendorDetails(in);
            }

            @Override
            public VendorDetails[] newArray(int size) {
                return new VendorDetails[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVendorCode() {
            return vendorCode;
        }

        public void setVendorCode(String vendorCode) {
            this.vendorCode = vendorCode;
        }

        public String getVendorCompanyName() {
            return vendorCompanyName;
        }

        public void setVendorCompanyName(String vendorCompanyName) {
            this.vendorCompanyName = vendorCompanyName;
        }

        public String getVendorName() {
            return vendorName;
        }

        public void setVendorName(String vendorName) {
            this.vendorName = vendorName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getVendorMobileNo() {
            return vendorMobileNo;
        }

        public void setVendorMobileNo(String vendorMobileNo) {
            this.vendorMobileNo = vendorMobileNo;
        }

        public String getVendorEmailId() {
            return vendorEmailId;
        }

        public void setVendorEmailId(String vendorEmailId) {
            this.vendorEmailId = vendorEmailId;
        }
    }

}
