package a.m;

import androidx.lifecycle.Observer;

/** Stand-in for lifecycle's LiveData Observer under its shrunk name: a(T) takes each new value. */
public interface q<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
