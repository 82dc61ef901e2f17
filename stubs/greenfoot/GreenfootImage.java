/*
 * Stand-in for the Greenfoot engine (stubs/greenfoot), headless: an image keeps its size, its
 * transparency and rotation, and its file name or text (toString), but is never drawn. A file
 * image is read from images/FILE on the classpath; a text image is sized from its text.
 */
package greenfoot;

import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class GreenfootImage
{
    private final String name;
    final String text;
    final int breite, hoehe;
    private int transparenz = 255;
    private int rotation;

    public GreenfootImage(String filename)
    {
        URL url = GreenfootImage.class.getResource("/images/" + filename);
        if (url == null) {
            throw new IllegalArgumentException("Could not find image file: " + filename);
        }
        try {
            java.awt.image.BufferedImage bild = ImageIO.read(url);
            breite = bild.getWidth();
            hoehe = bild.getHeight();
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not load image file: " + filename, e);
        }
        name = filename;
        text = null;
    }

    public GreenfootImage(String string, int size, Color foreground, Color background)
    {
        String[] zeilen = string.split("\n", -1);
        int laengste = 1;
        for (String zeile : zeilen) {
            laengste = Math.max(laengste, zeile.length());
        }
        breite = laengste * size / 2;
        hoehe = zeilen.length * size;
        name = string;
        text = string;
    }

    public void setTransparency(int t)
    {
        transparenz = t;
    }

    public void rotate(int degrees)
    {
        rotation = (rotation + degrees) % 360;
    }

    public String toString()
    {
        return name;
    }
}
