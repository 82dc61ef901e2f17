/*
 * Stand-in for the Greenfoot engine (stubs/greenfoot), headless: a bounded world that keeps its
 * actors in the order they were added and one text per position. Nothing is drawn; every
 * non-empty showText text and the text of every text image put into the world is printed.
 */
package greenfoot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class World
{
    private final int breite, hoehe;
    private final List<Actor> objekte = new ArrayList<Actor>();
    private final Map<String, String> texte = new HashMap<String, String>();
    private GreenfootImage hintergrund;

    public World(int worldWidth, int worldHeight, int cellSize)
    {
        breite = worldWidth;
        hoehe = worldHeight;
    }

    public void act()
    {
    }

    public void started()
    {
    }

    public void stopped()
    {
    }

    public int getWidth()
    {
        return breite;
    }

    public int getHeight()
    {
        return hoehe;
    }

    public void setBackground(String filename)
    {
        hintergrund = new GreenfootImage(filename);
    }

    public GreenfootImage getBackground()
    {
        return hintergrund;
    }

    public void addObject(Actor object, int x, int y)
    {
        if (object.getWorld() != null) {
            object.getWorld().removeObject(object);
        }
        objekte.add(object);
        object.setWorld(this);
        object.setLocation(x, y);
        if (object.getImage() != null && object.getImage().text != null) {
            System.out.println(object.getImage().text);
        }
        object.addedToWorld(this);
    }

    public void removeObject(Actor object)
    {
        if (objekte.remove(object)) {
            object.setWorld(null);
        }
    }

    /**
     * The objects of the class cls (null: all) in the order they were added.
     */
    public <A> List<A> getObjects(Class<A> cls)
    {
        List<A> liste = new ArrayList<A>();
        for (Actor a : objekte) {
            if (cls == null || cls.isInstance(a)) {
                liste.add((A) a);
            }
        }
        return liste;
    }

    public void showText(String text, int x, int y)
    {
        if (text == null || text.isEmpty()) {
            texte.remove(x + "," + y);
        } else {
            texte.put(x + "," + y, text);
            System.out.println(text);
        }
    }
}
