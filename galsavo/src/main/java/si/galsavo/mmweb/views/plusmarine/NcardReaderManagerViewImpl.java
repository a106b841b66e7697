/*
 * Extends the card-reader search window with Insert and Edit buttons placed before the table's
 * page navigation. It opens the edit form through the proxy's view shower. Each button is given a
 * fixed event and the presenter bus, so clicks reach the manager presenter's handlers. The buttons
 * exist only after initView, so the enable setters must not be called before it.
 */
package si.galsavo.mmweb.views.plusmarine;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.NcardReaderEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class NcardReaderManagerViewImpl extends NcardReaderSearchViewImpl implements NcardReaderManagerView {
	private InsertButton insertNcardReaderButton;
	private EditButton editNcardReaderButton;
	
	public NcardReaderManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		// Spacing keeps the two buttons from touching inside the table's navigation bar.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button holds a preset event instance, Insert or Edit, for the presenter bus that
		// the manager presenter handles.
		insertNcardReaderButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new NcardReaderEvents.InsertNcardReaderEvent());
		editNcardReaderButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new NcardReaderEvents.EditNcardReaderEvent());
		buttonsLayout.addComponents(new Component[]{insertNcardReaderButton, editNcardReaderButton});
		// Places the buttons in the navigation row of the table that the parent view built, just
		// before its paging controls.
		getNcardReaderTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertNcardReaderButtonEnabled(boolean enabled) {
		insertNcardReaderButton.setEnabled(enabled);
	}

	@Override
	public void setEditNcardReaderButtonEnabled(boolean enabled) {
		editNcardReaderButton.setEnabled(enabled);
	}

	@Override
	public void showActQuickOptionsView(NcardReader ncardReaderSelected) {
		
	}

	@Override
	public void showNcardReaderFormView(NcardReader ncardReader) {
		// Passes the presenter bus along with the reader to the view shower.
		getProxy().getViewShower().showNcardReaderFormView(getPresenterEventBus(), ncardReader);
	}

	@Override
	public void showNotification(String notification) {
		// Uses Vaadin's tray notification directly rather than the window manager, so the message
		// appears without a dialog.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
}
