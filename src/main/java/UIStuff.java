/*
 * Abstract base grouping Button and Label as interface actors; it adds no members.
 */
import greenfoot.Actor;

public abstract class UIStuff extends Actor
{
}
