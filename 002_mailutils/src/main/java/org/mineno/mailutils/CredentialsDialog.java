/*
 * Builds a modal Swing form with host, user and password fields above Ok and Cancel buttons, bound
 * to a Credentials object passed in by the caller. Calling run shows the dialog, and because it is
 * modal, setVisible blocks until the dialog closes. Ok copies the three fields into the shared
 * Credentials object and then disposes the dialog. Cancel ends the whole JVM. Closing the window
 * disposes the dialog without copying anything, so the caller's object keeps whatever values it
 * already had.
 */
package org.mineno.mailutils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CredentialsDialog extends JDialog {
  private JTextField hostEditor;
  private JTextField userEditor;
  private JPasswordField passwordEditor;

  private Credentials credentials;

  public CredentialsDialog(Credentials credentials) {
    this.credentials=credentials;

    Container pane=getContentPane();
    pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
    // Leaves a 5-pixel vertical gap above the form panel.
    pane.add(Box.createRigidArea(new Dimension(0, 5)));
    setName(Constants.APPLICATION_TITLE);
    Font font=new Font("SansSerif", Font.PLAIN, 20); //$NON-NLS-1$

    JPanel panel=new JPanel();
    // Three rows of two columns, so each label added is followed by its editor and they pair up
    // row by row in adding order.
    GridLayout grid=new GridLayout(3, 2);
    grid.setHgap(5);
    grid.setVgap(5);
    panel.setLayout(grid);

    JLabel label=new JLabel(Constants.HOST);
    label.setFont(font);
    label.setHorizontalAlignment(SwingConstants.TRAILING);
    panel.add(label);
    hostEditor=new JTextField(15);
    hostEditor.setFont(font);
    panel.add(hostEditor);

    label=new JLabel(Constants.USER);
    label.setFont(font);
    label.setHorizontalAlignment(SwingConstants.TRAILING);
    panel.add(label);
    userEditor=new JTextField(15);
    userEditor.setFont(font);
    panel.add(userEditor);

    label=new JLabel(Constants.PASSWORD);
    label.setFont(font);
    label.setHorizontalAlignment(SwingConstants.TRAILING);
    panel.add(label);
    passwordEditor=new JPasswordField(15);
    passwordEditor.setFont(font);
    panel.add(passwordEditor);

    panel.setBorder(BorderFactory.createEtchedBorder());
    pane.add(panel);

    JPanel buttonBar=new JPanel();
    JButton button=new JButton(Constants.OK);
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The fields are copied before dispose, so the caller sees filled credentials as soon as
        // run returns.
        setCredentials();
        dispose();
      }
    });
    button.setFont(font);
    buttonBar.add(button);
    button=new JButton(Constants.CANSEL);
    button.setFont(font);
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Exits with status 0, so nothing the caller does after run is reached.
        System.exit(0);
      }
    });
    buttonBar.add(button);

    pane.add(buttonBar);
    pack();
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // Modality is set here, before run, so that setVisible in run blocks the caller.
    setModal(true);
  }

  public void run() {
    setVisible(true);
  }

  private void setCredentials() {
    credentials.setUser(userEditor.getText());
    // getPassword yields a char array, which is converted to a String for Credentials.
    String password=new String(passwordEditor.getPassword());
    credentials.setPassword(password);
    credentials.setHost(hostEditor.getText());
  }
}
