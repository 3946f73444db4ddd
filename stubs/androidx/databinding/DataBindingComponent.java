// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served here):
// the component handed to generated bindings; the project's bindings declare no instance adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
