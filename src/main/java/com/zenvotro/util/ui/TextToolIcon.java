/*
 * An icon of fixed 24 by 24 pixels that paints one character, "A" unless another is given, in
 * black bold italic 22-point text.
 */
package com.zenvotro.util.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;

public class TextToolIcon implements Icon {

    private String text = "A";

    public TextToolIcon() {
    }

    public TextToolIcon(char char1) {
        text = String.valueOf(char1);
    }

    public int getIconHeight() {
        return 24;
    }

    public int getIconWidth() {
        return 24;
    }

    /**
     * The text is drawn at 8,22 from the icon's x and y.
     */
    public void paintIcon (Component comp, Graphics g, int x, int y) {
        // A new Font is built on every paint, and the font and colour set here stay on the
        // Graphics afterwards.
        g.setFont(new Font ("TimesRoman", Font.ITALIC+Font.BOLD, 22));
        g.setColor(Color.black);
        g.drawString( text, x + 8, y + 22);        
    }
}
