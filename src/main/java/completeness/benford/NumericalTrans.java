/*
 * Treats each object value of the relation as the number itself. Present facts are the digit
 * distribution's total, truncated to a long. Missing facts equal the estimated missing numbers,
 * and the per-digit shortfall is the fitted law's expected count minus the observed count.
 */
package completeness.benford;

public class NumericalTrans extends Transformation {

    public NumericalTrans(String relation, Triplestore triplestore, LawStrategy strategy) {
        super(relation, triplestore, strategy);
    }

    public NumericalTrans(String relation, Triplestore triplestore) {
        super(relation, triplestore);
    }

    @Override
    public void computeMissingFacts() {
        missingNumbers = fsd.getMissingN();
        missingFacts = missingNumbers;
    }

    @Override
    public void computePresentFacts() {
        presentFacts = (long) fsd.getSum();
    }

    @Override
    public double getMissing(int d) {
        // Example: share 0.3, sum 100, 10 missing numbers and 30 observed gives 0.3*110-30 = 3.
        return (fsd.getGeneralizedBenford(d) * (fsd.getSum() + missingNumbers)) - fsd.getCount(d);
    }

    @Override
    public String getNumberQuery() {
        // Values below min are excluded, so min sets which magnitudes enter the digit count.
        return "SELECT ?subject ?number "
                + "WHERE {"
                + filter
                + " ?subject " + relation + " ?number . "
                + "FILTER(?number >= " + min + ")"
                + "}";
    }
}
