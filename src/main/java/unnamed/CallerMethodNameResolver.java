/*
 * Turns a log event into the method name of its first caller frame, or "?" when the frames are
 * null or empty.
 */
package unnamed;

public class CallerMethodNameResolver extends EventConverter {
    @Override
    public String callerMethodName(LogEvent stackInfo) {
        StackTraceElement[] st = stackInfo.getCallerFrames();
        if (st != null && st.length > 0) {
            return st[0].getMethodName();
        } else {
            return "?";
        }
    }
}
