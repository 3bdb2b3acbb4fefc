#!/usr/bin/env bash
# Stand-in for the public French DBpedia and YAGO SPARQL servers, which can't be reached here:
# Apache Jena Fuseki on localhost serves the samples stubs/fr-dbpedia.ttl at
# http://localhost:3030/fr-dbpedia/sparql and stubs/yago.ttl at http://localhost:3031/yago/sparql.
# It runs until it is stopped (Ctrl-C or kill).
set -e
cd "$(dirname "$0")/.."
jar=target/fuseki/jena-fuseki-server-3.17.0.jar
[ -f "$jar" ] || mvn -q dependency:copy -Dartifact=org.apache.jena:jena-fuseki-server:3.17.0 -DoutputDirectory=target/fuseki
trap 'kill $(jobs -p) 2>/dev/null' EXIT INT TERM
java -jar "$jar" --port=3030 --file=stubs/fr-dbpedia.ttl /fr-dbpedia &
java -jar "$jar" --port=3031 --file=stubs/yago.ttl /yago &
wait
