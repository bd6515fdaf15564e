package megvii.megfaceandroid;

/** A tracker or attribute handle that could not be set up. */
public class MegfaceException extends Exception {
    public MegfaceException(String message) {
        super(message);
    }
}
