/*
 * Runs FetchCurrencyService.fetchCurrencyInfo against the LocalShop server under the same three
 * outcomes as the country fetch. The difference is that the data comes back as an org.json
 * JSONObject and is read field by field. A normal answer gives status "1" and a currency list, a
 * closed shop gives status "0" with its message, and a stopped server makes the call throw
 * IOException.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FetchCurrencyServiceTest {

    @Rule
    public LocalShop shop = new LocalShop();

    private final Context context = RuntimeEnvironment.getApplication();

    private ServerResponseVO fetchCurrencies() throws Exception {
        return new FetchCurrencyService().fetchCurrencyInfo(context, AllURL.NEW_CRM1_URL + Tags.GetAllCurrenicesWebservice, "");
    }

    @Test
    public void currenciesComeWithOneBaseCurrency() throws Exception {
        ServerResponseVO response = fetchCurrencies();

        assertEquals("1", response.getStatus());
        // The answer nests the currency array as data.details.
        JSONArray details = ((JSONObject) response.getData()).getJSONObject("data").getJSONArray("details");
        String base = "";
        // Appends currency and rate for every row flagged base_currency "1". "USD1.0" therefore
        // means exactly one base row, USD at rate 1.0; a second base row would lengthen the
        // string.
        for (int i = 0; i < details.length(); i++)
            if (details.getJSONObject(i).getString("base_currency").equals("1"))
                base += details.getJSONObject(i).getString("currency") + details.getJSONObject(i).getString("currency_rate");
        assertEquals("USD1.0", base);
    }

    @Test
    public void aClosedShopsMessageIsPassedOn() throws Exception {
        shop.server.setClosedMessage("Closed for stocktaking");

        ServerResponseVO response = fetchCurrencies();

        assertEquals("0", response.getStatus());
        assertEquals("Closed for stocktaking", response.getMsg());
    }

    @Test(expected = IOException.class)
    public void noServerThrows() throws Exception {
        shop.server.stop();

        fetchCurrencies();
    }
}
