/*
 * Vaadin window for berth maintenance that puts insert and edit buttons into the search table's
 * paging bar. Each button gets the presenter event bus, the locale and the event it stands for,
 * and the presenter handles those events. The presenter in turn enables the buttons and asks for
 * the form through the methods here.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthMaintenanceManagerViewImpl extends BerthMaintenanceSearchViewImpl implements BerthMaintenanceManagerView {

	private InsertButton insertBerthMaintenanceButton;
	private EditButton editBerthMaintenanceButton;
	
	public BerthMaintenanceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertBerthMaintenanceButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.InsertBerthMaintenanceEvent());
		editBerthMaintenanceButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.EditBerthMaintenanceEvent());
		buttonsLayout.addComponents(new Component[] { insertBerthMaintenanceButton, editBerthMaintenanceButton });
		
		// Relies on addBerthMaintenanceTable having built the table first, which the search
		// presenter's constructor does before the manager presenter calls initView.
		getBerthMaintenanceTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertBerthMaintenanceButtonEnabled(boolean insertBerthButtonEnabled) {
		// Needs initView to have run, because the buttons are created there.
		insertBerthMaintenanceButton.setEnabled(insertBerthButtonEnabled);
	}

	@Override
	public void setEditBerthMaintenanceButtonEnabled(boolean editBerthButtonEnabled) {
		editBerthMaintenanceButton.setEnabled(editBerthButtonEnabled);
	}

	@Override
	public void showBerthMaintenanceFormView(BerthMaintenance berthMaintenance) {
		// Opening the form is handed to the proxy's view shower along with this window's presenter
		// bus.
		getProxy().getViewShower().showBerthMaintenanceFormView(getPresenterEventBus(), berthMaintenance);
	}
}
