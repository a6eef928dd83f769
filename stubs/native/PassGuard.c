/* Stand-in for PassGuard's native library (libPassGuard.so, part of the vendor's licensed secure-keyboard
 * SDK, which can't be had): it only lets System.loadLibrary("PassGuard") succeed. It holds no code; the
 * Java stand-in in stubs/java/cn/passguard refuses every licence. */
