/*
 * An item that opens a Door built with this exact object.
 */
package classes;

public class Key extends Item{

    public Key(String name){
        super(name);
    }
}
