/*
 * Estimates how complete a relation is by treating each subject's number of objects as a number,
 * fitting those counts' leading digits to a generalized Benford law and summing the shortfall. The
 * base class's execute gets the digit distribution from getNumberQuery, then calls
 * computeMissingFacts, which fills the per-digit array that getMissing reads. computePresentFacts
 * separately asks the endpoint for the total object count. The reciprocal, filter, optimized and
 * min settings must match between both queries so both describe the same subjects.
 */
package completeness.benford;

import org.apache.jena.query.Query;
import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.QueryExecutionFactory;
import org.apache.jena.query.QueryFactory;
import org.apache.jena.query.QuerySolution;
import org.apache.jena.query.ResultSet;
import org.apache.jena.sparql.engine.http.QueryEngineHTTP;

public class CountingTrans extends Transformation {

    /**
     * Indexed by leading digit 1 to 9, so slot 0 stays 0; getMissing returns 0 until
     * computeMissingFacts has run.
     */
    double[] missings = new double[10];

    public CountingTrans(String relation, Triplestore triplestore, LawStrategy strategy) {
        super(relation, triplestore, strategy);
    }

    public CountingTrans(String relation, Triplestore triplestore) {
        super(relation, triplestore);
    }

    @Override
    public void computeMissingFacts() {
        missingNumbers = fsd.getMissingN();

        // missing facts
        missingFacts = 0.0;
        for (int d = 1; d <= 9; d++) {
            // Expected count for digit d minus observed count, weighted by d. Example: share 0.2,
            // sum 100, 10 missing numbers, 18 observed gives (0.2*110-18)*2 = 8.
            missings[d] = ((fsd.getGeneralizedBenford(d) * (fsd.getSum() + missingNumbers)) - fsd.getCount(d)) * d;
            missingFacts += missings[d];
        }
    }

    @Override
    public void computePresentFacts() {
        presentFacts = 0;

        // The inner query counts objects per subject, dropping subjects below min unless
        // optimized. The outer query sums those counts, so the result is a total of facts rather
        // than of subjects.
        final String queryStr = Triplestore.getPrefix()
                + "SELECT (SUM(?size) AS ?count)"
                + "WHERE { SELECT (COUNT(?object) AS ?size) WHERE {"
                + filter
                + (reciprocal ? "  ?object " + relation + " ?subject " : "  ?subject " + relation + " ?object ")
                + "} GROUP BY ?subject"
                + (optimized ? "" : " HAVING (COUNT(?object) >= " + min + ")")
                + "}";

        Query query = QueryFactory.create(queryStr);
        try (QueryExecution qexec = QueryExecutionFactory.sparqlService(triplestore.getEndpoint(), query)) {

            ((QueryEngineHTTP) qexec).addParam("timeout", "100000");

            ResultSet resultSet = qexec.execSelect();
            // With no row presentFacts stays 0; with several, the last one wins.
            while (resultSet.hasNext()) {
                QuerySolution rb = resultSet.nextSolution();

                // A single aggregate row is expected.
                presentFacts = rb.get("count").asLiteral().getInt();
            }
        }
    }

    @Override
    public double getMissing(int d) {
        return missings[d];
    }

    @Override
    public String getNumberQuery() {
        return "SELECT ?subject (COUNT(?object) AS ?number) WHERE {"
                + filter
                + "  " + (reciprocal ? ("?object " + relation + " ?subject") : ("?subject " + relation + " ?object"))
                + " } "
                + "GROUP BY ?subject"
                + (optimized ? "" : " HAVING (COUNT(?object) >= " + min + ")");
    }
}
