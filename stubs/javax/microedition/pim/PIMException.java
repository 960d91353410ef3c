// Stand-in for the phone's contact book (JSR-75 PIM, a device): the contacts come from the text file named by -Dpim.contacts.
package javax.microedition.pim;

public class PIMException extends Exception {
    public PIMException(String message) {
        super(message);
    }
}
