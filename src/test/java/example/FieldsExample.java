/*
 * Shows a frame with a text field, a password field and a button, built on the event dispatch
 * thread and placed by hand with setBounds in a content pane that has no layout manager. Pressing
 * the button reads both fields and sets each one's status, so the border colours can be tried by
 * leaving a field empty or filling it in.
 */
package example;

import enums.Status;
import fields.MPasswordField;
import fields.MTextField;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A small form with both fields. The button marks each field ERROR when empty, SUCCESS otherwise.
 */
public class FieldsExample {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            Font font = new Font("Arial", Font.PLAIN, 14);
            MTextField user = new MTextField("User", 15, font);
            user.setBounds(20, 20, 220, 40);
            MPasswordField password = new MPasswordField("Password", 15, font);
            password.setBounds(20, 80, 220, 40);
            JButton check = new JButton("Check");
            check.setBounds(20, 140, 220, 30);
            check.addActionListener(e -> {
                user.setStatus(user.getText().isEmpty() ? Status.ERROR : Status.SUCCESS);
                // getPassword returns a char array, so emptiness is checked by its length instead
                // of by a string.
                password.setStatus(password.getPassword().length == 0 ? Status.ERROR : Status.SUCCESS);
            });

            JFrame frame = new JFrame("Fields");
            frame.getContentPane().setLayout(null);
            frame.add(user);
            frame.add(password);
            frame.add(check);
            frame.setSize(280, 230);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
        });
    }
}
