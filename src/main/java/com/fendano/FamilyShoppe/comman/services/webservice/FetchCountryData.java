/*
 * Background service that downloads the country list and seeds the local country table with it.
 * Each intent triggers a fetch through FetchCountryService, but the reply is written to the
 * database only while the table holds no countries, so later runs leave stored rows untouched.
 * Failures are printed and swallowed, so the service ends quietly with nothing inserted.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchCountryData extends IntentService {

    DBService dbService;
    ServerResponseVO countryResponse;

    public FetchCountryData() {
        super(FetchCountryData.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dbService = new DBService();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            // The fetch runs before the table check, so it happens on every intent even when the
            // table is already filled.
            countryResponse = new FetchCountryService().fetchCountryInfo(this,
                    AllURL.NEW_CRM1_URL + Tags.GetAllCountriesWebservice);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rows are inserted only into an empty table, and once any country exists the downloaded
        // list is discarded.
        if (dbService.getCountryCount(this) == 0) {
            try {
                Utility.debugger("Android countryDataExecute status....." + countryResponse.getStatus());

                if (countryResponse != null && countryResponse.getStatus() != null && countryResponse.getStatus()
                        .equalsIgnoreCase("1")) {
                    try {
                        // The response data is turned back into text and reparsed, and the list is
                        // expected at data.detail inside that JSON.
                        final JSONArray jsonArray = new JSONObject(String.valueOf(countryResponse
                                .getData())).
                                getJSONObject("data")
                                .getJSONArray("detail");

                        ArrayList<HashMap<String, String>> countryInsertedList = new ArrayList<HashMap
                                <String, String>>();

                        // Each element becomes a map keyed by country_id, iso2_code, iso3_code and
                        // name. An element lacking any of these throws, so the whole batch is
                        // skipped: a bad third entry in a list of five means none of the five are
                        // inserted.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String strCountryId = jsonObject.getString("country_id");
                            String strISO2Code = jsonObject.getString("iso2_code");
                            String strISO3Code = jsonObject.getString("iso3_code");
                            String strCountryName = jsonObject.getString("name");

                            HashMap<String, String> countryInsertedDataMap = new HashMap<String, String>();

                            countryInsertedDataMap.put("country_id", strCountryId);
                            countryInsertedDataMap.put("iso2_code", strISO2Code);
                            countryInsertedDataMap.put("iso3_code", strISO3Code);
                            countryInsertedDataMap.put("name", strCountryName);

                            countryInsertedList.add(countryInsertedDataMap);
                        }
                        // Called once after the loop completes, so nothing is handed to the
                        // database until every element has parsed.
                        dbService.insertCountryNew(FetchCountryData.this, countryInsertedList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
