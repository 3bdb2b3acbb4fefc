/*
 * Drives NumericalTrans and CountingTrans two ways: some tests set fsd directly and call the
 * statistics steps with no query, others call execute against the embedded server and compare
 * present facts with counts taken straight from the dataset. The endpoint-failure test restores
 * the system property in a finally block so later tests still reach the server.
 */
package completeness.benford;

import static completeness.benford.DigitDistributionTest.benford;
import static completeness.benford.DigitDistributionTest.counts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.rdf.model.StmtIterator;
import org.apache.jena.sparql.engine.http.QueryExceptionHTTP;
import org.junit.Test;

import completeness.Stand;

public class TransformationTest {

    /**
     * POPULATION is bracketed for use in patterns; LINK is bare so it can also name a Jena
     * property.
     */
    private static final String POPULATION = "<http://dbpedia.org/ontology/populationTotal>";
    private static final String LINK = "http://dbpedia.org/ontology/wikiPageWikiLink";

    @Test
    public void testNumericalMissingPerDigitAddUpAndFollowAlpha() {
        NumericalTrans t = new NumericalTrans(POPULATION, Triplestore.FR_DBPEDIA);
        // These counts add up to the 85 present facts checked below.
        t.fsd = counts(30, 10, 15, 8, 2, 9, 1, 6, 4);
        t.computeStatistics();
        double before = t.getMissingFacts();
        double sum = 0;
        for (int d = 1; d <= 9; d++) {
            sum += t.getMissing(d);
        }
        assertEquals(before, sum, 1e-9);
        assertEquals(85, t.getPresentFacts());

        // After setAlpha(1) the total must follow the distribution's estimate at the new alpha and
        // move away from the old value.
        t.setAlpha(1);
        assertEquals(t.fsd.getMissingN(), t.getMissingFacts(), 1e-9);
        assertNotEquals(before, t.getMissingFacts(), 1e-3);
    }

    @Test
    public void testCountingMissingFactsWeighedByDigit() {
        CountingTrans t = new CountingTrans(LINK, Triplestore.FR_DBPEDIA);
        // Ten nines alone imply about 10 / 0.0458, or 218, numbers in all.
        t.fsd = counts(0, 0, 0, 0, 0, 0, 0, 0, 10);
        t.computeMissingFacts();
        double all = 10 / benford(9);
        double expected = 0;
        for (int d = 1; d <= 9; d++) {
            // Each digit's shortfall against the law is weighed by the digit; digit 9 has none,
            // since its ten are exactly what P(9) implies.
            expected += (benford(d) * all - t.fsd.getCount(d)) * d;
        }
        // One percent slack covers the gap between alpha 0.001 and Benford's exact law.
        assertEquals(expected, t.getMissingFacts(), expected / 100);
        assertEquals(all - 10, t.missingNumbers, all / 100);
    }

    /**
     * Flat counts with alpha preset to 0.5; returns whatever alpha the strategy leaves in the
     * distribution.
     */
    private static double alpha(LawStrategy strategy) {
        NumericalTrans t = new NumericalTrans(POPULATION, Triplestore.FR_DBPEDIA, strategy);
        t.fsd = counts(100, 100, 100, 100, 100, 100, 100, 100, 100);
        t.fsd.setAlpha(0.5);
        t.parameterizeAlpha();
        return t.getDigitDistribution().getAlpha();
    }

    @Test
    public void testStrategiesOnFlatCounts() {
        // at alpha -1 the law is flat
        assertEquals(-1, alpha(LawStrategy.BEST), 1e-9);
        // At alpha -1 each value is -1 / -9, or 1/9; BEST hits -1 exactly on its grid, while the
        // gradient only approaches it.
        assertEquals(-1, alpha(LawStrategy.GRADIENT), 1e-2);
        // BENFORD sets 0.001 whatever the preset; DEFAULT keeps the preset 0.5.
        assertEquals(0.001, alpha(LawStrategy.BENFORD), 0);
        assertEquals(0.5, alpha(LawStrategy.DEFAULT), 0);
    }

    @Test
    public void testExecuteResetsBelowOneOrderOfMagnitude() throws Exception {
        Stand.start();
        NumericalTrans t = new NumericalTrans(POPULATION, Triplestore.FR_DBPEDIA);
        t.execute();
        // Without a lower bound every populationTotal triple is a present fact.
        assertEquals(Stand.count(Stand.FR_DBPEDIA, "?s " + POPULATION + " ?n"), t.getPresentFacts());

        // the few populations of a million or more span less than one order of magnitude
        t.setMin(1e6);
        t.execute();
        // Prevalence still lies strictly between 0 and 1, but the digit counts, present facts and
        // missing facts all drop to 0.
        assertTrue(t.getPrevalence() > 0 && t.getPrevalence() < 1);
        assertEquals(0, t.getDigitDistribution().getSum(), 0);
        assertEquals(0, t.getPresentFacts());
        assertEquals(0, t.getMissingFacts(), 0);

        // no population this large: the bounds come back unbound
        t.setMin(1e9);
        t.execute();
        // No match leaves prevalence at 0.
        assertEquals(0, t.getPrevalence(), 0);
    }

    @Test
    public void testPrefixedNamesInTheNumberPattern() throws Exception {
        Stand.start();
        NumericalTrans t = new NumericalTrans(POPULATION, Triplestore.FR_DBPEDIA);
        // The xsd: prefix must resolve in the query that execute builds, and the filter must still
        // keep every population value.
        t.setFilter("FILTER (DATATYPE(?number) = xsd:integer) ");
        t.execute();
        assertEquals(Stand.count(Stand.FR_DBPEDIA, "?s " + POPULATION + " ?n"), t.getPresentFacts());
    }

    @Test
    public void testEndpointFailureIsNotAnEmptyRelation() throws Exception {
        Stand.start();
        String endpoint = System.getProperty("triplestore.FR_DBPEDIA");
        // Points the endpoint at a path with no dataset, so the server answers with an HTTP error.
        System.setProperty("triplestore.FR_DBPEDIA", endpoint.replace("/fr-dbpedia/", "/none/"));
        try {
            CountingTrans t = new CountingTrans("<" + LINK + ">", Triplestore.FR_DBPEDIA);
            // Both calls must raise the HTTP error instead of treating the relation as empty.
            assertThrows(QueryExceptionHTTP.class, t::execute);
            assertThrows(QueryExceptionHTTP.class, () -> t.computeFSD(1));
        } finally {
            System.setProperty("triplestore.FR_DBPEDIA", endpoint);
        }
    }

    @Test
    public void testHavingBoundOfNonOptimizedCounting() throws Exception {
        Stand.start();
        // Counts incoming links per object straight from the model; expected sums only objects
        // with at least 5, so one with 7 links adds 7 and one with 4 adds nothing.
        Map<RDFNode, Integer> incoming = new HashMap<>();
        Property link = Stand.FR_DBPEDIA.getDefaultModel().createProperty(LINK);
        for (StmtIterator it = Stand.FR_DBPEDIA.getDefaultModel().listStatements(null, link, (RDFNode) null); it.hasNext();) {
            incoming.merge(it.next().getObject(), 1, Integer::sum);
        }
        long expected = incoming.values().stream().filter(n -> n >= 5).mapToLong(n -> n).sum();

        CountingTrans t = new CountingTrans("<" + LINK + ">", Triplestore.FR_DBPEDIA);
        t.setReciprocal();
        t.setMin(5);
        t.execute();
        // With reciprocal counting and a minimum of 5, present facts must equal that sum.
        assertEquals(expected, t.getPresentFacts());
        // The bound must drop some links, or this test could not tell bounded from unbounded
        // counting.
        assertTrue(expected < Stand.count(Stand.FR_DBPEDIA, "?s <" + LINK + "> ?o"));
    }
}
