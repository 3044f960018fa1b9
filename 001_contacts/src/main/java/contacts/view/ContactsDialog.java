/*
 * Wraps a ContactsPanel in a dialog that shows itself on construction; Close disposes this dialog,
 * and setSelectionHandler forwards to the panel so Select delivers the chosen email to the caller.
 */
package contacts.view;

import contacts.Constants;
import contacts.ContactsPanel;

import javax.swing.JDialog;

public class ContactsDialog extends JDialog {
    
    private ContactsPanel panel;
    
    public ContactsDialog() {
        panel = new ContactsPanel(this);
        getContentPane().add(panel);
        setTitle(Constants.APPLICATION_TITLE);
        setSize(500, 600);
        setVisible(true);
    }
    
    public void setSelectionHandler(SelectionHandler handler) {
        panel.setSelectionHandler(handler);
    }
    
}
