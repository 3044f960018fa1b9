/*
 * Holds the dialog title and field label strings; the three label strings also serve as property
 * keys when credentials are saved.
 */
package org.mineno.mailutils;

public interface Constants {
  String APPLICATION_TITLE = "Credentials"; //$NON-NLS-1$

  String HOST = "Mail host (IMAP): "; //$NON-NLS-1$

  String USER = "User: "; //$NON-NLS-1$

  String PASSWORD = "Password: "; //$NON-NLS-1$

  String OK = "Ok"; //$NON-NLS-1$

  String CANSEL = "Cansel"; //$NON-NLS-1$
}
