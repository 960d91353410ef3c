// Stand-in for the phone's contact book (JSR-75 PIM, a device): the contacts come from the text file named by -Dpim.contacts.
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class PIM {
    public static final int CONTACT_LIST = 1;
    public static final int READ_ONLY = 1;
    private static final PIM INSTANCE = new PIM();

    public static PIM getInstance() {
        return INSTANCE;
    }

    /** The contacts of the file, one "name,number" a line; no file, no contacts. */
    public ContactList openPIMList(int type, int mode) throws PIMException {
        ContactList list = new ContactList();
        String file = System.getProperty("pim.contacts");
        if (file == null || !new File(file).exists()) {
            return list;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            for (String line; (line = in.readLine()) != null;) {
                int comma = line.indexOf(',');
                if (comma > 0) {
                    list.contacts.addElement(new Contact(line.substring(0, comma).trim(), line.substring(comma + 1).trim()));
                }
            }
        } catch (IOException e) {
            throw new PIMException(e.getMessage());
        }
        return list;
    }
}
