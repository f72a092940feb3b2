/*
 * Holds an order details result in a form that can be written to and rebuilt from an Android
 * Parcel. GetOrderDetailsData wraps one GetOrderDetails, which holds a status, a message, a list
 * of OrderDetails and a list of order status strings. Each OrderDetails carries the order's totals
 * and codes as strings, a DeliveryAddress, a TrackOrder history and ItemList lines. Every class
 * writes its fields in a fixed order in writeToParcel, and its Parcel constructor reads them back
 * in that same order, nesting down through writeParcelable and writeTypedList to the inner CREATOR
 * objects. The two sequences must stay in step whenever a field is added, removed or moved.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetOrderDetailsData implements Parcelable {
    public GetOrderDetails data;

    /**
     * Returns the wrapped object itself, not a copy. It is null before data is assigned, and also
     * after a null value was parcelled.
     */
    public GetOrderDetails getData() { return data; }

    /**
     * Android rebuilds a Parcelable by looking up a static field named CREATOR, so renaming this
     * field breaks unparcelling. newArray only allocates an empty array of the requested size.
     */
    public static Creator<GetOrderDetailsData> CREATOR = new Creator<GetOrderDetailsData>() {
        public GetOrderDetailsData createFromParcel(Parcel source) { return new GetOrderDetailsData(source); }
        public GetOrderDetailsData[] newArray(int size) { return new GetOrderDetailsData[size]; }
    };

    /**
     * Reads back the single wrapped object, passing the GetOrderDetails class loader so the nested
     * class can be resolved. If data was null when written, it comes back as null.
     */
    public GetOrderDetailsData(Parcel in) {
        data = in.readParcelable(GetOrderDetails.class.getClassLoader());
    }

    public GetOrderDetailsData() {
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its fields, which lets
        // readParcelable find GetOrderDetails.CREATOR when reading.
        dest.writeParcelable(data, flags);
    }

    public static class GetOrderDetails implements Parcelable {
        public String status = "";
        public String msg = "";
        public ArrayList<OrderDetails> details;
        /**
         * A plain list of status strings, separate from the status field on each OrderDetails. It
         * is parcelled with the string-list methods, not as typed objects.
         */
        public ArrayList<String> order_status;

        public String getStatus() { return status; }
        public String getMsg() { return msg; }
        public ArrayList<OrderDetails> getDetails() { return details; }
        /**
         * Returns the live list, so changes made through it also change what a later writeToParcel
         * writes.
         */
        public ArrayList<String> getOrder_status() { return order_status; }

        public static Creator<GetOrderDetails> CREATOR = new Creator<GetOrderDetails>() {
            public GetOrderDetails createFromParcel(Parcel source) { return new GetOrderDetails(source); }
            public GetOrderDetails[] newArray(int size) { return new GetOrderDetails[size]; }
        };

        /**
         * Reads status, msg, details and then order_status, matching writeToParcel. A list that
         * was null when written comes back as null, because the list writers record a null marker
         * instead of a size.
         */
        public GetOrderDetails(Parcel in) {
            status = in.readString();
            msg = in.readString();
            // Uses OrderDetails.CREATOR for every element, since writeTypedList stores no class
            // name per entry. Each element is therefore rebuilt as a plain OrderDetails.
            details = in.createTypedArrayList(OrderDetails.CREATOR);
            order_status = in.createStringArrayList();
        }

        /**
         * Leaves status and msg as "" and both lists null.
         */
        public GetOrderDetails() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(msg);
            // writeTypedList calls each element's own writeToParcel. A null list writes a marker
            // that createTypedArrayList turns back into null.
            dest.writeTypedList(details);
            dest.writeStringList(order_status);
        }
    }

    /**
     * One order's display data. Amounts such as grand_total, subtotal, shipping, tax, discount and
     * cod_price, as well as the coordinates, are Strings, so nothing here does arithmetic or
     * rounding. The currency symbol is stored apart from the amounts.
     */
    public static class OrderDetails implements Parcelable {
        public String id = "";
        public String order_code = "";
        public String status = "";
        public String updated_date = "";
        public String grand_total = "";
        public String subtotal = "";
        public String shipping = "";
        public String tax = "";
        public String discount = "";
        public String coupon_code = "";
        public String cod_price = "";
        public String currency_symbol = "";
        public String delivery_type = "";
        public String store_name = "";
        public String latitude = "";
        public String longitude = "";
        public String payment_method = "";
        public String shipping_method = "";
        public String tracking_id = "";
        public String tracking_name = "";
        public String tracking_url = "";
        public DeliveryAddress delivery_address;
        public ArrayList<TrackOrder> track_order;
        public ArrayList<ItemList> item_list;

        public String getId() { return id; }
        public String getOrder_code() { return order_code; }
        public String getStatus() { return status; }
        /**
         * status is the only field in this class with a setter, which lets a caller replace an
         * order's status on an existing object.
         */
        public void setStatus(String status) { this.status = status; }
        public String getUpdated_date() { return updated_date; }
        public String getGrand_total() { return grand_total; }
        public String getSubtotal() { return subtotal; }
        public String getShipping() { return shipping; }
        public String getTax() { return tax; }
        public String getDiscount() { return discount; }
        public String getCoupon_code() { return coupon_code; }
        public String getCod_price() { return cod_price; }
        public String getCurrency_symbol() { return currency_symbol; }
        public String getDelivery_type() { return delivery_type; }
        public String getStore_name() { return store_name; }
        public String getLatitude() { return latitude; }
        public String getLongitude() { return longitude; }
        public String getPayment_method() { return payment_method; }
        public String getShipping_method() { return shipping_method; }
        public String getTracking_id() { return tracking_id; }
        public String getTracking_name() { return tracking_name; }
        public String getTracking_url() { return tracking_url; }
        public DeliveryAddress getDelivery_address() { return delivery_address; }
        public ArrayList<TrackOrder> getTrack_order() { return track_order; }
        public ArrayList<ItemList> getItem_list() { return item_list; }

        public static Creator<OrderDetails> CREATOR = new Creator<OrderDetails>() {
            public OrderDetails createFromParcel(Parcel source) { return new OrderDetails(source); }
            public OrderDetails[] newArray(int size) { return new OrderDetails[size]; }
        };

        /**
         * Reads twenty-one strings in the same sequence writeToParcel writes them, then the
         * address and the two lists. Adding a field to one method but not the other shifts every
         * later value into the wrong field.
         */
        public OrderDetails(Parcel in) {
            id = in.readString();
            order_code = in.readString();
            status = in.readString();
            updated_date = in.readString();
            grand_total = in.readString();
            subtotal = in.readString();
            shipping = in.readString();
            tax = in.readString();
            discount = in.readString();
            coupon_code = in.readString();
            cod_price = in.readString();
            currency_symbol = in.readString();
            delivery_type = in.readString();
            store_name = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            payment_method = in.readString();
            shipping_method = in.readString();
            tracking_id = in.readString();
            tracking_name = in.readString();
            tracking_url = in.readString();
            // The address is read through readParcelable with its own class loader. A null address
            // comes back as null.
            delivery_address = in.readParcelable(DeliveryAddress.class.getClassLoader());
            track_order = in.createTypedArrayList(TrackOrder.CREATOR);
            item_list = in.createTypedArrayList(ItemList.CREATOR);
        }

        /**
         * Leaves every string as "" and the address and both lists null.
         */
        public OrderDetails() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(order_code);
            dest.writeString(status);
            dest.writeString(updated_date);
            dest.writeString(grand_total);
            dest.writeString(subtotal);
            dest.writeString(shipping);
            dest.writeString(tax);
            dest.writeString(discount);
            dest.writeString(coupon_code);
            dest.writeString(cod_price);
            dest.writeString(currency_symbol);
            dest.writeString(delivery_type);
            dest.writeString(store_name);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(payment_method);
            dest.writeString(shipping_method);
            dest.writeString(tracking_id);
            dest.writeString(tracking_name);
            dest.writeString(tracking_url);
            // The nested values follow the strings in the order the constructor reads them: the
            // address, then the tracking history, then the items.
            dest.writeParcelable(delivery_address, flags);
            dest.writeTypedList(track_order);
            dest.writeTypedList(item_list);
        }
    }

    /**
     * Shipping address as seven strings. In the Parcel both methods use the order fullname,
     * address, city, state, country, zipcode, phone.
     */
    public static class DeliveryAddress implements Parcelable {
        public String ship_fullname = "";
        public String ship_address = "";
        public String ship_city = "";
        public String ship_state = "";
        public String ship_country = "";
        public String ship_zipcode = "";
        public String ship_phone = "";

        public String getShip_fullname() { return ship_fullname; }
        public String getShip_address() { return ship_address; }
        public String getShip_city() { return ship_city; }
        public String getShip_state() { return ship_state; }
        public String getShip_country() { return ship_country; }
        public String getShip_zipcode() { return ship_zipcode; }
        public String getShip_phone() { return ship_phone; }

        public static Creator<DeliveryAddress> CREATOR = new Creator<DeliveryAddress>() {
            public DeliveryAddress createFromParcel(Parcel source) { return new DeliveryAddress(source); }
            public DeliveryAddress[] newArray(int size) { return new DeliveryAddress[size]; }
        };

        public DeliveryAddress(Parcel in) {
            ship_fullname = in.readString();
            ship_address = in.readString();
            ship_city = in.readString();
            ship_state = in.readString();
            ship_country = in.readString();
            ship_zipcode = in.readString();
            ship_phone = in.readString();
        }

        /**
         * Leaves all seven address fields as "".
         */
        public DeliveryAddress() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ship_fullname);
            dest.writeString(ship_address);
            dest.writeString(ship_city);
            dest.writeString(ship_state);
            dest.writeString(ship_country);
            dest.writeString(ship_zipcode);
            dest.writeString(ship_phone);
        }
    }

    /**
     * One tracking step with a name, a date and a status, all as text. Nothing here sorts steps,
     * so the list keeps whatever order it was given.
     */
    public static class TrackOrder implements Parcelable {
        public String name = "";
        public String date = "";
        public String status = "";

        public String getName() { return name; }
        public String getDate() { return date; }
        public String getStatus() { return status; }

        public static Creator<TrackOrder> CREATOR = new Creator<TrackOrder>() {
            public TrackOrder createFromParcel(Parcel source) { return new TrackOrder(source); }
            public TrackOrder[] newArray(int size) { return new TrackOrder[size]; }
        };

        /**
         * Reads name, date and status, the same order writeToParcel writes them.
         */
        public TrackOrder(Parcel in) {
            name = in.readString();
            date = in.readString();
            status = in.readString();
        }

        public TrackOrder() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(date);
            dest.writeString(status);
        }
    }

    /**
     * One ordered product line. price and qty are Strings, and no line total is computed here.
     */
    public static class ItemList implements Parcelable {
        public String product_id = "";
        public String name = "";
        public String sku = "";
        public String image = "";
        public String price = "";
        public String qty = "";
        public String attribute_string = "";
        public String product_return = "";
        public String product_type = "";

        public String getProduct_id() { return product_id; }
        public String getName() { return name; }
        public String getSku() { return sku; }
        public String getImage() { return image; }
        public String getPrice() { return price; }
        public String getQty() { return qty; }
        public String getAttribute_string() { return attribute_string; }
        public String getProduct_return() { return product_return; }
        public String getProduct_type() { return product_type; }

        public static Creator<ItemList> CREATOR = new Creator<ItemList>() {
            public ItemList createFromParcel(Parcel source) { return new ItemList(source); }
            public ItemList[] newArray(int size) { return new ItemList[size]; }
        };

        /**
         * Reads nine strings in the order writeToParcel writes them: product id, name, sku, image,
         * price, qty, attribute string, product return, product type.
         */
        public ItemList(Parcel in) {
            product_id = in.readString();
            name = in.readString();
            sku = in.readString();
            image = in.readString();
            price = in.readString();
            qty = in.readString();
            attribute_string = in.readString();
            product_return = in.readString();
            product_type = in.readString();
        }

        public ItemList() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(product_id);
            dest.writeString(name);
            dest.writeString(sku);
            dest.writeString(image);
            dest.writeString(price);
            dest.writeString(qty);
            dest.writeString(attribute_string);
            dest.writeString(product_return);
            dest.writeString(product_type);
        }
    }
}
