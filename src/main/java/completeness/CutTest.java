/*
 * Runs one population query on the French DBpedia store over a rising lower bound and prints one
 * tab-separated row per bound. A single Transformation is set up once and reused, so each execute
 * sees the same filter plus the current minimum.
 */
package completeness;

import completeness.benford.NumericalTrans;
import completeness.benford.Transformation;
import completeness.benford.Triplestore;

public class CutTest {

	public static void main(String[] args) {
		// Step between bounds; with i from 0 to 1000 the minimum goes 0, 10, …, 10000, giving 1001
		// runs.
		int unit = 10;
		
		Transformation transformation = new NumericalTrans("<http://dbpedia.org/ontology/populationTotal>",Triplestore.FR_DBPEDIA);		
		// The filter is a SPARQL triple pattern on ?subject where [] matches any object, so only
		// subjects having some maire value are counted.
		transformation.setFilter("?subject <http://fr.dbpedia.org/property/maire> []. ");
		
		for(int i=0;i<=1000;i++) {
			// Only the minimum changes between runs; the filter set above stays on the same
			// object.
			transformation.setMin(i*unit);
			transformation.execute();
			// The seventh column is computed here as present plus missing, e.g. 120 present and 30
			// missing prints 150.
			System.out.println(i*unit+"\t"+transformation.getDigitDistribution().getMAD()+"\t"+transformation.getDigitDistribution().getAlpha()+"\t"+transformation.getPresentFacts()+"\t"+transformation.getMissingFacts()+"\t"+transformation.getCompleteness()+"\t"+(transformation.getPresentFacts()+transformation.getMissingFacts())+"\t"+transformation.getPrevalence()+"\t"+transformation.getDigitDistribution().complyBenfordLaw()+"\t"+transformation.getQueryStr());
		}
	}
}
