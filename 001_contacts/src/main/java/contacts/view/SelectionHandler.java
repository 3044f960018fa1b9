/*
 * Callback that receives the email of the contact chosen with Select.
 */
package contacts.view;

public interface SelectionHandler {
    
    public void update(String message);
}
