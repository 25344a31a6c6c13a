/*
 * Integers modulo 929, where multiplication and inversion use power and logarithm tables of 3 that
 * the constructor builds once; zero and one are wrapped as FieldElement values bound to this
 * field.
 */
package math.galois929;

import algebra.FieldElement;

public final class GaloisField929 {
    public static final GaloisField929 INSTANCE = new GaloisField929();
    private static final int SIZE = 929;
    private static final int GENERATOR = 3;

    // expTable[i] = GENERATOR^i, logTable is its inverse
    public final int[] expTable = new int[SIZE];
    public final int[] logTable = new int[SIZE];

    public final FieldElement zero;
    public final FieldElement one;

    public GaloisField929() {
        int value = 1;
        for (int i = 0; i < SIZE; i++) {
            expTable[i] = value;
            value = (value * GENERATOR) % SIZE;
        }
        for (int i = 0; i < SIZE - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new FieldElement(this, new int[]{0});
        one = new FieldElement(this, new int[]{1});
    }

    public final int add(int a, int b) {
        return (a + b) % SIZE;
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo 928. For example, multiply(3, 3) gives logs 1 + 1 = 2, and
        // expTable[2] = 9.
        return expTable[(logTable[a] + logTable[b]) % (SIZE - 1)];
    }

    public final int inverse(int value) {
        if (value == 0) {
            throw new ArithmeticException();
        }
        // Negates the exponent; value 1 has log 0, so it reads index 928, the table's last entry.
        return expTable[(SIZE - 1) - logTable[value]];
    }
}
