package completeness.benford;

/**
 * Counts of the first significant digits 1 to 9, and how far their shares are from the
 * generalized Benford law at alpha.
 */
public class DigitDistribution implements Derivative {

    /**
     * Nigrini's bound on the MAD of first digits, past which the data does not conform.
     */
    private static final double MAD_CONFORMITY = 0.015;

    /**
     * Step of the central difference in df.
     */
    private static final double H = 0.000001;

    /**
     * Indexed by digit 1 to 9; index 0 is never written.
     */
    private final int[] counts = new int[10];
    private final double[] distribution = new double[10];
    private double sum = 0;
    /**
     * Close to zero, where the generalized law is Benford's law.
     */
    private double alpha = 0.001;

    public void setCount(int digit, int count) {
        counts[digit] = count;
    }

    public int getCount(int d) {
        return counts[d];
    }

    /**
     * With no counts every share stays 0.
     */
    public void normalize() {
        sum = 0;
        for (int d = 1; d <= 9; d++) {
            sum += counts[d];
        }
        for (int d = 1; d <= 9; d++) {
            distribution[d] = (sum == 0) ? 0 : counts[d] / sum;
        }
    }

    public double getSum() {
        return sum;
    }

    public double getDistribution(int d) {
        return distribution[d];
    }

    public double getAlpha() {
        return alpha;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public double getGeneralizedBenford(int d) {
        return getGeneralizedBenford(d, alpha);
    }

    /**
     * P(d) = (d^-alpha - (d+1)^-alpha) / (1 - 10^-alpha), which tends to log10(1 + 1/d) as alpha
     * goes to 0 and is 0/0 at 0 itself.
     */
    private static double getGeneralizedBenford(int d, double alpha) {
        return (Math.pow(d, -alpha) - Math.pow(d + 1, -alpha)) / (1 - Math.pow(10, -alpha));
    }

    public double getMAD() {
        double mad = 0;
        for (int d = 1; d <= 9; d++) {
            mad += Math.abs(distribution[d] - getGeneralizedBenford(d));
        }
        return mad / 9;
    }

    public double getWLS() {
        return getWLS(alpha);
    }

    private double getWLS(double alpha) {
        double wls = 0;
        for (int d = 1; d <= 9; d++) {
            double p = getGeneralizedBenford(d, alpha);
            wls += Math.pow(distribution[d] - p, 2) / p;
        }
        return wls;
    }

    /**
     * Slope of the WLS at alpha, by central difference.
     */
    @Override
    public double df(double alpha) {
        return (getWLS(alpha + H) - getWLS(alpha - H)) / (2 * H);
    }

    /**
     * The largest total that a cumulative pair over digits d..9 implies, less the numbers
     * present; never below 0. For example, 5 nines with P(9)=0.05 imply 100 in all; with 80
     * numbers present that is 20 missing.
     */
    public double getMissingN() {
        double missingNumbers = 0;
        double ben = 0;
        double freq = 0;
        for (int d = 9; d >= 1; d--) {
            ben += getGeneralizedBenford(d);
            freq += counts[d];
            missingNumbers = Math.max(missingNumbers, (freq / ben) - sum);
        }
        return missingNumbers;
    }

    public boolean complyBenfordLaw() {
        return getMAD() <= MAD_CONFORMITY;
    }
}
