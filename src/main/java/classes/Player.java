/*
 * Holds the player's location and inventory and carries out each command the game loop parses.
 * take and drop move an Item object between the current room's items list and the inventory. go
 * moves currentLocation along the room's neighbour map unless that exit's Door is locked, and use
 * finds an item in the inventory and dispatches on its runtime type. The lamp renames the dark
 * room, and look depends on that name.
 */
package classes;

import java.util.List;

import org.fusesource.jansi.Ansi;

public class Player {
    public String name;
    public Room currentLocation;
    private final List<Item> inventory;

    public Player(String name, Room currentLocation, List<Item> inventory){
        this.name = name;
        this.currentLocation = currentLocation;
        this.inventory = inventory;
    }

    /**
     * Scans every room item and keeps the last exact, case-sensitive name match, then moves that
     * object into the inventory. Example: in the bookshelf living room, take Journal moves the
     * Book, and a second take Journal prints the not-found message.
     */
    public void take(String itemName){
        Item item = null;
        for(Item currentItem : currentLocation.items){
            if (itemName.equals(currentItem.itemName)){
                item = currentItem;
            }
        }
        if (item == null){
            colPrint("Looks like there is no " + itemName + " around", "red");
            return;
        }

        // remove(Object) uses equals, which Item leaves as identity, so the removed item is the
        // one that was found.
        currentLocation.items.remove(item);
        inventory.add(item);

        colPrint(name + " picks up the " + itemName + "!", "green");
    }

    /**
     * Mirrors take: the matched item is appended to whatever room is current, so it can be picked
     * up there again.
     */
    public void drop(String itemName){
        Item item = null;
        for(Item currentItem : inventory){
            if (itemName.equals(currentItem.itemName)){
                item = currentItem;
            }
        }

        if (item == null){
            colPrint("You have no " + itemName + " that you could drop", "red");
            return;
        }

        currentLocation.items.add(item);
        inventory.remove(item);

        colPrint(name + " drops the " + itemName, "green");
    }

    /**
     * Prints the names in pickup order, one per line; an empty inventory prints nothing.
     */
    public void inventory(){
        for(Item currentItem : inventory){
            System.out.println(currentItem.itemName);
        }
    }

    public void go(Direction direction) {
        // null means no neighbour in that direction, and the player stays put.
        Room adjacentLocation = currentLocation.getAdjacentLocation(direction);
        if (adjacentLocation == null) {

            colPrint("As long as you can't go through walls this won't help you", "red");
            return;
        }
        // The lock is checked only once a neighbour exists.
        boolean isDoorLocked = currentLocation.isLocked(direction);

        if (isDoorLocked) {
            colPrint("It looks like there is a locked Door in your way", "red");
        } else {
            // The name and description are printed on every entry, including rooms visited before.
            currentLocation = adjacentLocation;

            System.out.println(currentLocation.roomName);
            System.out.println(currentLocation.roomDescription);
        }
    }

    public void use(String[] input){
        // input[0] is the item name, and any remaining words are only used by keys. A bare "use"
        // gives no name, and nothing matches.
        String itemNameToCheck = input.length > 0 ? input[0] : "";
        Item item = null;

        for(Item currentItem : inventory){
            if (currentItem.itemName.equals(itemNameToCheck)){
                item = currentItem;
            }
        }

        if (item == null){
            colPrint("You search in your backpack but it looks like it's not there", "red");
            return;
        }

        // Only a Key needs the words after the item name; the other helpers ignore them.
        if (item instanceof Key) {
            String[] remaining = Utils.allButFirst(input);
            useKey((Key) item, remaining);
        }

        if (item instanceof Book){
            useBook((Book) item);
        }

        // This works only while the current room is still named Dark Room; useLamp renames it, so
        // a second use there prints the light message instead.
        if (item instanceof Lamp){
            useLamp("Dark Room");
        }

        if (item instanceof CodePiece){
            useCodePiece((CodePiece) item);
        }
    }

    public void look(){
        // look is blocked by room name, not by object, so once the lamp renames the dark room to
        // Start Room, its Newspaper and Note2 get listed.
        if (!currentLocation.roomName.equals("Dark Room")){
            currentLocation.locationItems();
        }else{
            System.out.println("You can barely see your hand in front of your eyes, there is no point in looking for something here");
        }
    }

    //Easier Functions
    private void useKey(Key key, String[] remaining) {
        // Exactly one word must follow the key name: "use LrKey north" gives [north], while "use
        // LrKey go north" gives two words, so only the hint is printed.
        if(remaining.length == 1){
            Direction direction;
            try {
                direction = Direction.fromString(remaining[0]);
            } catch (IllegalArgumentException exception) {
                System.out.println(exception.getMessage());
                return;
            }
            // Only directions with a Door in exits get past this check; the Room constructor puts
            // one on the far side of every link, so a key tried there still reaches Door.unlock.
            Door doorInDirection = currentLocation.getDoor(direction);

            if (doorInDirection == null){
                colPrint("There is no Door to open", "red");
                return;
            }
            doorInDirection.unlock(key);
        }else{
            colPrint("You have to add a direction in which you want to use the key", "red");
        }
    }

    public void useLamp(String roomName){
        if (currentLocation.roomName.equals(roomName)){
            System.out.println("Since you now have the lamp, you can explore the place where you woke up.\n" +
                    "Who knows what interesting stuff you will find here");
            currentLocation.roomDescription = "this is the room in which you woke up.\n" +
                    "Now that it is light, you realize that this is probably some kind of broom closet.";
            currentLocation.roomName = "Start Room";

        }else {
            colPrint("There is already enough light in this room to see everything important", "red");
        }
    }

    public void useCodePiece(CodePiece codePiece){
        System.out.println(codePiece.description);
    }

    private void useBook(Book book) {
        System.out.println(book.content);
    }


    @Override
    public String toString() {
        return name;
    }

    /**
     * The same Jansi markup as in Door and Game, printed with a newline.
     */
    public static void colPrint(String text, String color) {
        System.out.println(Ansi.ansi().render("@|" + color + " " + text + "|@"));
    }
}
