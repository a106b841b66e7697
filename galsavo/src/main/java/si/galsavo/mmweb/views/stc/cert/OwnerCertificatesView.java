/*
 * Contract for the certificate list window: it builds and returns the table's presenter and opens
 * the form for a certificate.
 */
package si.galsavo.mmweb.views.stc.cert;

import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerCertificatesView extends BaseView {

	OwnerCertificatesTablePresenter addOwnerCertificatesTable(ProxyData proxy, Long idKupca);

	void showOwnerCertificateInsertFormView(MembCertificate membCertificate);

}
