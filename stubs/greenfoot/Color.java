/*
 * Stand-in for the Greenfoot engine (stubs/greenfoot), headless: a colour only keeps its values,
 * nothing is drawn.
 */
package greenfoot;

public class Color
{
    public static final Color WHITE = new Color(255, 255, 255, 255);
    public static final Color RED = new Color(255, 0, 0, 255);
    public static final Color BLUE = new Color(0, 0, 255, 255);

    private final int r, g, b, alpha;

    public Color(int r, int g, int b, int alpha)
    {
        this.r = r;
        this.g = g;
        this.b = b;
        this.alpha = alpha;
    }
}
