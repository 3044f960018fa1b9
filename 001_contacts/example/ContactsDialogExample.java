/*
 * Creates a contacts dialog and attaches a selection handler whose update prints every message it
 * is given to standard output.
 */
import contacts.view.ContactsDialog;
import contacts.view.SelectionHandler;

public class ContactsDialogExample {
    
    public static void main(String[] args) {
        ContactsDialog dialog = new ContactsDialog();
        dialog.setSelectionHandler(new SelectionHandler() {
            @Override
            public void update(String message) {
                System.out.println(message);
            }
        });
    }
}
