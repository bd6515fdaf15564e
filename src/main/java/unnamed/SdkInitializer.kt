package unnamed

import android.app.Application
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

/**
 * Starts, once the user has agreed to the privacy terms, the Flutter engine that the first Flutter
 * page (engine id "main") then takes over (see EngineBindings.provideEngine).
 */
object SdkInitializer {
    fun init(application: Application) {
        if (FlutterEngineCache.getInstance().get("main") == null) {
            FlutterEngineCache.getInstance().put("main", FlutterEngine(application))
        }
    }
}
