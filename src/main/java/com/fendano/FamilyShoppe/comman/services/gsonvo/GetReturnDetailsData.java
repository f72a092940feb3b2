/*
 * Holds a return request result. GetReturnDetailsData wraps one GetReturnDetails with a status, a
 * message and a single ReturnDetail. Only ReturnDetail and its nested Image and ItemList types
 * implement Parcelable, so the two outer classes cannot be placed in a Parcel, while a
 * ReturnDetail can be written on its own. ReturnDetail writes its strings and then its image and
 * product lists in a fixed order, and its Parcel constructor reads them back in that same order.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetReturnDetailsData {
    public GetReturnDetails data;

    public GetReturnDetails getData() { return data; }

    /**
     * Carries one return record rather than a list. detail stays null until assigned.
     */
    public static class GetReturnDetails {
        public String status = "";
        public String msg = "";
        public ReturnDetail detail;

        public String getStatus() { return status; }
        public String getMsg() { return msg; }
        public ReturnDetail getDetail() { return detail; }
    }

    /**
     * One return request. Consignment numbers, package condition and resolution type are plain
     * strings. currency_symbol is stored on the return, not on each product, and product prices
     * stay as text without being summed.
     */
    public static class ReturnDetail implements Parcelable {
        public String return_id = "";
        public String order_id = "";
        public String request_date = "";
        public String status = "";
        public String delivery_status = "";
        public String admin_consignment_number = "";
        public String customer_consignment_number = "";
        public String package_condition = "";
        public String resolution_type = "";
        public String additional_info = "";
        public String currency_symbol = "";
        public ArrayList<Image> images;
        public ArrayList<ItemList> products;

        public String getReturn_id() { return return_id; }
        public String getOrder_id() { return order_id; }
        public String getRequest_date() { return request_date; }
        public String getStatus() { return status; }
        public String getDelivery_status() { return delivery_status; }
        public String getAdmin_consignment_number() { return admin_consignment_number; }
        public String getCustomer_consignment_number() { return customer_consignment_number; }
        public String getPackage_condition() { return package_condition; }
        public String getResolution_type() { return resolution_type; }
        public String getAdditional_info() { return additional_info; }
        public String getCurrency_symbol() { return currency_symbol; }
        public ArrayList<Image> getImages() { return images; }
        public ArrayList<ItemList> getProducts() { return products; }

        public static Creator<ReturnDetail> CREATOR = new Creator<ReturnDetail>() {
            public ReturnDetail createFromParcel(Parcel source) { return new ReturnDetail(source); }
            public ReturnDetail[] newArray(int size) { return new ReturnDetail[size]; }
        };

        /**
         * Reads eleven strings in writeToParcel's order, then images, then products. Changing the
         * order in one method without the other puts every following value into the wrong field.
         */
        public ReturnDetail(Parcel in) {
            return_id = in.readString();
            order_id = in.readString();
            request_date = in.readString();
            status = in.readString();
            delivery_status = in.readString();
            admin_consignment_number = in.readString();
            customer_consignment_number = in.readString();
            package_condition = in.readString();
            resolution_type = in.readString();
            additional_info = in.readString();
            currency_symbol = in.readString();
            images = in.createTypedArrayList(Image.CREATOR);
            // ItemList.CREATOR here refers to this file's ItemList, whose fields differ from the
            // ItemList in GetOrderDetailsData, so the two cannot be read back as each other from a
            // Parcel.
            products = in.createTypedArrayList(ItemList.CREATOR);
        }

        public ReturnDetail() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(return_id);
            dest.writeString(order_id);
            dest.writeString(request_date);
            dest.writeString(status);
            dest.writeString(delivery_status);
            dest.writeString(admin_consignment_number);
            dest.writeString(customer_consignment_number);
            dest.writeString(package_condition);
            dest.writeString(resolution_type);
            dest.writeString(additional_info);
            dest.writeString(currency_symbol);
            // The lists are written after all the strings. A null list writes a null marker and
            // comes back as null.
            dest.writeTypedList(images);
            dest.writeTypedList(products);
        }
    }

    /**
     * Wraps a single image string so it can be an element of a typed Parcel list. It writes and
     * reads only that one string.
     */
    public static class Image implements Parcelable {
        public String image = "";

        public String getImage() { return image; }

        public static Creator<Image> CREATOR = new Creator<Image>() {
            public Image createFromParcel(Parcel source) { return new Image(source); }
            public Image[] newArray(int size) { return new Image[size]; }
        };

        public Image(Parcel in) {
            image = in.readString();
        }

        public Image() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
        }
    }

    /**
     * One returned product: its name, sku, image, price and quantity plus a reason name, all kept
     * as text.
     */
    public static class ItemList implements Parcelable {
        public String product_name = "";
        public String product_sku = "";
        public String product_image = "";
        public String product_price = "";
        public String product_qty = "";
        public String reason_name = "";

        public String getProduct_name() { return product_name; }
        public String getProduct_sku() { return product_sku; }
        public String getProduct_image() { return product_image; }
        public String getProduct_price() { return product_price; }
        public String getProduct_qty() { return product_qty; }
        public String getReason_name() { return reason_name; }

        public static Creator<ItemList> CREATOR = new Creator<ItemList>() {
            public ItemList createFromParcel(Parcel source) { return new ItemList(source); }
            public ItemList[] newArray(int size) { return new ItemList[size]; }
        };

        /**
         * Reads the six strings in the order writeToParcel writes them.
         */
        public ItemList(Parcel in) {
            product_name = in.readString();
            product_sku = in.readString();
            product_image = in.readString();
            product_price = in.readString();
            product_qty = in.readString();
            reason_name = in.readString();
        }

        public ItemList() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(product_name);
            dest.writeString(product_sku);
            dest.writeString(product_image);
            dest.writeString(product_price);
            dest.writeString(product_qty);
            dest.writeString(reason_name);
        }
    }
}
