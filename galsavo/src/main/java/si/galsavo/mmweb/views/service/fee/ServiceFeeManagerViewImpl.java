/*
 * Service-fee search window with Insert and Edit buttons added. initView creates both buttons,
 * each posting its own fixed event on the presenter bus when clicked, and places them before the
 * page navigation of the lazy fee table. The button fields stay null until initView runs, so the
 * enable setters depend on it being called first, as the manager presenter does. Opening the edit
 * form is handed to the view shower together with this view's presenter bus.
 */
package si.galsavo.mmweb.views.service.fee;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ServiceFeeEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ServiceFeeManagerViewImpl extends ServiceFeeSearchViewImpl implements ServiceFeeManagerView {
	
	private InsertButton insertServiceFeeButton;
	private EditButton editServiceFeeButton;

	public ServiceFeeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		insertServiceFeeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceFeeEvents.InsertServiceFeeEvent());
		editServiceFeeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceFeeEvents.EditServiceFeeEvent());
		
		buttonsLayout.addComponents(new Component[]{insertServiceFeeButton, editServiceFeeButton});
		
		// The buttons share the table's paging bar instead of taking a separate row in the layout.
		getServiceFeeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertServiceFeeButtonEnabled(boolean enabled) {
		insertServiceFeeButton.setEnabled(enabled);
	}

	@Override
	public void setEditServiceFeeButtonEnabled(boolean enabled) {
		editServiceFeeButton.setEnabled(enabled);
	}
	
	@Override
	public void showServiceFeeFormView(ServiceFee serviceFee) {
		getProxy().getViewShower().showServiceFeeFormView(getPresenterEventBus(), serviceFee);
	}
	
	@Override
	public void showNotification(String notification) {
		// Shown directly as a tray notification, unlike the form window, which routes its messages
		// through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

}
