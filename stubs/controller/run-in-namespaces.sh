#!/usr/bin/env bash
# Stand-in for the controllers' network: runs the controller stand-in in a network namespace of its
# own (dct-dev, every device address of the device file) and the given command in a second one
# (dct-app, the program's address 10.77.0.1/24), joined by a veth pair, with DISPLAY passed
# through. Both namespaces go at exit. Run as root after `mvn install`:
#
#   stubs/controller/run-in-namespaces.sh COMMAND [ARGS...]
#
# DEVICES=<file> picks another device file (default: the bundled one).
set -euo pipefail
[ $# -gt 0 ] || { echo "usage: $0 COMMAND [ARGS...]" >&2; exit 2; }
here="$(cd "$(dirname "$0")" && pwd)"
devices="${DEVICES:-$here/src/main/resources/controller/devices.json}"
classpath_file="$(mktemp)"

cleanup() {
    set +e
    [ -n "${stand_in:-}" ] && kill "$stand_in" 2>/dev/null && wait "$stand_in" 2>/dev/null
    ip netns del dct-app 2>/dev/null
    ip netns del dct-dev 2>/dev/null
    rm -f "$classpath_file"
}
trap cleanup EXIT

# The namespaces have no way out: exec:help fetches the exec plugin for a `mvn -o ... exec:exec` there.
mvn -q -f "$here/pom.xml" exec:help dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile="$classpath_file"
ip netns add dct-app
ip netns add dct-dev
ip link add dct0 netns dct-app type veth peer name dct1 netns dct-dev
ip -n dct-app addr add 10.77.0.1/24 dev dct0
for address in $(grep -o '"ip": *"[0-9.]*"' "$devices" | grep -o '[0-9.]*[0-9]'); do
    ip -n dct-dev addr add "$address/24" dev dct1
done
for side in "dct-app dct0" "dct-dev dct1"; do
    read -r namespace link <<< "$side"
    ip -n "$namespace" link set lo up
    ip -n "$namespace" link set "$link" up
done

ip netns exec dct-dev java -cp "$here/target/classes:$(cat "$classpath_file")" \
    com.dralevel.deviceconfigurationtool.controller.MainKt "$devices" &
stand_in=$!
sleep 3
ip netns exec dct-app env DISPLAY="${DISPLAY:-}" "$@"
