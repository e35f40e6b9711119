#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# the AARs to target/aar/{main,test}. Does what the Android Gradle plugin would:
#  1. AAR classes.jar + libs/*.jar -> target/classes (main) or target/test-classes (test AARs)
#  2. aapt2: app res + every AAR's res -> target/resources.ap_ + R.java for the app and every library package
#  3. Robolectric binary-resources config: target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target X=$PWD/target/aar-x
FW=/usr/share/android-framework-res/framework-res.apk   # API 29 (Debian android-framework-res)
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
mkdir -p "$X/flat"; RES=() PKGS=()
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  d=$X/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  case $aar in */aar/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$out"
  done
  rm -rf "$out/module-info.class" "$out/META-INF/versions"
  # An R class only for libraries with resource symbols (non-empty R.txt): ~half the R.java to compile.
  if [ -s "$d/R.txt" ] || { [ ! -e "$d/R.txt" ] && [ -d "$d/res" ]; }; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/res" ]; then
    # framework-res.apk is API 29: it lacks android:lStar and @android:color/system_* (API 31), which
    # core >= 1.7 and material's values-v31/color-v31 use. Keep every library symbol: in core's
    # ColorStateListItem styleable turn android:lStar into a local attr "android_lStar" (same R field
    # name ColorStateListItem_android_lStar), and point system_* colours at @android:color/black.
    { grep -rlE 'android:lStar|@android:color/system_' "$d/res" || true; } | xargs -r sed -i -E \
      -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' -e '/android:lStar/d' \
      -e 's|@android:color/system_[a-z0-9_]+|@android:color/black|g'
    aapt2 compile --dir "$d/res" -o "$X/flat/${d##*/}.zip"
    RES+=(-R "$X/flat/${d##*/}.zip")
  fi
done
# aapt2 (not aapt v1: it rejects res/navigation). -R = overlay: libraries first, the app last wins.
aapt2 compile --dir src/main/res -o "$X/flat/app.zip"
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${RES[@]}" -R "$X/flat/app.zip" \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=eu.teltanex.getposition
PROPS
# The server stand-in's certificate for gps.service.example (made here, never committed), and the
# hosts file that points that name at this machine (surefire passes -Djdk.net.hosts.file).
mkdir -p "$T/tls"
if [ ! -f "$T/tls/server.p12" ]; then
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=gps.service.example \
    -ext SAN=dns:gps.service.example -storetype PKCS12 -keystore "$T/tls/server.p12" \
    -storepass changeit -keypass changeit -noprompt
  keytool -exportcert -rfc -alias server -keystore "$T/tls/server.p12" -storepass changeit -file "$T/tls/server.crt"
fi
# A loopback address of this checkout's own, so that runs in two checkouts don't share a port.
h=$(printf %s "$PWD" | md5sum)
printf '127.%d.%d.1 gps.service.example\n127.0.0.1 localhost\n' "0x${h:0:2}" "0x${h:2:2}" > "$T/hosts"
