import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextArea;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.After;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** Starts the portal server stand-in and inetload as the host does, and works the app's window as a user. */
public abstract class AppTestCase {
    PortalServer portal;
    inetload app;

    @Before
    public void startPortal() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("pim.contacts", "stubs/contacts.txt");
        servePortal("stubs/portal.txt");
    }

    /** Starts the portal server stand-in on that data file; the app's proxy setting points at it. */
    void servePortal(String dataFile) throws Exception {
        portal = new PortalServer(0, dataFile);
        System.setProperty("http.proxyPort", Integer.toString(portal.server.getAddress().getPort()));
    }

    @After
    public void stopPortal() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog) {
                window.dispose();
            }
        }
        portal.server.stop(0);
    }

    /** Starts inetload in MicroEmulator on a new, empty record store. */
    void start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "inetload"});
        app = (inetload) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts inetload again in the same emulator, on the record store the earlier start left. */
    void restart() {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        app = (inetload) MIDletBridge.getCurrentMIDlet();
    }

    void login(String user, String password) throws Exception {
        type(app.username, user);
        type(app.password, password);
        press("Login");
    }

    Form form() {
        return Display.getInstance().getCurrent();
    }

    /** The texts of the labels and text fields on the form shown, one a line. */
    String shown() {
        return texts(form().peer, new StringBuilder()).toString();
    }

    private static StringBuilder texts(Container container, StringBuilder texts) {
        for (Component child : container.getComponents()) {
            if (child instanceof JLabel) {
                texts.append(((JLabel) child).getText()).append('\n');
            } else if (child instanceof JTextComponent) {
                texts.append(((JTextComponent) child).getText()).append('\n');
            } else if (child instanceof Container) {
                texts(((Container) child), texts);
            }
        }
        return texts;
    }

    void type(final TextArea field, final String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    /** The button of that command on the form shown, or null when the form has no such command. */
    AbstractButton command(String name) {
        return button(form().peer.getParent(), name);
    }

    /** Clicks the command button of that name on the form shown. */
    void press(String command) throws Exception {
        click(command(command));
    }

    /** Clicks the dialog's button of that text. */
    void answer(String text) throws Exception {
        click(button(dialog(), text));
    }

    /** The title and text of the dialog shown, or null when none is. */
    String dialogText() {
        JDialog dialog = dialog();
        return dialog == null ? null : dialog.getTitle() + ": " + ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
    }

    private static JDialog dialog() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                return (JDialog) window;
            }
        }
        return null;
    }

    /** The button of that text inside the container, or null. */
    static AbstractButton button(Container container, String text) {
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            AbstractButton inside = child instanceof Container ? button((Container) child, text) : null;
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    /** Clicks on the event thread, then waits until the click is done or has opened a modal dialog. */
    void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeLater(button::doClick);
        settle();
    }

    /** Waits until the event thread has run all that is queued (a modal dialog's own loop runs it too). */
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(done::countDown);
        done.await(20, TimeUnit.SECONDS);
    }
}
