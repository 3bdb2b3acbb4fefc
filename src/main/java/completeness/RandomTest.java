/*
 * Measures how the population statistics on French DBpedia change as a growing, hash-selected
 * share of subjects is let in, printing one tab-separated row per step. One Transformation is
 * reused; on each of 16 runs its filter is set to the base pattern plus an MD5 first-character
 * bound, and then it is executed.
 */
package completeness;

import completeness.benford.NumericalTrans;
import completeness.benford.Transformation;
import completeness.benford.Triplestore;

public class RandomTest {

	/**
	 * Hex digits in ascending character order, '0' to '9' then 'a' to 'f', which matches SPARQL
	 * string comparison, so index i admits every digit at or below HEXA[i].
	 */
	private static final char[] HEXA = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static void main(String[] args) {
		Transformation transformation = new NumericalTrans("<http://dbpedia.org/ontology/populationTotal>",Triplestore.FR_DBPEDIA);		
		String filter = "?subject <http://fr.dbpedia.org/property/maire> []. ";
		
		// i=0 keeps only hashes starting with '0', roughly one sixteenth of subjects; i=15 with
		// 'f' admits every lowercase hex digit that SPARQL MD5 returns, so the last run has no
		// effective hash limit.
		for(int i=0;i<16;i++) {
			// keep subjects whose MD5 hash starts with a hex digit up to HEXA[i]
			String f = filter+" FILTER( SUBSTR(STR(MD5(STR(?subject))),1,1) <= '"+HEXA[i]+"' ). ";
			// f is rebuilt from the base filter on every pass, so hash clauses never pile up in
			// the string.
			transformation.setFilter(f);
			
			transformation.execute();
			// Each row starts with the step index i rather than the hex digit; the remaining
			// columns follow the same order as in CutTest.
			System.out.println(i+"\t"+transformation.getDigitDistribution().getMAD()+"\t"+transformation.getDigitDistribution().getAlpha()+"\t"+transformation.getPresentFacts()+"\t"+transformation.getMissingFacts()+"\t"+transformation.getCompleteness()+"\t"+(transformation.getPresentFacts()+transformation.getMissingFacts())+"\t"+transformation.getPrevalence()+"\t"+transformation.getDigitDistribution().complyBenfordLaw()+"\t"+transformation.getQueryStr());
		}
	}
}
