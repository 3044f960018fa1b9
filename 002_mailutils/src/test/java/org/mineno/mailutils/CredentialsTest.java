/*
 * Tests the credentials dialog and the file loader: typed values reach the holder when the first
 * button is pressed, a saved file keeps the password out of plain text yet loads back, and a
 * missing file is created but still reports no credentials. Dialog steps run on the event thread,
 * and components are found by a recursive walk of the dialog.
 */
package org.mineno.mailutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CredentialsTest {
  /**
   * A fresh folder per test, removed afterward, so each credentials file starts absent.
   */
  @Rule
  public TemporaryFolder folder=new TemporaryFolder();

  @Test
  public void okPutsTheTypedCredentialsAndCloses() throws Exception {
    Credentials credentials=new Credentials();
    CredentialsDialog dialog=new CredentialsDialog(credentials);
    // run is queued rather than awaited in case it blocks until the dialog closes; the loop then
    // polls until the dialog shows.
    SwingUtilities.invokeLater(dialog::run);
    while (!dialog.isShowing()) {
      Thread.sleep(50);
    }
    List<Component> fields=all(dialog, JTextField.class);
    List<Component> buttons=all(dialog, JButton.class);
    // Fields are taken in tree order as host, user and password, and the first button found is
    // clicked as OK.
    SwingUtilities.invokeAndWait(() -> {
      ((JTextField)fields.get(0)).setText("imap.x.org");
      ((JTextField)fields.get(1)).setText("ann");
      ((JTextField)fields.get(2)).setText("secret");
      ((JButton)buttons.get(0)).doClick();
    });
    assertFalse(dialog.isDisplayable());
    assertEquals("imap.x.org", credentials.getHost());
    assertEquals("ann", credentials.getUser());
    assertEquals("secret", credentials.getPassword());
  }

  @Test
  public void savedCredentialsAreEncryptedAndLoadBack() throws Throwable {
    File file=new File(folder.getRoot(), "credentials");
    Credentials credentials=new Credentials();
    credentials.setHost("imap.x.org");
    credentials.setUser("ann");
    credentials.setPassword("secret");
    new CredentialsLoader(file).saveCredentials(credentials);
    // ISO-8859-1 maps every byte to one char, so arbitrary encrypted bytes can be searched for the
    // plain password.
    assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains("secret"));

    Credentials loaded=new Credentials();
    assertTrue(new CredentialsLoader(file).loadCredentials(loaded));
    assertEquals("imap.x.org", loaded.getHost());
    assertEquals("ann", loaded.getUser());
    assertEquals("secret", loaded.getPassword());
  }

  @Test
  public void loadingAMissingFileCreatesItAndAnswersFalseUntilSaved() throws Throwable {
    File file=new File(folder.getRoot(), "credentials");
    // The second load shows the newly created file still does not count as saved credentials.
    assertFalse(new CredentialsLoader(file).loadCredentials(new Credentials()));
    assertTrue(file.exists());
    assertFalse(new CredentialsLoader(file).loadCredentials(new Credentials()));
  }

  /**
   * Depth-first collection in tree order; a matching container is added and its children searched
   * too.
   */
  private static List<Component> all(Container container, Class<?> type) {
    List<Component> result=new ArrayList<>();
    for (Component component:container.getComponents()) {
      if (type.isInstance(component)) {
        result.add(component);
      }
      if (component instanceof Container) {
        result.addAll(all((Container)component, type));
      }
    }
    return result;
  }
}
