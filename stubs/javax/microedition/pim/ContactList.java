// Stand-in for the phone's contact book (JSR-75 PIM, a device): the contacts come from the text file named by -Dpim.contacts.
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Vector;

public class ContactList {
    final Vector<Contact> contacts = new Vector<Contact>();

    /** Each contact has a name and a number. */
    public boolean isSupportedField(int field) {
        return field == Contact.FORMATTED_NAME || field == Contact.TEL;
    }

    public Enumeration<Contact> items() {
        return contacts.elements();
    }

    public void close() {
    }
}
