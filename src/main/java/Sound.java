/*
 * Static sound registry: an enum with no constants holds a map from short names to loaded
 * GreenfootSound objects. initializeDefaultSounds fills the map, and play and stop look sounds up
 * by name. The shared soundIsOn switch, flipped by the "ton" button, decides whether play makes
 * any sound.
 */
import greenfoot.GreenfootSound;

import java.util.HashMap;
import java.util.Map;

public enum Sound
{

    ;
    /**
     * Starts false, so play does nothing until toggleSoundIsOn has been called once.
     */
    static boolean soundIsOn = false;

    private static final Map<String, GreenfootSound> sounds = new HashMap<String, GreenfootSound>();

    /**
     * Diese Methode initialisiert alle benutzten Sounds, damit diese erstmalig
     * geladen werden.
     * 
     * WICHTIG: Diese Methode muss einmalig vor Benutzung aller Sounds
     * aufgerufen werden!
     */
    public static void initializeDefaultSounds() {
        register("ACK", "PEETIE_Sound_02.mp3");
        register("NO", "PEETIE_Sound_18-Nein.mp3");
        register("STEP1", "step.wav");
        register("STEP2", "step2.wav");
        register("STEP3", "step3.wav");
        register("STEP4", "step4.wav");
        register("BATTERYEATEN", "batteryEaten.wav");
        register("YEAH!", "PEETIE_Sound_01.mp3");
        register("EXPLOSION", "explosion.wav");
        register("GRABEN", "graben.wav");
        register("ABSTURZ", "absturz.wav");
        register("STEINSCHLAG", "steinschlag.wav");
        register("RAKETENEHMEN", "raketenehmen.wav");
        register("ENDLOSSCHLEIFE", "endlosschleife.wav");
        register("BING", "bing.wav");
        register("SHOOT", "shoot.wav");
        register("SMALLHIT", "smallhit.wav");
        register("MISSILE", "missile.wav");
        register("BGMUSIC", "EFM_01.mp3");
        register("LOADING", "loading.wav");
    }

    /**
     * Diese Methode lädt einen Sound und speichert ihn unter seinem
     * Dateinamen ab.
     * 
     * @param fileName
     *            Der Dateiname des Sounds
     */
    public static void register(String fileName) {
        register(fileName, fileName);
    }

    /**
     * Diese Methode lädt einen Sound und
     * speichert ihn intern ab um ihn beim Aufruf von play(name) abzuspielen
     * 
     * @param soundName
     *            Der Name unter dem der Sound gespeichert wird
     * @param fileName
     *            Der Dateiname des Sounds
     */
    public static void register(String soundName, String fileName) {
        // Re-registering a name stops the old sound first, so it does not keep playing with no way
        // to reach it after the map entry is replaced.
        GreenfootSound alreadyRegisteredSound = sounds.get(soundName);
        if (alreadyRegisteredSound != null) {
            alreadyRegisteredSound.stop();
        }
        sounds.put(soundName, create(fileName));
    }

    /**
     * Erstellt ein GreenfootSound-Objekt zur
     * Benutzung innerhalb der Klasse
     * 
     * @param fileName
     *            Name of the sound file
     * @return Sound object
     */
    private static GreenfootSound create(String fileName) {
        return new GreenfootSound(fileName);
    }

    /**
     * Spielt einen Sound ab
     * 
     * @param soundName
     *            Sound Name
     */
    public static void play(String soundName) {
        GreenfootSound sound = sounds.get(soundName);
        if (soundIsOn) {
            try {
                // An unknown name is tried as a file name, so play("bing.wav") loads and caches
                // that file under its own name. If loading or playing throws, the exception is
                // caught and only a message is printed.
                if (sound == null) {
                    register(soundName);
                    sound = sounds.get(soundName);
                }
                // A sound that is still playing is not restarted, so calling play every act, as
                // happens with LOADING while space is held, does not stack copies.
                if (!sound.isPlaying()) {
                    sound.play();
                }
            } catch (Exception e) {
                System.out.println("Not existing sound has been called - not executed");
            }
        }
    }

    /**
     * Stoppt einen Sound
     * 
     * @param soundName
     *            Sound Name
     */
    public static void stop(String soundName) {
        // Unlike play, stop does not register unknown names: get prints an error and nothing is
        // stopped.
        GreenfootSound sound = get(soundName);
        if (sound != null) {
            sound.stop();
        }
    }

    public static void stopAll() {
        // Stops every registered sound but leaves soundIsOn unchanged; the caller toggles it
        // separately.
        for (GreenfootSound sound : sounds.values()) {
            sound.stop();
        }
    }

    /**
     * Sucht einen registrierten Sound und meldet, wenn es ihn nicht gibt.
     * 
     * @param soundName
     *            Der zu suchende Sound name
     * @return Das gefundene Sound-Objekt.
     */
    private static GreenfootSound get(String soundName) {
        GreenfootSound result = sounds.get(soundName);
        if (result == null) {
            System.out.println("ERROR - Sound " + soundName
                    + " was called but doesn't exist. Check class SoundHelper.");
        }
        return result;
    }

    /**
     * Switch that lets the user toggle sound on and off
     */
    public static void toggleSoundIsOn() {
        soundIsOn = !soundIsOn;
    }
}
