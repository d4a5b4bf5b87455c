package com.zenvotro.util.ui;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

// classes to produce transparent regions in imagery based on color
// This is used to convert files with an undesired background
// color to similar files but with even the background set to
// transparent   

public class TransparencyFilter extends ImageFilter {
    
    /**
     * Fully transparent pixels: a row value of 0 is ARGB with alpha 0.
     */
    ColorModel defaultRGB = ColorModel.getRGBdefault();
    int [] sineArray;
    int[] pixelRow;
    int alpha;
    int width, height;
    Color background;
    
    public TransparencyFilter (Color background) {
        this.background = background;
    }

    /**
     * Set the dimensions of the source image.
     */
    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixelRow = new int[width];
        // pixelRow is one row wide and is reused for every row that is sent.
        consumer.setDimensions(width, height);
    }

    /**
     * The ColorModel is just overriden by this routine.
     */
    public void setColorModel(ColorModel model) {
        // Output is always sent in the default ARGB model, whatever the source model is.
        consumer.setColorModel(defaultRGB);
    }


    public void setPixels(int x, int y, int w, int h, ColorModel model,
                          int[] pixels, int off, int scansize) {
        for (int r = 0; r < h; r++) {
            for (int w2 = 0; w2 < w; w2++) {
                int pixel = pixels[off + r * scansize + w2];
                int red, green, blue;
                
                red = model.getRed(pixel);
                green = model.getGreen(pixel);
                blue = model.getBlue(pixel);
                
                // Only an exact RGB match becomes transparent. Source alpha is ignored in the
                // match.
                if (background.getRed() == red &&
                    background.getBlue() == blue &&
                    background.getGreen() == green) {
                    this.pixelRow[w2] = 0;
                } else {
                                    // getRGB converts a non-background pixel to default ARGB and
                                    // keeps its alpha.
                                    this.pixelRow[w2] = model.getRGB(pixel);
                }
            }
            // Rows are sent one at a time from the shared buffer.
            consumer.setPixels(x, y + r, w, 1, defaultRGB, this.pixelRow, 0, w);
        }
    }


    public void setPixels(int x, int y, int w, int h, ColorModel model,
                          byte[] pixels, int off, int scansize) {
        for (int r = 0; r < h; r++) {
            for (int w2 = 0; w2 < w; w2++) {
                // Byte-indexed pixels are not converted. Every pixel in this path becomes
                // transparent.
                this.pixelRow[w2] = 0;
                }
            consumer.setPixels(x, y + r,
                                w, 1,
                                defaultRGB,
                                this.pixelRow,
                                0, w);
        }
    }
 
}
