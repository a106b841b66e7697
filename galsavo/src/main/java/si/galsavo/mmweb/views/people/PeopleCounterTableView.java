/*
 * Lazy people counter table contract adding a hook for cell styling.
 */
package si.galsavo.mmweb.views.people;

import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mmweb.views.search.LazyView;

public interface PeopleCounterTableView extends LazyView<VPeopleCounter> {

	void addCellStyleGenerator();
	
}
