/*
 * A note item whose description text is printed when the player uses it.
 */
package classes;

public class CodePiece extends Item{
    String description;

    CodePiece(String itemName, String description){
        super(itemName);
        this.description = description;
    }

}
