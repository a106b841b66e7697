/*
 * Vaadin window holding the power-unit table and its insert and edit buttons. addPowerUnitTable
 * creates the table view and presenter and keeps the view. addButtons then uses that view to place
 * the buttons in the table's page navigation bar, so the two must be called in that order. Opening
 * the form goes through the view shower with this window's presenter bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PowerUnitEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class PowerUnitManagerViewImpl extends BaseViewWindowImpl implements PowerUnitManagerView {

	private InsertButton insertPowerUnitButton;
	private EditButton editPowerUnitButton;

	private PowerUnitTableViewImpl powerUnitTableViewImpl;

	public PowerUnitManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public PowerUnitTablePresenter addPowerUnitTable(ProxyData proxyData, NnenotaMoci nnenotaMociFilterData) {
		// The table gets its own local bus, while this window's presenter bus fills the table
		// presenter's global-bus slot, linking the table to the list presenter.
		EventBus localEventBus = new EventBus();
		powerUnitTableViewImpl = new PowerUnitTableViewImpl(localEventBus, getProxy());
		PowerUnitTablePresenter powerUnitTablePresenter = new PowerUnitTablePresenter(getPresenterEventBus(), localEventBus, proxyData, powerUnitTableViewImpl, nnenotaMociFilterData);
		getLayout().addComponent(powerUnitTableViewImpl.getLazyCustomTable());
		return powerUnitTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Each button is created with an event instance that matches the InsertPowerUnitEvent and
		// EditPowerUnitEvent handlers of the list presenter on the presenter bus.
		insertPowerUnitButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new PowerUnitEvents.InsertPowerUnitEvent());
		editPowerUnitButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new PowerUnitEvents.EditPowerUnitEvent());

		buttonsLayout.addComponents(new Component[]{insertPowerUnitButton, editPowerUnitButton});
		powerUnitTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setInsertPowerUnitButtonEnabled(boolean enabled) {
		insertPowerUnitButton.setEnabled(enabled);
	}

	@Override
	public void setEditPowerUnitButtonEnabled(boolean enabled) {
		editPowerUnitButton.setEnabled(enabled);
	}

	@Override
	public void showPowerUnitFormView(NnenotaMoci nnenotaMoci) {
		getProxy().getViewShower().showPowerUnitFormView(getPresenterEventBus(), nnenotaMoci);
	}
}
