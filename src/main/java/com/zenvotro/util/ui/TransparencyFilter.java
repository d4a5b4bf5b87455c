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
                this.pixelRow[w2] = filterPixel(model, pixels[off + r * scansize + w2]);
            }
            // Rows are sent one at a time from the shared buffer.
            consumer.setPixels(x, y + r, w, 1, defaultRGB, this.pixelRow, 0, w);
        }
    }

    private int filterPixel(ColorModel model, int pixel) {
        int red, green, blue;
        
        red = model.getRed(pixel);
        green = model.getGreen(pixel);
        blue = model.getBlue(pixel);
        
        // Only an exact RGB match becomes transparent. Source alpha is ignored in the
        // match.
        if (background.getRed() == red &&
            background.getBlue() == blue &&
            background.getGreen() == green) {
            return 0;
        }
        // getRGB converts a non-background pixel to default ARGB and keeps its alpha.
        return model.getRGB(pixel);
    }


    public void setPixels(int x, int y, int w, int h, ColorModel model,
                          byte[] pixels, int off, int scansize) {
        for (int r = 0; r < h; r++) {
            for (int w2 = 0; w2 < w; w2++) {
                // Byte-indexed pixels are matched like int pixels, through their colour model.
                this.pixelRow[w2] = filterPixel(model, pixels[off + r * scansize + w2] & 0xff);
                }
            consumer.setPixels(x, y + r,
                                w, 1,
                                defaultRGB,
                                this.pixelRow,
                                0, w);
        }
    }
 
}
