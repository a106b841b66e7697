/*
 * Vaadin window that hosts the manufacturer table and its insert and edit buttons.
 * addManufacturerTable wires a table view and a table presenter together on a private bus, gives
 * the presenter this window's presenter bus as its global bus, and adds the table to the layout.
 * addButtons reads the table view stored by that call, so it must run afterwards. Form windows are
 * opened with this window's presenter bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ManufacturerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ManufacturerManagerViewImpl extends BaseViewWindowImpl implements ManufacturerManagerView {

	private InsertButton insertManufacturerButton;
	private EditButton editManufacturerButton;
	
	private ManufacturerTableViewImpl manufacturerTableViewImpl;
	
	public ManufacturerManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public ManufacturerTablePresenter addManufacturerTable(ProxyData proxy, Nnproizvajalec nnproizvajalecFilterData) {
		// A new bus for each table keeps the table's internal traffic apart from this window's
		// bus.
		EventBus localEventBus = new EventBus();
		manufacturerTableViewImpl = new ManufacturerTableViewImpl(localEventBus, getProxy());
		ManufacturerTablePresenter manufacturerTablePresenter = new ManufacturerTablePresenter(getPresenterEventBus(), localEventBus, proxy, manufacturerTableViewImpl, nnproizvajalecFilterData);
		getLayout().addComponent(manufacturerTableViewImpl.getLazyCustomTable());
		return manufacturerTablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button is given the event it posts on the presenter bus; the manager presenter
		// subscribes to both event types.
		insertManufacturerButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ManufacturerEvents.InsertManufacturerEvent());
		editManufacturerButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ManufacturerEvents.EditManufacturerEvent());
		
		buttonsLayout.addComponents(new Component[]{insertManufacturerButton, editManufacturerButton});
		// The buttons sit in the table's page navigation bar, before the navigation controls.
		manufacturerTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertManufacturerButtonEnabled(boolean enabled) {
		insertManufacturerButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditManufacturerButtonEnabled(boolean enabled) {
		editManufacturerButton.setEnabled(enabled);
	}
	
	@Override
	public void showManufacturerFormView(Nnproizvajalec nnproizvajalec) {
		// Passing this window's presenter bus lets the manager presenter receive the form's save
		// and delete success events.
		getProxy().getViewShower().showManufacturerFormView(getPresenterEventBus(), nnproizvajalec);
	}

}
