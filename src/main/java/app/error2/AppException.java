/*
 * Abstract checked exception that the maintenance, no-internet and server error types extend.
 */
package app.error2;

public abstract class AppException extends Exception {

    public AppException() {
        super();
    }
}
