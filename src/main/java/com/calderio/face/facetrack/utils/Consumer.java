/*
 * Single-method callback that takes one value of type T.
 */
package com.calderio.face.facetrack.utils;

public interface Consumer<T> {
  void accept(T val);
}
