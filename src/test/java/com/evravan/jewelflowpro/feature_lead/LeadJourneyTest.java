/*
 * Walks a salesperson through adding a CRM lead on the Add Lead screen, logged in through Journey
 * against a server that AppServer.start creates for each test. The form is built from server data
 * into views tagged with a field name plus an index, and the ClientJourneyTest helpers type into,
 * choose in and enter codes on those tagged views. Submit stays disabled until a number is
 * verified, submitting sends a code for that number, and the lead is stored only after that code
 * is entered. Results are read straight from the server's store. After each test the singleton
 * settings and countries are cleared so that no test inherits another's form configuration.
 */
package com.evravan.jewelflowpro.feature_lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_client.ClientJourneyTest;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A salesperson adds a CRM lead: the number verified, the server's form filled, the code sent to it entered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class LeadJourneyTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
        SingletonClass.getinstance().settings.clear();
        SingletonClass.getinstance().countries.clear();
    }

    /** The Add Lead screen from the drawer, its form built; dropdowns as lists when buttons is false. */
    private AddLead openAddLead(boolean buttons) throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876500000", "sales22", "Salesperson");
        // The setting is put in before the menu is opened, so the form is built with lists for its
        // choices instead of buttons.
        if (!buttons) SingletonClass.getinstance().settings.put("catalogue_selection_based_on", "dropdown");
        Journey.menu(main, "Add Lead");
        AddLead lead = ClientJourneyTest.next(AddLead.class).get();
        // Waits until the view tagged remarks9 exists, which is taken as the sign that the form
        // has been built.
        assertTrue(AppServer.await(() -> lead.findViewById(R.id.llLead).findViewWithTag("remarks9") != null));
        return lead;
    }

    private static int leads(StandInServer server) {
        JsonObject company = server.store.people.getAsJsonObject("ACMEGOLD");
        // Returns 0 when the company has no "leads" array yet, so the count can be read before
        // anything is added.
        return company.has("leads") ? company.getAsJsonArray("leads").size() : 0;
    }

    @Test
    public void aLeadIsAddedOnceItsNumberIsVerifiedAndItsCodeEntered() throws Exception {
        AddLead lead = openAddLead(true);
        View form = lead.findViewById(R.id.llLead);
        View submit = lead.findViewById(R.id.btn_submit);
        // Submit is off before any number has been verified.
        assertFalse(submit.isEnabled());

        // A customer's number is not a new lead: Submit stays off.
        ClientJourneyTest.type(form, "mobile_no1", "9876543210");
        Journey.tap(form, "Verify");
        // The toast is waited for because it appears only after the server's answer to Verify.
        assertTrue(AppServer.await(() -> "This number belongs to a customer".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(submit.isEnabled());

        ClientJourneyTest.type(form, "mobile_no1", "9833300003");
        Journey.tap(form, "Verify");
        assertTrue(AppServer.await(submit::isEnabled));
        assertTrue(Journey.withText(form, "Verified") != null);
        submit.performClick();
        // A missing name is reported as an error on the name field itself rather than as a toast.
        assertEquals("Please enter Name", ((EditText) form.findViewWithTag("lead_name0")).getError().toString());

        ClientJourneyTest.type(form, "lead_name0", "Priya Nair");
        ClientJourneyTest.choose(form, "state4", 1);
        ClientJourneyTest.choose(form, "city5", 1);
        ClientJourneyTest.choose(form, "area_id6", 2);
        ClientJourneyTest.type(form, "remarks9", "Wants a bridal set");
        submit.performClick();
        ClientJourneyTest.enterCode("000000");
        // A wrong code shows "Invalid Code" and stores nothing, which the lead count of 0
        // confirms.
        assertEquals("Invalid Code", ShadowToast.getTextOfLatestToast());
        assertEquals(0, leads(server));
        // The real code is read from the server's codes map, keyed by company code, a slash and
        // the mobile number.
        ClientJourneyTest.enterCode(server.store.codes.get("ACMEGOLD/9833300003"));
        assertTrue(AppServer.await(lead::isFinishing));
        assertEquals("Lead added for Priya Nair", ShadowToast.getTextOfLatestToast());

        JsonObject added = server.store.people.getAsJsonObject("ACMEGOLD").getAsJsonArray("leads").get(0).getAsJsonObject();
        assertEquals("9833300003", added.get("mobile_no").getAsString());
        // The number and its country code "+91" are stored in separate fields.
        assertEquals("+91", added.get("mobile_no_cc").getAsString());
        assertEquals("31", added.get("city").getAsString());
        assertEquals("42", added.get("area_id").getAsString());
        // With button choices the lead source is stored as its text. The second test, which uses
        // lists, stores the id "2" instead.
        assertEquals("Walk-in", added.get("ms_visitor_lead_source_id").getAsString());
        // The lead carries salesperson id 102 even though no form step sets it.
        assertEquals("102", added.get("sales_person_id").getAsString());
    }

    @Test
    public void aLeadSourceWithLeadThroughOptionsMakesOneRequired() throws Exception {
        // A company whose form choices are lists rather than buttons.
        AddLead lead = openAddLead(false);
        View form = lead.findViewById(R.id.llLead);
        ClientJourneyTest.type(form, "mobile_no1", "9833300004");
        Journey.tap(form, "Verify");
        assertTrue(AppServer.await(lead.findViewById(R.id.btn_submit)::isEnabled));
        ClientJourneyTest.type(form, "lead_name0", "Rohan Das");
        ClientJourneyTest.choose(form, "state4", 1);
        ClientJourneyTest.choose(form, "city5", 1);
        ClientJourneyTest.choose(form, "ms_visitor_lead_source_id7", 1);
        Spinner through = form.findViewWithTag("lead_through_id8");
        // The lead-through list fills only after a lead source is chosen, and then holds three
        // entries.
        assertTrue(AppServer.await(() -> through.getAdapter().getCount() == 3));
        assertEquals("Bridal Fair Pune", through.getAdapter().getItem(2));
        lead.findViewById(R.id.btn_submit).performClick();
        // A missing lead-through choice is reported by toast, and no code is sent, as the next
        // check on the codes map shows.
        assertEquals("Please select Lead Through", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store.codes.containsKey("ACMEGOLD/9833300004"));

        ClientJourneyTest.choose(form, "lead_through_id8", 1);
        lead.findViewById(R.id.btn_submit).performClick();
        // Once lead-through is chosen, submitting sends a code, which appears in the store under
        // the same company/number key.
        assertTrue(AppServer.await(() -> server.store.codes.containsKey("ACMEGOLD/9833300004")));
        ClientJourneyTest.enterCode(server.store.codes.get("ACMEGOLD/9833300004"));
        assertTrue(AppServer.await(lead::isFinishing));
        JsonObject added = server.store.people.getAsJsonObject("ACMEGOLD").getAsJsonArray("leads").get(0).getAsJsonObject();
        assertEquals("2", added.get("ms_visitor_lead_source_id").getAsString());
        assertEquals("11", added.get("lead_through_id").getAsString());
    }
}
