package app.publish.sync;

/**
 * What the publisher does after a task: publish again after the delay, at once, or not at all.
 */
enum NextAction {
    DELAY,
    NOW,
    /**
     * NONE ends the chain: nothing is scheduled after this task.
     */
    NONE
}
