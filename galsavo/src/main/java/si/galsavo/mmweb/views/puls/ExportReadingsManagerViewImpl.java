/*
 * Puts the edit and refresh-all buttons into the readings table's page navigation bar. The manager
 * view's calls are implemented by delegating to the proxy's window manager, its view shower and
 * the table helper. Both buttons post their events on the presenter bus, where the manager
 * presenter subscribes to them.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.IconizedButton;

public class ExportReadingsManagerViewImpl extends ExportReadingsSearchViewImpl implements ExportReadingsManagerView {

	private EditButton editReadingButton;
	private IconizedButton refreshAllButton;

	public ExportReadingsManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		setWidth(80, Unit.PERCENTAGE);
	}

	@Override
	public void initView() {
		// This reads getReadingsTableView, so addReadingsTable from the search view must already
		// have run. The presenters call them in that order.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		editReadingButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new PulsEvents.EditReadingEvent());
		refreshAllButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_ALL"), ThemeResourceType.REFRESH_ICON, new PulsEvents.RefreshAllControllersEvent());
		
		buttonsLayout.addComponents(editReadingButton, refreshAllButton);
		getReadingsTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}

	@Override
	public void updateTableUI(List<VPlsReadingExp> resultList) {
		getReadingsTableView().getLazyCustomTable().getCustomTable().getTcHelper().updateData(resultList);
	}

	@Override
	public void setEditReadingButtonEnabled(boolean enabled) {
		// The presenter calls this after every selection change and refresh.
		editReadingButton.setEnabled(enabled);
	}

	@Override
	public void showReadingForm(VPlsReadingExp vReading) {
		// Passes the row and the presenter bus to the view shower, which opens the reading form
		// window.
		getProxy().getViewShower().showReadingFormView(getPresenterEventBus(), vReading);
	}
}
