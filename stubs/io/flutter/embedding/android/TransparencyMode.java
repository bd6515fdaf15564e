// Stand-in for the Flutter engine (io.flutter, not served).
package io.flutter.embedding.android;

public enum TransparencyMode { opaque, transparent }
