/*
 * Adds insert and edit buttons to the price list search view, placed ahead of the result table's
 * page navigation, and carries out the presenter's requests for notifications, warnings, enabling
 * those buttons and opening the quick-options or form view for a price list. Each button is built
 * with the presenter event bus and a fresh event object. The window manager and view shower come
 * from the proxy. initView has to run before either enable setter, since the button fields stay
 * null until it does.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbPriceList;
import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbPriceListManagerViewImpl extends FbPriceListSearchViewImpl implements FbPriceListManagerView {
	
	private InsertButton insertFbPriceListButton;
	private EditButton editFbPriceListButton;
	
	public FbPriceListManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the presenter bus, the proxy's locale and its own event instance, so
		// the presenter can tell insert from edit.
		insertFbPriceListButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.InsertFbPriceListEvent());
		editFbPriceListButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.EditFbPriceListEvent());
		
		buttonsLayout.addComponents(insertFbPriceListButton, editFbPriceListButton);
		
		// The buttons sit in the table's navigation bar rather than in a separate row.
		getFbPriceListTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void setInsertFbPriceListButtonEnabled(boolean enabled) {
		insertFbPriceListButton.setEnabled(enabled);		
	}
	
	@Override
	public void setEditFbPriceListButtonEnabled(boolean enabled) {
		editFbPriceListButton.setEnabled(enabled);
	}
	
	@Override
	public void showFbPriceListQuickOptionsView(VFbPriceList fbPriceList) {
		getProxy().getViewShower().showFbPriceListQuickOptionsView(getPresenterEventBus(), fbPriceList);
	}
	
	@Override
	public void showFbPriceListFormView(FbPriceList fbPriceList) {
		getProxy().getViewShower().showFbPriceListFormView(getPresenterEventBus(), fbPriceList);
	}

}
