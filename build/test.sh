#!/bin/bash
# Builds the app and runs its tests against the backend stand-in (started here, stopped after).
# Extra arguments go to Maven, e.g. -Dtest=SigninTest.
set -e
cd "$(dirname "$0")/.."
mvn -q -B dependency:resolve >/dev/null
bash stubs/backend/backend.sh start
trap 'bash stubs/backend/backend.sh stop' EXIT
mvn -B test "$@"
