/*
 * An item that lights the dark room when used there.
 */
package classes;

public class Lamp extends Item{
    Lamp(String itemName){
        super(itemName);
    }
}
