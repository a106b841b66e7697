/*
 * Table view type for VScEventParAtt rows; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.VScEventParAtt;
import si.galsavo.mmweb.views.search.LazyView;

public interface ParticipantAttTableView extends LazyView<VScEventParAtt> {

}
