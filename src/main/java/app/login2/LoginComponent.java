package app.login2;

/**
 * Entry point through which the activity component injects the login activity. The component declares no injection method here.
 */
public interface LoginComponent {
}
