/*
 * Declares one no-argument method, toFaceRecognition, that returns a String.
 */
package com.calderio.componentservice.face;

public interface FaceService {
    String toFaceRecognition();
}
