/*
 * Holds a country-list response and lets it cross Android component boundaries as a Parcelable.
 * The outer wrapper carries one GetCountry, which holds a status string, a message and a list of
 * CountryDetail entries. Each level writes its fields to the Parcel, and its Parcel constructor
 * reads them back in exactly the same order, nesting through writeParcelable and writeTypedList.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetCountryData implements Parcelable {
    public GetCountry data;

    public GetCountry getData() {
        return this.data;
    }

    public void setData(GetCountry data) {
        this.data = data;
    }

    /**
     * Android finds this CREATOR by reflection when unparceling, so it must stay a public static
     * field named CREATOR.
     */
    public static Creator<GetCountryData> CREATOR = new Creator<GetCountryData>() {
        public GetCountryData createFromParcel(Parcel source) {
            return new GetCountryData(source);
        }

        public GetCountryData[] newArray(int size) {
            return new GetCountryData[size];
        }
    };
    public GetCountryData(Parcel in) {
        // readParcelable first reads the class name that writeParcelable stored and resolves it
        // with the given class loader; a null data is written as a null marker and reads back as
        // null.
        data = in.readParcelable(GetLoginData.GetLogin.class.getClassLoader());
    }

    public GetCountryData() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);

    }
    public static class GetCountry implements Parcelable{
        public String status = "";
        public String msg = "";
        public List<CountryDetail> detail;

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

        public List<CountryDetail> getDetails() {
            return detail;
        }

        public void setDetails(List<CountryDetail> details) {
            this.detail = details;
        }

        public static Creator<GetCountry> CREATOR = new Creator<GetCountry>() {
            public GetCountry createFromParcel(Parcel source) {
                return new GetCountry(source);
            }

            public GetCountry[] newArray(int size) {
                return new GetCountry[size];
            }
        };

        /**
         * Reads status, msg, then the list, matching writeToParcel's order; swapping any two reads
         * would shift every later field.
         */
        public GetCountry(Parcel in) {
            status = in.readString();
            msg = in.readString();
            // readTypedList fills an existing list instead of returning one, so a fresh list must
            // be in place first.
            detail = new ArrayList<CountryDetail>();
            in.readTypedList(detail, CountryDetail.CREATOR);
        }

        public GetCountry() {
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(msg);
            dest.writeTypedList(detail);
        }
    }
    /**
     * One country row. Unlike the other fields, country_id starts out null rather than empty, and
     * iso2_code is private, reachable only through its accessors.
     */
    public static class CountryDetail implements Parcelable{
        public String country_id;
        private String iso2_code = "";
        public String iso3_code = "";
        public String name = "";

        public String getCountry_id() {
            return country_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public String getIso2_code() {
            return iso2_code;
        }

        public void setIso2_code(String iso2_code) {
            this.iso2_code = iso2_code;
        }

        public String getIso3_code() {
            return iso3_code;
        }

        public void setIso3_code(String iso3_code) {
            this.iso3_code = iso3_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static Creator<CountryDetail> CREATOR = new Creator<CountryDetail>() {
            public CountryDetail createFromParcel(Parcel source) {
                return new CountryDetail(source);
            }
            public CountryDetail[] newArray(int size) {
                return new CountryDetail[size];
            }
        };

        /**
         * Fields are read in writeToParcel's order: writing "7", "FR", "FRA", "France" yields
         * country_id "7", iso2_code "FR", iso3_code "FRA" and name "France"; reordering one side
         * only would swap values between fields.
         */
        public CountryDetail(Parcel in) {
            country_id = in.readString();
            iso2_code = in.readString();
            iso3_code = in.readString();
            name = in.readString();
        }

        public CountryDetail() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(country_id);
            dest.writeString(iso2_code);
            dest.writeString(iso3_code);
            dest.writeString(name);
        }
    }


}
