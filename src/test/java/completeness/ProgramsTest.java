/*
 * Starts the embedded server once, before any main runs, so the programs' queries reach it through
 * the triplestore system properties. Each test captures a main's output with Stand.run, splits the
 * lines on tabs and reads the columns by position; expected totals come from Stand.count over the
 * same datasets the server holds.
 */
package completeness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each program's main against the stand-in, its figures checked against counts in the data.
 */
public class ProgramsTest {

	/**
	 * COUNT(*) counts solutions, so a subject with two population values, or two mayors, counts
	 * twice.
	 */
	private static final String COMMUNES = "?subject <http://fr.dbpedia.org/property/maire> [] ; <http://dbpedia.org/ontology/populationTotal> ?n";

	@BeforeClass
	public static void startStand() throws Exception {
		// Stand.start returns early once a server runs, so every test class shares one.
		Stand.start();
	}

	@Test
	public void testReportsPlacesInFrance() {
		// Rows 1 to 9 hold the digit, the observed share in column 2 and the law's value in column
		// 3; each of those columns must sum to 1.
		String[] rows = Stand.run(() -> completeness.Test.main(new String[0]));
		double shares = 0, law = 0;
		for (int d = 1; d <= 9; d++) {
			String[] row = rows[d].split("\t");
			assertEquals(String.valueOf(d), row[0]);
			shares += Double.parseDouble(row[2]);
			law += Double.parseDouble(row[3]);
		}
		assertEquals(1, shares, 1e-9);
		assertEquals(1, law, 1e-9);
		long places = Stand.count(Stand.YAGO, "?s <http://yago-knowledge.org/resource/isLocatedIn>+ <http://yago-knowledge.org/resource/France> ; <http://yago-knowledge.org/resource/hasNumberOfPeople> ?n");
		// The total prints as a double: 1234 places give 1234.0.
		assertEquals("N =\t" + (double) places, rows[10]);
		// Row 12 must not print the default alpha 0.001.
		assertNotEquals("alpha =\t0.001", rows[12]);
	}

	@Test
	public void testCutTestSweepsTheBound() {
		String[] rows = Stand.run(() -> CutTest.main(new String[0]));
		// One row per bound step from 0, where every commune counts; column 3 never rises from one
		// row to the next.
		assertEquals(1001, rows.length);
		String[] first = rows[0].split("\t");
		assertEquals("0", first[0]);
		assertEquals(Stand.count(Stand.FR_DBPEDIA, COMMUNES), Long.parseLong(first[3]));
		for (int i = 1; i < rows.length; i++) {
			assertTrue(rows[i], Long.parseLong(rows[i].split("\t")[3]) <= Long.parseLong(rows[i - 1].split("\t")[3]));
		}
	}

	@Test
	public void testRandomTestGrowsToEveryCommune() {
		String[] rows = Stand.run(() -> RandomTest.main(new String[0]));
		// Sixteen samples whose counts never shrink; the last, row 15, holds every commune.
		assertEquals(16, rows.length);
		for (int i = 1; i < rows.length; i++) {
			assertTrue(rows[i], Long.parseLong(rows[i].split("\t")[3]) >= Long.parseLong(rows[i - 1].split("\t")[3]));
		}
		assertEquals(Stand.count(Stand.FR_DBPEDIA, COMMUNES), Long.parseLong(rows[15].split("\t")[3]));
	}

	@Test
	public void testNumericalRowPerRelation() {
		String[] rows = Stand.run(() -> DBpediaCheckGBLNumerical.main(new String[0]));
		// One row per relation in RELATIONS_FR order; column 5 is checked only for
		// populationTotal.
		assertEquals(DBpediaCheckGBLNumerical.RELATIONS_FR.length, rows.length);
		for (int i = 0; i < rows.length; i++) {
			String[] row = rows[i].split("\t");
			assertEquals(DBpediaCheckGBLNumerical.RELATIONS_FR[i], row[0]);
			if (row[0].equals("http://dbpedia.org/ontology/populationTotal")) {
				assertEquals(Stand.count(Stand.FR_DBPEDIA, "?s <" + row[0] + "> ?n"), Long.parseLong(row[5]));
			}
		}
	}

	@Test
	public void testCountingRowsOnlyFromPrevalenceOne() {
		String[] rows = Stand.run(() -> DBpediaCheckGBLCountingRec.main(new String[0]));
		boolean links = false;
		for (String line : rows) {
			String[] row = line.split("\t");
			// Every row has column 1 of at least 1, and none is the mayor property.
			assertTrue(line, Double.parseDouble(row[1]) >= 1);
			if (row[0].equals("http://dbpedia.org/ontology/wikiPageWikiLink")) {
				assertEquals(Stand.count(Stand.FR_DBPEDIA, "?s <" + row[0] + "> ?o"), Long.parseLong(row[5]));
				links = true;
			}
			assertTrue(line, !row[0].equals("http://fr.dbpedia.org/property/maire"));
		}
		// Fails if the wikiPageWikiLink row never printed, so its count check is known to have
		// run.
		assertTrue(links);
	}
}
