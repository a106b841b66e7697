/*
 * Presents the certificate list. On construction it has the view add a lazily paged table, keeps
 * that table's presenter, and loads the first page. An insert click and a table row click both
 * open the certificate form, and a certificate write event triggers a fresh search, so the table
 * reflects saves and deletes.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class CertificatesPresenter extends BasePresenter {	
	
	private CertificatesView view;
	private CertificatesTablePresenter certTblPresenter;
	
	public CertificatesPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, CertificatesView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;		
		
		view.setViewCaption(proxy.getTranslation("STC_CERTIFICATES"));
		
		certTblPresenter = view.addCertificatesTable(getProxy());
		certTblPresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		// CertificateFormPresenter treats a certificate with a null sifra as new, so this opens
		// the form for inserting.
		view.showCertificateInsertFormView(new Nncertificate());
	}

	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		// Only handles a selected row whose table targets Nncertificate or a supertype of it; the
		// same form method then opens that stored certificate for editing.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nncertificate.class)) { 
			Nncertificate certificate = (Nncertificate) event.getSelectedBean();
			view.showCertificateInsertFormView(certificate);
		}
	}
	
	@Subscribe
	public void handleEvent(STCEvents.CertificateWriteToDBSuccessEvent event) {
		certTblPresenter.search();
	}
}
