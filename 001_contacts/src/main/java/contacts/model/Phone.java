/*
 * Holds a single phone number as a string, with plain accessors.
 */
package contacts.model;

public class Phone {
    
    private String number;
    
    public String getNumber() {
        return number;
    }
    
    public void setNumber(String number) {
        this.number = number;
    }
}
