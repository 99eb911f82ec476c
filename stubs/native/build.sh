#!/bin/sh
# Builds the stand-in for the decoder's native libraries (see decoder_stub.c) into target/native:
# libsyno_jni.so from decoder_stub.c, libsynochip_qrcode.so and libsyno_getparam.so empty.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out="$here/../../target/native"
jdk="$JAVA_HOME"
if [ ! -f "$jdk/include/jni.h" ]; then
    jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/libsyno_jni.so" "$here/decoder_stub.c"
for lib in synochip_qrcode syno_getparam; do
    gcc -shared -fPIC -o "$out/lib$lib.so" -x c /dev/null
done
