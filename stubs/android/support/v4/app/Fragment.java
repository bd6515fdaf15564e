// Stand-in for the old support library's Fragment type: ARouter 1.5.2 checks a fragment route's
// instance against it. The app's fragments are androidx ones, so no instance is ever of this type.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
