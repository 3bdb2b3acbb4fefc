package completeness.benford;

/**
 * The SPARQL endpoints that the transformations query. A system property named after the
 * constant, e.g. -Dtriplestore.YAGO=http://localhost:3031/yago/sparql, overrides the public one.
 */
public enum Triplestore {

    FR_DBPEDIA("http://fr.dbpedia.org/sparql"),
    YAGO("https://yago-knowledge.org/sparql/query");

    private final String endpoint;

    Triplestore(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return System.getProperty("triplestore." + name(), endpoint);
    }

    public static String getPrefix() {
        return "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n"
                + "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#>\n"
                + "PREFIX owl: <http://www.w3.org/2002/07/owl#>\n"
                + "PREFIX xsd: <http://www.w3.org/2001/XMLSchema#>\n";
    }
}
