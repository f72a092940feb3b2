/*
 * Holds a reason list result in a form that can be written to and rebuilt from an Android Parcel.
 * GetReasonData wraps one GetReason, which carries a status, a policy text and a list of
 * ReasonDetail id and name pairs. Each class writes its fields in writeToParcel in the same
 * sequence its Parcel constructor reads them. The wrapper passes the nested object to
 * writeParcelable, which records its class so the reader can find GetReason.CREATOR.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetReasonData implements Parcelable {
    public GetReason data;

    public GetReason getData() { return data; }

    public static Creator<GetReasonData> CREATOR = new Creator<GetReasonData>() {
        public GetReasonData createFromParcel(Parcel source) { return new GetReasonData(source); }
        public GetReasonData[] newArray(int size) { return new GetReasonData[size]; }
    };

    public GetReasonData(Parcel in) {
        // Uses GetReason's class loader to resolve the nested class. If data was null when
        // written, it comes back as null.
        data = in.readParcelable(GetReason.class.getClassLoader());
    }

    public GetReasonData() {
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    public static class GetReason implements Parcelable {
        public String status = "";
        public String policy = "";
        public ArrayList<ReasonDetail> reason;

        public String getStatus() { return status; }
        public String getPolicy() { return policy; }
        public ArrayList<ReasonDetail> getReason() { return reason; }

        public static Creator<GetReason> CREATOR = new Creator<GetReason>() {
            public GetReason createFromParcel(Parcel source) { return new GetReason(source); }
            public GetReason[] newArray(int size) { return new GetReason[size]; }
        };

        /**
         * Reads status, policy and then the reason list, the order writeToParcel uses. A list that
         * was null when written comes back as null rather than empty.
         */
        public GetReason(Parcel in) {
            status = in.readString();
            policy = in.readString();
            reason = in.createTypedArrayList(ReasonDetail.CREATOR);
        }

        public GetReason() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(policy);
            dest.writeTypedList(reason);
        }
    }

    /**
     * Both the id and the name are strings. The id is never parsed, so comparing ids means
     * comparing text.
     */
    public static class ReasonDetail implements Parcelable {
        public String id = "";
        public String name = "";

        public String getId() { return id; }
        public String getName() { return name; }

        public static Creator<ReasonDetail> CREATOR = new Creator<ReasonDetail>() {
            public ReasonDetail createFromParcel(Parcel source) { return new ReasonDetail(source); }
            public ReasonDetail[] newArray(int size) { return new ReasonDetail[size]; }
        };

        public ReasonDetail(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        public ReasonDetail() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }
    }
}
