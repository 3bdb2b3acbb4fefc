package completeness;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.apache.jena.fuseki.main.FusekiServer;
import org.apache.jena.query.Dataset;
import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.QueryExecutionFactory;
import org.apache.jena.riot.RDFDataMgr;

/**
 * An embedded Fuseki serving the stubs/ samples on a free localhost port, with Triplestore pointed
 * at it; started once for all the tests.
 */
public class Stand {

	public static final Dataset FR_DBPEDIA = RDFDataMgr.loadDataset("stubs/fr-dbpedia.ttl");
	public static final Dataset YAGO = RDFDataMgr.loadDataset("stubs/yago.ttl");

	private static FusekiServer server;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		server = FusekiServer.create().port(port).add("/fr-dbpedia", FR_DBPEDIA).add("/yago", YAGO).build().start();
		System.setProperty("triplestore.FR_DBPEDIA", "http://localhost:" + port + "/fr-dbpedia/sparql");
		System.setProperty("triplestore.YAGO", "http://localhost:" + port + "/yago/sparql");
	}

	/**
	 * Counts in the data itself, without the code under test.
	 */
	public static long count(Dataset data, String where) {
		try (QueryExecution qexec = QueryExecutionFactory.create("SELECT (COUNT(*) AS ?c) WHERE {" + where + "}", data)) {
			return qexec.execSelect().next().getLiteral("c").getLong();
		}
	}

	/**
	 * The rows that a program's main prints.
	 */
	public static String[] run(Runnable main) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString().split("\n");
	}
}
