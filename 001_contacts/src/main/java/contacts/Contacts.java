/*
 * Entry point; constructing the main frame also makes it visible.
 */
package contacts;

import contacts.view.MainFrame;

public class Contacts {
    
    public static void main(String[] args) {
        new MainFrame();
    }
}
