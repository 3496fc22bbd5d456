/*
 * Final checked exception for maintenance, with one shared instance built when the class
 * initialises.
 */
package app.error2;

public final class MaintenanceException extends AppException {

    public static final MaintenanceException instance;

    public MaintenanceException() {
        super();
    }

    static {
        MaintenanceException exception = new MaintenanceException();

        instance = exception;
    }
}
