/*
 * A readable item whose content text is printed when the player uses it.
 */
package classes;

public class Book extends Item{
    String content;

    // Constructor
    public Book(String name, String content){
        super(name);
        this.content = content;
    }
}
