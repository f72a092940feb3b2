/*
 * Builds the device-registration request body. The constructor stores eight strings about the
 * device and user, and generateRequest copies them into a new JSONObject along with the supplier
 * id from Tags. The result depends only on the field values when generateRequest is called.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class FetchDeviceInfo extends ParentRequestVO {


    public static final String PARAM_CURRENT_DATE = "current_date";
    public static final String PARAM_DEVICE_ID = "device_id";
    public static final String PARAM_WIDTH = "width";
    public static final String PARAM_EMAIL = "email";

    public static final String PARAM_DEVICE_NAME = "device_name";
    public static final String PARAM_DEVICE_OSVERSION = "device_osversion";
    public static final String PARAM_DEVICE_RESOLUTION = "device_resolution";


    String currentDate = "";
    String deviceId = "";
    String width = "";

    /**
     * Parameter order differs from field order: deviceType comes fourth and email fifth, and all
     * are String, so positional mix-ups compile without error.
     */
    public FetchDeviceInfo(String deviceId, String currentDate, String width, String deviceType,String email,String deviceName,String deviceOsVersion,String deviceResolution) {
        this.deviceId = deviceId;
        this.currentDate = currentDate;
        this.width = width;
        this.deviceType = deviceType;
        this.email=email;
        this.deviceName=deviceName;
        this.deviceOsVersion=deviceOsVersion;
        this.deviceResolution=deviceResolution;
    }

    /**
     * These fields are declared after the constructor, but their initialisers run before the
     * constructor body, so the assigned values survive.
     */
    String deviceType = "";
    String email = "";
    String deviceName="";
    String deviceOsVersion="";
    String deviceResolution="";

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            // The supplier id goes under "supplierid", with no underscore, unlike the "seller_id"
            // key the other request builders here use.
            obj.put("supplierid", Tags.SUPPLIER_ID);
            obj.put("device_type", deviceType);
            obj.put(PARAM_DEVICE_ID, deviceId);
            obj.put(PARAM_CURRENT_DATE, currentDate);
            obj.put(PARAM_EMAIL,email);
            obj.put(PARAM_WIDTH, width);

            obj.put(PARAM_DEVICE_NAME, deviceName);
            obj.put(PARAM_DEVICE_OSVERSION, deviceOsVersion);
            obj.put(PARAM_DEVICE_RESOLUTION, deviceResolution);


        } catch (Exception e) {
            // On a failed put the trace is printed and a partly filled object is still returned.
            e.printStackTrace();
        }

        return obj;

    }

}
