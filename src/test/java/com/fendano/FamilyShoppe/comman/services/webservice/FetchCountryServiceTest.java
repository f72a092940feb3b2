/*
 * Runs FetchCountryService.fetchCountryInfo against the local shop server that the LocalShop rule
 * starts and points AllURL.NEW_CRM1_URL at. It covers three outcomes: a normal answer whose data
 * re-parses with Gson into GetCountryData, a closed shop answering status "0" with its message,
 * and a stopped server, which makes the call throw IOException.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetCountryData;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FetchCountryServiceTest {

    @Rule
    public LocalShop shop = new LocalShop();

    private final Context context = RuntimeEnvironment.getApplication();

    private ServerResponseVO fetchCountries() throws Exception {
        return new FetchCountryService().fetchCountryInfo(context, AllURL.NEW_CRM1_URL + Tags.GetAllCountriesWebservice);
    }

    @Test
    public void countriesParseIntoTheCountryData() throws Exception {
        ServerResponseVO response = fetchCountries();

        assertEquals("1", response.getStatus());
        // getData() holds the raw answer; its string form is parsed again into the typed country
        // list.
        GetCountryData countries = new Gson().fromJson(response.getData().toString(), GetCountryData.class);
        GetCountryData.CountryDetail first = countries.getData().getDetails().get(0);
        assertEquals("US/USA/United States", first.getCountry_id() + "/" + first.getIso3_code() + "/" + first.getName());
    }

    @Test
    public void aClosedShopsMessageIsPassedOn() throws Exception {
        shop.server.setClosedMessage("Closed for stocktaking");

        ServerResponseVO response = fetchCountries();

        assertEquals("0", response.getStatus());
        assertEquals("Closed for stocktaking", response.getMsg());
    }

    @Test(expected = IOException.class)
    public void noServerThrows() throws Exception {
        shop.server.stop();

        fetchCountries();
    }
}
