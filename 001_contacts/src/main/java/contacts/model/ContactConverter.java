package contacts.model;

import java.util.LinkedList;
import java.util.List;

public class ContactConverter {
    
    public Contact parse(String contact) {
        String[] parts = contact.split(" ");
        String name = parts[0];
        String email = parts[1];

        List<Phone> phones = new LinkedList<>();
        for (int i = 2; i < parts.length; i++) {
            Phone phone1 = new Phone();
            phone1.setNumber(parts[i]);
            phones.add(phone1);
        }

        Contact contactObj = new Contact();
        contactObj.setEmail(email);
        contactObj.setName(name);
        contactObj.setPhones(phones);

        return contactObj;
    }

    public String converttoString(Contact contact) {
        final StringBuilder buffer = new StringBuilder(512);
        
        buffer.append(contact.getName());
        buffer.append(" ");
        
        buffer.append(contact.getEmail());
        buffer.append(" ");
        
        for (Phone phone:contact.getPhones()) {
            buffer.append(phone.getNumber());
            buffer.append(" ");
        }
        
        buffer.append("\n");
        
        return buffer.toString();
    }
}
