/**
 * Debris item with no behaviour; its act does nothing.
 */
public class Truemmerteil extends Item
{
    
    public void act() 
    {
    }    
}
