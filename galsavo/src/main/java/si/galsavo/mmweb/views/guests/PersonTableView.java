/*
 * Lazy VOsebeBase table view that can also select a person by id.
 */
package si.galsavo.mmweb.views.guests;

import si.galsavo.mm.entities.VOsebeBase;
import si.galsavo.mmweb.views.search.LazyView;

public interface PersonTableView extends LazyView<VOsebeBase> {

	public void selectPerson(Long personId);
}
