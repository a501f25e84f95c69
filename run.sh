#!/bin/bash
# Starts the built product (target/product, made by `mvn -B package`) inside Equinox through the
# Equinox launcher, with the sun.misc.CRC16 stand-in patched into module jdk.unsupported.
# Settings, markers and recent play lists are kept in target/product/workspace.
# Under Xvfb: xvfb-run -a ./run.sh      Extra JVM options: JAVA_OPTS="-Djoystick.device=..." ./run.sh
set -euo pipefail
ROOT=$(cd "$(dirname "$0")" && pwd)
PROD=$ROOT/target/product
PLUG=$PROD/plugins
mkdir -p "$PROD/configuration" "$PROD/jdk-patch"
entries=(); fw=
for j in "$PLUG"/*.jar; do
  n=$(basename "$j")
  case "$n" in
    org.eclipse.osgi-*)                                  fw=$n ;;
    org.eclipse.equinox.launcher-*)                      ;;
    org.eclipse.equinox.common-*|org.apache.felix.scr-*) entries+=("reference:file:$n@2:start") ;;
    org.eclipse.core.runtime-*)                          entries+=("reference:file:$n@4:start") ;;
    *)                                                   entries+=("reference:file:$n") ;;
  esac
done
cat > "$PROD/configuration/config.ini" <<INI
osgi.framework=file:plugins/$fw
osgi.bundles=$(IFS=,; echo "${entries[*]}")
osgi.bundles.defaultStartLevel=4
osgi.configuration.cascaded=false
eclipse.application=mpplayer.application
osgi.instance.area=$PROD/workspace
INI
jar cf "$PROD/jdk-patch/jdk.unsupported-patch.jar" -C "$ROOT/target/jdk-patch" sun
export NO_AT_BRIDGE=1
cd "$PROD"
exec java --patch-module "jdk.unsupported=$PROD/jdk-patch/jdk.unsupported-patch.jar" \
  -Dorg.eclipse.swt.internal.SessionManagerDBus.disable=true ${JAVA_OPTS:-} \
  -jar "$(ls "$PLUG"/org.eclipse.equinox.launcher-*.jar)" -consoleLog -clean "$@"
