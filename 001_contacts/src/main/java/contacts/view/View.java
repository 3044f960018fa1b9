/*
 * Callback through which the add and edit dialogs refresh the list after saving.
 */
package contacts.view;

public interface View {
    
    public void reload();
}
