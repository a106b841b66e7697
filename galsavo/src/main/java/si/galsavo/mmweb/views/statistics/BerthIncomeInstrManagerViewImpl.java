/*
 * Search view extended with insert and edit buttons placed before the page navigation of the
 * table. Each button is given the event object for its click and the presenter bus, and opening
 * the form is delegated to the view shower with that same bus.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthIncomeInstrEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthIncomeInstrManagerViewImpl extends BerthIncomeInstrSearchViewImpl implements BerthIncomeInstrManagerView {

	private InsertButton insertBerthIncomeInstrButton;
	private EditButton editBerthIncomeInstrButton;
	
	public BerthIncomeInstrManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertBerthIncomeInstrButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new BerthIncomeInstrEvents.InsertBerthIncomeInstrEvent());
		editBerthIncomeInstrButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new BerthIncomeInstrEvents.EditBerthIncomeInstrEvent());
		buttonsLayout.addComponents(new Component[] {insertBerthIncomeInstrButton, editBerthIncomeInstrButton});
		
		getBerthIncomeInstrTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setInsertBerthIncomeInstrButtonEnabled(boolean enabled) {
		insertBerthIncomeInstrButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditBerthIncomeInstrButtonEnabled(boolean enabled) {
		editBerthIncomeInstrButton.setEnabled(enabled);
	}
		
	@Override
	public void showBerthIncomeInstrFormView(BerthIncomeInstr selectedBerthIncomeInstr) {
		// Passes this view's presenter bus to the view shower along with the entity, a new one for
		// insert or a freshly loaded one for edit.
		getProxy().getViewShower().showBerthIncomeInstrFormView(getPresenterEventBus(), selectedBerthIncomeInstr);
	}
	
	@Override
	public void showNotification(String message) {
		// Shown as a Vaadin tray notification rather than through the window manager used by the
		// form view.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showActQuickOptionsView(BerthIncomeInstr berthIncomeInstrSelected) {
	}
}
