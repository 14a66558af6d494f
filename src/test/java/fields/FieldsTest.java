/*
 * Checks the floating title of both fields in a real frame. Each test starts with a fresh frame
 * whose button holds focus. It then acts through the Robot helpers, which wait for the event queue
 * to drain after every event. Last, it reads the field's TitledBorder and bounds to check title
 * position, line colour and size.
 */
package fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import enums.Status;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the fields in a real window, as a form shows them, with clicks and keys from a Robot.
 * Needs a display (Xvfb where there is none).
 */
public class FieldsTest {

    private static final Font FONT = new Font("Arial", Font.PLAIN, 14);
    private JFrame frame;
    private MTextField text;
    private MPasswordField password;
    private JButton button;
    private Robot robot;

    @Before
    public void showForm() throws Exception {
        robot = new Robot();
        // Each Robot event is followed by a 30 ms pause, giving the window system time to deliver
        // it.
        robot.setAutoDelay(30);
        // invokeAndWait blocks until the frame is built and shown on the event dispatch thread, so
        // the Robot never acts on a window that is not yet there.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.getContentPane().setLayout(null);
            text = new MTextField("Name", 10, FONT);
            text.setBounds(20, 20, 200, 40);
            password = new MPasswordField("Password", 10, FONT);
            password.setBounds(20, 80, 200, 40);
            button = new JButton("Ok");
            button.setBounds(20, 140, 200, 30);
            frame.add(text);
            frame.add(password);
            frame.add(button);
            frame.setSize(300, 250);
            frame.setVisible(true);
        });
        robot.waitForIdle();
        // Clicking the button gives it focus, so every test starts with both fields unfocused and
        // their titles inline.
        click(button);
    }

    @After
    public void closeForm() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    private void click(Component component) {
        // Aims at the component's centre, e.g. (100, 20) for a 200 by 40 field.
        click(component, component.getWidth() / 2, component.getHeight() / 2);
    }

    private void click(Component component, int x, int y) {
        // getLocationOnScreen turns component coordinates into screen ones and needs the component
        // to be showing.
        Point p = component.getLocationOnScreen();
        robot.mouseMove(p.x + x, p.y + y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Waiting until the queue is idle lets focus and border changes finish before the caller
        // asserts.
        robot.waitForIdle();
    }

    private void type(int key) {
        robot.keyPress(key);
        robot.keyRelease(key);
        robot.waitForIdle();
    }

    private void assertBorder(JTextField field, int position, Color color) {
        // Fails with ClassCastException unless the border is a TitledBorder around a LineBorder.
        TitledBorder border = (TitledBorder) field.getBorder();
        assertEquals(position, border.getTitlePosition());
        assertEquals(color, ((LineBorder) border.getBorder()).getLineColor());
    }

    private void checkFloatingTitle(JTextField field) {
        Rectangle inline = field.getBounds();
        click(field);
        assertBorder(field, TitledBorder.TOP, Color.BLACK);
        // With the 14-point font the raised title is 11 points, and a field at (20, 20, 200, 40)
        // grows upward to (20, 14, 200, 46).
        assertEquals(FONT.getSize() - 3, ((TitledBorder) field.getBorder()).getTitleFont().getSize());
        assertEquals(new Rectangle(inline.x, inline.y - 6, inline.width, inline.height + 6), field.getBounds());

        // Losing focus while empty drops the title back inline and restores the original bounds.
        click(button);
        assertBorder(field, TitledBorder.ABOVE_BOTTOM, Color.BLACK);
        assertEquals(inline, field.getBounds());

        click(field);
        type(KeyEvent.VK_A);
        click(button);
        // One typed key leaves one character, and a non-empty field keeps its title raised after
        // losing focus.
        assertEquals(1, field.getDocument().getLength());
        assertBorder(field, TitledBorder.TOP, Color.BLACK);
    }

    @Test
    public void textFieldRaisesTitleOnClick() {
        checkFloatingTitle(text);
    }

    @Test
    public void passwordFieldRaisesTitleOnClick() {
        checkFloatingTitle(password);
    }

    private void checkColours(int position) {
        // The two arrays are read in parallel, so each status sits at the index of the colour
        // expected for it, and DEFAULT comes last so both fields end black.
        Status[] statuses = {Status.ERROR, Status.SUCCESS, Status.DEFAULT};
        Color[] colours = {Color.RED, Color.GREEN, Color.BLACK};
        for (int i = 0; i < statuses.length; i++) {
            text.setStatus(statuses[i]);
            password.setStatus(statuses[i]);
            assertBorder(text, position, colours[i]);
            assertBorder(password, position, colours[i]);
        }
    }

    @Test
    public void borderColourFollowsStatus() {
        // Both fields are empty and unfocused here, so the colours are first checked with inline
        // titles.
        checkColours(TitledBorder.ABOVE_BOTTOM);
        // Typing into the text field keeps its title raised, and clicking the password field
        // raises that one too, so the second pass sees both titles at the top.
        click(text);
        type(KeyEvent.VK_A);
        click(password);
        checkColours(TitledBorder.TOP);
    }

    @Test
    public void clickSetsStatusOnFocus() {
        text.setStatus(Status.ERROR);
        click(text);
        assertBorder(text, TitledBorder.TOP, Color.BLACK);
        // Once a status on focus is set, the next click applies it even though ERROR was set just
        // before.
        text.setStatusOnFocus(Status.SUCCESS);
        text.setStatus(Status.ERROR);
        // Focus must leave the field first, since clicking a field that already has focus brings
        // no new focus gain.
        click(button);
        click(text);
        assertBorder(text, TitledBorder.TOP, Color.GREEN);

        password.setStatus(Status.ERROR);
        click(password);
        assertBorder(password, TitledBorder.TOP, Color.RED);
        password.setStatusOnFocus(Status.DEFAULT);
        click(button);
        click(password);
        assertBorder(password, TitledBorder.TOP, Color.BLACK);
    }

    @Test
    public void focusNotFromClickIsPassedOn() throws Exception {
        Rectangle inline = text.getBounds();
        // Focus requested in code, not by a click, is handed on, so the button keeps it and the
        // field stays inline at its original bounds.
        SwingUtilities.invokeAndWait(text::requestFocusInWindow);
        robot.waitForIdle();
        assertTrue(button.isFocusOwner());
        assertEquals(inline, text.getBounds());
        assertBorder(text, TitledBorder.ABOVE_BOTTOM, Color.BLACK);

        // After Tab the button still owns focus and the password field's title stays inline.
        type(KeyEvent.VK_TAB);
        assertTrue(button.isFocusOwner());
        assertBorder(password, TitledBorder.ABOVE_BOTTOM, Color.BLACK);

        checkFocusReturns(text);
        checkFocusReturns(password);
    }

    private void checkFocusReturns(JTextField field) throws Exception {
        click(field);
        JButton other = new JButton("Other");
        JDialog dialog = new JDialog(frame);
        SwingUtilities.invokeAndWait(() -> {
            dialog.add(other);
            dialog.setBounds(400, 0, 150, 100);
            dialog.setVisible(true);
        });
        robot.waitForIdle();
        // Clicking in the dialog takes focus out of the frame.
        click(other);
        // Back to the form, with the pointer beside the fields
        click(frame.getContentPane(), 260, 50);
        // Clicking beside the fields reactivates the frame, which gives focus back to the field
        // clicked last, and that regained focus raises the title.
        assertTrue(field.isFocusOwner());
        assertBorder(field, TitledBorder.TOP, Color.BLACK);
        // The dialog is disposed on the event dispatch thread so the next check starts with only
        // the frame showing.
        SwingUtilities.invokeAndWait(dialog::dispose);
    }
}
