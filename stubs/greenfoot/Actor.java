/*
 * Stand-in for the Greenfoot engine (stubs/greenfoot), headless: an actor has a location, a
 * rotation (degrees, 0 east, clockwise) and an image. A new actor takes its class image from the
 * scenario file project.greenfoot, looked up for its class and then its superclasses. Touching
 * compares the image bounds around each location.
 */
package greenfoot;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class Actor
{
    private static final Properties SZENARIO = szenarioLaden();

    private World world;
    private int x, y, rotation;
    private GreenfootImage image;

    public Actor()
    {
        for (Class<?> k = getClass(); image == null && k != Actor.class; k = k.getSuperclass()) {
            String datei = SZENARIO.getProperty("class." + k.getName() + ".image");
            if (datei != null) {
                image = new GreenfootImage(datei);
            }
        }
    }

    private static Properties szenarioLaden()
    {
        Properties p = new Properties();
        try (InputStream in = Actor.class.getResourceAsStream("/project.greenfoot")) {
            if (in != null) {
                p.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("project.greenfoot cannot be read", e);
        }
        return p;
    }

    public void act()
    {
    }

    protected void addedToWorld(World world)
    {
    }

    public World getWorld()
    {
        return world;
    }

    void setWorld(World world)
    {
        this.world = world;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getRotation()
    {
        return rotation;
    }

    public void setRotation(int rotation)
    {
        this.rotation = ((rotation % 360) + 360) % 360;
    }

    public void setLocation(int x, int y)
    {
        if (world != null) {
            x = Math.max(0, Math.min(world.getWidth() - 1, x));
            y = Math.max(0, Math.min(world.getHeight() - 1, y));
        }
        this.x = x;
        this.y = y;
    }

    public void move(int distance)
    {
        double winkel = Math.toRadians(rotation);
        setLocation((int) Math.round(x + Math.cos(winkel) * distance),
                    (int) Math.round(y + Math.sin(winkel) * distance));
    }

    public void turnTowards(int x, int y)
    {
        setRotation((int) Math.round(Math.toDegrees(Math.atan2(y - this.y, x - this.x))));
    }

    public boolean isAtEdge()
    {
        return x <= 0 || y <= 0 || x >= world.getWidth() - 1 || y >= world.getHeight() - 1;
    }

    public GreenfootImage getImage()
    {
        return image;
    }

    public void setImage(GreenfootImage image)
    {
        this.image = image;
    }

    public void setImage(String filename)
    {
        setImage(new GreenfootImage(filename));
    }

    protected boolean isTouching(Class<?> cls)
    {
        return beruehrtesObjekt(cls) != null;
    }

    protected void removeTouching(Class<?> cls)
    {
        Actor a = beruehrtesObjekt(cls);
        if (a != null) {
            world.removeObject(a);
        }
    }

    private Actor beruehrtesObjekt(Class<?> cls)
    {
        for (Object o : world.getObjects(cls)) {
            Actor a = (Actor) o;
            if (a != this && a.image != null && ueberdeckt(a.x, a.y, a.image.breite, a.image.hoehe)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Whether this actor's image bounds overlap a box of the given size around (px, py); a box of
     * size 0 is a point.
     */
    boolean ueberdeckt(int px, int py, int breite, int hoehe)
    {
        return image != null && Math.abs(px - x) * 2 < image.breite + breite
            && Math.abs(py - y) * 2 < image.hoehe + hoehe;
    }
}
