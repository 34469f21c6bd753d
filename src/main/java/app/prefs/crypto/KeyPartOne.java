package app.prefs.crypto;

/**
 * First four of the sixteen key bytes, used first.
 */
public interface KeyPartOne {
    // Bytes 0-3 of the AES key for stored preferences
    byte[] keyPartBytes = {0, 0, 0, 0};
}
