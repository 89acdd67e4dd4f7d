// Stand-in for Minecraft 1.20.1's Random (intermediary class_5819): a seeded random source.
package net.minecraft;

/**
 * The game's Random also has nextLong, nextBoolean, nextGaussian and split, which this stub omits.
 */
public interface class_5819 {
    // create(seed)
    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public double method_43058() {
                return random.nextDouble();
            }

            @Override
            public void method_43052(long seed) {
                random.setSeed(seed);
            }
        };
    }

    // nextInt(bound)
    int method_43048(int bound);

    // nextFloat
    float method_43057();

    // nextDouble
    double method_43058();

    // setSeed
    void method_43052(long seed);
}
