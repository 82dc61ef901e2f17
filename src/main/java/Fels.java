/**
 * Rock item with no behaviour; its act does nothing.
 */
public class Fels extends Item
{
    
    public void act() 
    {
    }    
}
