package app.signal.tracking;

/**
 * A party waiting for the next profile that the store saves.
 */
public interface ProfileSource {
}
