package com.zenvotro.util.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * Draws ticks and labels along one edge. It scrolls with a scrollbar through offset and shows a
 * mouse pointer line.
 */
public class RulerPane extends JPanel
    implements MouseMotionListener, AdjustmentListener
{
    // enums for orientation
    public static final int HORIZONTAL_RULE = 0;
    public static final int VERTICAL_RULE = 1;

        // clients should only set properties, not change these, thanks. 
    private int rulerHeight;
    private int labelStart;
    private int rulerLength;
    private int orientation;
    private int majorGridLine;
    private int minorGridLine;
    private Font labelFont;
    private FontMetrics fontMetrics;
    private int offset;
    private int pointerPosition;

        // constructors are protected, you should use RulerScrollPane to set this up. 
    protected RulerPane (int low, int high, int newOrientation) {

        // The order matters: major must be set before minor, because setMinorGridLine checks
        // divisibility against it.
        setLabelFont( new Font("SansSerif", Font.PLAIN, 9));        
        this.setMajorGridLine(50);
        this.setMinorGridLine(10);
        this.setRulerHeight(20);
        this.setLabelRange(low, high);
        // 0 means horizontal. Any other value is drawn as vertical.
        this.orientation = newOrientation;
        this.offset = 0;
    }
    
    public void setLabelFont (Font labelFont) {
    
        this.labelFont = labelFont;
        // Font metrics are kept so that drawRuler can measure labels without a Graphics object.
        this.fontMetrics = getFontMetrics (labelFont);
    
    }

   public void setRulerHeight(int rulerHeight) {
        this.rulerHeight = rulerHeight;
        updatePreferredSize();
    }  

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (this.isHorizontal()) {
            g.translate(this.offset, 0);
            drawRuler(g, 0, this.getVisibleRect().getSize().width - 1);
        } else {
            g.translate(0, this.offset);
            drawRuler(g, 0, this.getVisibleRect().getSize().height - 1);
        }
    }
    
    //  Mouse Motion Listener interface and methods..
    public void mouseMoved(MouseEvent e) {
         if (this.isHorizontal()) {
             drawPointer(e.getX());
         } else {
             drawPointer(e.getY());
         }
    }
    public void mouseDragged(MouseEvent e) {
    }
    // end Mouse Motion Listener methods
    
    
    // Adjustment Listener interface and methods
    public void adjustmentValueChanged(AdjustmentEvent ad) {
        // The viewport may already have painted the scrolled-in strip with the old offset, so the
        // whole ruler is painted again with the new one.
        this.offset = ad.getValue();
        repaint();
    }
    // end Adjustment Listener interface and methods

    /** no setRulerOffset, the offset follows the scrollbar. 
     *  just set the range of lengths to display. 
     */

    public void setLabelRange (int low, int high) {
        this.labelStart = low;
        // high is used directly as the length in pixels, not as high minus low.
        this.rulerLength = high;
        updatePreferredSize();
    }

    public void setMajorGridLine (int majorGridLine) {
        this.majorGridLine = majorGridLine;
    }

    public boolean setMinorGridLine (int minorGridLine) {
        // The minor spacing must divide the major one. Otherwise the value is refused and the old
        // one is kept. A value of 0 throws ArithmeticException.
        if (this.majorGridLine % minorGridLine != 0) {
            return false;
        } else
            this.minorGridLine = minorGridLine;
            return true;
    }
    
    public boolean isHorizontal() {
        return this.orientation == HORIZONTAL_RULE;
    }

        // return the length (width, if it's a horizontal) of the ruler
    public int getRulerLength() {
        return rulerLength;
    }

    public int getRulerHeight () {
        return rulerHeight;
    }

    public int getMajorGridLine() {
        return this.majorGridLine;
    }
    
    public int getMinorGridLine() {
        return this.minorGridLine;
    }

    protected void drawPointer(int spot) {

        // Draws straight onto the screen outside paintComponent, so a full repaint removes the
        // pointer line.
        Graphics g = this.getGraphics();
        if (this.isHorizontal()) {
            g.translate(this.offset, 0);
        } else {
            g.translate(0, this.offset);
        }

        // Only the one-pixel column of the old pointer is cleared before the ticks around it are
        // redrawn.
        clearRegion(g, this.pointerPosition, this.pointerPosition);
        // redraw the ruler over the old pointer position, up to two minor lines past it.
        drawRuler(g, this.pointerPosition - 1, this.pointerPosition + 2 * minorGridLine);
        // drawRuler clipped to the old pointer's area; the new line may be anywhere.
        g.setClip(null);

        if (this.isHorizontal()) {
            g.drawLine(spot, 0, spot, this.rulerHeight - 1);
        } else {
            g.drawLine(0, spot, this.rulerHeight - 1, spot);
        }
                // The position is stored so that the next move can erase this line.
                this.pointerPosition = spot;
        g.dispose();

    }

    private void updatePreferredSize() {
        if (this.isHorizontal()) {
            setPreferredSize(new Dimension(this.rulerLength, this.rulerHeight));
        } else {
        setPreferredSize(new Dimension(this.rulerHeight, this.rulerLength));
        }
    }
    
    private void clearRegion(Graphics g, int start, int end) {
        g.setColor(this.getBackground());
        if (this.isHorizontal()) {
            g.fillRect(start, 0, end - start + 1, this.rulerHeight - 1);
        } else {     
            g.fillRect(0, start, this.rulerHeight - 1, end - start + 1);
        }
        g.setColor(this.getForeground());
    }  
   
    private void drawRuler(Graphics g, int start, int end) {  
        // Distance from the left edge to the first tick. Example: offset 23 with minor 10 gives 7,
        // and the first tick stands for 30.
        int clipStart = this.minorGridLine - (this.offset % this.minorGridLine);
        int fontAscent = fontMetrics.getAscent();
        boolean horizontal = this.isHorizontal();

        g.setColor(this.getForeground());
        g.setFont(this.labelFont);
     
            // prevent negatives from getting in here
        if (start < 0) {
            start = 0;
        }

            // prevents a degenerate case where the clipStart would be equal to
            // minorGridLine, thus adding an extra minor/major grid line
        if (clipStart == this.minorGridLine) {
            clipStart = 0;
        }

        /* since we want to preserve the offset of the ruler even when we're not drawing
           everything, add on the start, rounded down to the minor grid, to clipStart
           (which is offset based).  this keeps the ticks aligned with the ruler. 
        */
        clipStart += start - start % minorGridLine;

            // sets end equal to getVisibleRect, so that if we get an end that
            // is past how far we can draw across, it gets truncated.
        if (horizontal) {
            if (end >= this.getVisibleRect().width) {
                end = this.getVisibleRect().width - 1;
            }
            // The clip starts one pixel before the first tick so that tick is not clipped away.
            g.setClip (clipStart - 1, 0, end+1, this.rulerHeight);
        } else {
            if (end >= this.getVisibleRect().height) {
                end = this.getVisibleRect().height - 1;
            }
            g.setClip (0, clipStart - 1, this.rulerHeight, end+1);
        }
        
        if (horizontal) {
            g.drawLine (start, this.rulerHeight - 1, end - 1, this.rulerHeight - 1);
        } else {
            g.drawLine (this.rulerHeight - 1, start, this.rulerHeight - 1, end - 1);
        }

        for (int i = clipStart; i < end; i += this.minorGridLine) {
                // The label is the ruler value labelStart + offset + i, not the screen position.
                String segLen = Integer.toString(i + this.labelStart + this.offset);
                int strWidth = fontMetrics.stringWidth(segLen);
        
                // see if we're on a major grid line
                if ((this.offset + i) % this.majorGridLine == 0) {
                
                    // we are on a major line -- draw it and the string
                    if (horizontal) {
                                // No label at pixel 0, because it would be drawn left of the edge.
                                if (i != 0)
                                    g.drawString(segLen, i - strWidth - 2, fontAscent + 2);
                        g.drawLine(i, 0, i, this.rulerHeight);
                } else {
                                if (i != 0)
                                    g.drawString(segLen, 0, i - fontAscent + 2);
                        g.drawLine(0, i, this.rulerHeight, i);
                    }
            } else {
                
                // just draw the minor tick
                    if (horizontal) {
                    // Minor ticks cover the lower third of the ruler height. For a height of 20
                    // they run from 13 to 20.
                    g.drawLine(i, (int)(this.rulerHeight / 1.5), i, this.rulerHeight);
                    } else {
                            g.drawLine((int)(this.rulerHeight / 1.5), i, this.rulerHeight, i);
                    }
            }
        }
    }
    

}
