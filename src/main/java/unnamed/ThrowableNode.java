/*
 * Describes a throwable as a tree of nodes, each with its own depth, class, message and frames,
 * linked to its suppressed and cause nodes.
 */
package unnamed;

public interface ThrowableNode {

    int getDepth();

    String getClassName();

    String getMessage();

    StackFrameInfo[] getStackFrames();

    ThrowableNode[] getSuppressed();

    ThrowableNode getCause();
}
