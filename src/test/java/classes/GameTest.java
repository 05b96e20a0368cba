/*
 * Plays the game end to end by feeding scripted command lines through a replaced standard input
 * and checking the captured standard output. Each test builds its script from the shared route
 * arrays joined with its own commands, and play adds a final quit to every script. Most assertions
 * look for substrings or for how the output ends, so order is only checked where expected lines
 * are joined into one string. The winning code is checked in a separate JVM process, including its
 * exit status.
 */
package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class GameTest {

    // From the Dark Room to the Desk Study Room, where ErKey lies.
    private static final String[] TO_DESK = {"w", "w", "n", "n"};
    // From the Desk Study Room, taking ErKey, through the Library door into the Equipment Room.
    private static final String[] TO_EQUIPMENT = {"take ErKey", "s", "s", "w", "s", "use ErKey west", "w"};

    /**
     * Swaps System.in and System.out for buffers, runs a fresh Game, then restores both in finally
     * so later tests get the real streams even if the game throws.
     */
    private static String play(String... lines) {
        InputStream oldIn = System.in;
        PrintStream oldOut = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Lines are joined with newlines and quit is appended, so play("w") feeds "w\nquit\n" and
        // every script ends with the command that quitEndsTheLoop checks.
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\nquit\n").getBytes(StandardCharsets.UTF_8)));
        // Autoflush and UTF-8 match the charset used to decode the buffer below.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            new Game().gameUpdate();
        } finally {
            System.setIn(oldIn);
            System.setOut(oldOut);
        }
        // Jansi wraps coloured lines in escape codes; only the text is checked.
        return out.toString(StandardCharsets.UTF_8).replaceAll("\u001B\\[[;\\d]*m", "");
    }

    /**
     * Flattens the arrays in argument order, so join({"a"}, {"b", "c"}) gives {"a", "b", "c"}.
     */
    private static String[] join(String[]... parts) {
        return Arrays.stream(parts).flatMap(Arrays::stream).toArray(String[]::new);
    }

    @Test
    void startPrintsTheOpeningThenReadsCommands() {
        String out = play("w");
        assertTrue(out.startsWith("You wake up from a deep slumber.\nAhh my head, what happened\nWhere am I and why is it so dark\n"));
        assertTrue(out.contains("Hallway\nYou're in a long hallway"));
    }

    @Test
    void quitEndsTheLoop() {
        // The quit comes first, so the later "w" is never read and no Hallway text appears.
        String out = play("quit", "w");
        assertTrue(out.endsWith("Quitting Game\n"));
        assertFalse(out.contains("Hallway"));
    }

    @Test
    void moveFollowsExitsAndStopsAtWallsLockedDoorsAndUnknownInput() {
        // Mixes single letters, bare words and "walk"/"go" prefixes to show each form is accepted
        // as a move.
        String out = play("n", "w", "walk east", "go west", "west", "w", "north", "xyz");
        assertTrue(out.contains("As long as you can't go through walls this won't help you"));
        assertTrue(out.contains("Dark Room\nIt's pitch black"));
        assertTrue(out.contains("Hallway Crossroad\n"));
        assertTrue(out.contains("It looks like there is a locked Door in your way"));
        assertFalse(out.contains("Living Room"));
        assertTrue(out.contains("I doesn't know what xyz means"));
    }

    @Test
    void takeMovesAnItemFromTheRoomIntoTheBackpack() {
        String out = play(join(TO_DESK, new String[] {"take", "t", "take ErKey", "t ErKey", "l"}));
        // Bare "take" and "t" give an empty item name, which leaves two spaces in the message.
        assertTrue(out.contains("Looks like there is no  around\nLooks like there is no  around\n"));
        assertTrue(out.contains("Frank picks up the ErKey!"));
        assertTrue(out.contains("Looks like there is no ErKey around"));
        assertTrue(out.contains("You've searched everything but there is nothing to be found"));
    }

    @Test
    void dropPutsAnItemIntoThisRoomOnly() {
        // The key is dropped one room south of the Desk Study Room, then looked for there and in
        // the next room south.
        String out = play(join(TO_DESK, new String[] {"t ErKey", "s", "drop", "d", "drop ErKey", "d ErKey", "l", "s", "l"}));
        assertTrue(out.contains("You have no  that you could drop\nYou have no  that you could drop\n"));
        assertTrue(out.contains("Frank drops the ErKey"));
        assertTrue(out.contains("You have no ErKey that you could drop"));
        assertTrue(out.contains("After a quick search you found:\nErKey\n"));
        // The next Hallway has no items of its own and must not show the key dropped in the Study Room.
        assertTrue(out.endsWith("You've searched everything but there is nothing to be found\nQuitting Game\n"));
    }

    @Test
    void inventoryListsWhatIsCarried() {
        String out = play(join(TO_DESK, new String[] {"i", "take ErKey", "inventory"}));
        assertTrue(out.contains("Desk Study Room\n"));
        assertTrue(out.contains("Frank picks up the ErKey!\nErKey\n"));
        // The first inventory listing runs before the take, so ErKey must not follow its text.
        assertFalse(out.contains("especially underwater\nErKey"));
    }

    @Test
    void lookIsTooDarkInTheDarkRoomAndListsItemsElsewhere() {
        // The first look runs in the starting room before any move.
        String out = play(join(new String[] {"look"}, TO_DESK, new String[] {"l", "s", "l"}));
        assertTrue(out.contains("You can barely see your hand in front of your eyes"));
        assertTrue(out.contains("After a quick search you found:\nErKey\n"));
        assertTrue(out.contains("You've searched everything but there is nothing to be found"));
    }

    @Test
    void useKeyUnlocksOnlyItsOwnDoorForBothSides() {
        // Tries the key where there is no door, at a door it does not fit, with no direction and
        // with an unknown direction, before opening the west door.
        String out = play(join(TO_DESK, new String[] {"t ErKey", "u ErKey north", "s", "s", "w",
                "use ErKey north", "use ErKey", "use ErKey up", "s", "w", "use ErKey west", "w", "e"}));
        assertTrue(out.contains("There is no Door to open"));
        assertTrue(out.contains("Looks like this key doesn't fit"));
        assertTrue(out.contains("You have to add a direction in which you want to use the key"));
        assertTrue(out.contains("I doesn't know what up means"));
        assertTrue(out.contains("It looks like there is a locked Door in your way\nYou've opened the door\nEquipment Room\n"));
        // Stepping back east after going through shows the opened door can be crossed from the
        // other side too.
        assertTrue(out.contains("Surely something useful has to be here\nLibrary\n"));
    }

    @Test
    void useReadsBooksAndNotesAndNeedsTheItemCarried() {
        String out = play(join(TO_DESK, TO_EQUIPMENT, new String[] {"use", "u Note3", "t Note3", "u Note3", "e", "s", "t Pedigree", "use Pedigree"}));
        // Bare "use" and "u Note3" before the take both print the backpack message, right after
        // the Equipment Room text.
        assertTrue(out.contains("has to be here\n" + "You search in your backpack but it looks like it's not there\n".repeat(2)));
        assertTrue(out.contains("A Note with the Number 3 on it"));
        assertTrue(out.contains("It is an old family tree.\n"));
    }

    @Test
    void useLampLightsOnlyTheDarkRoom() {
        // The lamp is used once in a room that is already lit, then again at the end of the route,
        // where the last look lists items.
        String out = play(join(TO_DESK, TO_EQUIPMENT, new String[] {"t Lamp", "u Lamp", "e", "n", "e", "e", "e", "u Lamp", "l"}));
        assertTrue(out.contains("There is already enough light in this room to see everything important"));
        assertTrue(out.contains("Since you now have the lamp, you can explore the place where you woke up."));
        assertTrue(out.endsWith("After a quick search you found:\nNewspaper\nNote2\nQuitting Game\n"));
    }

    @Test
    void codeAtTheEscapePodDoorWinsAndIsUnknownElsewhere() throws Exception {
        // The same code entered in the starting room is treated as an unknown command.
        assertTrue(play("7532").contains("I doesn't know what 7532 means"));

        // A child JVM runs Main with this test's classpath, so the winning run ends in its own
        // process and can be checked by exit status.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process game = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "classes.Main")
                .redirectErrorStream(true).start();
        game.getOutputStream().write("w\nw\nw\nw\nn\n7532\n".getBytes(StandardCharsets.UTF_8));
        // Closing standard input ends the script after the code, and no quit is sent, so the
        // process must end after the win.
        game.getOutputStream().close();
        // waitFor returns false after 30 seconds, failing the test instead of hanging it.
        assertTrue(game.waitFor(30, TimeUnit.SECONDS));
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out.contains("Please enter your Code now:"));
        assertTrue(out.contains("You made it you escaped."));
        assertEquals(0, game.exitValue());
    }
}
