/*
 * One short test for each job of ../shared/jobs.md, then the rules those jobs rest on. Each test
 * creates Mars as the launcher does and drives the stand-in's loop with input lines of its own:
 * an empty line, a key name or `click X Y` a frame. A learner's run() is an anonymous Peetie.
 */
import static org.junit.jupiter.api.Assertions.*;

import greenfoot.Greenfoot;
import greenfoot.World;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests share static state: Sound.soundIsOn and the engine's input, key and frame fields are
 * static, so each test resets sound and feeds its own lines through Greenfoot.run.
 */
public class MarsTest
{
    private static final String SIEG = "Alle Drohnen zerstört - sehr gut!!!";
    private static final String NIEDERLAGE = "Peetie wurde von einer Drohne gerammt! #FAIL";

    /**
     * Runs both before and after each test, so a test that turns sound on cannot leak that setting
     * into the next one, whatever order JUnit picks.
     */
    @BeforeEach
    @AfterEach
    public void tonAus()
    {
        Sound.soundIsOn = false;
    }

    /** Runs the world on the given lines and returns what it printed. */
    private static String lauf(World welt, Iterator<String> zeilen)
    {
        // Greenfoot.run returns once stop() is called or the lines run out; everything printed
        // meanwhile, such as sound names and texts, is captured.
        return ausgabe(() -> Greenfoot.run(welt, zeilen));
    }

    private static String lauf(World welt, String... zeilen)
    {
        // Each string is one frame, so lauf(welt, "space", "") runs two act cycles, the first with
        // space held.
        return lauf(welt, Arrays.asList(zeilen).iterator());
    }

    /** What the code prints while r runs. */
    private static String ausgabe(Runnable r)
    {
        PrintStream alt = System.out;
        ByteArrayOutputStream puffer = new ByteArrayOutputStream();
        // Autoflush makes each println land in the buffer at once; the finally block restores
        // System.out even when the run throws, so later tests and JUnit still print normally.
        System.setOut(new PrintStream(puffer, true));
        try {
            r.run();
        } finally {
            System.setOut(alt);
        }
        return puffer.toString();
    }

    private static List<String> leer(int anzahl)
    {
        // Copied into an ArrayList because nCopies is immutable, and tests overwrite single frames
        // with set or append with add.
        return new ArrayList<String>(Collections.nCopies(anzahl, ""));
    }

    /** The lines, one a frame; vorJederZeile runs before each and ends the input when false. */
    private static Iterator<String> eingabe(List<String> zeilen, BooleanSupplier vorJederZeile)
    {
        return new Iterator<String>() {
            // Index of the next line; each test builds a fresh iterator, so it starts at 0.
            int i;

            public boolean hasNext()
            {
                // The engine calls hasNext before each frame, and the shown Greenfoot.ask also
                // calls it before reading an answer, so the supplier doubles as a per-step probe;
                // it is skipped once the lines are used up because of the short-circuit &&.
                return i < zeilen.size() && vorJederZeile.getAsBoolean();
            }

            public String next()
            {
                return zeilen.get(i++);
            }
        };
    }

    /** Mars without its drone wave, for jobs that need no drones. */
    private static Mars marsOhneDrohnen()
    {
        // The empty act replaces the world's own per-frame act, so no drone wave appears and a
        // test can place drones and rockets by hand.
        return new Mars() {
            public void act()
            {
            }
        };
    }

    private static Peetie peetie(World welt)
    {
        // Returns the first Peetie added; a test that adds its own Peetie later still gets the
        // world's one here.
        return welt.getObjects(Peetie.class).get(0);
    }

    private static int zaehle(String text, String teil)
    {
        // The limit -1 keeps trailing empty pieces, so a text that ends in the searched part still
        // counts: "xAyA" split on "A" gives ["x", "y", ""], that is 3 pieces and 2 hits.
        return text.split(java.util.regex.Pattern.quote(teil), -1).length - 1;
    }

    // ---- one test a job ----

    @Test
    public void job01_szenarioOeffnen()
    {
        // A one-element array, because the anonymous subclass can only capture effectively final
        // locals but must flag the call.
        boolean[] gestoppt = { false };
        Mars mars = new Mars() {
            public void stopped()
            {
                super.stopped();
                gestoppt[0] = true;
            }
        };
        // A file image's toString is its file name, so comparing strings checks which image was
        // set.
        assertEquals("marshorizont-himmel-900x600.jpg", mars.getBackground().toString());
        Peetie p = peetie(mars);
        assertEquals(Arrays.asList(450, 550, "peetie_runter_50.png"),
                     Arrays.asList(p.getX(), p.getY(), p.getImage().toString()));
        List<Button> buttons = mars.getObjects(Button.class);
        assertEquals(Arrays.asList(25, 575, "bt_soundOFF_inactive.png", 65, 575, "bt_help.png"),
                     Arrays.asList(buttons.get(0).getX(), buttons.get(0).getY(), buttons.get(0).getImage().toString(),
                                   buttons.get(1).getX(), buttons.get(1).getY(), buttons.get(1).getImage().toString()));
        Label logo = mars.getObjects(Label.class).get(0);
        assertEquals(Arrays.asList(90, 30, "efm-logo-150x49.png"),
                     Arrays.asList(logo.getX(), logo.getY(), logo.getImage().toString()));

        Sound.soundIsOn = true;
        // One empty frame is enough: stopped() runs in the engine's finally block, and the start
        // music is expected once sound is on.
        String out = lauf(mars, "");
        assertTrue(out.contains("Sound: EFM_01.mp3"), out);
        assertTrue(gestoppt[0]);
    }

    @Test
    public void job02_drohnenwelle()
    {
        Mars mars = new Mars();
        // 39 frames without drones, then the 40th frame shows the first scout at (70, 40); one
        // more frame moves it 12 to the right, to 82.
        lauf(mars, leer(39).iterator());
        assertTrue(mars.getObjects(Gegner.class).isEmpty());
        lauf(mars, "");
        Scoutdrohne erste = mars.getObjects(Scoutdrohne.class).get(0);
        assertEquals(Arrays.asList(70, 40), Arrays.asList(erste.getX(), erste.getY()));
        lauf(mars, "");
        assertEquals(Arrays.asList(82, 40), Arrays.asList(erste.getX(), erste.getY()));

        // After 360 more frames, 401 in all, seven scouts are expected on the world.
        lauf(mars, leer(360).iterator());
        assertEquals(7, mars.getObjects(Scoutdrohne.class).size());
    }

    @Test
    public void job03_raketeAbfeuern()
    {
        Mars mars = marsOhneDrohnen();
        Sound.soundIsOn = true;
        String out = lauf(mars, "space", "");
        List<Rakete> raketen = mars.getObjects(Rakete.class);
        assertEquals(1, raketen.size());
        Rakete r = raketen.get(0);
        // The rocket starts 25 pixels above Peetie at (450, 550), and one frame later it is 4
        // pixels higher, at 521.
        assertEquals(Arrays.asList(450, 525), Arrays.asList(r.getX(), r.getY()));
        assertTrue(out.contains("Sound: loading.wav"), out);
        assertTrue(out.contains("Sound: missile.wav"), out);

        lauf(mars, "");
        assertEquals(521, r.getY());
        // 521 - 4 * 135 is below 0; setLocation clamps y to 0 there, which is an edge, so the
        // rocket is expected to be gone.
        lauf(mars, leer(135).iterator());
        assertTrue(mars.getObjects(Rakete.class).isEmpty());
    }

    @Test
    public void job04_drohneAbschiessen()
    {
        Mars mars = marsOhneDrohnen();
        Sound.soundIsOn = true;
        mars.addObject(new Rakete(), 450, 300);
        Scoutdrohne s = new Scoutdrohne();
        // The drone's centre is 10 pixels beside the rocket, close enough for the image bounds to
        // overlap during the first act.
        mars.addObject(s, 440, 300);
        String out = lauf(mars, "");
        assertEquals("explosiongelb_100.png", s.getImage().toString());
        assertTrue(out.contains("Sound: explosion.wav"), out);
        assertTrue(mars.getObjects(Rakete.class).isEmpty());
        Peetie p = peetie(mars);
        // The first query reports the hit and the second reports false, so the flag is expected to
        // be cleared once it is read.
        assertTrue(p.drohneWurdeZerstoert());
        assertFalse(p.drohneWurdeZerstoert());
        assertSame(mars, s.getWorld());

        // The drone stays on the world showing its explosion image and is expected to have left
        // after 12 more frames.
        lauf(mars, leer(12).iterator());
        assertNull(s.getWorld());
    }

    @Test
    public void job05_sieg()
    {
        List<String> zeilen = leer(1000);
        // These frames hold space so that each of the seven drones is hit; the frame numbers
        // depend on the wave timing checked in job02.
        for (int i : new int[] { 300, 397, 442, 483, 530, 565, 612 }) {
            zeilen.set(i, "space");
        }
        Mars mars = new Mars();
        Iterator<String> eingabe = zeilen.iterator();
        String out = lauf(mars, eingabe);
        assertTrue(out.contains(SIEG), out);
        assertFalse(out.contains(NIEDERLAGE), out);
        assertTrue(mars.getObjects(Gegner.class).isEmpty());
        // Input left over shows that the run ended through stop() after the victory, not because
        // the 1000 lines ran out.
        assertTrue(eingabe.hasNext(), "the scenario stops");
    }

    @Test
    public void job06_niederlage()
    {
        Mars mars = new Mars();
        Sound.soundIsOn = true;
        // With no key ever pressed, the drones are expected to reach Peetie within 1000 frames.
        Iterator<String> eingabe = leer(1000).iterator();
        String out = lauf(mars, eingabe);
        assertTrue(out.contains(NIEDERLAGE), out);
        assertTrue(out.contains("Sound: explosion.wav"), out);
        assertEquals("explosiongelb_100.png", peetie(mars).getImage().toString());
        assertTrue(eingabe.hasNext(), "the scenario stops");
    }

    @Test
    public void job07_kampfdrohne()
    {
        Mars mars = marsOhneDrohnen();
        Sound.soundIsOn = true;
        mars.neueKampfDrohneAufWeltSetzen();
        Kampfdrohne k = mars.getObjects(Kampfdrohne.class).get(0);
        assertEquals(Arrays.asList(50, 50), Arrays.asList(k.getX(), k.getY()));

        int[] nachDerBombe = { 0 };
        String out = lauf(mars, eingabe(leer(5000),
            () -> mars.getObjects(Drohnenbombe.class).isEmpty() || nachDerBombe[0]++ < 1));
        assertTrue(out.contains("Sound: shoot.wav"), out);
        Drohnenbombe bombe = mars.getObjects(Drohnenbombe.class).get(0);
        assertTrue(bombe.getY() < 450, "dropped from the path, above Peetie");
        int y = bombe.getY();
        lauf(mars, "");
        // The bomb falls 4 pixels each act.
        assertEquals(y + 4, bombe.getY());
    }

    @Test
    public void job08_bombentreffer()
    {
        Mars mars = marsOhneDrohnen();
        Sound.soundIsOn = true;
        Peetie p = peetie(mars);
        // Peetie moves 5 up to y 545, so the bomb placed at 535 touches it during the next frames.
        p.geheHoch();
        greenfoot.GreenfootImage bild = p.getImage();
        mars.addObject(new Drohnenbombe(), 450, 535);
        List<String> bilder = new ArrayList<String>();
        // add always returns true, so the supplier only records the image name before each of the
        // 12 frames and never ends the input.
        String out = lauf(mars, eingabe(leer(12), () -> bilder.add(p.getImage().toString())));
        assertEquals(8, Collections.frequency(bilder, "peetie_runter_50_verformt.png"), bilder.toString());
        // After the hit the very same image object is expected back, not just an equal one, with
        // Peetie turned to 270 degrees.
        assertSame(bild, p.getImage());
        assertEquals(270, p.getRotation());
        assertTrue(mars.getObjects(Drohnenbombe.class).isEmpty());
        assertTrue(out.contains("Sound: smallhit.wav"), out);
        // As with the drone flag, the hit is reported once; the second read gives false.
        assertTrue(p.peetieWurdeGetroffen());
        assertFalse(p.peetieWurdeGetroffen());
    }

    @Test
    public void job09_tonKnopf()
    {
        Mars mars = new Mars();
        Button ton = mars.getObjects(Button.class).get(0);
        List<String> zeilen = leer(10);
        // (25, 575) is the centre of the sound button, and a click hits an actor when it lies
        // within its image bounds.
        zeilen.set(0, "click 25 575");
        String out = lauf(mars, zeilen.iterator());
        assertTrue(Sound.soundIsOn);
        assertEquals("bt_soundON.png", ton.getImage().toString());
        assertTrue(out.contains("Sound: EFM_01.mp3"), out);
        assertTrue(out.contains("Sound: PEETIE_Sound_18-Nein.mp3"), out);

        // The same lines a second time toggle sound off again; the warning sound is then expected
        // only once in this run's output.
        out = lauf(mars, zeilen.iterator());
        assertFalse(Sound.soundIsOn);
        assertEquals("bt_soundOFF_inactive.png", ton.getImage().toString());
        assertEquals(1, zaehle(out, "Sound: PEETIE_Sound_18-Nein.mp3"), out);
    }

    @Test
    public void job10_hilfeKnopf()
    {
        Mars mars = new Mars();
        List<String> zeilen = leer(20);
        zeilen.set(0, "click 65 575");
        zeilen.set(15, "r");
        List<Integer> labels = new ArrayList<Integer>();
        // add returns true, so this only records how many labels exist before each frame.
        BooleanSupplier labelsZaehlen = () -> labels.add(mars.getObjects(Label.class).size());
        String out = lauf(mars, eingabe(zeilen, labelsZaehlen));
        assertTrue(out.contains(Label.anleitungstext()), out);
        // Index 15 is measured before the frame holding "r" runs, so the logo and the help label
        // are both still present; after that frame only the logo is left.
        assertEquals(2, (int) labels.get(15), "the help shows until R is held");
        assertEquals(1, mars.getObjects(Label.class).size());

        zeilen.set(0, "h");
        labels.clear();
        lauf(mars, eingabe(zeilen, labelsZaehlen));
        assertEquals(2, (int) labels.get(15), "its key h shows it too");
    }

    @Test
    public void job11_peetieBewegen()
    {
        Mars mars = new Mars();
        Peetie lerner = new Peetie() {
            public void run()
            {
                if (tasteGedrueckt("a")) {
                    geheLinks();
                }
            }
        };
        mars.addObject(lerner, 0, 0);
        lauf(mars, "a", "", "a");
        assertEquals(Arrays.asList(440, 550, "peetie_links_50.png"),
                     Arrays.asList(lerner.getX(), lerner.getY(), lerner.getImage().toString()));
        lerner.geheRechts();
        assertEquals(Arrays.asList(445, 550, "peetie_rechts_50.png"),
                     Arrays.asList(lerner.getX(), lerner.getY(), lerner.getImage().toString()));
        lerner.geheHoch();
        assertEquals(Arrays.asList(445, 545, "peetie_hoch_50.png"),
                     Arrays.asList(lerner.getX(), lerner.getY(), lerner.getImage().toString()));
        lerner.geheRunter();
        assertEquals(Arrays.asList(445, 550, "peetie_runter_50.png"),
                     Arrays.asList(lerner.getX(), lerner.getY(), lerner.getImage().toString()));
    }

    @Test
    public void job12_textEinUndAusgabe()
    {
        Mars mars = new Mars();
        Sound.soundIsOn = true;
        // textEinlesen and zahlEinlesen read lines of their own, so frames 1 to 3 answer prompts
        // instead of being key presses.
        mars.addObject(new Peetie() {
            public void run()
            {
                String name = textEinlesen();
                double zahl = zahlEinlesen();
                ausgabe(name);
                ausgabe(7);
                // 2.5 doubled gives the 5.0 expected below, so the test expects "zwei" to be
                // passed over as no number.
                ausgabe(zahl * 2);
                textAusgeben("fertig", 100, 100);
                Greenfoot.stop();
            }
        }, 0, 0);
        List<String> zeilen = leer(1000);
        zeilen.set(1, "Peetie");
        zeilen.set(2, "zwei");
        zeilen.set(3, "2.5");
        List<Integer> xWerte = new ArrayList<Integer>();
        // Runs before each frame and before each prompt, tracking the x of the label whose text is
        // "Peetie".
        String out = lauf(mars, eingabe(zeilen, () -> {
            for (Label l : mars.getObjects(Label.class)) {
                if (l.getImage().toString().equals("Peetie")) {
                    xWerte.add(l.getX());
                }
            }
            return true;
        }));
        List<String> zeilenAus = Arrays.asList(out.split("\n"));
        assertTrue(zeilenAus.containsAll(Arrays.asList("Peetie", "7", "5.0", "fertig")), out);
        assertEquals(3, zaehle(out, "Sound: bing.wav"), out);
        assertEquals(262, xWerte.size());
        // The label is expected to enter at x 899, the right edge, and to end at x 0 after 262
        // samples, 202 of them centred at 450.
        assertEquals(Arrays.asList(899, 0), Arrays.asList(xWerte.get(0), xWerte.get(261)), "from the right edge");
        assertEquals(202, Collections.frequency(xWerte, 450));
        assertEquals(1, mars.getObjects(Label.class).size());
    }

    @Test
    public void job13_gegenstaende()
    {
        Mars mars = marsOhneDrohnen();
        Peetie p = peetie(mars);
        assertFalse(p.basisErreicht());
        mars.addObject(new Basis(), 450, 500);
        mars.addObject(new Fels(), 100, 300);
        mars.addObject(new Truemmerteil(), 200, 300);
        PeetieBruchstueck arm = new PeetieBruchstueck("Arm", "peetiebruchstueck.png");
        mars.addObject(arm, 300, 300);
        assertTrue(p.basisErreicht());
        assertEquals("Arm", arm.getBezeichnung());
        // Basis, Fels, Truemmerteil and the fragment are all Items, and none of them had been on
        // the world before.
        assertEquals(4, mars.getObjects(Item.class).size());

        List<Integer> drehungen = new ArrayList<Integer>();
        for (int i = 0; i < 20; i++) {
            Quarzmunition q = new Quarzmunition();
            mars.addObject(q, 400, 300);
            drehungen.add(q.getRotation());
        }
        assertTrue(Collections.min(drehungen) >= 0 && Collections.max(drehungen) < 360, drehungen.toString());
        // Twenty random rotations are expected to differ at least once; all equal would mean no
        // randomness.
        assertTrue(new java.util.HashSet<Integer>(drehungen).size() > 1, drehungen.toString());
    }

    @Test
    public void job14_soundRegister()
    {
        Sound.initializeDefaultSounds();
        // Sound is off after setup, so neither a registered name nor an unknown file prints
        // anything.
        assertEquals("", ausgabe(() -> {
            Sound.play("BING");
            Sound.play("gibtesnicht.wav");
        }), "nothing sounds while sound is off");

        Sound.toggleSoundIsOn();
        Sound.register("EIGEN", "eigen.wav");
        String out = ausgabe(() -> {
            Sound.play("EIGEN");
            Sound.play("EIGEN");
            Sound.stop("EIGEN");
            Sound.play("EIGEN");
            Sound.stopAll();
            Sound.play("EIGEN");
            Sound.play("neu.wav");
            Sound.stop("UNBEKANNT");
        });
        // Four plays of EIGEN yield three lines: no frame passes inside ausgabe, so the second
        // play comes while the sound still counts as playing, until stop or stopAll ends it. An
        // unknown file name plays directly, and stopping an unknown name prints the error.
        assertEquals(Arrays.asList("Sound: eigen.wav", "Sound: eigen.wav", "Sound: eigen.wav", "Sound: neu.wav",
                                   "ERROR - Sound UNBEKANNT was called but doesn't exist. Check class SoundHelper."),
                     Arrays.asList(out.trim().split("\n")));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void scoutdrohneWendetAmRandUndSpringtNachOben()
    {
        Mars mars = marsOhneDrohnen();
        Scoutdrohne rand = new Scoutdrohne();
        // A scout placed 9 pixels from the right edge is expected at x 887 after one act, 70
        // pixels lower; the one near the bottom is expected to jump back up to y 60.
        mars.addObject(rand, 890, 100);
        Scoutdrohne unten = new Scoutdrohne();
        mars.addObject(unten, 893, 480);
        lauf(mars, "");
        assertEquals(Arrays.asList(887, 170), Arrays.asList(rand.getX(), rand.getY()));
        assertEquals(Arrays.asList(887, 60), Arrays.asList(unten.getX(), unten.getY()));
        lauf(mars, "");
        // One more act takes 887 to 875, that is 12 pixels to the left.
        assertEquals(875, rand.getX(), "after turning it sweeps the other way");
    }

    @Test
    public void obergrenzeBeendetDasErscheinenFuerImmer()
    {
        Mars mars = new Mars();
        lauf(mars, leer(330).iterator());
        List<Gegner> gegner = mars.getObjects(Gegner.class);
        assertEquals(7, gegner.size());
        for (int i = 0; i < 3; i++) {
            mars.removeObject(gegner.get(i));
        }
        // With three drones removed, 100 more frames and a direct request for a combat drone are
        // expected to add nothing once the limit of seven has been reached.
        lauf(mars, leer(100).iterator());
        mars.neueKampfDrohneAufWeltSetzen();
        assertEquals(4, mars.getObjects(Gegner.class).size());
    }

    @Test
    public void raketenVerzoegerungUndIhreAusnahme()
    {
        Mars mars = marsOhneDrohnen();
        // The second space comes two frames after the first, while that rocket still flies, so no
        // second rocket appears.
        lauf(mars, "space", "", "space", "");
        assertEquals(1, mars.getObjects(Rakete.class).size(), "cooldown while a rocket flies");

        mars.removeObject(mars.getObjects(Rakete.class).get(0));
        lauf(mars, "space", "");
        assertEquals(1, mars.getObjects(Rakete.class).size(), "no rocket left: fires at once");

        List<String> zeilen = leer(100);
        // After 100 frames the cooldown has run out, so this space adds a second rocket next to
        // the one still in the air.
        zeilen.add("space");
        zeilen.add("");
        lauf(mars, zeilen.iterator());
        assertEquals(2, mars.getObjects(Rakete.class).size(), "fires again once the cooldown is used up");
    }
}
