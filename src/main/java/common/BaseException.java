/*
 * A checked exception type that carries only a message string.
 */
package common;

public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
