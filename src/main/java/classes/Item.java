/*
 * Base for everything a room or inventory holds, identified by itemName.
 */
package classes;

public abstract class Item {
    public String itemName;

    public Item(String itemName){
        this.itemName = itemName;
    }
}
