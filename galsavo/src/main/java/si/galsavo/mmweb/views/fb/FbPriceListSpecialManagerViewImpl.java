/*
 * A search view extended with insert and edit buttons placed in the table's page navigation bar.
 * initView reaches into the special pricing table view, so that table has to exist before the
 * call. Each button is created with the presenter bus and a preset FbEvents event, the events the
 * manager presenter subscribes to. Opening the form is passed to the view shower with the same
 * presenter bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbPriceListSpecial;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbPriceListSpecialManagerViewImpl extends FbPriceListSpecialSearchViewImpl implements FbPriceListSpecialManagerView {

	private InsertButton insertFbPriceListSpecialButton;
	private EditButton editFbPriceListSpecialButton;
	
	public FbPriceListSpecialManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertFbPriceListSpecialButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.InsertFbPriceListSpecialEvent());
		editFbPriceListSpecialButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.EditFbPriceListSpecialEvent());
		buttonsLayout.addComponents(new Component[] { insertFbPriceListSpecialButton, editFbPriceListSpecialButton });
		
		// The buttons sit before the table's page navigation controls rather than in the window
		// layout.
		getFbPriceListSpecialTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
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
	public void setInsertFbPriceListSpecialButtonEnabled(boolean enabled) {
		insertFbPriceListSpecialButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditFbPriceListSpecialButtonEnabled(boolean enabled) {
		// Called each time the selection changes, with true only while a row is selected.
		editFbPriceListSpecialButton.setEnabled(enabled);
	}

	@Override
	public void showFbPriceListSpecialFormView(FbPriceListSpecial fbPriceListSpecial) {
		getProxy().getViewShower().showFbPriceListSpecialFormView(getPresenterEventBus(), fbPriceListSpecial);
	}
	
}
