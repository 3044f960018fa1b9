/*
 * Checks that parsing a line ending in two spaces yields the email and an empty, not null, phone
 * list.
 */
package contacts.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContactConverterTest {

    @Test
    public void aLineWithNoPhoneParsesToAContactWithNoPhones() {
        Contact contact = new ContactConverter().parse("Ann ann@x.org  ");
        assertEquals("ann@x.org", contact.getEmail());
        assertTrue(contact.getPhones().isEmpty());
    }
}
