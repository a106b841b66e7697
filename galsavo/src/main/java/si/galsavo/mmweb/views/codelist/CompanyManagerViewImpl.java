/*
 * Builds a window that holds a lazily loaded Nnfirma table, with an edit button placed before the
 * table's page navigation. It passes on caption, enable, close and form-opening requests from its
 * presenter. addCompanyTable must run before addButtons, because addButtons reaches into the table
 * view that addCompanyTable stores. addButtons must run before setEditCompanyButtonEnabled.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CompanyEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class CompanyManagerViewImpl extends BaseViewWindowImpl implements CompanyManagerView {

	private EditButton editCompanyButton;
	
	private CompanyTableViewImpl companyTableViewImpl;
	
	public CompanyManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public CompanyTablePresenter addCompanyTable(ProxyData proxyData, Nnfirma nnfirmaFilterData) {
		// A fresh bus is shared only by the table view and its presenter. The window's own
		// presenter bus is handed to the table presenter as its global bus, so the table can still
		// reach this window's bus.
		EventBus localEventBus = new EventBus();
		companyTableViewImpl = new CompanyTableViewImpl(localEventBus, getProxy());
		CompanyTablePresenter companyTablePresenter = new CompanyTablePresenter(getPresenterEventBus(), localEventBus, proxyData, companyTableViewImpl, nnfirmaFilterData);
		getLayout().addComponent(companyTableViewImpl.getLazyCustomTable());
		return companyTablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The button is given the presenter bus and a new EditCompanyEvent to carry.
		editCompanyButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CompanyEvents.EditCompanyEvent());
		
		buttonsLayout.addComponents(editCompanyButton);
		
		companyTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		super.close();
	}
	
	@Override
	public void setEditCompanyButtonEnabled(boolean enabled) {
		editCompanyButton.setEnabled(enabled);
	}
	
	@Override
	public void showCompanyFormView(Nnfirma nnfirma) {
		getProxy().getViewShower().showCompanyFormView(getPresenterEventBus(), nnfirma);
	}
}
