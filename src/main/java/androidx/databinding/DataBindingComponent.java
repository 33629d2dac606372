package androidx.databinding;

/**
 * The binding component that the data binding compiler writes for an app: it holds the instance
 * binding adapters of the app's layouts. The app's layouts use none, so it has no members; the
 * generated bindings and mappers take it as their (nullable) component.
 */
public interface DataBindingComponent {
}
