#!/bin/bash
# Starts the backend stand-in, then the app under its host, Robolectric: the launcher activity
# (SplashScreen) runs, its 3 s pass, and the screen reached is printed and saved as target/screen.png.
set -e
cd "$(dirname "$0")/.."
mvn -q -B dependency:resolve >/dev/null
bash stubs/backend/backend.sh start
trap 'bash stubs/backend/backend.sh stop' EXIT
mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dredirect.output=false
