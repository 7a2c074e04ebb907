package a.b.k;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for AppCompatActivity under its shrunk name: the base of every screen. t() hands the
 * screen's real action bar on.
 */
public class l extends AppCompatActivity {

    public Bar t() {
        return new Bar(getSupportActionBar());
    }

    /** The action bar's members that the screens call, under their shrunk names. */
    public static final class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        /** Sets the display options (16 shows the custom view). */
        public void b(int options) {
            bar.setDisplayOptions(options);
        }

        /** Sets the custom view from a layout. */
        public void a(int layout) {
            bar.setCustomView(layout);
        }

        public void d() {
            bar.hide();
        }
    }
}
