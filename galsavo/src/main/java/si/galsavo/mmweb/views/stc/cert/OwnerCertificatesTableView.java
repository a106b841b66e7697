/*
 * Marker type giving the certificate table a LazyView over MembCertificate.
 */
package si.galsavo.mmweb.views.stc.cert;

import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerCertificatesTableView extends LazyView<MembCertificate> {

}
