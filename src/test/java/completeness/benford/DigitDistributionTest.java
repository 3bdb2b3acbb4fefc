/*
 * Checks DigitDistribution's law, MAD, conformity bound and missing-number estimate on hand-built
 * counts, and GradientDescent on a known slope; counts and benford also serve TransformationTest.
 */
package completeness.benford;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DigitDistributionTest {

    /**
     * Takes exactly nine counts for digits 1 to 9 and normalizes, so the shares are ready to
     * compare.
     */
    static DigitDistribution counts(int... counts) {
        DigitDistribution fsd = new DigitDistribution();
        for (int d = 1; d <= 9; d++) {
            fsd.setCount(d, counts[d - 1]);
        }
        fsd.normalize();
        return fsd;
    }

    /**
     * Exact Benford law; digit 1 gives about 0.301.
     */
    static double benford(int d) {
        return Math.log10(1 + 1.0 / d);
    }

    @Test
    public void testGeneralizedLawAddsUpToOneAndIsBenfordNearZero() {
        DigitDistribution fsd = new DigitDistribution();
        for (int d = 1; d <= 9; d++) {
            // The default alpha 0.001 sits close enough to 0 to match within 1e-3.
            assertEquals(benford(d), fsd.getGeneralizedBenford(d), 1e-3);
        }
        for (double alpha : new double[] { -1.5, 0.5, 2 }) {
            fsd.setAlpha(alpha);
            double sum = 0;
            for (int d = 1; d <= 9; d++) {
                sum += fsd.getGeneralizedBenford(d);
            }
            // For any nonzero alpha the numerators telescope to 1 - 10^-alpha, cancelling the
            // denominator, so the nine values sum to 1.
            assertEquals(1, sum, 1e-12);
        }
    }

    @Test
    public void testMADAndComplianceOnBenfordAndFlatCounts() {
        int[] shaped = new int[9];
        for (int d = 1; d <= 9; d++) {
            // Digit 1 gets 3010 of 10000, and so on down the digits.
            shaped[d - 1] = (int) Math.round(10000 * benford(d));
        }
        DigitDistribution benford = counts(shaped);
        assertEquals(0, benford.getMAD(), 1e-3);
        assertTrue(benford.complyBenfordLaw());

        DigitDistribution flat = counts(100, 100, 100, 100, 100, 100, 100, 100, 100);
        double mad = 0;
        for (int d = 1; d <= 9; d++) {
            // Flat shares of 1/9 give a MAD of about 0.06, well past the 0.015 bound.
            mad += Math.abs(1.0 / 9 - benford(d)) / 9;
        }
        assertEquals(mad, flat.getMAD(), 1e-3);
        assertFalse(flat.complyBenfordLaw());
    }

    @Test
    public void testMissingNumbersFromTheRarestDigits() {
        // ten nines stand for 10 / P(9) numbers in all
        assertEquals(10 / benford(9) - 10, counts(0, 0, 0, 0, 0, 0, 0, 0, 10).getMissingN(), 0.5);
        // too many ones: no estimate exceeds the numbers present
        assertEquals(0, counts(10, 0, 0, 0, 0, 0, 0, 0, 0).getMissingN(), 0);
        // With no counts every cumulative ratio is 0, so the estimate stays 0.
        assertEquals(0, new DigitDistribution().getMissingN(), 0);
    }

    @Test
    public void testGradientDescentFollowsTheSlopeToItsZero() {
        // The slope of (alpha - 3)^2, zero at 3; more than one iteration shows it stepped.
        GradientDescent gd = new GradientDescent(alpha -> 2 * (alpha - 3));
        assertEquals(3, gd.run(), 1e-3);
        assertTrue(gd.getIterations() > 1);
    }
}
