/*
 * View contract for the lazy participants table; adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.VScEventpar;
import si.galsavo.mmweb.views.search.LazyView;

public interface ParticipantsTableView extends LazyView<VScEventpar> {
	
}
