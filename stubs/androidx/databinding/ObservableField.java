/*
 * Setting the same reference notifies nobody.
 */
package androidx.databinding;

/**
 * Stand-in for androidx.databinding.ObservableField (databinding-runtime is not served): a value
 * that tells its observers (property id 0) when set to something else.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
