/*
 * A lazy table view contract with no members of its own.
 */
package si.galsavo.mmweb.views.search;

public interface SimpleLazyTableView<T> extends LazyView<T> {
	
}
