/*
 * Provides a text input with a titled, rounded border whose title rests inside the box while the
 * field is empty and unfocused, and jumps above it once the field gains focus. Six borders are
 * built in the constructor, and updateBorder chooses among them from the current Status and the
 * title state. On focusGained the field grows 6 pixels upward and the title is activated;
 * focusLost collapses it again only if the text is empty. When focus arrives with the pointer
 * outside the field, it is forwarded with transferFocus, and the shared focusAlterado flag then
 * stops focusLost from collapsing a field that was never expanded.
 */
package fields;

import enums.Status;

import java.awt.Color;
import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class MTextField extends JTextField implements FocusListener {

    private Font font;
    private Status status = Status.DEFAULT;
    private boolean isTitleActive = false;
    private boolean focusAlterado = false;
    private boolean focusTemporario = false;
    private Border[] bordas = new Border[6];
    private Status statusFix = Status.DEFAULT;

    public MTextField(String title, int columns, Font font) {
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
        int index = isTitleActive ? status.getActiveIndex() : status.getInactiveIndex();
        setBorder(bordas[index]);
    }

    @Override
    public void focusLost(FocusEvent e) {
        focusTemporario = e.isTemporary();
        if (!focusAlterado && getText().isEmpty()) {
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
            // Both the pointer and getBounds are then in the parent's coordinates, so contains
            // compares like with like; any failure here is printed and the field activates as
            // usual.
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
        // statusFix starts as DEFAULT, so each focus gain replaces a status set through setStatus
        // with DEFAULT unless setStatusOnFocus chose another.
        if (status != statusFix) {
            status = statusFix;
            updateBorder();
        }

        if (!isTitleActive) {
            // Grows upward to fit the title above the box, e.g. y 100 and height 30 become y 94
            // and height 36.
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
