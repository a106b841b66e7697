/*
 * Builds the meter-readings manager window on top of the search view. It adds six buttons into the
 * readings table's paging bar, and each button posts its event on the presenter bus. The presenter
 * turns the buttons on and off and changes captions through the setters. Attach, detach and edit
 * forms open through the proxy's view shower with the same bus, so events from those forms reach
 * the presenter.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.IconizedButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ReadingsManagerViewImpl extends ReadingsSearchViewImpl implements ReadingsManagerView {
	
	private EditButton editMeterButton;
	private IconizedButton refreshButton;
	private IconizedButton refreshAllButton;
	private InsertButton attachButton;
	private IconizedButton detachButton;
	private IconizedButton toggleLockButton;
	
	public ReadingsManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// The width is a percentage of the browser window, unlike the EM-sized reading form.
		setWidth(80, Sizeable.Unit.PERCENTAGE);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button receives an event instance of the type ReadingsManagerPresenter subscribes
		// to, so a click reaches the matching handler there.
		editMeterButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new PulsEvents.EditMeterEvent());
		attachButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new PulsEvents.AttachMeterEvent());
		attachButton.setCaption(getProxy().getTranslation("ATTACH_NS"));
		detachButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("DETACH_NS"), ThemeResourceType.CANCEL_ICON, new PulsEvents.DetachMeterEvent());
		refreshButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_V"), ThemeResourceType.REFRESH_ICON, new PulsEvents.RefreshControllerEvent());
		refreshAllButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_ALL"), ThemeResourceType.REFRESH_ICON, new PulsEvents.RefreshAllControllersEvent());
		// LOCK_V is only the initial caption; the presenter replaces it on every selection change.
		toggleLockButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("LOCK_V"), ThemeResourceType.CONTROL_ICON, new PulsEvents.ToggleMeterLockEvent());
		
		// The array order sets the order of the buttons on screen.
		buttonsLayout.addComponents(new Component[]{editMeterButton, attachButton, detachButton, toggleLockButton, refreshButton, refreshAllButton});
		
		// The buttons go into the table's paging bar, so the readings table must already have been
		// added by addReadingsTable, which the search presenter does before initView.
		getReadingsTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);	
	}
	
	@Override
	public void closeView() {
		close();		
	}
	
	@Override
	public void setEditMeterButtonEnabled(boolean enabled) {
		editMeterButton.setEnabled(enabled);
	}
	
	@Override
	public void showError(String errorMsg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMsg);
	}
	
	@Override
	public void showMeterFormView(PlsMeter plsMeter) {
		getProxy().getViewShower().showMeterFormView(getPresenterEventBus(), plsMeter);
	}

	@Override
	public void setRefreshMeterButtonEnabled(boolean enabled) {
		refreshButton.setEnabled(enabled);
	}
	
	@Override
	public void showInfo(String infoMsg) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), infoMsg);
	}

	@Override
	public void updateTableUI(List<VPlsReading> filteredItems) {
		// Replaces the rows through the table's helper with the given filtered list.
		getReadingsTableView().getLazyCustomTable().getCustomTable().getTcHelper().updateData(filteredItems);
	}

	@Override
	public void setAttachMeterButtonEnabled(boolean enabled) {
		attachButton.setEnabled(enabled);
	}

	@Override
	public void setDetachMeterButtonEnabled(boolean enabled) {
		detachButton.setEnabled(enabled);
	}

	@Override
	public void setToggleLockButtonEnabled(boolean enabled) {
		toggleLockButton.setEnabled(enabled);
	}

	@Override
	public void setToggleLockButtonCaption(String caption) {
		toggleLockButton.setCaption(caption);
	}

	@Override
	public void showAttachFormView(PlsReading reading) {
		getProxy().getViewShower().showAttachPlsMeterFormView(getPresenterEventBus(), reading);
	}

	@Override
	public void showDetachFormView(PlsReading reading) {
		getProxy().getViewShower().showDetachPlsMeterFormView(getPresenterEventBus(), reading);
	}
}
