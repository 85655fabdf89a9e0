package androidx.databinding;

/**
 * The component that generated bindings are handed; the data binding compiler writes this
 * interface into every app that uses bindings, with one getter per binding adapter class.
 * The app declares no instance binding adapters, so it has none.
 */
public interface DataBindingComponent {
}
