package androidx.databinding;

/**
 * The component that the data binding compiler generates for an app: it would hand the bindings the
 * instances of the app's binding adapters; the app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
