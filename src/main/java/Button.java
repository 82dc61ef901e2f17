/*
 * Clickable interface button identified by its name string. Pressing its shortcut key or clicking
 * it flashes the hover image for 8 delay steps and then runs action(), which switches on the name.
 * The "ton" button toggles Sound.soundIsOn and shows the disabled image while sound is off. The
 * "help" button shows the instructions and blocks until R is held, and any other name does
 * nothing.
 */
import greenfoot.Color;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

public class Button extends UIStuff
{
    protected String shortcut;
    protected String name;
    protected GreenfootImage gfiNormalState, gfiHoverState, gfiDisabledState;

    public Button(String name, String shortcut, String filename, String filenameHover, String filenameDisabled)
    {
        this.name = name;
        this.shortcut = shortcut;
        gfiNormalState = new GreenfootImage(filename);
        setImage(gfiNormalState);
        gfiHoverState = new GreenfootImage(filenameHover);
        if (filenameDisabled != null) gfiDisabledState = new GreenfootImage (filenameDisabled);
        // Since Sound.soundIsOn starts false, a "ton" button begins with its disabled image.
        switch (this.name) {
            case "ton" :
            {
                if(Sound.soundIsOn) {
                    setImage(gfiNormalState);
                } else {
                    setImage(gfiDisabledState);
                }
            }
            break;
        }
    }

    public void act() 
    {
        if(Greenfoot.isKeyDown(shortcut) || Greenfoot.mousePressed(this))
        {
            setImage(gfiHoverState);
            Greenfoot.delay(8);
            setImage(gfiNormalState);
            action();
        }
    }

    protected void action()
    {
        Mars m = (Mars) getWorld();

        switch (name) {
            case "ton" :
            {
                if(Sound.soundIsOn) {
                    setImage(gfiDisabledState);
                    Sound.stopAll();
                } else {
                    setImage(gfiNormalState);
                }
                // The first NO sounds only when switching off, because play is silent while sound
                // is off. After the toggle, BGMUSIC and the second NO sound only when switching
                // on.
                Sound.play("NO");
                Sound.toggleSoundIsOn();
                Sound.play("BGMUSIC");
                Sound.play("NO");
            }
            break;
            case "help" :
            {
                m.alleShowTextTexteLoeschen();
                Label anleitung = new Label();
                GreenfootImage a = new GreenfootImage (Label.anleitungstext(), 20, Color.WHITE, Color.BLUE);
                anleitung.setImage(a);
                m.addObject(anleitung, m.getWidth() / 2, m.getHeight() / 2);
                Greenfoot.delay(3);
                while (! Greenfoot.isKeyDown("r")) Greenfoot.delay(1);
                m.removeObject(anleitung);
            }
            break;
        } 
    }

    public void setName(String name) {
        this.name = name;
    }
}
