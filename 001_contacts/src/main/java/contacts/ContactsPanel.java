/*
 * Shows the stored contacts as a list of names beside a read-only text area and a row of buttons.
 * The name-to-contact map and the list model are both rebuilt by reload, which the constructor
 * runs and which the add and edit dialogs call back through View after writing the file. Selecting
 * a name fills the text area; Select hands that contact's email to the SelectionHandler; Delete
 * removes it from the map, rewrites the file and drops it from the list; Close disposes the window
 * passed in.
 */
package contacts;

import contacts.model.Contact;
import contacts.model.ContactsLoader;
import contacts.view.AddDialog;
import contacts.view.EditDialog;
import contacts.view.SelectionHandler;
import contacts.view.View;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ContactsPanel extends JPanel implements View {
    
    /**
     * Contacts keyed by name as read from the file; replaced as a whole by each reload and changed
     * in place by delete.
     */
    private HashMap<String, Contact> contacts;
    
    private JTextArea info;
    
    /**
     * Shows the map's keys; after construction its model is the DefaultListModel set by reload,
     * which delete relies on when it casts.
     */
    private JList<Object> names = new JList<>();
    
    /**
     * Receives the selected email on Select; stays null until setSelectionHandler is called.
     */
    private SelectionHandler handler;
    
    private Window parentFrame;
    
    public ContactsPanel(Window parentFrame) {
        this.parentFrame = parentFrame;
        setLayout(new BorderLayout());
        setName(Constants.APPLICATION_TITLE);
        final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 20);
        // Also fires when the selection is cleared, for example when reload calls setModel, and
        // update then receives null.
        names.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Object value  = names.getSelectedValue();
                update(value);
            }
        });        
        
        names.setFont(font);
        add(new JScrollPane(names), BorderLayout.LINE_START);
        
        info = new JTextArea();
        info.setFont(font);
        info.setEditable(false);
        add(info, BorderLayout.CENTER);

        
        JPanel controls = new JPanel();
        controls.setLayout(new BoxLayout(controls, BoxLayout.Y_AXIS));
        controls.add(new JSeparator(SwingConstants.HORIZONTAL));
        
        JPanel buttons = new JPanel();
        JButton select = new JButton(Constants.SELECT);
        select.setFont(font);
        select.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object value  = names.getSelectedValue();
                Contact contact = contacts.get(value);
                String email = contact.getEmail();
                handler.update(email);
            }
        });
        buttons.add(select);
        
        JButton add = new JButton(Constants.NEW);
        add.setFont(font);
        add.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A new dialog on each press; the no-argument JDialog is modeless, so this returns
                // at once and the list is refreshed later when the dialog's OK calls reload.
                AddDialog addDialog = new AddDialog();
                addDialog.setView(ContactsPanel.this);
                addDialog.setVisible(true);
            }
        });
        buttons.add(add);
        
        JButton edit = new JButton(Constants.EDIT);
        edit.setFont(font);
        edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {      
                EditDialog editDialog = new EditDialog();
                editDialog.setView(ContactsPanel.this);
                Object value  = names.getSelectedValue();
                Contact contact = contacts.get(value);
                // Hands over the stored contact so the dialog can prefill its fields and remember
                // the original name as the key to replace.
                editDialog.setContact(contact);
                editDialog.setVisible(true);
            }
        });
        buttons.add(edit);
        
        JButton delete = new JButton(Constants.DELETE);
        delete.setFont(font);
        delete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int answer = JOptionPane.showConfirmDialog(ContactsPanel.this, Constants.DELETE_CONFIRM);
                // Only an explicit Yes deletes; No, Cancel or closing the prompt leave the contact
                // in place.
                if (JOptionPane.YES_OPTION == answer) {
                    delete();
                }
            }
        });
        buttons.add(delete);
        
        JButton close = new JButton(Constants.CLOSE);
        close.setFont(font);
        close.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ContactsPanel.this.parentFrame.dispose();
            }
        });  
        buttons.add(close);
        
        controls.add(buttons);
        
        add(controls, BorderLayout.PAGE_END);

        // Loads the file and fills the list during construction, so contacts and the list model
        // are set before any button or selection listener can run.
        reload();
    }

    public void setSelectionHandler(SelectionHandler handler) {
        this.handler = handler;
    }
    
    private void delete() {
        Object selected = names.getSelectedValue();
        // Map keys are names as strings and the list holds those same keys, so toString of the
        // list value matches the key.
        contacts.remove(selected.toString());
        ContactsLoader loader = new ContactsLoader();
        try {
            // Rewrites the whole file from the reduced map; on failure the program exits before
            // the list is touched.
            loader.save(contacts);
        } catch (IOException ex) {
            System.out.println("Error saving contacts");
            ex.printStackTrace();
            System.exit(-1);
        }  
        DefaultListModel<Object> model = (DefaultListModel) names.getModel();
        // Removing the element updates the visible list without rereading the file; the selection
        // listener then shows whatever is selected next or clears the text.
        model.removeElement(selected);
    }
 
    private void update(Object value) {
        // Null when nothing is selected, as right after reload replaces the model.
        if (null == value) {
            info.setText("");
            return;
        }
        String selected = value.toString();
        Contact contact = contacts.get(selected);
        String text = contact.toString();
        info.setText(text);
    }

    @Override
    public void reload() {
        ContactsLoader loader = new ContactsLoader();
        try {
            contacts = loader.load();
        } catch (IOException ex) {
            ex.printStackTrace();
            System.exit(-1);
        }        
        Set<String> keys = contacts.keySet();
        // Order follows the HashMap's iteration, so the names are not sorted.
        Object[] array = keys.toArray();
        DefaultListModel<Object> model = new DefaultListModel<>();
        for (Object k:array) {
            model.addElement(k);
        }
        names.setModel(model);
    }

}
