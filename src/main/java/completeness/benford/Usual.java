package completeness.benford;

public class Usual {

    /**
     * The alpha on a grid from -2 to 3 in steps of 0.01, 0 left out since the law is 0/0 there,
     * whose law has the smallest MAD against fsd. It leaves fsd at the last alpha tried.
     */
    public static double best(DigitDistribution fsd) {
        double best = 0.001;
        double bestMAD = Double.MAX_VALUE;
        for (int i = -200; i <= 300; i++) {
            if (i == 0) {
                continue;
            }
            fsd.setAlpha(i / 100.0);
            double mad = fsd.getMAD();
            if (mad < bestMAD) {
                bestMAD = mad;
                best = i / 100.0;
            }
        }
        return best;
    }
}
