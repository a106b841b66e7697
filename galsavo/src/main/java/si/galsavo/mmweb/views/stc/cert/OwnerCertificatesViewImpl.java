/*
 * Window that holds the certificate table in a padded, light-blue vertical layout.
 * addOwnerCertificatesTable wires a table view and its presenter over a fresh event bus, puts an
 * insert button before the page navigation and adds the table. Form requests are handed to the
 * view shower with this window's bus.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class OwnerCertificatesViewImpl extends BaseViewWindowImpl implements OwnerCertificatesView {

	private EventBus eventBus;
	private ProxyViewData proxy;
	
	private VerticalLayout content;
	
	public OwnerCertificatesViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true);
		this.eventBus = eventBus;
		this.proxy = proxy;
		initView();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	private void initView() {
		content = new VerticalLayout();
		content.setSpacing(true);
		content.setMargin(true);
		StyleGenerator.getInstance().addStyle(content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		setContent(content);
	}

	@Override
	public OwnerCertificatesTablePresenter addOwnerCertificatesTable(ProxyData proxyData, Long idKupca) {
		// A new bus per table keeps the table's view events between the table view and its
		// presenter; the presenter also gets this window's bus.
		EventBus localEventBus = new EventBus();
		OwnerCertificatesTableViewImpl tableView = new OwnerCertificatesTableViewImpl(localEventBus, proxy);
		OwnerCertificatesTablePresenter tablePresenter = new OwnerCertificatesTablePresenter(eventBus, localEventBus, proxyData, tableView, idKupca);
		
        // The insert button posts on the window's bus, not on the table's local one.
        InsertButton addButton = new InsertButton(eventBus, proxy.getTranslation("STC_ADD_CERTIFICATE"));
        tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addButton);
		
		content.addComponent(tableView.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void showOwnerCertificateInsertFormView(MembCertificate membCertificate) {
		proxy.getViewShower().showOwnerCertificateFormView(eventBus, membCertificate);
	}

}
