#!/usr/bin/env bash
# Start the app by hand under Robolectric (no emulator): builds, starts the backend stand-in on this
# machine, points the app at it and opens the launcher (SplashActivity) with a small console.
# usage: tools/run-app.sh
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  com.sellavio.sceneGuide.manual.RunApp
