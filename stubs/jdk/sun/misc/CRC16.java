/*
 * Stand-in for sun.misc.CRC16, which the JDK dropped after Java 8. It is compiled on its own and
 * patched into module jdk.unsupported (--patch-module), so XCrc16 runs unchanged. CRC-16 with the
 * polynomial 0x1021, starting at 0, most significant bit first.
 */
package sun.misc;

public class CRC16 {

    /** The checksum of the bytes given to update so far. */
    public int value;

    public void update(byte aByte) {
        int b = aByte & 0xff;
        for (int i = 0; i < 8; i++) {
            boolean carry = ((value >> 15) & 1) != (b >> 7 & 1);
            value = (value << 1) & 0xffff;
            if (carry) {
                value ^= 0x1021;
            }
            b = (b << 1) & 0xff;
        }
    }
}
