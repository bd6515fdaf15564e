package megvii.megfaceandroid.types;

/** Head pose angles of one face. */
public class MegfacePose {
    public float roll;
    public float pitch;
    public float yaw;

    public MegfacePose(float roll, float pitch, float yaw) {
        this.roll = roll;
        this.pitch = pitch;
        this.yaw = yaw;
    }
}
