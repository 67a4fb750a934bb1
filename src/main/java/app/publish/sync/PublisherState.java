package app.publish.sync;

/**
 * Publisher states: no task is scheduled while INITIALIZING; PAUSED stops follow-up tasks.
 */
enum PublisherState {
    INITIALIZING,
    /**
     * The only state with neither restriction: tasks are scheduled and followed up.
     */
    RUNNING,
    PAUSED
}
