/*
 * Meter list window built on the search view. initView creates insert, edit, refresh and
 * refresh-all buttons, each given the presenter bus and the PulsEvents object the presenter
 * listens for, and places them before the table's page navigation. The button setters need
 * initView to have run, because the button fields stay null until then. Opening the form goes
 * through the view shower, which is passed the presenter bus.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.IconizedButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class MeterManagerViewImpl extends MeterSearchViewImpl implements MeterManagerView{

	private InsertButton insertMeterButton;
	private EditButton editMeterButton;
	private IconizedButton refreshButton;
	private IconizedButton refreshAllButton;
	
	public MeterManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		setWidth(80F, Sizeable.Unit.PERCENTAGE);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertMeterButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new PulsEvents.InsertMeterEvent());
		editMeterButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new PulsEvents.EditMeterEvent());
		refreshButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_V"), ThemeResourceType.REFRESH_ICON, new PulsEvents.RefreshControllerEvent());
		refreshAllButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_ALL"), ThemeResourceType.REFRESH_ICON, new PulsEvents.RefreshAllControllersEvent());
		buttonsLayout.addComponents(new Component[]{insertMeterButton, editMeterButton, refreshButton, refreshAllButton});
		// The buttons sit in the table's paging bar, ahead of the navigation controls.
		getMeterTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}	

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setInsertMeterButtonEnabled(boolean enable) {
		insertMeterButton.setEnabled(enable);
	}

	@Override
	public void setEditMeterButtonEnabled(boolean enable) {
		editMeterButton.setEnabled(enable);
	}

	@Override
	public void showError(String string) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), string);
	}

	@Override
	public void showMeterFormView(PlsMeter meter) {
		// Passing the presenter bus lets the form window be built around this screen's bus.
		getProxy().getViewShower().showMeterFormView(getPresenterEventBus(), meter);
	}

	@Override
	public void setRefreshMeterButtonEnabled(boolean enable) {
		refreshButton.setEnabled(enable);
	}

	@Override
	public void showInfo(String string) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), string);
	}
		
}
