package app.prefs.crypto;

/**
 * Last four key bytes. The total must stay 16 for AES-128.
 */
public interface KeyPartFour {
    // Bytes 12-15 of the AES key for stored preferences
    byte[] keyPartBytes = {0, 0, 0, 0};
}
