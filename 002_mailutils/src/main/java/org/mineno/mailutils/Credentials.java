/*
 * Mutable holder for a mail host, user name and password, filled by a dialog or a loader and read
 * back through getters.
 */
package org.mineno.mailutils;

public class Credentials {
  private String host;
  private String user;
  private String password;

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host=host;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user=user;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password=password;
  }
}
