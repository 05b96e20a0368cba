/*
 * Builds the whole game world and then runs the console loop that reads commands. gameUpdate
 * prints the opening lines and creates the items and their per-location lists. It then constructs
 * Room objects, where each room's neighbour map can only name rooms already built, so earlier
 * rooms get their links back through the Room constructor. Finally it places a Player in the dark
 * room and reads one line at a time, handing each command to a Player method until quit is typed
 * or gameWon ends the process. Coloured output goes through Jansi markup.
 */
package classes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.fusesource.jansi.Ansi;

public class Game {

    /**
     * Runs from the intro to the end of the game; it returns only after quit, because a win exits
     * the process from gameWon instead.
     */
    public void gameUpdate() {

        // Opening Text
        System.out.println("You wake up from a deep slumber.");
        // Each pause holds the next intro line back, so the lines appear one after another.
        WaitForSeconds();
        System.out.println("Ahh my head, what happened");
        WaitForSeconds();
        System.out.println("Where am I and why is it so dark");
        WaitForSeconds();
        // This matches the dark room's description, and it is printed here because the player
        // starts inside that room without moving into it, and only go prints descriptions.
        System.out.println("It's pitch black in here, you can't see anything. Except a bit of light falling through the keyhole of a Door on your west");

        // initiate a couple of item Lists
        List<Item> noItemRooms = new ArrayList<>();

        // Dark Room
        Book bookDarkRoom = new Book("Newspaper", "An old newspaper the date is 26 February 1927.\nThe headline reads:\nThe construction of Calypso is finally completed!\nThe first underwater city in the world will help us overcome the lack of space and bring technology to a new level.\nHow did you never heard of this?");
        // take, drop and use match names exactly and case-sensitively, so the player must type
        // Note2, not note2.
        CodePiece codePiece2 = new CodePiece("Note2", "A Note with the Number 2 on it");

        // The Room constructor copies each list, so later changes to a room's items never reach
        // this list or any other room.
        List<Item> darkRoomItems = new ArrayList<>();
        darkRoomItems.add(bookDarkRoom);
        darkRoomItems.add(codePiece2);

        // Bookshelf Glassroom
        Book bookGlassRoom = new Book("Journal", "Compared to all the other stuff here, this book looks pretty new.\n" +
                "Many of the entries in this diary are blurred as if they were written too hastily. " +
                "Sometimes even whole pages are missing. Still, you can decipher a few of the entries.\n \n" +
                "January 3, 2023:\n \n" +
                "My research was right you really do exist!\nEveryone thought I was a fool to hold on to such an old story, but I showed them.\n \n" +
                "January 8, 2023:\n \n" +
                "This place is extremely fascinating, these people were miles ahead of us, especially in technology.\n" +
                "We should repopulate and rebuild this place.\n \n" +
                "January 20, 2023:\n \n" +
                "I found out who constructed this place back then.\nUnfortunately, he already died a long time.\n" +
                "Maybe someone from his family knows how we can rebuild this place.\n \n" +
                "2nd February 2023:\n \n" +
                "I found a descendant of the founder.\n" +
                "I need to talk to him, find out if he knows anything about this place.\n" +
                "But no one will listen to me.\n" +
                "Unless they see it with their own eyes....\n \n" +
                "There is a small note at the bottom left of the page: " +
                "Don't forget the code for the escape pod is from big to small");

        List<Item> bookshelfGlassRoomItems = new ArrayList<>();
        bookshelfGlassRoomItems.add(bookGlassRoom);

        // Glass Room
        Key glassRoomKey = new Key("LrKey");

        // Bookshelf Library
        Book bookLibrary = new Book("Pedigree","It is an old family tree.\n" +
                "You recognize your surname but the records stop before you were born.\n" +
                "Someone circled your grandfather's name in red.\n" +
                "What the hell is that doing in this place?");

        List<Item> bookshelfLibraryItems = new ArrayList<>();
        // The key to the crossroad's north door starts on the library bookshelves, so that door
        // can be opened only once the player has been here.
        bookshelfLibraryItems.add(glassRoomKey);
        bookshelfLibraryItems.add(bookLibrary);

        // Desk Study Room
        Key equipmentKey = new Key("ErKey");

        List<Item> deskStudyRoomItems = new ArrayList<>();
        // This key opens the library's west door to the equipment room.
        deskStudyRoomItems.add(equipmentKey);

        // Escape Pod Paper Pile
        CodePiece codePiece7 = new CodePiece("Note7", "A Note with the Number 7 on it");

        List<Item> escapePodPaperPileItems = new ArrayList<>();
        escapePodPaperPileItems.add(codePiece7);

        // Equipment Room
        Lamp lamp = new Lamp("Lamp");
        CodePiece codePiece3 = new CodePiece("Note3", "A Note with the Number 3 on it");

        List<Item> equipmentRoomItems = new ArrayList<>();
        // Used in the dark room, the lamp changes that room's name and description (see
        // Player.useLamp).
        equipmentRoomItems.add(lamp);
        equipmentRoomItems.add(codePiece3);

        // Storage Room
        Key ovenRoomKey = new Key("OvKey");
        Book bookStorageRoom = new Book("Photograph","An old black and white photo.\n" +
                "It shows happy people living together with old looking robots in a city reminiscent of the steampunk era.\n" +
                "In the background you can see through the glass domes the water that surrounds the city.\n" +
                "It must have been like this here...\nA long time ago.");

        List<Item> storageRoomItems = new ArrayList<>();
        // This key opens the greenhouse's north door to the oven room.
        storageRoomItems.add(ovenRoomKey);
        storageRoomItems.add(bookStorageRoom);

        // Oven Room
        CodePiece codePiece5 = new CodePiece("Note5","A Note with the Number 5 on it");

        List<Item> ovenRoomItems = new ArrayList<>();
        ovenRoomItems.add(codePiece5);

        // Rooms & Doors
        // Dark Room
        Room darkRoom = new Room(
                "Dark Room",
                darkRoomItems,
                new HashMap<>(),
                new HashMap<>(),
                "It's pitch black in here, you can't see anything. Except a bit of light falling through the keyhole of a Door on your west");

        // Hallway
        // 1st Part
        Map<Direction, Room> hallwayPart1AdjacentLocationMap = new HashMap<>();
        // The dark room was built with empty maps, so listing it East here makes the Room
        // constructor give the dark room West → hallwayPart1 with a new unlocked Door.
        hallwayPart1AdjacentLocationMap.put(Direction.East, darkRoom);
        Room hallwayPart1 = new Room(
                "Hallway",
                noItemRooms,
                hallwayPart1AdjacentLocationMap,
                new HashMap<>(),
                "You're in a long hallway, it's completely made out of glass with old looking steel beam for support.\n" +
                        "You look outside the windows and realize that you are underwater.\n" +
                        "You can see some lights in the distance that almost look like lights from a city.\n" +
                        "But how is that even possible?!\n" +
                        "The Hallway continues to your west while the Dark Room you woke up in lies east of you");

        // Hallway
        // 2nd Part
        Map<Direction, Room> hallwayPart2AdjacentLocationMap = new HashMap<>();
        // The map is stored without copying, and neighbours later add entries to it, so each room
        // needs its own mutable map; passing one map to two rooms would merge their neighbours.
        hallwayPart2AdjacentLocationMap.put(Direction.East,hallwayPart1);
        // Built with empty maps, the glass room later gains West → bookshelf, North → window and
        // South → crossroad from the constructors of those rooms. noItemRooms is shared by several
        // rooms, which works because each Room copies it.
        Room glassRoom = new Room(
                "Living Room", noItemRooms,
                new HashMap<>(),
                new HashMap<>(),
                "You enter a big dome almost everything in here is a window.\n" +
                        "It almost looks like this was once a living room.\n" +
                        "To the west is a single bookshelf on the wall.\n" +
                        "If you go to the north you might be able to see outside the big windows.");
        Map<Direction, Door> glassRoomDoor = new HashMap<>();
        // This locked Door goes into hallwayPart3's exits under North, and that constructor hands
        // the same Door object to glassRoom under South, so unlocking it from either side opens
        // both.
        glassRoomDoor.put(Direction.North, new Door(true, glassRoomKey));

        // Bookshelf Glassroom
        Map<Direction, Room> bookshelfGlassRoomAdjacentRoomLocationMap = new HashMap<>();
        bookshelfGlassRoomAdjacentRoomLocationMap.put(Direction.East, glassRoom);
        // Listing glassRoom to the East gives glassRoom West → this bookshelf room.
        Room bookshelfGlassRoom = new Room(
                "Bookshelf Living Room", bookshelfGlassRoomItems,
                bookshelfGlassRoomAdjacentRoomLocationMap,
                new HashMap<>(),
                "A big bookshelf with all kind of books.\n" +
                        "A huge collection of knowledge.\n" +
                        "Whoever owns it is definitely well educated");

        // Window Glassroom
        Map<Direction, Room> windowGlassRoomAdjacentRoomLocationMap = new HashMap<>();
        windowGlassRoomAdjacentRoomLocationMap.put(Direction.South, glassRoom);
        // Listing glassRoom to the South gives glassRoom North → this window room.
        Room windowGlassRoom = new Room(
                "Window Glass Room", noItemRooms,
                windowGlassRoomAdjacentRoomLocationMap,
                new HashMap<>(),
                "As you look through the window you can see city lights in the distance and all the water you're surrounded by.\n" +
                        "Between you and the distant city lights, swim the biggest fish you have ever seen otherwise everything is black.\n" +
                        "How deep underwater are you?");

        // Built with East → hallwayPart1, so hallwayPart1 gains West → hallwayPart2; the study
        // room and the crossroad later add North and West to it.
        Room hallwayPart2 = new Room(
                "Hallway",
                noItemRooms,
                hallwayPart2AdjacentLocationMap,
                new HashMap<>(),
                "The Hallway continues to westward.\n" +
                        "On your north is a room that looks like a study room");

        // Hallway
        // 3rd Part
        Map<Direction, Room> hallwayPart3AdjacentLocationMap = new HashMap<>();
        hallwayPart3AdjacentLocationMap.put(Direction.East, hallwayPart2);
        // Paired with glassRoomDoor, this link is the only one here with a locked door.
        hallwayPart3AdjacentLocationMap.put(Direction.North, glassRoom);
        Map<Direction, Room> studyRoomAdjacentLocationMap = new HashMap<>();
        // The study room sits South of nothing; it lists hallwayPart2 to its South, so
        // hallwayPart2 gets North → study room.
        studyRoomAdjacentLocationMap.put(Direction.South, hallwayPart2);
        Room studyRoom = new Room(
                "Study Room", noItemRooms,
                studyRoomAdjacentLocationMap,
                new HashMap<>(),
                "Everything in this Room looks like it's from the 1920s.\n" +
                        "Maybe this used to be some kind of study room, but time has since taken its toll.\n" +
                        "Especially the desk in the northern part of the room looks interesting.\n" +
                        "What the hell happened to this place?!");

        // Desk Study Room
        Map<Direction, Room> studyRoomDeskAdjacentLocationMap = new HashMap<>();
        // The desk gives the study room North → desk.
        studyRoomDeskAdjacentLocationMap.put(Direction.South, studyRoom);
        Room studyRoomDesk = new Room(
                "Desk Study Room",
                deskStudyRoomItems,
                studyRoomDeskAdjacentLocationMap,
                new HashMap<>(),
                "A very old wooden desk.\n" +
                        "It must have been very expensive.\n" +
                        "Makes sense it also must be pretty expensive to build a place like this...\n" +
                        "especially underwater");

        // The crossroad starts with East and North; the escape pod room later adds West and the
        // library adds South through their constructors.
        Room hallwayPart3 = new Room(
                "Hallway Crossroad", noItemRooms,
                hallwayPart3AdjacentLocationMap,
                glassRoomDoor,
                "Looks like this Hallway has finally ended, in a big Crossroad.\n" +
                        "To your North is a door you can't see whats behind it.\n" +
                        "To your West is another way, there is a sign above the Entrance it says Escape Pod Station.\n" +
                        "In the South is a room with a lot of books, it looks like a library.\n" +
                        "Eastwards is the Hallway you came from");

        // Escape Pod Room
        Map<Direction, Room> escapePodRoomAdjacentLocationMap = new HashMap<>();
        escapePodRoomAdjacentLocationMap.put(Direction.East, hallwayPart3);
        // Listing the crossroad to the East gives it West → escape pod room, as its description
        // says.
        Room escapePodRoom = new Room(
                "Escape Pod Room",
                noItemRooms,
                escapePodRoomAdjacentLocationMap,
                new HashMap<>(),
                "You enter a small room.\n" +
                        "To your south is a pile of paper and to your north is a big metal door.");

        // Escape Pod Door
        Map<Direction, Room> escapePodDoorRoomAdjacentLocationMap = new HashMap<>();
        escapePodDoorRoomAdjacentLocationMap.put(Direction.South, escapePodRoom);
        // Being in this room is the condition for the code check in the loop below; it also gives
        // the escape pod room North → this room.
        Room escapePodDoorRoom = new Room(
                "Escape Pod Door",
                noItemRooms,
                escapePodDoorRoomAdjacentLocationMap,
                new HashMap<>(),
                "The Metal Door has a Window in it's middle, through it you can see an escape pod.\n" +
                        "It is made out of metal and looks pretty old.\n" +
                        "But it is your chance to get out of here.\n" +
                        "Below the window is a Code Lock you just have to enter four numbers.\n" +
                        "Please enter your Code now:");

        // Escape Pod Paper Pile
        Map<Direction, Room> escapePodPaperPileRoomAdjacentLocationMap = new HashMap<>();
        escapePodPaperPileRoomAdjacentLocationMap.put(Direction.North, escapePodRoom);
        // Listing the escape pod room to the North gives it South → paper pile.
        Room escapePodPaperPileRoom = new Room(
                "Escape Pod Paper Pile",
                escapePodPaperPileItems,
                escapePodPaperPileRoomAdjacentLocationMap,
                new HashMap<>(),
                "There are a lot papers lying on the ground.\n" +
                        "Most of them aren't readable.");

        // Equipment Room
        Room equipmentRoom = new Room(
                "Equipment Room",
                equipmentRoomItems,
                new HashMap<>(),
                new HashMap<>(),
                "This must be the Equipment Room, there are a lot of Tools in here hanging on the walls.\n" +
                        "Surely something useful has to be here");

        // Library
        Map<Direction, Door> equipmentRoomDoor = new HashMap<>();
        // Stored under West in the library's exits; the library constructor gives the same Door to
        // equipmentRoom under East, so that room, built with empty maps, links back to the
        // library.
        equipmentRoomDoor.put(Direction.West, new Door(true, equipmentKey));
        Map<Direction, Room> libraryAdjacentLocationMap = new HashMap<>();
        // This gives the crossroad South → library.
        libraryAdjacentLocationMap.put(Direction.North, hallwayPart3);
        libraryAdjacentLocationMap.put(Direction.West, equipmentRoom);
        Room library = new Room(
                "Library",
                noItemRooms,
                libraryAdjacentLocationMap,
                equipmentRoomDoor,
                "This has to be the library, or what is left of it.\n" +
                        "A broken chandelier hangs from the ceiling, the individual lights provide just enough light to bathe the room in a dim glow.\n" +
                        "To your south is a row of bookshelves.\n" +
                        "On your west side is a Door there is a Sign on it which says Equipment Room.\n" +
                        "To your east is another Room.");

        // Library Bookshelves
        Map<Direction, Room> bookshelvesLibraryAdjacentLocationMap = new HashMap<>();
        bookshelvesLibraryAdjacentLocationMap.put(Direction.North, library);
        // Listing the library to the North gives it South → bookshelves.
        Room bookshelvesLibrary = new Room(
                "Bookshelves Library",
                bookshelfLibraryItems,
                bookshelvesLibraryAdjacentLocationMap,
                new HashMap<>(),
                "The little light that reaches the bookshelves is just enough to decipher the individual book titles, some of them look interesting");

        // Oven Room
        Room ovenRoom = new Room(
                "Oven Room",
                ovenRoomItems,
                new HashMap<>(),
                new HashMap<>(),
                "This is the Room that was locked, but there is nothing in here except a big oven.\n" +
                        "What is that for?");

        // Greenhouse
        Map<Direction, Door> ovenRoomDoor = new HashMap<>();
        // This Door is shared between greenhouse North and ovenRoom South, and only the oven room
        // key opens it.
        ovenRoomDoor.put(Direction.North, new Door(true, ovenRoomKey));
        Map<Direction, Room> greenhouseAdjacentLocationMap = new HashMap<>();
        // This gives the library East → greenhouse, the "other Room" its description mentions.
        greenhouseAdjacentLocationMap.put(Direction.West, library);
        greenhouseAdjacentLocationMap.put(Direction.North, ovenRoom);
        Room greenhouse = new Room(
                "Greenhouse",
                noItemRooms,
                greenhouseAdjacentLocationMap,
                ovenRoomDoor,
                "Nature has already reclaimed this space a long time ago.\n" +
                        "What was probably a long time ago a greenhouse is now overgrown with plants of all kinds.\n" +
                        "To your north is an very old looking door.\n" +
                        "There is also a way to the east you might have to get through a few tendrils but you're pretty sure you can get there.");

        // Storage Room
        Map<Direction, Room> storageRoomAdjacentLocationMap = new HashMap<>();
        storageRoomAdjacentLocationMap.put(Direction.West, greenhouse);
        // No door is given to the West, so the greenhouse gains East → storage room with a new
        // unlocked Door.
        Room storageRoom = new Room(
                "Storage Room",
                storageRoomItems,
                storageRoomAdjacentLocationMap,
                new HashMap<>(),
                "A small Storage Room, there is junk all over the floor.");

        // Create Player
        Player player = new Player("Frank", darkRoom, new ArrayList<>());

        // Scanner for console input
        Scanner in = new Scanner(System.in);

        // Game loop
        while (true) {
            // One command per line; nextLine blocks until Enter is pressed.
            String input = in.nextLine();

            //Explanation
            //At first we check what the player wants to use
            //Then we check what exactly in our inventory is meant
            //And lastly at what exactly the player want to use them
            if (input.startsWith("use")) {
                // Words are split on single spaces: "use LrKey north" becomes [use, LrKey, north],
                // and allButFirst leaves [LrKey, north], which Player.use reads as the item name
                // and then the direction.
                String[] splittedInput = input.split(" ");
                String[] allButFirst = Utils.allButFirst(splittedInput);
                player.use(allButFirst);
                continue;
            }

            // Any line starting with u lands here, and its first word is dropped whatever it is,
            // so "u Lamp" acts as "use Lamp". Because these one-letter checks run before direction
            // parsing, direction words must not start with u, t, d, i or l; those in
            // Direction.fromString start with n, e, s, w or g.
            if (input.startsWith("u")) {
                String[] splittedInput = input.split(" ");
                String[] allButFirst = Utils.allButFirst(splittedInput);
                player.use(allButFirst);
                continue;
            }

            if (input.startsWith("take")) {
                // Only the second word counts, so item names are single words like Note2. Without one
                // the name is empty and nothing matches.
                String[] splittedInput = input.split(" ");
                String parsedInput = splittedInput.length > 1 ? splittedInput[1] : "";
                player.take(parsedInput);
                continue;
            }

            // "t Note2" acts as "take Note2"; only the second word is read, so any further words
            // are ignored.
            if (input.startsWith("t")) {
                String[] splittedInput = input.split(" ");
                String parsedInput = splittedInput.length > 1 ? splittedInput[1] : "";
                player.take(parsedInput);
                continue;
            }

            // Same parsing as take: only the second word names the item, which goes into the
            // current room.
            if (input.startsWith("drop")) {
                String[] splittedInput = input.split(" ");
                String parsedInput = splittedInput.length > 1 ? splittedInput[1] : "";
                player.drop(parsedInput);
                continue;
            }

            // Any line starting with d is a drop, for example "d Lamp".
            if (input.startsWith("d")) {
                String[] splittedInput = input.split(" ");
                String parsedInput = splittedInput.length > 1 ? splittedInput[1] : "";
                player.drop(parsedInput);
                continue;
            }

            // Lists the names of carried items; the rest of the line is ignored.
            if (input.startsWith("inventory")) {
                player.inventory();
                continue;
            }

            // Any line starting with i shows the inventory.
            if (input.startsWith("i")) {
                player.inventory();
                continue;
            }

            // Lists the items in the current room, unless it is still named Dark Room.
            if (input.startsWith("look")) {
                player.look();
                continue;
            }

            // Any line starting with l is a look.
            if (input.startsWith("l")) {
                player.look();
                continue;
            }

            // The code counts only in the escape pod door room, compared by identity because Room
            // does not override equals. Elsewhere "7532" falls through to direction parsing and
            // prints the unknown-input message. No continue is needed, since gameWon never
            // returns.
            if (input.equals("7532") && player.currentLocation.equals(escapePodDoorRoom)) {
                gameWon();
            }

            // startsWith means any line beginning with quit ends the game; break leaves the loop,
            // and gameUpdate returns.
            if (input.startsWith("quit")) {
                System.out.println("Quitting Game");
                break;
            }

            // Go a direction
            try {
                // Every line not handled above is tried as a direction. fromString throws on
                // anything it does not know, including empty lines, and printing the message lets
                // the loop go on.
                Direction direction = Direction.fromString(input);
                player.go(direction);
            } catch (IllegalArgumentException exception) {
                System.out.println(exception.getMessage());
            }
        }
    }

    //Funktionen
    public void gameWon() {
        // Printed in green through the same Jansi markup as the other coloured text.
        colPrintln("You made it you escaped. Happiness fulfills you as the escape Pod brings you closer and closer to the surface", "green");
        // Exits the JVM at once, so gameUpdate never returns after a win.
        System.exit(0);
    }

    public void colPrintln(String text, String color) {
        // Jansi's render turns "@|green text|@" into ANSI colour codes; color must be a style name
        // Jansi knows, such as green or red.
        System.out.println(Ansi.ansi().render("@|" + color + " " + text + "|@"));
    }

    public void colPrint(String text, String color) {
        // Same markup as colPrintln, but with no newline after the text.
        System.out.print(Ansi.ansi().render("@|" + color + " " + text + "|@"));
    }

    static void WaitForSeconds() {
        // If the sleep is interrupted, a message is printed and the intro continues without that
        // pause.
        try {
            Thread.sleep(500);                 //1000 milliseconds is one second. 1000 = 1s, 500 = 0.5s
        } catch (Exception e) {
            System.out.println("Something went wrong");
        }
    }
}
