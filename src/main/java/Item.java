/*
 * Base for placed objects; each addition pauses the scenario one step.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.World;

public class Item extends Actor
{

    public void addedToWorld(World w) {
        Greenfoot.delay(1);
    }
}
