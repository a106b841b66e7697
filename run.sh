#!/bin/sh
# Builds everything, then starts the WAR on Payara Micro 5.2022.5, bound to 127.0.0.1:8080:
#   http://127.0.0.1:8080/web/  /webmobile/  /portal/  /portalmobile/
# The first user is admin / admin. The database is Payara's embedded default datasource (H2).
set -e
cd "$(dirname "$0")"
mvn -B -q install -DskipTests
mvn -B -q dependency:copy -Dartifact=fish.payara.extras:payara-micro:5.2022.5 -DoutputDirectory=target
# The log goes to the console and to the instance's logs/server.log.0 (Tools > Server log reads it there)
mkdir -p target/payara-unpack/logs
exec java -Dh2.bindAddress=127.0.0.1 -Dmm.server.log=target/payara-unpack/logs/server.log.0 -jar target/payara-micro-5.2022.5.jar \
  --nohazelcast --disablephonehome --port 8080 --contextroot / \
  --unpackdir target/payara-unpack --prebootcommandfile preboot.asadmin \
  --logtofile target/payara-unpack/logs/server.log --deploy galsavo/target/galsavo.war
