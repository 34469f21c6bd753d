/*
 * Accumulates byte arrays into one array and returns the running length after each append.
 * getBytes returns null before the first append.
 */
package app.prefs.crypto;

public class KeyBuffer {

    private byte[] data;

    public KeyBuffer() {
    }

    private static byte[] concat(byte[] left, byte[] right) {
        byte[] ret = new byte[left.length + right.length];
        System.arraycopy(left, 0, ret, 0, left.length);
        System.arraycopy(right, 0, ret, left.length, right.length);
        return ret;
    }

    public int append(byte values[]) {
        if (data == null) {
            // The first array is held as is, not copied, until a second append replaces it with a
            // new combined array.
            data = values;
        } else {
            data = concat(data, values);
        }
        // For example, appending two 4-byte arrays returns 4 and then 8.
        return data.length;
    }

    public byte[] getBytes() {
        return data;
    }
}
