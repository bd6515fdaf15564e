package com.pelnedex.yamato.natives

/**
 * The route used for Flutter pages when no module gives its own: YamatoFlutterActivity.
 */
class DefaultActivityRoute : YamatoFlutterActivityRoute()
