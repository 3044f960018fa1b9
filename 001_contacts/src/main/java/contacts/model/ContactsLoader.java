/*
 * Reads and writes the contacts file, one line per contact in the ContactConverter format. load
 * maps each line to a Contact keyed by name, so a later line with the same name replaces an
 * earlier one; save empties the file and writes every contact again; add appends a single line
 * without checking for an existing name. Every call locates the file afresh next to the code
 * location found through the /icons resource, creating it empty when missing.
 */
package contacts.model;

import contacts.Contacts;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ContactsLoader {
    
    public HashMap<String, Contact> load() throws IOException {
        HashMap<String, Contact> result = new HashMap<>();
        File contactsFile = getContactsFile();
        List<String> lines = FileUtils.readLines(contactsFile, "UTF-8");
        ContactConverter parser = new ContactConverter();
        for (String contact:lines) {
            Contact contactObj = parser.parse(contact);
            result.put(contactObj.getName(), contactObj);
        }
        return result;
    }
    
    public void save(HashMap<String, Contact> contacts) throws IOException {
        File contactsFile = getContactsFile();
        // Empties the file first so the appends below rebuild it from scratch.
        FileUtils.write(contactsFile, "", "UTF-8", false);
        ContactConverter converter = new ContactConverter();
        for (Contact contact:contacts.values()) {
            String contactString = converter.converttoString(contact);
            FileUtils.writeStringToFile(contactsFile, contactString, "UTF-8", true);
        }
    }
    
    public void add(Contact contact) throws IOException {
        File contactsFile = getContactsFile();
        ContactConverter converter = new ContactConverter();
        String newContact = converter.converttoString(contact);
        FileUtils.writeStringToFile(contactsFile, newContact, "UTF-8", true);
    }
    
    private File getContactsFile() throws IOException {
        final String PATH = "/icons";
        String path = Contacts.class.getResource(PATH).getPath();
        // cut off the jar entry part starting at "!", or the resource folder when the classes are not in a jar
        int end = path.indexOf('!');
        path = path.substring(0, end < 0 ? path.lastIndexOf('/') : end);
        // keep the directory of the jar, without the URL scheme
        path = path.substring(path.indexOf(":") + 1, path.lastIndexOf("/") + 1);
        String fileName = "contacts";
        // For a jar at /dir/app.jar, or classes under /dir/classes, this gives /dir/contacts.
        File result = new File(path+fileName);
        if (!result.exists()) {
            result.createNewFile();
        }
        return result;
    }
}
