/*
 * Gives the generic lazy table view the event row type and adds nothing.
 */
package si.galsavo.mmweb.views.stc.evt;

import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mmweb.views.search.LazyView;

public interface EventsTableView extends LazyView<ScEvent> {

}
