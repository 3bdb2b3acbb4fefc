/*
 * Runs the completeness estimate shared by subclasses. execute first measures how many orders of
 * magnitude the numbers span. Only when that span is at least one does it fetch the first-digit
 * distribution, fit its alpha by the chosen strategy, and compute present and missing facts.
 * Subclasses decide what a number is through getNumberQuery and how facts are counted. Setters for
 * filter, min, reciprocal and optimized must be called before execute because every query is built
 * from them.
 */
package completeness.benford;

import org.apache.jena.query.Query;
import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.QueryExecutionFactory;
import org.apache.jena.query.QueryFactory;
import org.apache.jena.query.QuerySolution;
import org.apache.jena.query.ResultSet;
import org.apache.jena.sparql.engine.http.QueryEngineHTTP;

/**
 * Estimates the completeness of a relation from the first significant digit
 * distribution of its numbers.
 */
public abstract class Transformation {

    /**
     * Null until execute runs; setAlpha and report dereference it.
     */
    protected DigitDistribution fsd;
    protected final String relation;
    protected String filter = "";
    protected final Triplestore triplestore;
    protected double min = 0;
    protected LawStrategy strategy;
    protected double prevalence = 0;
    protected long presentFacts = 0;
    protected double missingNumbers = 0;
    protected double missingFacts = 0;
    protected boolean reciprocal = false;
    protected boolean optimized = false;
    /**
     * Holds the last digit query sent, for inspection through getQueryStr.
     */
    protected String queryStr = "";
    /**
     * Only set by the gradient strategy, so it keeps any earlier value otherwise.
     */
    protected long iterations;

    public abstract String getNumberQuery();

    public abstract double getMissing(int d);

    public abstract void computePresentFacts();

    public abstract void computeMissingFacts();

    public Transformation(String relation, Triplestore triplestore, LawStrategy strategy) {
        this.relation = relation;
        this.triplestore = triplestore;
        this.strategy = strategy;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Transformation(String relation, Triplestore triplestore) {
        this(relation, triplestore, LawStrategy.GRADIENT);
    }

    public final void execute() {
        computePrevalence();
        // A span below one order of magnitude skips every endpoint query except the prevalence
        // one, and all counts are reset.
        if (prevalence >= 1) {
            this.fsd = computeFSD(1);    	// first significant digit distribution (FSD)
            parameterizeAlpha();    	// sets alpha of the generalized Benford law according to the strategy
            computeStatistics();    	// computes present and missing facts
        } else { // spread below one order of magnitude: reset to an empty distribution
            this.fsd = new DigitDistribution();
            presentFacts = 0;
            missingNumbers = 0;
            missingFacts = 0;
        }
    }

    public void setOptimized() {
        this.optimized = true;
    }

    public final DigitDistribution computeFSD(double scale) {
        DigitDistribution d = new DigitDistribution();

        // Takes the first character of each number's string form, multiplied by scale unless
        // optimized, and groups by it. When optimized, the digit filter is left out as well.
        queryStr
                = "SELECT ?digit (COUNT(*) AS ?count)"
                + "WHERE {"
                + "{SELECT (SUBSTR(STR(?number" + (optimized ? "" : (" * " + scale)) + "),1,1) AS ?digit)"
                + "WHERE {" + getNumberQuery() + "}"
                + "}"
                + (optimized ? "" : "FILTER (?digit IN ('1', '2', '3','4', '5', '6','7', '8', '9'))") + "}"
                + "GROUP BY ?digit";

        Query query = QueryFactory.create(Triplestore.getPrefix() + queryStr);
        try (QueryExecution qexec = QueryExecutionFactory.sparqlService(triplestore.getEndpoint(), query)) {

            ((QueryEngineHTTP) qexec).addParam("timeout", "100000000");

            ResultSet resultSet = qexec.execSelect();
            while (resultSet.hasNext()) {
                QuerySolution rb = resultSet.nextSolution();
                int digit = rb.get("digit").asLiteral().getInt();
                // Digits below 1 are skipped.
                if (digit >= 1) {
                    d.setCount(digit, rb.get("count").asLiteral().getInt());

                }
            }
        }
        // Called after every digit has been set, so normalization sees the full set of counts.
        d.normalize();
        return d;
    }

    public final void parameterizeAlpha() {
        // DEFAULT matches no case and leaves alpha as the distribution already has it.
        switch (strategy) {
            case GRADIENT:
                // optimize alpha using GradientDescent
                GradientDescent gd = new GradientDescent(fsd);
                fsd.setAlpha(gd.run());
                iterations = gd.getIterations();
                break;
            case BEST:
                fsd.setAlpha(Usual.best(fsd));
                break;
            case BENFORD:
                fsd.setAlpha(0.001);
                break;
        }
    }

    public final void computePrevalence() {
        // Only the extremes of the same numbers that the digit count uses are needed here.
        String queryStr
                = Triplestore.getPrefix()
                + "SELECT (max(?number) AS ?max) (min(?number) AS ?min)"
                + "WHERE {"
                + getNumberQuery()
                + " }";

        Query query = QueryFactory.create(queryStr);
        try (QueryExecution qexec = QueryExecutionFactory.sparqlService(triplestore.getEndpoint(), query)) {

            ((QueryEngineHTTP) qexec).addParam("timeout", "30000000000");

            ResultSet resultSet = qexec.execSelect();
            while (resultSet.hasNext()) {
                QuerySolution rb = resultSet.nextSolution();

                // This local shadows the min field; it holds the smallest value found, not the
                // threshold.
                double min = 0;
                if (rb.get("min") != null && rb.get("min").isLiteral()) {
                    min = rb.get("min").asLiteral().getFloat();
                }

                // A log of zero or of a negative number is undefined, so 0.1 stands in for it.
                if (min <= 0) {
                    min = .1;
                }

                double max = min;
                if (rb.get("max") != null && rb.get("max").isLiteral()) {
                    max = rb.get("max").asLiteral().getFloat();
                }
                // Example: min 5 and max 5000 give 3.0. A missing max equals min and gives 0, so
                // execute takes the empty branch.
                prevalence = Math.log10(max) - Math.log10(min);
            }
        }
    }

    public final void computeStatistics() {
        // Missing facts may depend on values set while present facts are computed, so this order
        // is kept.
        computePresentFacts();
        computeMissingFacts();
    }

    public final long getPresentFacts() {
        return presentFacts;
    }

    public final double getMissingFacts() {
        return missingFacts;
    }

    public final double getCompleteness() {
        // Example: 90 present and 10 missing give 0.9. Zero for both gives NaN.
        return getPresentFacts() / (getPresentFacts() + getMissingFacts());
    }

    public final double getPrevalence() {
        return prevalence;
    }

    public final DigitDistribution getDigitDistribution() {
        return fsd;
    }

    public void report() {
        String SEP = "\t";
        System.out.println("#digit" + SEP + "present_facts" + SEP + "true_distribution" + SEP + "GBL_distribution" + SEP + "missing_facts");
        for (int d = 1; d <= 9; d++) {
            System.out.println(d + SEP + fsd.getCount(d) + SEP + fsd.getDistribution(d) + SEP + fsd.getGeneralizedBenford(d) + SEP + getMissing(d));
        }
        System.out.println("N =" + SEP + fsd.getSum());
        System.out.println("R =" + SEP + getPresentFacts());
        System.out.println("alpha =" + SEP + fsd.getAlpha());
        System.out.println("MAD =" + SEP + fsd.getMAD());
        System.out.println("WLS =" + SEP + fsd.getWLS());
        System.out.println("prevalence =" + SEP + getPrevalence());
        System.out.println("missing numbers =" + SEP + missingNumbers);
        System.out.println("missing facts =" + SEP + getMissingFacts());
        // Same ratio as getCompleteness.
        System.out.println("representativeness =" + SEP + (getPresentFacts() / (getMissingFacts() + getPresentFacts())));
        System.out.println("all =" + SEP + ((long) (getMissingFacts() + getPresentFacts())));
        System.out.println("Compliance with BL: " + fsd.complyBenfordLaw());
    }

    public final void setMin(double min) {
        this.min = min;
    }

    public final void setReciprocal() {
        this.reciprocal = true;
    }

    public void setAlpha(double alpha) {
        // Recomputes both counts with the new alpha, querying the endpoint again for present facts
        // in the counting subclass.
        fsd.setAlpha(alpha);
        computeStatistics();
    }

    public String getQueryStr() {
        return queryStr;
    }

    public long getIterations() {
        return iterations;
    }
}
