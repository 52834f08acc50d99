package se.melnenex.util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

import javax.swing.text.JTextComponent;

/**
 * Simple JTextComponent utility
 * 
 *  
 */
public class TextUtilities {
    /**
     * Resizes the text component's minimum, preferred and maximum size to match
     * the text and its font
     * 
     * @param comp
     *            the component to resize and retext
     * @param text
     *            the text to show
     */
    public static void fitToText(JTextComponent comp, String text) {
        // Empty lines count as rows, so "a\n\nb" counts as 3 rows; a final newline adds none.
        StringTokenizer st = new StringTokenizer(text, "\n");

        int numRows = text.split("\n").length;
        int width = 0;

        Font f = comp.getFont();
        FontMetrics fm = comp.getFontMetrics(f);

        // For example, 3 rows at a line height of 16 give 48.
        int height = numRows * fm.getHeight();

        while (st.hasMoreElements()) {
            String tmp = (String) st.nextElement();
            if (width < fm.stringWidth(tmp)) {
                width = fm.stringWidth(tmp);
            }
        }

        Dimension d = new Dimension(width, height);
        // Equal minimum, maximum and preferred sizes keep layout managers from resizing the
        // component.
        comp.setMinimumSize(d);
        comp.setMaximumSize(d);
        comp.setPreferredSize(d);
        comp.setText(text);
    }

    /**
     * Resizes the text component's minimum, preferred and maximum size to match
     * the text and its font
     * 
     * @param comp
     *            the component to resize and retext
     * @param text
     *            the text to show
     * @param numChars
     *            the maxwidth
     */
    public static void fitToText(JTextComponent comp, String text,
            int numChars) {
        StringBuffer buffer = new StringBuffer();
        // counter holds the characters left on the current line. A numChars of zero or less never
        // reaches 0, so no wrapping happens.
        int counter = numChars;
        int currentSpace = 0;
        int lastBreak = -1;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            counter--;

            if ((c == '\n') || (c == '\r') || (c == '\f')) {
                buffer.append(text.substring(currentSpace, i));
                counter = numChars;
                buffer.append('\n');
                currentSpace = i + 1;
            } else if ((c == ' ') || (c == '\t')) {
                buffer.append(text.substring(currentSpace, i));
                buffer.append(' ');
                currentSpace = i + 1;
            }

            // When the line is full, a newline is added and scanning resumes from the pending
            // word. A word that alone is longer than a line is split where the line ends.
            if (counter == 0) {
                if (currentSpace == lastBreak) {
                    buffer.append(text.substring(currentSpace, i));
                    currentSpace = i;
                }
                i = currentSpace;
                lastBreak = currentSpace;
                counter = numChars;
                // A first word longer than a line gets no empty line before it.
                if (buffer.length() > 0) {
                    buffer.append('\n');
                }
            }
        }

        // The last word has no trailing whitespace to flush it, so it is added here.
        buffer.append(text.substring(currentSpace, text.length()));
        fitToText(comp, buffer.toString());
    }

}
