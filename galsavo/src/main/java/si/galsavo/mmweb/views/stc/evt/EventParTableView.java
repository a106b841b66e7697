/*
 * Types the generic lazy view to participant rows and adds no members of its own.
 */
package si.galsavo.mmweb.views.stc.evt;

import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mmweb.views.search.LazyView;

public interface EventParTableView extends LazyView<ScEventParticipant>{
}
