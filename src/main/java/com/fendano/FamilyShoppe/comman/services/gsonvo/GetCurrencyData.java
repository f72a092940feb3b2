/*
 * Wraps a currency-list response so it can be passed between Android components as a Parcelable.
 * The top object holds one GetCurrency, which carries status, msg and a list of CurrencyDetail
 * rows. Each row keeps its currency, name, rate, symbol, ISO2 code and base currency as strings.
 * Writing nests the same way reading unpacks, so each writeToParcel and Parcel constructor pair
 * must list fields in the same order.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetCurrencyData implements Parcelable {

    public GetCurrency data;

    public GetCurrency getData() {
        return this.data;
    }

    public void setData(GetCurrency data) {
        this.data = data;
    }

    public static Creator<GetCurrencyData> CREATOR = new Creator<GetCurrencyData>() {
        public GetCurrencyData createFromParcel(Parcel source) {
            return new GetCurrencyData(source);
        }

        public GetCurrencyData[] newArray(int size) {
            return new GetCurrencyData[size];
        }
    };
    /**
     * The class loader passed here resolves the class name that writeParcelable stored ahead of
     * the GetCurrency contents.
     */
    public GetCurrencyData(Parcel in) {
        data = in.readParcelable(GetLoginData.GetLogin.class.getClassLoader());
    }

    public GetCurrencyData() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed down, so the nested GetCurrency is written with the same write
        // flags.
        dest.writeParcelable(data, flags);

    }
    public static class GetCurrency implements Parcelable{
        public String status = "";
        public String msg = "";
        public List<CurrencyDetail> detail;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<CurrencyDetail> getDetail() {
            return detail;
        }

        public void setDetail(List<CurrencyDetail> detail) {
            this.detail = detail;
        }


        /**
         * readParcelable in the wrapper finds this field through the class name it read back and
         * calls createFromParcel on it.
         */
        public static Creator<GetCurrency> CREATOR = new Creator<GetCurrency>() {
            public GetCurrency createFromParcel(Parcel source) {
                return new GetCurrency(source);
            }

            public GetCurrency[] newArray(int size) {
                return new GetCurrency[size];
            }
        };

        public GetCurrency(Parcel in) {
            status = in.readString();
            msg = in.readString();
            // readTypedList fills the list it is given rather than creating one, so a new list is
            // needed first; each element is built with CurrencyDetail.CREATOR.
            detail=new ArrayList<CurrencyDetail>();
            in.readTypedList(detail, CurrencyDetail.CREATOR);
        }

        public GetCurrency() {
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(msg);
            // Written after the two strings, as the Parcel constructor expects; a null detail is
            // still written, as a null marker.
            dest.writeTypedList(detail);
        }
    }
    /**
     * One currency row. Every field starts as an empty string, and only currency_name is private,
     * so outside code must use its getter and setter.
     */
    public static class CurrencyDetail implements Parcelable{
        public String currency = "";
        private String currency_name = "";
        /**
         * The rate is kept as text and is never parsed here, so any numeric conversion is left to
         * the caller.
         */
        public String currency_rate = "";
        public String currency_symbol = "";
        public String iso2_code = "";
        public String base_currency = "";

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public void setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
        }

        public String getCurrency_rate() {
            return currency_rate;
        }

        public void setCurrency_rate(String currency_rate) {
            this.currency_rate = currency_rate;
        }

        public String getCurrency_symbol() {
            return currency_symbol;
        }

        public void setCurrency_symbol(String currency_symbol) {
            this.currency_symbol = currency_symbol;
        }

        public String getIso2_code() {
            return iso2_code;
        }

        public void setIso2_code(String iso2_code) {
            this.iso2_code = iso2_code;
        }

        public String getBase_currency() {
            return base_currency;
        }

        public void setBase_currency(String base_currency) {
            this.base_currency = base_currency;
        }

        public static Creator<CurrencyDetail> CREATOR = new Creator<CurrencyDetail>() {
            public CurrencyDetail createFromParcel(Parcel source) {
                return new CurrencyDetail(source);
            }
            public CurrencyDetail[] newArray(int size) {
                return new CurrencyDetail[size];
            }
        };

        /**
         * Six strings are read in writeToParcel's order: writing "INR", "Indian Rupee", "1", "₹",
         * "IN", "INR" restores currency "INR", currency_name "Indian Rupee", currency_rate "1",
         * currency_symbol "₹", iso2_code "IN" and base_currency "INR". A new field must go at the
         * same position on both sides.
         */
        public CurrencyDetail(Parcel in) {
            currency = in.readString();
            currency_name = in.readString();
            currency_rate = in.readString();
            currency_symbol = in.readString();
            iso2_code = in.readString();
            base_currency = in.readString();
        }

        public CurrencyDetail() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(currency);
            dest.writeString(currency_name);
            dest.writeString(currency_rate);
            dest.writeString(currency_symbol);
            dest.writeString(iso2_code);
            dest.writeString(base_currency);
        }
    }


}
