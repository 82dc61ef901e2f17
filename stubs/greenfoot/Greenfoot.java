/*
 * Stand-in for the Greenfoot engine (stubs/greenfoot), headless, with the launcher that does
 * Greenfoot's part: `java -cp target/classes greenfoot.Greenfoot Mars` creates the named world,
 * calls started(), runs act cycles (the world first, then each actor in the order it was added)
 * and calls stopped() at the end. Input comes one line a frame: an empty line presses nothing, a
 * key name is down for that frame and reported once by getKey, `click X Y` is a mouse press there.
 * The run ends at stop() or where the input ends, even inside a delay.
 */
package greenfoot;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Greenfoot
{
    private static final Random ZUFALL = new Random();

    /** The frame now shown; a sound counts as playing in the frame it started in. */
    static int frame;

    private static Iterator<String> eingabe;
    private static String tasteUnten, gemeldeteTaste;
    private static int[] klick;
    private static boolean angehalten;

    /** Thrown where the input ends, so that the run ends even inside a delay. */
    private static class EingabeZuEnde extends RuntimeException
    {
    }

    public static void main(String[] args) throws ReflectiveOperationException
    {
        World welt = (World) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        run(welt, new BufferedReader(new InputStreamReader(System.in)).lines().iterator());
    }

    /**
     * Runs the world with the given input lines, one a frame, until stop() or the end of input.
     */
    public static void run(World welt, Iterator<String> zeilen)
    {
        eingabe = zeilen;
        angehalten = false;
        gemeldeteTaste = null;
        frame++;
        welt.started();
        try {
            while (!angehalten && naechsterFrame()) {
                List<Actor> handelnde = welt.getObjects(null);
                welt.act();
                for (Actor a : handelnde) {
                    if (a.getWorld() == welt) {
                        a.act();
                    }
                }
            }
        } catch (EingabeZuEnde e) {
            // the input has ended: so does the run
        } finally {
            eingabe = null;
            tasteUnten = null;
            klick = null;
            frame++;
            welt.stopped();
        }
    }

    private static boolean naechsterFrame()
    {
        if (!eingabe.hasNext()) {
            return false;
        }
        String zeile = eingabe.next().trim();
        frame++;
        tasteUnten = null;
        klick = null;
        if (zeile.startsWith("click ")) {
            String[] teile = zeile.split("\\s+");
            klick = new int[] { Integer.parseInt(teile[1]), Integer.parseInt(teile[2]) };
        } else if (!zeile.isEmpty()) {
            tasteUnten = zeile;
            gemeldeteTaste = zeile;
        }
        return true;
    }

    /**
     * n frames pass with no act cycle; outside a run no frame passes.
     */
    public static void delay(int time)
    {
        for (int i = 0; eingabe != null && i < time; i++) {
            if (!naechsterFrame()) {
                throw new EingabeZuEnde();
            }
        }
    }

    public static void stop()
    {
        angehalten = true;
    }

    public static int getRandomNumber(int limit)
    {
        return ZUFALL.nextInt(limit);
    }

    public static boolean isKeyDown(String keyName)
    {
        return keyName.equals(tasteUnten);
    }

    /**
     * The most recent key press, reported once.
     */
    public static String getKey()
    {
        String taste = gemeldeteTaste;
        gemeldeteTaste = null;
        return taste;
    }

    public static boolean mousePressed(Actor actor)
    {
        return klick != null && actor.ueberdeckt(klick[0], klick[1], 0, 0);
    }

    /**
     * The next input line is the answer.
     */
    public static String ask(String prompt)
    {
        if (eingabe == null || !eingabe.hasNext()) {
            throw new EingabeZuEnde();
        }
        return eingabe.next();
    }
}
