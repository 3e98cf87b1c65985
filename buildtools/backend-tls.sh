#!/usr/bin/env bash
# Build step (called by the pom in generate-test-resources): the backend stand-in serves the app's server address
# over HTTPS, so it needs a certificate for 203.0.113.10. Makes, once, a key store with that key and certificate
# (read by the stand-in) and a trust store holding the certificate alone (the test JVM's trust setting, as a test
# device would have the server's certificate installed).
set -euo pipefail
target="$1"
keytool="$2/bin/keytool"
dir="$target/backend-tls"
pass=worknet
[ -f "$dir/trust.p12" ] && exit 0
rm -rf "$dir"; mkdir -p "$dir"
"$keytool" -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=203.0.113.10 \
    -ext san=ip:203.0.113.10 -keystore "$dir/backend.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass"
"$keytool" -exportcert -alias backend -keystore "$dir/backend.p12" -storepass "$pass" -file "$dir/backend.cer"
"$keytool" -importcert -noprompt -alias backend -file "$dir/backend.cer" -keystore "$dir/trust.p12" \
    -storetype PKCS12 -storepass "$pass"
