/*
 * Mutable face-user record. The Any fields accept any value that is assigned to them, while
 * faceKey, subjectId and uid default to zero until they are set.
 */
package com.calderio.face.models

class FaceUserInfo {
    /**
     * 头像Id
     */
    var avatar: Any? = null

    /**
     * 人脸Key
     */
    var faceKey: Int = 0

    /**
     * ID
     */
    var id: Any? = null

    /**
     * 姓名
     */
    var name: String? = null

    /**
     * 个人头像Id
     */
    var photo: Any? = null

    /**
     * 照片列表
     */
    var photoIds: Any? = null

    /**
     * 人脸主体ID
     */
    var subjectId: Long = 0

    /**
     * 人脸主体Type
     */
    var subjectType: Any? = null
    var uid: Long = 0
}
