package megvii.megfaceandroid;

/** Face landmarks: tags[i] names point i, whose x and y are points[2i] and points[2i+1]. */
public class MegfaceLandmark {
    public int[] tags;
    public float[] points;

    public MegfaceLandmark(int[] tags, float[] points) {
        this.tags = tags;
        this.points = points;
    }
}
