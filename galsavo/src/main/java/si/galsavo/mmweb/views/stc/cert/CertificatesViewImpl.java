/*
 * Builds a window that shows a paged certificates table with an add button and forwards requests
 * to open the certificate form. The constructor hands the presenter bus and view proxy to the base
 * window, then sets a spaced, margined, light-blue vertical layout as the window content.
 * addCertificatesTable wires a table view to a new presenter and appends the table to that layout,
 * so it relies on the constructor having run initView first.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class CertificatesViewImpl extends BaseViewWindowImpl implements CertificatesView {

	private EventBus presenterEventBus;
	private ProxyViewData proxy;
	private VerticalLayout content;

	public CertificatesViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
		initView();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	private void initView() {
		content = new VerticalLayout();
		content.setSpacing(true);
		content.setMargin(true);
		StyleGenerator.getInstance().addStyle(content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		setContent(content);
	}

	@Override
	public CertificatesTablePresenter addCertificatesTable(ProxyData proxy) {
		// The table gets its own bus so its internal events stay apart from the window's presenter
		// bus.
		EventBus localEventBus = new EventBus();
		// The view gets the stored view proxy (this.proxy), while the presenter below gets the
		// ProxyData parameter, which shadows the field.
		CertificatesTableViewImpl tableView = new CertificatesTableViewImpl(localEventBus, this.proxy);

		CertificatesTablePresenter tablePresenter = new CertificatesTablePresenter(presenterEventBus, localEventBus,
				proxy, tableView, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Posts on the window bus, where CertificatesPresenter handles the insert click.
		InsertButton addButton = new InsertButton(presenterEventBus, this.proxy.getTranslation("STC_ADD_CERTIFICATE"));
		// The add button sits in the table's paging bar ahead of the navigation controls.
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addButton);
		content.addComponent(tableView.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void showCertificateInsertFormView(Nncertificate certificate) {
		// The form is opened with the window bus, not a table-local one.
		proxy.getViewShower().showCertificateFormView(presenterEventBus, certificate);
	}
}
