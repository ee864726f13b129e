package q4;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's FlutterActivity, the host of the engine and the Dart side. When created it
 * lets its subclass register method-call handlers by channel name, and keeps them in a, where the
 * Dart side's stand-in finds them.
 */
public class d_2 extends Activity {
    public final Map<String, b5.n_2> a = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flutter passes the engine here, and its default body registers the generated plugins;
        // this stub's body is empty.
        configureFlutterEngine();
    }

    // the subclass registers its channels here
    public void configureFlutterEngine() {
    }

    // MethodChannel(channel).setMethodCallHandler(handler)
    public final void a(String channel, b5.n_2 handler) {
        this.a.put(channel, handler);
    }
}
