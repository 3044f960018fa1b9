/*
 * Holds one contact's name, email and phone list, and renders them as a three-line text block with
 * the numbers joined by commas.
 */
package contacts.model;

import contacts.Constants;

import java.util.List;

public class Contact {
    
    private String name;
    
    private String email;
    
    private List<Phone> phones;
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getEmail() {
        return email;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public List<Phone> getPhones() {
        return phones;
    }
    
    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }
    
    /**
     * Joins numbers in list order, adding the separator only before the second and later ones, so
     * 111 and 222 give "111, 222" and an empty list gives an empty string.
     */
    public String getPonesAsString() {
        final StringBuilder buffer = new StringBuilder();
        for (Phone phone:phones) {
            if (buffer.length() > 0) {
                buffer.append(", ");
            }
            buffer.append(phone.getNumber());
        }
        return buffer.toString();
    }
    
    /**
     * Each line starts with its label constant, and the phones line has no trailing newline.
     */
    @Override
    public String toString() {
        return Constants.NAME + name + "\n"
                + Constants.EMAIL + email + "\n"
                + Constants.PHONES + getPonesAsString();
    }
}
