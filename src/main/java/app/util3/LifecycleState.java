package app.util3;

/**
 * Six lifecycle stages, declared from creation through destruction.
 */
public enum LifecycleState {

    CREATED,
    
        STARTED,
    
        RESUMED,
    
        PAUSED,
    
        STOPPED,
    
        DESTROYED;

}
