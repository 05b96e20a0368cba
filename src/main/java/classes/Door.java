/*
 * Models the lock on a passage between rooms: unlock opens it only for the Key object given at
 * construction and prints the outcome in colour.
 */
package classes;

import org.fusesource.jansi.Ansi;

public class Door {
    public boolean isLocked;
    private Key key;

    // Constructor Door not locked
    public Door(){
        this.isLocked = false;
    }

    // Constructor Door with lock state and matching key
    public Door(boolean isLocked, Key key){
        this.isLocked = isLocked;
        this.key = key;
    }

    public void unlock(Key key){
        // The keys are compared by reference, so a different Key object with the same name does
        // not fit.
        if (this.key == key) {
            this.isLocked = false;
            colPrint("You've opened the door", "green");
        }else{
            colPrint("Looks like this key doesn't fit", "red");
        }
    }

    public static void colPrint(String text, String color) {
        System.out.println(Ansi.ansi().render("@|" + color + " " + text + "|@"));
    }
}
