import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

/** Recharge, request lists and refill from the menu. */
public class RechargeAndListsTest extends AppTestCase {
    private void fillRecharge(String user, String password, String number, String amount) throws Exception {
        start();
        login(user, password);
        type(app.mobile_number, number);
        type(app.amount, amount);
    }

    @Test
    public void rechargeWithEmptyFieldsShowsError() throws Exception {
        fillRecharge("rahim", "rahim123", "", "100");
        press("Recharge");
        assertEquals("Recharge Error: Plz Enter Mobile Number", dialogText());
        answer("OK");
        type(app.mobile_number, "01712345678");
        type(app.amount, "");
        press("Recharge");
        assertEquals("Recharge Error: Plz Enter Refill Amount", dialogText());
    }

    @Test
    public void confirmedRechargeLowersBalanceAndIsPendingWithItsType() throws Exception {
        fillRecharge("rahim", "rahim123", "01712345678", "150");
        // The PostPaid radio button sits in the form content rather than the command bar, so it is
        // looked up under form().peer. Its type is what the pending list shows later.
        click(button(form().peer, "PostPaid"));
        press("Recharge");
        assertEquals("Recharge Confirmation: Amount: 150 Taka\nMobile No: 01712345678\nIs It Correct?", dialogText());
        answer("YES");
        // 5000 minus 150 gives the 4850 Taka that the server returns and the form then shows.
        assertEquals("Recharge Message: Request Sent Successfully\nBalance: 4850 Taka", dialogText());
        answer("OK");
        assertEquals("Quick Load::Refill", form().getTitle());
        assertTrue(shown().startsWith("Balance: 4850 Taka\n"));
        press("Pending");
        assertEquals("Quick Load::Pending", form().getTitle());
        // The list is a single text whose every line ends in a newline, and shown adds one more,
        // hence the blank last line.
        assertEquals("01712345678 150 PostPaid\n\n", shown());
    }

    @Test
    public void rechargeOverTheBalanceShowsErrorAndKeepsBalance() throws Exception {
        fillRecharge("karim", "karim456", "01712345678", "500");
        press("Recharge");
        answer("YES");
        // karim holds 200 Taka, so 500 is refused only after the YES, once the server has checked
        // the balance.
        assertEquals("Recharge Error: Insufficient Balance", dialogText());
        answer("OK");
        press("Refill");
        // The refused request leaves the balance at 200.
        assertTrue(shown().startsWith("Balance: 200 Taka\n"));
    }

    @Test
    public void declinedRechargeSendsNothing() throws Exception {
        fillRecharge("rahim", "rahim123", "01712345678", "150");
        press("Recharge");
        answer("NO");
        // NO closes the question and sends nothing, so no message dialog follows.
        assertNull(dialogText());
        press("Pending");
        assertEquals("No Data Is Found\n", shown());
        press("Refill");
        assertTrue(shown().startsWith("Balance: 5000 Taka\n"));
    }

    @Test
    public void listsShowTheUsersRequestsOfEachStatus() throws Exception {
        start();
        login("rahim", "rahim123");
        press("Successful");
        assertEquals("Quick Load::Successful", form().getTitle());
        assertEquals("01711000001 100 PrePaid\n01811000002 50 PostPaid\n\n", shown());
        press("Rejected");
        assertEquals("01911000003 300 PostPaid\n\n", shown());
        press("Pending");
        assertEquals("No Data Is Found\n", shown());
    }

    @Test
    public void refillFromTheMenuShowsTheBalanceTheServerHoldsNow() throws Exception {
        start();
        login("rahim", "rahim123");
        // Swaps in a server whose data gives rahim 7000. servePortal sets the new port in the
        // proxy property.
        portal.server.stop(0);
        Path later = Files.createTempFile("portal", ".txt");
        Files.write(later, "account rahim rahim123 7000\n".getBytes());
        servePortal(later.toString());
        press("Refill");
        assertEquals("Quick Load::Refill", form().getTitle());
        assertTrue(shown().startsWith("Balance: 7000 Taka\n"));
        portal.server.stop(0);
        Files.write(later, "account karim karim456 200\n".getBytes());
        servePortal(later.toString());
        // The second server knows only karim, so rahim is refused there, and the form keeps the
        // 7000 it last showed.
        press("Refill");
        assertTrue(shown().startsWith("Balance: 7000 Taka\n"));
    }
}
