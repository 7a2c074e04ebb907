package a.m;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** Stand-in for lifecycle's AndroidViewModel under its shrunk name. */
public class a_2 extends AndroidViewModel {
    public a_2(Application application) {
        super(application);
    }
}
