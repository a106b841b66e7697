/*
 * Lazy table view typed to Nncertificate, adding no members of its own.
 */
package si.galsavo.mmweb.views.stc.cert;

import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mmweb.views.search.LazyView;

public interface CertificatesTableView extends LazyView<Nncertificate> {

}
