/*
 * Presenter for a window listing the certificates of one idKupca. Its constructor builds the table
 * through the view and runs the first search. Insert and row clicks both open the same form, with
 * either a new prefilled certificate or the clicked one. A successful write event makes the table
 * search again.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class OwnerCertificatesPresenter extends BasePresenter {

	private OwnerCertificatesView view;
	private OwnerCertificatesTablePresenter certTblPresenter;
	
	private Long idKupca;
	
	public OwnerCertificatesPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			OwnerCertificatesView view, Long idKupca) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.idKupca = idKupca;
		
		view.setViewCaption(proxy.getTranslation("STC_CERTIFICATES"));
		this.certTblPresenter = view.addOwnerCertificatesTable(getProxy(), this.idKupca);
		certTblPresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		// New certificates start with this idKupca and with both 'akt' and 'lastnistvo' set to
		// YES's engVal.
		MembCertificate cert = new MembCertificate();
    	cert.setIdKupca(idKupca);
    	cert.setAkt(YesNoKey.YES.engVal());
    	cert.setLastnistvo(YesNoKey.YES.engVal());
    	view.showOwnerCertificateInsertFormView(cert);
	}
	
	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		// Clicks without a bean, or from tables of other entity types, are ignored.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(MembCertificate.class)) {
			MembCertificate certificate = (MembCertificate) event.getSelectedBean();
			view.showOwnerCertificateInsertFormView(certificate);
		}
	}
	
	@Subscribe
	public void handleEvent(STCEvents.OwnerCertificateWriteToDBSuccessEvent event) {
		certTblPresenter.search();
	}

}
