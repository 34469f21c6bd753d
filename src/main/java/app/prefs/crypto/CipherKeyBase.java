/*
 * Builds the key once per instance by joining four 4-byte parts in the order one, two, three,
 * four. This gives the 16-byte array that getKey returns.
 */
package app.prefs.crypto;

public abstract class CipherKeyBase {
    private final KeyBuffer keyBuffer = new KeyBuffer();

    public CipherKeyBase() {
        keyBuffer.append(KeyPartOne.keyPartBytes);
        keyBuffer.append(KeyPartTwo.keyPartBytes);
        keyBuffer.append(KeyPartThree.keyPartBytes);
        keyBuffer.append(KeyPartFour.keyPartBytes);
    }

    protected byte[] getKey() {
        return keyBuffer.getBytes();
    }
}
