/*
 * Saves contacts through the loader and reads them back, checking that names with spaces, empty
 * emails and empty phone numbers return in the same text form.
 */
package contacts.model;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

/** Runs from target/classes, whose contacts file is target/contacts. */
public class ContactsLoaderTest {

    @Test
    public void contactsWithSpacesOrEmptyFieldsReadBackAsSaved() throws Exception {
        // Starting with no file means only the three contacts added here are loaded.
        new File("target/contacts").delete();
        ContactsLoader loader = new ContactsLoader();
        loader.add(contact("Ann Lee", "ann@x.org", "+1 111", "222"));
        loader.add(contact("Bob", "", ""));
        // A contact with an empty name must still be stored, under the empty-string key.
        loader.add(contact("", "", ""));
        // The map is keyed by contact name, so the key set lists exactly the saved names.
        HashMap<String, Contact> contacts = loader.load();
        assertEquals(new HashSet<>(Arrays.asList("", "Ann Lee", "Bob")), contacts.keySet());
        assertEquals("Name: Ann Lee\nEmail: ann@x.org\nPhones: +1 111, 222", contacts.get("Ann Lee").toString());
        assertEquals("Name: Bob\nEmail: \nPhones: ", contacts.get("Bob").toString());
    }

    /**
     * Builds a contact with one phone per given number, in the order given.
     */
    private Contact contact(String name, String email, String... numbers) {
        List<Phone> phones = new LinkedList<>();
        for (String number:numbers) {
            Phone phone = new Phone();
            phone.setNumber(number);
            phones.add(phone);
        }
        Contact contact = new Contact();
        contact.setName(name);
        contact.setEmail(email);
        contact.setPhones(phones);
        return contact;
    }
}
