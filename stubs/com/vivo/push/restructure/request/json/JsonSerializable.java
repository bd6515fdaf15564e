// Stand-in for the vivo push SDK (not served): the serialisable-item contract that the in-tree
// JsonParams reads and writes.
package com.vivo.push.restructure.request.json;

import org.json.JSONException;

public interface JsonSerializable {

    /** This item as the JSON text that JsonFactory.create reads back. */
    String toJson();

    interface JsonFactory<T extends JsonSerializable> {
        T create(String json) throws JSONException;
    }
}
