/*
 * Represents one location with its items, its neighbours by direction and the Door on each exit.
 * Building a Room also writes the reverse link into each neighbour it names and gives both sides
 * the same Door. A two-way passage therefore needs to be listed on one side only.
 */
package classes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Room {
    public String roomName;
    public List<Item> items;
    private final Map<Direction, Room> adjacentLocations;
    private final Map<Direction, Door> exits;
    public String roomDescription;

    public boolean isLocked(Direction direction) {
        Door door = this.exits.get(direction);
        // A direction without a Door counts as unlocked.
        if (door == null) return false;
        return door.isLocked;
    }

    public void setExit(Direction direction, Door door){
        this.exits.put(direction, door);
    }

    public Room(String roomName, List<Item> items, Map<Direction, Room> adjacentLocations, Map<Direction, Door> exits, String roomDescription) {
        this.roomName = roomName;
        this.roomDescription = roomDescription;
        // The list is copied, so rooms built from one shared list never share items.
        this.items = new ArrayList<>(items);
        this.adjacentLocations = adjacentLocations;
        this.exits = exits;

        // Link each neighbour back to this room, sharing the door between both sides
        adjacentLocations.forEach((direction,room) -> {

            // Example: a room listing East → hallway makes the hallway gain West → this room.
            Direction oppositeDirection = Direction.getOppositeDirection(direction);
            Door door = exits.get(direction);
            // With no door given, a new unlocked Door is still stored on the neighbour, so its
            // exits get an entry for that side.
            if (door == null){
                door = new Door();
            }
            room.setAdjacentLocation(oppositeDirection, this);
            room.setExit(oppositeDirection, door);
        });
    }

    private void setAdjacentLocation(Direction direction, Room room) {
        this.adjacentLocations.put(direction, room);
    }

    public Room getAdjacentLocation(Direction direction) {
        return this.adjacentLocations.get(direction);
    }

    public Door getDoor(Direction direction){
        return this.exits.get(direction);
    }

    public void locationItems(){
        if (items.size() != 0){
            System.out.println("After a quick search you found:");
            for (Item item : items){
                System.out.println(item.itemName);
            }
        }else{
            System.out.println("You've searched everything but there is nothing to be found");
        }
    }
}
