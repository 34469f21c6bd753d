package app.prefs.crypto;

/**
 * Third group of four key bytes, appended after KeyPartTwo.
 */
public interface KeyPartThree {
    // Bytes 8-11 of the AES key for stored preferences
    byte[] keyPartBytes = {0, 0, 0, 0};
}
