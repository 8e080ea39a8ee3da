/*
 * Seeded pseudo-random generator with two 32-bit states. Each step multiplies a state's low 16
 * bits and adds its high 16 bits, and the two states are combined into ints and floats.
 */
package com.bravotec.sortmania;

public class RandomGenerator {
  int stateA = 1;
  int stateB = 1;

  public RandomGenerator() {
    this((int)System.nanoTime(), (int)System.nanoTime() + 1);
  }

  public RandomGenerator(int seed) {
    // The low 16 bits seed one state and the sign-extended high bits seed the other.
    this(0xffff & seed, seed >> 16);
  }

  public RandomGenerator(int seedA, int seedB) {
    // A zero state would stay zero forever, because 0 times anything plus 0 is 0, so zero seeds
    // are bumped by one.
    if (seedA == 0 || seedA == 0x464fffff) {
      seedA++;
    }
    if (seedB == 0 || seedB == 0x9068ffff) {
      seedB++;
    }
    stateA = seedA;
    stateB = seedB;
  }

  public float nextScaled(float scaler) {
    return nextFloat() * scaler;
  }

  public float nextRange(float min, float max) {
    return nextScaled(max - min) + min;
  }

  public int nextInt() {
    stateB = 36969 * (stateB & 0xffff) + (stateB >> 16);
    stateA = 18000 * (stateA & 0xffff) + (stateA >> 16);
    return (stateB << 16) + stateA;
  }

  public float nextFloat() {
    int i = nextInt();
    // Negative ints are divided by a negative, so the result always lies in [0, 1].
    return i >= 0 ? i / 2147483648.f : i / -2147483648.f;
  }
}
