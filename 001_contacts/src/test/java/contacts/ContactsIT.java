/*
 * Integration tests that drive the contacts Swing windows on the event thread and check both the
 * visible name list and the contacts file on disk. Each test starts from a two-contact file
 * written before it and ends by disposing every open window. Helpers open the main frame and store
 * its name list in shared state, find components by type and button text through a recursive tree
 * walk, poll for windows that appear later, and read or write the file as UTF-8.
 */
package contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import contacts.view.AddDialog;
import contacts.view.ContactsDialog;
import contacts.view.EditDialog;
import contacts.view.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs against target/contacts.jar, whose contacts file is target/contacts. */
public class ContactsIT {

    /**
     * Shared by every test, so setup rewrites it before each one.
     */
    private final File file = new File("target/contacts");

    /**
     * Name list of the most recently opened window, set by open and by the select test; names()
     * and the selection steps read it.
     */
    private JList<?> names;

    @Before
    public void writeContacts() throws Exception {
        // One line per contact: name, email, then phone numbers, separated by single spaces; saved
        // lines end with an extra space, as later asserts show.
        write("Ann ann@x.org 111 222\nBob bob@x.org 333\n");
    }

    @After
    public void disposeWindows() throws Exception {
        // Runs on the event thread and waits, so no window from one test is still showing when the
        // next test polls with showing().
        SwingUtilities.invokeAndWait(() -> {
            for (Window window:Window.getWindows()) {
                window.dispose();
            }
        });
    }

    @Test
    public void startListsTheNamesAndCreatesAMissingFile() throws Exception {
        MainFrame frame = open();
        assertEquals("Contacts", frame.getTitle());
        assertEquals(Arrays.asList("Ann", "Bob"), names());
        frame.dispose();

        // With the file gone, opening must recreate it empty rather than fail.
        file.delete();
        open();
        assertTrue(file.exists());
        assertEquals(0, file.length());
        assertEquals(Collections.emptyList(), names());
    }

    @Test
    public void selectingANameShowsTheContact() throws Exception {
        Container frame = open();
        JTextArea info = find(frame, JTextArea.class, null);
        // Listeners fire during setSelectedValue and invokeAndWait returns only after it, so the
        // text area is already updated for the assert.
        onEdt(() -> names.setSelectedValue("Ann", false));
        assertEquals("Name: Ann\nEmail: ann@x.org\nPhones: 111, 222", info.getText());
        // Clearing the selection must empty the details area.
        onEdt(() -> names.clearSelection());
        assertEquals("", info.getText());
    }

    @Test
    public void addAppendsTheContactAndCanselChangesNothing() throws Exception {
        Container frame = open();
        click(frame, "New");
        // The third field takes comma-separated numbers; the saved line lists them space-separated
        // with a trailing space.
        fill(showing(AddDialog.class), "Cat", "cat@x.org", "111, 222");
        click(showing(AddDialog.class), "Ok");
        // endsWith shows the new contact is appended after the existing lines.
        assertTrue(read().endsWith("Bob bob@x.org 333\nCat cat@x.org 111 222 \n"));
        assertTrue(names().contains("Cat"));
        onEdt(() -> names.setSelectedValue("Cat", false));
        assertTrue(find(frame, JTextArea.class, null).getText().endsWith("Phones: 111, 222"));

        String before = read();
        click(frame, "New");
        fill(showing(AddDialog.class), "Dan", "dan@x.org", "444");
        // Cansel is the button's literal text, so find must match it exactly.
        click(showing(AddDialog.class), "Cansel");
        assertEquals(before, read());
        assertFalse(names().contains("Dan"));
    }

    @Test
    public void editReplacesTheOldEntry() throws Exception {
        Container frame = open();
        onEdt(() -> names.setSelectedValue("Ann", false));
        click(frame, "Edit");
        EditDialog dialog = showing(EditDialog.class);
        // Fields come in tree order as name, email, phones, prefilled from the selected contact.
        List<JTextField> fields = all(dialog, JTextField.class);
        assertEquals("Ann", fields.get(0).getText());
        assertEquals("111, 222", fields.get(2).getText());
        fill(dialog, "Anna", "anna@x.org", "111, 222");
        click(dialog, "Ok");
        assertEquals(Arrays.asList("Anna", "Bob"), names());
        assertTrue(read().contains("Anna anna@x.org 111 222 \n"));
        // The old name must be gone, so the edit replaces the line instead of adding one.
        assertFalse(read().contains("Ann "));
        assertTrue(read().contains("Bob bob@x.org 333 \n"));
    }

    @Test
    public void deleteAsksAndRemovesOnlyOnYes() throws Exception {
        Container frame = open();
        onEdt(() -> names.setSelectedValue("Bob", false));
        // Answering No must leave both the list and the file untouched.
        answerDelete(frame, "No");
        assertTrue(names().contains("Bob"));
        assertTrue(read().contains("Bob"));

        answerDelete(frame, "Yes");
        assertEquals(Arrays.asList("Ann"), names());
        // The remaining line is rewritten with a trailing space, so deletion rewrites the file.
        assertEquals("Ann ann@x.org 111 222 \n", read());
    }

    @Test
    public void closeDisposesTheWindow() throws Exception {
        MainFrame frame = open();
        click(frame, "Close");
        // isDisplayable false means the frame was disposed, not just hidden.
        assertFalse(frame.isDisplayable());
    }

    @Test
    public void selectHandsTheEmailToTheHandler() throws Exception {
        List<String> received = new ArrayList<>();
        // A one-element array lets the lambda assign a value the test reads after invokeAndWait
        // returns.
        ContactsDialog[] dialog = new ContactsDialog[1];
        onEdt(() -> {
            dialog[0] = new ContactsDialog();
            // received::add serves as the handler, collecting each message it is given.
            dialog[0].setSelectionHandler(received::add);
        });
        names = find(dialog[0], JList.class, null);
        onEdt(() -> names.setSelectedValue("Bob", false));
        click(dialog[0], "Select");
        // Select hands over the selected contact's email, not its name.
        assertEquals(Arrays.asList("bob@x.org"), received);
    }

    private MainFrame open() throws Exception {
        MainFrame[] frame = new MainFrame[1];
        onEdt(() -> frame[0] = new MainFrame());
        names = find(frame[0], JList.class, null);
        return frame[0];
    }

    /**
     * Copies the model entries as strings and sorts them, so asserts do not depend on display
     * order.
     */
    private List<String> names() {
        List<String> result = new ArrayList<>();
        ListModel<?> model = names.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            result.add(model.getElementAt(i).toString());
        }
        Collections.sort(result);
        return result;
    }

    private void answerDelete(Container frame, String answer) throws Exception {
        // Queued with invokeLater because the confirmation is modal: invokeAndWait would block
        // until it was answered, so the click is queued and the dialog polled for.
        SwingUtilities.invokeLater(() -> find(frame, AbstractButton.class, "Delete").doClick());
        JDialog confirm = showing(JDialog.class);
        assertEquals("Delete selected contact?", find(confirm, JOptionPane.class, null).getMessage());
        click(confirm, answer);
        // An empty task waits until the event thread has finished the work triggered by the
        // answer.
        onEdt(() -> { });
    }

    /**
     * Sets fields in tree order, one value each; extra fields keep their text, and more values
     * than fields fails on the event thread.
     */
    private void fill(Container dialog, String... values) throws Exception {
        List<JTextField> fields = all(dialog, JTextField.class);
        onEdt(() -> {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
        });
    }

    /**
     * Finds the button off the event thread but clicks on it and waits for the listeners, so a
     * click that opens a modal dialog would block here.
     */
    private void click(Container container, String text) throws Exception {
        AbstractButton button = find(container, AbstractButton.class, text);
        onEdt(button::doClick);
    }

    /**
     * Polls every 50 ms up to 100 times, about five seconds, and returns the first showing window
     * of the type.
     */
    private static <T extends Window> T showing(Class<T> type) throws Exception {
        for (int tries = 0; tries < 100; tries++) {
            for (Window window:Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /**
     * A null text returns the first match in tree order; otherwise each candidate is cast to
     * AbstractButton to compare its text, so a text lookup on a non-button type throws
     * ClassCastException.
     */
    private static <T> T find(Container container, Class<T> type, String text) {
        for (T found:all(container, type)) {
            if (text == null || text.equals(((AbstractButton) found).getText())) {
                return found;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + text);
    }

    /**
     * Depth-first walk returning matches in tree order, parents before children; a matching
     * container is both added and searched.
     */
    private static <T> List<T> all(Container container, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Component component:container.getComponents()) {
            if (type.isInstance(component)) {
                result.add(type.cast(component));
            }
            if (component instanceof Container) {
                result.addAll(all((Container) component, type));
            }
        }
        return result;
    }

    /**
     * Runs the action on the event thread and waits; its exceptions arrive wrapped in
     * InvocationTargetException.
     */
    private static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    private void write(String text) throws Exception {
        // Replaces the whole file with the text encoded as UTF-8.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read() throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
