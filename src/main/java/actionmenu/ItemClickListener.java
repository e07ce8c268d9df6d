/*
 * Empty marker interface; ValueHolder implements it and ActionMenuView keeps one in its
 * itemClickListener field.
 */
package actionmenu;

public interface ItemClickListener {
}
