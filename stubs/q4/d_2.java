package q4;

import android.app.Activity;

/** Stand-in for Flutter's FlutterActivity, the host of the engine and the Dart side. */
public class d_2 extends Activity {
}
