/*
 * Final checked exception for a missing connection; its static instance is created once at class
 * initialisation.
 */
package app.error2;

public final class NoInternetException extends AppException {

    public static final NoInternetException instance;

    public NoInternetException() {
        super();
    }

    static {
        NoInternetException exception = new NoInternetException();

        instance = exception;
    }

}
