/*
 * Marker view type for the certificate table, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.stc.evt;

import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mmweb.views.search.LazyView;

public interface EventCertTableView extends LazyView<ScEventCertificate> {

}
