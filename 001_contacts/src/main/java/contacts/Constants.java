/*
 * Holds the user-visible text for window titles, field labels, buttons and the delete prompt,
 * shared by the panel and both dialogs. Fields of an interface are implicitly static, so code
 * reads them as Constants.NAME without any instance.
 */
package contacts;

public interface Constants {
    
    /**
     * Used both as the window title and as the component name of the contacts panel.
     */
    public final String APPLICATION_TITLE   = "Contacts";
    public final String DELETE_CONFIRM      = "Delete selected contact?";
    public final String ADD_DIALOG          = "Add new contact";
    public final String NAME                = "Name: ";
    public final String EMAIL               = "Email: ";
    public final String PHONES              = "Phones: ";
    public final String OK                  = "Ok";
    public final String CANSEL              = "Cansel";
    public final String SELECT              = "Select";
    public final String NEW                 = "New";
    public final String EDIT                = "Edit";
    public final String DELETE              = "Delete";
    public final String CLOSE               = "Close";
}
