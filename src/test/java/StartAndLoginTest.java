/*
 * Checks which form the app shows first and how login behaves: empty fields, a refused or
 * unreachable portal, and credentials stored for the next start.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Start and login. */
public class StartAndLoginTest extends AppTestCase {
    @Test
    public void startWithoutStoredLoginShowsLoginForm() {
        start();
        assertEquals("Quick Load::Login", form().getTitle());
        // Two labels, each followed by its empty field.
        assertEquals("Username\n\nPassword\n\n", shown());
    }

    @Test
    public void startWithStoredAcceptedLoginShowsRefillFormWithBalance() throws Exception {
        start();
        login("rahim", "rahim123");
        restart();
        assertEquals("Quick Load::Refill", form().getTitle());
        assertTrue(shown().startsWith("Balance: 5000 Taka\n"));
    }

    @Test
    public void startWithStoredRefusedLoginShowsWrongLoginFormAndWithoutServerThePlainOne() {
        start();
        // Writes a stored login in the key:::value form the app uses but with a password the
        // portal refuses, before starting again.
        app.rms.openRecStore();
        app.rms.writeRecord("username:::rahim");
        app.rms.writeRecord("password:::wrong");
        app.rms.closeRecStore();
        restart();
        assertEquals("Quick Load::Login", form().getTitle());
        assertTrue(shown().startsWith("Wrong Login Information!!!\n"));
        // With the portal down the stored login cannot be checked, and the plain login form
        // appears without the wrong-login line.
        portal.server.stop(0);
        restart();
        assertEquals("Username\n\nPassword\n\n", shown());
    }

    @Test
    public void loginWithEmptyFieldsShowsErrorAndStays() throws Exception {
        start();
        press("Login");
        assertEquals("Login Error: Username Is Empty!!!", dialogText());
        answer("OK");
        type(app.username, "rahim");
        press("Login");
        assertEquals("Login Error: Password Is Empty!!!", dialogText());
        answer("OK");
        assertEquals("Quick Load::Login", form().getTitle());
    }

    @Test
    public void refusedOrUnreachedLoginShowsItsErrorAndStays() throws Exception {
        start();
        login("rahim", "wrong");
        assertEquals("Login Error: Incorrect Login Info!!!", dialogText());
        answer("OK");
        // After OK no dialog is left open.
        assertNull(dialogText());
        // Stopping the server turns the same attempt into a connection failure rather than a
        // refusal.
        portal.server.stop(0);
        login("rahim", "rahim123");
        assertEquals("Login Error: Connection Failed!!!", dialogText());
        answer("OK");
        assertEquals("Quick Load::Login", form().getTitle());
    }

    @Test
    public void acceptedLoginStoresCredentialsAndShowsBalance() throws Exception {
        start();
        login("karim", "karim456");
        assertEquals("Quick Load::Refill", form().getTitle());
        assertTrue(shown().startsWith("Balance: 200 Taka\n"));
        app.rms.openRecStore();
        String[] stored = app.rms.readRecords();
        // The password record comes ahead of the username, and readRecords pads the rest with
        // empty strings.
        assertEquals("password:::karim456", stored[0]);
        assertEquals("username:::karim", stored[1]);
        assertEquals("", stored[2]);
    }
}
