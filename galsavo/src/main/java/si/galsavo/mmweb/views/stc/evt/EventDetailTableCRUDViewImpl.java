/*
 * Table view with an insert button placed before the page navigation; the button posts
 * InsertEventDetailEvent on the presenter bus, and both form-opening methods hand that bus to the
 * view shower.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class EventDetailTableCRUDViewImpl extends EventDetailTableViewImpl implements EventDetailTableCRUDView {

	private InsertButton insertEventDetailButton;
	
	public EventDetailTableCRUDViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addInsertEventDetailButton() {
		insertEventDetailButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new STCEvents.InsertEventDetailEvent());
		getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(insertEventDetailButton);
	}
	
	@Override
	public void setInsertEventDetailButtonVisible(boolean visible) {
		// insertEventDetailButton is null until addInsertEventDetailButton runs, so both setters
		// need that call first.
		insertEventDetailButton.setVisible(visible);
	}
	
	@Override
	public void setInsertEventDetailButtonEnabled(boolean enabled) {
		insertEventDetailButton.setEnabled(enabled);
	}
	
	@Override
	public void showEventDetailFormView(Long idScEvent) {
		getProxy().getViewShower().showEventDetailFormView(getPresenterEventBus(), idScEvent);
	}
	
	@Override
	public void showEventDetailFormView(Long idScEvent, Long idScEventDetail, 
			boolean confirmOperationEnabled, boolean deleteOperationEnabled) {
		// The flags are passed on so that the form can enable or disable its confirm and delete
		// buttons.
		getProxy().getViewShower().showEventDetailFormView(getPresenterEventBus(), idScEvent, idScEventDetail, 
				confirmOperationEnabled, deleteOperationEnabled);
	}
	
}
