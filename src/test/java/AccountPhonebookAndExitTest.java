import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Account edit, phonebook, focus on the mobile number and exit. */
public class AccountPhonebookAndExitTest extends AppTestCase {
    @Test
    public void saveWithAnEmptyFieldShowsError() throws Exception {
        start();
        login("rahim", "rahim123");
        press("Account");
        assertEquals("Quick Load::EditInfo", form().getTitle());
        press("Save");
        // The fields are checked username first: once a username is typed, the error moves on to
        // the password.
        assertEquals("Account Edit Error: Username Is Empty!!!", dialogText());
        answer("OK");
        type(app.newUsername, "karim");
        press("Save");
        assertEquals("Account Edit Error: Password Is Empty!!!", dialogText());
    }

    @Test
    public void saveReplacesStoredCredentialsForTheNextStart() throws Exception {
        start();
        login("rahim", "rahim123");
        saveAccount("karim", "karim456");
        // restart runs the app again on the same record store, so a Refill form showing karim's
        // 200 Taka proves the new credentials were stored and used to log in without the login
        // form.
        restart();
        assertTrue(shown().startsWith("Balance: 200 Taka\n"));
        // Saving rahim back and seeing 5000 shows that each save replaces the stored account
        // rather than keeping the first one.
        saveAccount("rahim", "rahim123");
        restart();
        assertTrue(shown().startsWith("Balance: 5000 Taka\n"));
    }

    private void saveAccount(String user, String password) throws Exception {
        press("Account");
        type(app.newUsername, user);
        type(app.newPassword, password);
        press("Save");
        assertEquals("Edit Info: Account Is Changed Successfully!!!", dialogText());
        answer("OK");
        // After the success dialog the app stays on the edit form.
        assertEquals("Quick Load::EditInfo", form().getTitle());
    }

    @Test
    public void searchSelectsFirstNameStartingWithTheTextAndSelectPutsItsNumber() throws Exception {
        start();
        login("rahim", "rahim123");
        press("Search");
        assertEquals("PhoneBook", form().getTitle());
        assertEquals(4, app.phonebookEntries.size());
        // Search picks by prefix regardless of case: "ra" lands on Rahima Begum, and "RAF" narrows
        // it to Rafiq Islam.
        type(app.searchname, "ra");
        assertEquals("Rahima Begum", app.phonebookEntries.getSelectedItem());
        type(app.searchname, "RAF");
        assertEquals("Rafiq Islam", app.phonebookEntries.getSelectedItem());
        type(app.searchname, "rah");
        // "rah" selects Rahima Begum, and Select copies her number into the refill form and
        // returns there.
        press("Select");
        assertEquals("Quick Load::Refill", form().getTitle());
        assertEquals("01822222222", app.mobile_number.getText());
    }

    @Test
    public void choosingAnEntryPutsItsNumberAndBackClearsIt() throws Exception {
        start();
        login("rahim", "rahim123");
        press("Search");
        // Reaches the Swing JList inside the phonebook's scroll-pane peer, so that an entry can be
        // clicked directly as a tap would.
        final JList<?> entries = (JList<?>) ((JScrollPane) app.phonebookEntries.peer).getViewport().getView();
        SwingUtilities.invokeAndWait(() -> {
            entries.setSelectedIndex(2);
            // A single click on the third entry, index 2, chooses it without pressing Select.
            entries.dispatchEvent(new MouseEvent(entries, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        });
        assertEquals("Quick Load::Refill", form().getTitle());
        assertEquals("01933333333", app.mobile_number.getText());
        press("Search");
        // Back also empties the number field that an earlier pick filled.
        press("Back");
        assertEquals("Quick Load::Refill", form().getTitle());
        assertEquals("", app.mobile_number.getText());
    }

    @Test
    public void phonebookWithoutContactsShowsNoData() throws Exception {
        // Points the contacts at a file that does not exist, so the phonebook has no entries. The
        // @Before in AppTestCase sets the property again for the next test.
        System.setProperty("pim.contacts", "no-such-file.txt");
        start();
        login("rahim", "rahim123");
        press("Search");
        assertTrue(shown().endsWith("No Data Is Found\n"));
        // With no entries, Select is not offered at all.
        assertNull(command("Select"));
    }

    @Test
    public void focusOnMobileNumberLeavesSearchAndLeavingItBringsRecharge() throws Exception {
        start();
        login("rahim", "rahim123");
        focus(FocusEvent.FOCUS_GAINED);
        assertNotNull(command("Search"));
        assertNull(command("Recharge"));
        focus(FocusEvent.FOCUS_LOST);
        assertNotNull(command("Recharge"));
        assertNull(command("Search"));
    }

    /**
     * Sends the event straight to the mobile number's Swing peer on the event thread, so the app's
     * focus listener runs without real keyboard focus.
     */
    private void focus(int id) throws Exception {
        SwingUtilities.invokeAndWait(() -> app.mobile_number.peer.dispatchEvent(new FocusEvent(app.mobile_number.peer, id)));
    }

    @Test
    public void exitAsksAndEndsTheAppOnlyOnYes() throws Exception {
        start();
        login("rahim", "rahim123");
        press("Exit");
        assertEquals("Message: Are You Sure To Exit From Quick Load?", dialogText());
        answer("NO");
        // NO keeps the same MIDlet running and leaves the Refill form in place.
        assertSame(app, MIDletBridge.getCurrentMIDlet());
        assertEquals("Quick Load::Refill", form().getTitle());
        press("Exit");
        answer("YES");
        // After YES the emulator's current MIDlet is no longer inetload.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof inetload);
    }
}
