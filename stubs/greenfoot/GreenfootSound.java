/*
 * Stand-in for the Greenfoot engine (stubs/greenfoot), headless: a sound plays nothing. play
 * prints one line naming its file, and the sound counts as ended after the frame it started in,
 * or when it is stopped.
 */
package greenfoot;

public class GreenfootSound
{
    private final String datei;
    private int gestartetImFrame = -1;

    public GreenfootSound(String filename)
    {
        datei = filename;
    }

    public void play()
    {
        gestartetImFrame = Greenfoot.frame;
        System.out.println("Sound: " + datei);
    }

    public void stop()
    {
        gestartetImFrame = -1;
    }

    public boolean isPlaying()
    {
        return gestartetImFrame == Greenfoot.frame;
    }
}
