/*
 * Main window: hosts a ContactsPanel whose Close button disposes this frame, exits the program
 * when closed from the title bar, and takes its icon from /icons/logo.jpeg, the same resource
 * folder that ContactsLoader uses to place the contacts file.
 */
package contacts.view;

import contacts.Constants;
import contacts.ContactsPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class MainFrame extends JFrame {
    
    public MainFrame() {
        setTitle(Constants.APPLICATION_TITLE);
        setLayout(new BorderLayout());
        ContactsPanel panel = new ContactsPanel(this);
        
        Container contentPanel = getContentPane();
        contentPanel.add(panel, BorderLayout.CENTER);
        
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        
        final String PATH = "/icons/logo.jpeg";
        URL url = MainFrame.class.getResource(PATH);
        ImageIcon icon = new ImageIcon(url);
        setIconImage(icon.getImage());
        
        setSize(500, 600);
        setVisible(true);        
    }
}
