/*
 * Shows a password input whose rounded, colored border carries a title that sits inside the box at
 * the bottom while the field is empty and unfocused, and moves above the box on focus. The
 * constructor builds six borders once, and updateBorder picks one from the current Status and
 * whether the title is active. focusGained grows the field 6 pixels upward and activates the
 * title; focusLost reverses that only when no password was typed. Focus that arrives without the
 * pointer over the field is passed on, and a flag shared by the two handlers stops the later
 * focusLost from shrinking a field that never grew.
 */
package fields;

import enums.Status;

import java.awt.Color;
import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class MPasswordField extends JPasswordField implements FocusListener {
    private Font font;
    private Status status = Status.DEFAULT;
    private boolean isTitleActive = false;
    private boolean focusAlterado = false;
    private boolean focusTemporario = false;
    /**
     * Even slots hold the active look (title on top, font 3 points smaller) and odd slots the
     * inactive look (title inside at the bottom, full size); the pairs go black, red, then green
     * border.
     */
    private Border[] bordas = new Border[6];
    private Status statusFix;

    public MPasswordField(String title, int columns, Font font) {
        super(columns);
        this.font = font;
        createBorders(title);
        setOpaque(false);
        setFont(font);
        addFocusListener(this);
        updateBorder();
    }

    private void createBorders(String title) {
        bordas[0] = createTitledBorder(title, TitledBorder.TOP, font.getSize() - 3, Color.BLACK, Color.BLACK);
        bordas[1] = createTitledBorder(title, TitledBorder.ABOVE_BOTTOM, font.getSize(), Color.GRAY, Color.BLACK);
        bordas[2] = createTitledBorder(title, TitledBorder.TOP, font.getSize() - 3, Color.BLACK, Color.RED);
        bordas[3] = createTitledBorder(title, TitledBorder.ABOVE_BOTTOM, font.getSize(), Color.RED, Color.RED);
        bordas[4] = createTitledBorder(title, TitledBorder.TOP, font.getSize() - 3, Color.BLACK, Color.GREEN);
        bordas[5] = createTitledBorder(title, TitledBorder.ABOVE_BOTTOM, font.getSize(), Color.GREEN, Color.GREEN);
    }

    private TitledBorder createTitledBorder(String title, int position, int fontSize, Color colorTitle, Color colorBorder) {
        return new TitledBorder(new LineBorder(colorBorder, 2, true),
                title, TitledBorder.LEFT,
                position, new Font("Arial", Font.BOLD, fontSize), colorTitle);
    }

    private void updateBorder() {
        // Status supplies the slot, and an index outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        int index = isTitleActive ? status.getActiveIndex() : status.getInactiveIndex();
        setBorder(bordas[index]);
    }

    @Override
    public void focusLost(FocusEvent e) {
        focusTemporario = e.isTemporary();
        if (!focusAlterado && getPassword().length == 0) {
            // Undoes the growth from focusGained, e.g. y 94 and height 36 go back to y 100 and
            // height 30.
            setBounds(getBounds().x, getBounds().y + 6, getBounds().width, getBounds().height - 6);
            isTitleActive = false;
            updateBorder();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    	// Pass focus on if it did not arrive through a click on this field, unless it comes back
    	// after the window was deactivated
    	try{
            Point mousePosition = MouseInfo.getPointerInfo().getLocation();
            SwingUtilities.convertPointFromScreen(mousePosition, this.getParent());
            if (!focusTemporario && !this.getBounds().contains(mousePosition)) {
            	transferFocus();
                focusAlterado = true;
                return;
            }
        }catch(Exception ee){
        	ee.printStackTrace();
        }
    	focusAlterado=false;
        // A null statusFix, the default here, leaves the status untouched on focus.
        if (statusFix != null && status != statusFix) {
            status = statusFix;
            updateBorder();
        }

        if (!isTitleActive) {
            setBounds(getBounds().x, getBounds().y - 6, getBounds().width, getBounds().height + 6);
            isTitleActive = true;
            updateBorder();
        }
    }

    public void setStatus(Status status) {
        this.status = status;
        updateBorder();
        repaint();
    }
    
    public void setStatusOnFocus(Status statusFix) {
    	this.statusFix = statusFix;
    }
}
