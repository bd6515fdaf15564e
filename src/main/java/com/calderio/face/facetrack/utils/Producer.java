/*
 * Single-method source that returns a value of type T from send.
 */
package com.calderio.face.facetrack.utils;

public interface Producer<T> {
  T send();
}
