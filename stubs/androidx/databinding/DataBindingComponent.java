package androidx.databinding;

/** Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served): a type only. */
public interface DataBindingComponent {
}
