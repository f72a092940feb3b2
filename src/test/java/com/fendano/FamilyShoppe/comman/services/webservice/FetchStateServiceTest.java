/*
 * fetchStateData takes a country id and returns the parsed GetStateData directly rather than a
 * ServerResponseVO. US yields a list headed by region 12, California, and FR yields status "0"
 * with null details. With the server stopped, the call returns null and sets isOtherError instead
 * of throwing.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetStateData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FetchStateServiceTest {

    @Rule
    public LocalShop shop = new LocalShop();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void statesOfTheChosenCountryParseIntoTheStateData() {
        GetStateData states = new FetchStateService().fetchStateData(context, "US");

        assertEquals("1", states.getData().getStatus());
        assertEquals("12 California", states.getData().getDetails().get(0).getRegion_id() + " " + states.getData().getDetails().get(0).getName());
    }

    @Test
    public void aCountryWithoutStatesGivesStatusZeroAndNoList() {
        GetStateData states = new FetchStateService().fetchStateData(context, "FR");

        assertEquals("0", states.getData().getStatus());
        assertNull(states.getData().getDetails());
    }

    @Test
    public void noServerGivesNullAndAnError() {
        shop.server.stop();
        FetchStateService service = new FetchStateService();

        // The service is kept in a variable so that its isOtherError flag can be read after the
        // failed call.
        assertNull(service.fetchStateData(context, "US"));
        assertTrue(service.isOtherError);
    }
}
