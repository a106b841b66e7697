/*
 * Lazy event table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.event;

import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mmweb.views.search.LazyView;

public interface MarinaEventTableView extends LazyView<MarinaEvent> {

	public void addCellStyleGenerator();

}
