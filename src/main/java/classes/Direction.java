/*
 * The four compass directions, with parsing of typed movement commands and a mapping to the
 * reverse direction, which Room uses to make two-way links.
 */
package classes;

public enum Direction {
    North, East, South, West;

    public static Direction fromString(String input) throws IllegalArgumentException {
        // Only these exact lowercase strings match, so "North" or "n " with a trailing space
        // throws and the caller prints the message.
        return switch (input) {
            case "n", "north", "go north", "walk north" -> North;
            case "e", "east", "go east", "walk east" -> East;
            case "s", "south", "go south", "walk south" -> South;
            case "w", "west", "go west", "walk west" -> West;
            default -> throw new IllegalArgumentException("I doesn't know what " + input + " means");
        };
    }

    public static Direction getOppositeDirection(Direction direction){
        return switch (direction){
            case North -> Direction.South;
            case East -> Direction.West;
            case South -> Direction.North;
            case West -> Direction.East;
        };
    }
}
