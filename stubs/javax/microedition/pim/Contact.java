// Stand-in for the phone's contact book (JSR-75 PIM, a device): the contacts come from the text file named by -Dpim.contacts.
package javax.microedition.pim;

public class Contact {
    public static final int FORMATTED_NAME = 105;
    public static final int TEL = 115;
    private final String name;
    private final String tel;

    Contact(String name, String tel) {
        this.name = name;
        this.tel = tel;
    }

    public int countValues(int field) {
        return getString(field, 0).length() == 0 ? 0 : 1;
    }

    public String getString(int field, int index) {
        return field == TEL ? tel : name;
    }
}
