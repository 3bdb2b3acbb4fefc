/*
 * Runs a single YAGO people-count query limited to subjects located in France and prints the
 * transformation's report.
 */
package completeness;

import completeness.benford.NumericalTrans;
import completeness.benford.Transformation;
import completeness.benford.Triplestore;

public class Test {

	public static void main(String[] args) {
		Transformation transformation;
		
		transformation = new NumericalTrans("<http://yago-knowledge.org/resource/hasNumberOfPeople>",Triplestore.YAGO);
		// The + property path matches chains of one or more isLocatedIn links, so a place inside a
		// region inside France also qualifies.
		transformation.setFilter("?subject <http://yago-knowledge.org/resource/isLocatedIn>+ <http://yago-knowledge.org/resource/France>.");
		transformation.execute();
		transformation.report();
	}
}
