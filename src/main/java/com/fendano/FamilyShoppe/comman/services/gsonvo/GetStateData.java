/*
 * Holds a parsed state list response: data wraps a status string and a list of StateDetail
 * entries, each pairing a region_id with a name.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

import java.util.ArrayList;

public class GetStateData {
    public GetState data;

    public GetState getData() { return data; }

    public static class GetState {
        public String status = "";
        /**
         * Starts null and is read through getDetails, whose name differs from the field's.
         */
        public ArrayList<StateDetail> detail;

        public String getStatus() { return status; }
        public ArrayList<StateDetail> getDetails() { return detail; }
    }

    public static class StateDetail {
        public String region_id = "";
        public String name = "";

        public String getRegion_id() { return region_id; }
        public String getName() { return name; }
    }
}
