/*
 * Copies an array without its first element; the array needs at least one element.
 */
package classes;

import java.util.Arrays;

public class Utils {
    public static <T>T[] allButFirst(T[] array) {
        return Arrays.copyOfRange(array, 1, array.length);
    }
}
