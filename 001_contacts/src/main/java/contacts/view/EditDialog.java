/*
 * Dialog for changing one contact, laid out like the add dialog with name, email and
 * comma-separated phone fields. setContact fills the fields and keeps the original name as key; OK
 * then rereads the whole file, drops the entry under that key, stores the edited contact under its
 * possibly new name and writes every contact back, after which the View reloads. Both setView and
 * setContact must be called before OK is pressed.
 */
package contacts.view;

import contacts.Constants;
import contacts.model.Contact;
import contacts.model.ContactsLoader;
import contacts.model.Phone;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class EditDialog extends JDialog {
    
    private JTextField nameEditor;
    
    private JTextField emailEditor;
    
    private JTextField phonesEditor;
    
    private View view;
    
    /**
     * Name the contact had when opened; removing it first keeps a rename from leaving the old
     * entry behind.
     */
    private String key;
    
    public EditDialog() {
        Container container = this.getContentPane();
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        container.add(Box.createRigidArea(new Dimension(0, 5)));
        setTitle(Constants.ADD_DIALOG);
        final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 20);
        
        JPanel editors = new JPanel();
        // Three rows of label and field, filled row by row.
        GridLayout layout = new GridLayout(3, 2);
        layout.setHgap(5);
        layout.setVgap(5);
        editors.setLayout(layout);
        
        JLabel nameLabel = new JLabel(Constants.NAME);
        nameLabel.setFont(font);
        nameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        editors.add(nameLabel);
        
        nameEditor = new JTextField(15);
        nameEditor.setFont(font);
        editors.add(nameEditor);
        
        JLabel emailLabel = new JLabel(Constants.EMAIL);
        emailLabel.setFont(font);
        emailLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        editors.add(emailLabel);
        
        emailEditor = new JTextField(15);
        emailEditor.setFont(font);
        editors.add(emailEditor);
        
        JLabel phonesLabel = new JLabel(Constants.PHONES);
        phonesLabel.setFont(font);
        phonesLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        editors.add(phonesLabel);
        
        phonesEditor = new JTextField(15);
        phonesEditor.setFont(font);
        editors.add(phonesEditor);
        
        editors.setBorder(BorderFactory.createEtchedBorder());
        container.add(editors);
        
        JPanel buttons = new JPanel();
        JButton ok = new JButton(Constants.OK);
        ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                save();
                // Closes only after save has written the file and reloaded the view.
                EditDialog.this.dispose();
            }
        });
        ok.setFont(font);
        buttons.add(ok);
        
        JButton cansel = new JButton(Constants.CANSEL);
        cansel.setFont(font);
        cansel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });        
        buttons.add(cansel);

        container.add(buttons);
        pack();
    }
 
    public void setView(View view) {
        this.view = view;
    }
    
    public void setContact(Contact contact) {
        
        String name = contact.getName();
        // Taken before the user can edit the name field, so it still names the stored entry at
        // save time.
        key = contact.getName();
        nameEditor.setText(name);
        
        String email = contact.getEmail();
        emailEditor.setText(email);

        // Shown in a single field; save splits the text back into phones on commas.
        String phones = contact.getPonesAsString();
        phonesEditor.setText(phones);
    }
    
    private void save() {
        Contact contact = new Contact();
        
        String name = nameEditor.getText();
        contact.setName(name);
        
        String email = emailEditor.getText();
        contact.setEmail(email);
        
        List<Phone> phones = new LinkedList<>();
        String phonesStr = phonesEditor.getText();
        // Example: "123, 456" yields phones "123" and "456" after trim.
        String[] phonesArr = phonesStr.split(",");
        for (String p:phonesArr) {
            Phone phone = new Phone();
            phone.setNumber(p.trim());
            phones.add(phone);
        }
        contact.setPhones(phones);
        
        ContactsLoader loader = new ContactsLoader();
        try {
            // Reads fresh from the file, not from the panel's map, so the write starts from the
            // file's current contents.
            HashMap<String, Contact> contacts = loader.load();
            contacts.remove(key);
            // If the new name belongs to another contact, that contact is replaced; an unchanged
            // name puts the contact back under the same key.
            contacts.put(contact.getName(), contact);
            // Empties the file and writes every contact, so the edited line takes the old one's
            // place.
            loader.save(contacts);
        } catch (IOException ex) {
            ex.printStackTrace();
            // Any read or write failure ends the program.
            System.exit(-1);
        }
        // Makes the panel reread the file and show the edited contact.
        view.reload();      
    }
}
