#!/usr/bin/env bash
# Makes the stand-in server's key pair and self-signed certificate ($1, PKCS12, password changeit)
# for the host names that stubs/hosts maps to this machine. The same file is the trust store of the
# tests and of the start command (javax.net.ssl.trustStore), so the app's OkHttp and WebSocket
# clients accept the server without any change to the app. Made anew when stubs/hosts is newer.
set -euo pipefail
KS=${1:-target/stub-server.p12}
[ -s "$KS" ] && [ "$KS" -nt "$(dirname "$0")/../stubs/hosts" ] && exit 0
mkdir -p "$(dirname "$KS")" && rm -f "$KS"
names=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf ",dns:%s", $i }' "$(dirname "$0")/../stubs/hosts")
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=service.example" \
  -ext "SAN=dns:service.example${names}" -keystore "$KS" -storetype PKCS12 \
  -storepass changeit -keypass changeit >/dev/null 2>&1
echo "[stub] certificate for ${names//,dns:/ } in $KS"
