/*
 * Implements FaceService; toFaceRecognition always returns the constant path "/face/recognition".
 */
package com.calderio.face;

import com.calderio.componentservice.face.FaceService;

public class FaceServiceImpl implements FaceService {

    @Override
    public String toFaceRecognition() {
        return "/face/recognition";
    }
}
