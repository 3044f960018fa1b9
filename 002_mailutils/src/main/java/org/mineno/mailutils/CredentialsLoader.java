/*
 * Persists Credentials as an encrypted Java properties file. Saving puts host, user and password
 * under the label constants as keys and serializes them into memory. It then hands the bytes to
 * Encryptor, which writes them to the file. Loading decrypts the file into memory, parses the
 * properties and sets the three fields. A file with length zero counts as having nothing saved.
 */
package org.mineno.mailutils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class CredentialsLoader {
  private File fCredentialsFile;

  public CredentialsLoader(File aCredentialsFile) {
    this.fCredentialsFile=aCredentialsFile;
  }

  public void saveCredentials(Credentials aCredentials) throws Throwable {
    Properties props=new Properties();
    // Properties rejects null values, so each getter must return a non-null value or put throws.
    props.put(Constants.HOST, aCredentials.getHost());
    props.put(Constants.USER, aCredentials.getUser());
    props.put(Constants.PASSWORD, aCredentials.getPassword());
    ByteArrayOutputStream baos=new ByteArrayOutputStream(512);
    // store also writes a comment and timestamp line, which load skips.
    props.store(baos, ""); //$NON-NLS-1$
    ByteArrayInputStream bais=new ByteArrayInputStream(baos.toByteArray());
    Encryptor e=new Encryptor();
    e.encrypt(bais, new FileOutputStream(fCredentialsFile));
  }

  public boolean loadCredentials(Credentials aCredentials) throws Throwable {
    // File.length is 0 for a missing file as well as an empty one, so both cases take the else
    // branch.
    if (fCredentialsFile.length()>0) {
      Encryptor e=new Encryptor();
      FileInputStream fis=new FileInputStream(fCredentialsFile);
      ByteArrayOutputStream baos=new ByteArrayOutputStream(512);
      e.decrypt(fis, baos);
      Properties props=new Properties();
      ByteArrayInputStream bais=new ByteArrayInputStream(baos.toByteArray());
      props.load(bais);
      // A key absent from the file yields null for that field.
      aCredentials.setHost(props.getProperty(Constants.HOST));
      aCredentials.setUser(props.getProperty(Constants.USER));
      aCredentials.setPassword(props.getProperty(Constants.PASSWORD));
      return true;
    } else {
      // Creates the empty file, so the caller can tell from false that credentials must be
      // entered.
      fCredentialsFile.createNewFile();
      return false;
    }
  }
}
