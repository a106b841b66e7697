/*
 * Price list search view plus insert and edit buttons, placed before the table's page navigation.
 * A click posts InsertMPriceListEvent or EditMPriceListEvent on the presenter bus. Both buttons
 * exist only after initView, so the enable setters need it first.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MPriceListEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class MPriceListManagerViewImpl extends MPriceListSearchViewImpl implements MPriceListManagerView {
	
	private InsertButton insertMPriceListButton;
	private EditButton editMPriceListButton;
	
	public MPriceListManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertMPriceListButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new MPriceListEvents.InsertMPriceListEvent());
		editMPriceListButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new MPriceListEvents.EditMPriceListEvent());
		
		buttonsLayout.addComponents(new Component[]{insertMPriceListButton, editMPriceListButton});
		// Depends on the table added during the search presenter's init, which runs before
		// initView.
		getMPriceListTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertMPriceListButtonEnabled(boolean enabled) {
		insertMPriceListButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditMPriceListButtonEnabled(boolean enabled) {
		editMPriceListButton.setEnabled(enabled);
	}
	
	@Override
	public void showMPriceListFormView(MPriceList mPriceList) {
		// Opens the form on this view's presenter bus, where the manager presenter receives the
		// form's save event.
		getProxy().getViewShower().showMPriceListFormView(getPresenterEventBus(), mPriceList);
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
}
