/*
 * List view contract: adds the certificate table, returning that table's presenter, and opens the
 * certificate form.
 */
package si.galsavo.mmweb.views.stc.cert;

import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CertificatesView extends BaseView {
	
	CertificatesTablePresenter addCertificatesTable(ProxyData proxy);
	
	void showCertificateInsertFormView(Nncertificate certificate);
}
