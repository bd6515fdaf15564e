/*
 * Binds the face recognition popup layout, exposing a close IconButton and a plain Button below a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind checks both ids in order
 * and throws a NullPointerException carrying the resource name of the first one not found, so a
 * returned binding holds no null button.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupFaceRecognitionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final IconButton btPopupClose;

    public final Button btRouterFaceRecognition;

    private ReserverPopupFaceRecognitionBinding(LinearLayout rootView, IconButton btPopupClose,
            Button btRouterFaceRecognition) {
        this.rootView = rootView;
        this.btPopupClose = btPopupClose;
        this.btRouterFaceRecognition = btRouterFaceRecognition;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReserverPopupFaceRecognitionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload calls this with null and false, which skips addView; with a
     * non-null parent and true, the root is added to parent through addView.
     */
    public static ReserverPopupFaceRecognitionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reserver_popup_face_recognition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReserverPopupFaceRecognitionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bt_popup_close;
            // The cast requires bt_popup_close to be an IconButton in the layout; a null result
            // means no view under rootView has that id, and it triggers the break.
            IconButton btPopupClose = (IconButton) ViewBindings.findChildViewById(rootView, id);
            if (btPopupClose == null) {
                break missingId;
            }

            id = R.id.bt_router_face_recognition;
            Button btRouterFaceRecognition = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btRouterFaceRecognition == null) {
                break missingId;
            }

            return new ReserverPopupFaceRecognitionBinding((LinearLayout) rootView, btPopupClose,
                    btRouterFaceRecognition);
        }
        // id still holds whichever of the two ids failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
