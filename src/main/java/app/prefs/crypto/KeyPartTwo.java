package app.prefs.crypto;

/**
 * Second group of four key bytes, appended after KeyPartOne.
 */
public interface KeyPartTwo {
    // Bytes 4-7 of the AES key for stored preferences
    byte[] keyPartBytes = {0, 0, 0, 0};
}
