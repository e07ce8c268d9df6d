// Stand-in for the fragment library's class of this name (outside code): the library only takes it as an owner.
package androidx.fragment.app;

public class b_2 {
}
