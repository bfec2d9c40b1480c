#!/bin/bash
# Starts or stops the stand-in for the app's servers (Backend.java, data from seed.json).
#   start: makes target/backend/keystore.jks (self-signed, every host of stubs/hosts in its subject alternative
#          names) and target/backend/truststore.jks (password changeit) holding that certificate, starts the
#          backend in the background (pid and log in target/backend/) and waits until it answers on 80, 8182, 443.
#   stop:  ends it.
set -e
cd "$(dirname "$0")/../.."
DIR=target/backend
GSON=$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar
running() { [ -f $DIR/pid ] && kill -0 "$(cat $DIR/pid)" 2>/dev/null; }

case "$1" in
start)
  if running; then echo "backend: already running (pid $(cat $DIR/pid))"; exit 0; fi
  [ -f "$GSON" ] || { echo "backend: $GSON missing (mvn dependency:resolve fetches it)"; exit 1; }
  mkdir -p $DIR
  rm -f $DIR/keystore.jks $DIR/truststore.jks $DIR/backend.crt
  SAN=$(grep -v '^#' stubs/hosts | awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}')ip:127.0.0.1
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=streams.example \
    -ext "SAN=$SAN" -keystore $DIR/keystore.jks -storetype JKS -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -rfc -alias backend -keystore $DIR/keystore.jks -storepass changeit -file $DIR/backend.crt 2>/dev/null
  keytool -importcert -noprompt -alias backend -file $DIR/backend.crt -keystore $DIR/truststore.jks \
    -storetype JKS -storepass changeit 2>/dev/null
  java -Djava.awt.headless=true -cp "$GSON" stubs/backend/Backend.java stubs/backend/seed.json $DIR/keystore.jks \
    > $DIR/backend.log 2>&1 &
  echo $! > $DIR/pid
  for url in http://127.0.0.1:80/ http://127.0.0.1:8182/ https://127.0.0.1:443/; do
    for i in $(seq 120); do
      curl -sk -o /dev/null --max-time 2 $url && continue 2
      running || { echo "backend: failed to start"; cat $DIR/backend.log; exit 1; }
      sleep 0.5
    done
    echo "backend: no answer on $url"; exit 1
  done
  echo "backend: running (pid $(cat $DIR/pid), log $DIR/backend.log)"
  ;;
stop)
  if running; then
    kill "$(cat $DIR/pid)"
    while running; do sleep 0.2; done
    echo "backend: stopped"
  fi
  rm -f $DIR/pid
  ;;
*)
  echo "usage: $0 start|stop"; exit 1
  ;;
esac
