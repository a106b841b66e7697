/*
 * Window holding the motor type table and its buttons. addMotorTypeTable wires a table view and
 * presenter on a fresh bus and adds the table; addButtons then attaches insert and edit buttons
 * built with this window's presenter bus and their event objects.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MotorTypeEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class MotorTypeManagerViewImpl extends BaseViewWindowImpl implements MotorTypeManagerView {
	
	private InsertButton insertMotorTypeButton;
	private EditButton editMotorTypeButton;
	
	private MotorTypeTableViewImpl motorTypeTableViewImpl;
	
	public MotorTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public MotorTypeTablePresenter addMotorTypeTable(ProxyData proxyData, NntipMotorja nntipMotorjaFilterData) {
		// Each table gets its own bus, while this window's presenter bus is passed in as the table
		// presenter's global bus, linking the two.
		EventBus localEventBus = new EventBus();
		motorTypeTableViewImpl = new MotorTypeTableViewImpl(localEventBus, getProxy());
		MotorTypeTablePresenter motorTypeTablePresenter = new MotorTypeTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, motorTypeTableViewImpl, nntipMotorjaFilterData);
		
		getLayout().addComponent(motorTypeTableViewImpl.getLazyCustomTable());
		
		return motorTypeTablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertMotorTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new MotorTypeEvents.InsertMotorTypeEvent());
		editMotorTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new MotorTypeEvents.EditMotorTypeEvent());
		
		buttonsLayout.addComponents(new Component[]{insertMotorTypeButton, editMotorTypeButton});
		// Reads motorTypeTableViewImpl, so addMotorTypeTable has to run first.
		motorTypeTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertMotorTypeButtonEnabled(boolean enabled) {
		insertMotorTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditMotorTypeButtonEnabled(boolean enabled) {
		// Called whenever the selection changes; addButtons must have run first.
		editMotorTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void showMotorTypeFormView(NntipMotorja nntipMotorja) {
		// The form is opened with this window's presenter bus, the same bus handed to the manager
		// presenter.
		getProxy().getViewShower().showMotorTypeFormView(getPresenterEventBus(), nntipMotorja);
	}

}
