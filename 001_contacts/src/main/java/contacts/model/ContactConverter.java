/*
 * Turns one stored line into a Contact and back: fields are joined by single spaces, with the name
 * first, the email second and each phone after, and spaces inside a field are swapped for no-break
 * spaces.
 */
package contacts.model;

import java.util.LinkedList;
import java.util.List;

public class ContactConverter {
    
    public Contact parse(String contact) {
        String[] parts = contact.split(" ");
        // a space inside a field is stored as a no-break space; empty fields at the end leave no part
        String name = parts.length > 0 ? parts[0].replace('\u00A0', ' ') : "";
        String email = parts.length > 1 ? parts[1].replace('\u00A0', ' ') : "";

        List<Phone> phones = new LinkedList<>();
        for (int i = 2; i < parts.length; i++) {
            Phone phone = new Phone();
            phone.setNumber(parts[i].replace('\u00A0', ' '));
            phones.add(phone);
        }

        Contact contactObj = new Contact();
        contactObj.setEmail(email);
        contactObj.setName(name);
        contactObj.setPhones(phones);

        return contactObj;
    }

    public String converttoString(Contact contact) {
        final StringBuilder buffer = new StringBuilder(512);
        
        buffer.append(contact.getName().replace(' ', '\u00A0'));
        buffer.append(" ");
        
        buffer.append(contact.getEmail().replace(' ', '\u00A0'));
        buffer.append(" ");
        
        for (Phone phone:contact.getPhones()) {
            buffer.append(phone.getNumber().replace(' ', '\u00A0'));
            buffer.append(" ");
        }
        
        buffer.append("\n");
        
        return buffer.toString();
    }
}
