/*
 * Loads host, user and password from the file named by the first argument; if that fails, asks for
 * them in a dialog and saves them, then prints host and user.
 */
import java.io.File;

import org.mineno.mailutils.Credentials;
import org.mineno.mailutils.CredentialsDialog;
import org.mineno.mailutils.CredentialsLoader;

public class CredentialsExample {
  public static void main(String[] args) throws Throwable {
    Credentials credentials=new Credentials();
    CredentialsLoader loader=new CredentialsLoader(new File(args[0]));
    if (!loader.loadCredentials(credentials)) {
      new CredentialsDialog(credentials).run();
      loader.saveCredentials(credentials);
    }
    System.out.println(credentials.getHost()+" "+credentials.getUser());
  }
}
