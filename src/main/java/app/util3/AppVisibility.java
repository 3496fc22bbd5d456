package app.util3;

/**
 * Two values telling whether the app is in the foreground or the background.
 */
public enum AppVisibility {
    
    FOREGROUND,
    
    
    BACKGROUND;

    AppVisibility() {
        
    }

}
