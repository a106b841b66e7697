/*
 * Adds insert, insert-from-template and edit buttons to the work order search view, and opens work
 * order forms through the proxy's mobile view shower. initView creates the three buttons and
 * places them in the navigation bar's right slot. Every enabled and visible setter dereferences
 * one of those fields, so initView has to run first. Each button is built with the presenter bus
 * and a work order event; the two insert events are the same classes the offer manager view uses.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class WorkOrderManagerViewImplMobile extends WorkOrderSearchViewImplMobile implements WorkOrderManagerView {

	private InsertButton insertWorkOrderButton;
	private TableButton insertWorkOrderFromTemplateButton;
	private EditButton editWorkOrderButton;
	
	public WorkOrderManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// Spacing separates the buttons, whose captions are empty strings.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertWorkOrderButton = new InsertButton(getPresenterEventBus(), "", new WorkOrderEvents.InsertWorkOrderEvent());
		insertWorkOrderFromTemplateButton = new TableButton(getPresenterEventBus(), "", new WorkOrderEvents.InsertWorkOrderFromTemplateEvent());
		editWorkOrderButton = new EditButton(getPresenterEventBus(), "", new WorkOrderEvents.EditWorkOrderEvent());
		
		buttonsLayout.addComponents(insertWorkOrderButton, insertWorkOrderFromTemplateButton, editWorkOrderButton);
		setRightComponent(buttonsLayout);
		
	}
	
	@Override
	public void closeView() {
		// Closing steps back in the navigation stack.
		getProxy().getNavigationViewManager().navigateBack();
	}	

	@Override
	public void setInsertWorkOrderButtonEnabled(boolean enabled) {
		insertWorkOrderButton.setEnabled(enabled);
	}

	@Override
	public void setInsertWorkOrderFromTemplateButtonEnabled(boolean enabled) {
		insertWorkOrderFromTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setEditWorkOrderButtonEnabled(boolean enabled) {
		editWorkOrderButton.setEnabled(enabled);
	}

	@Override
	public void setInsertWorkOrderButtonVisible(boolean visible) {
		insertWorkOrderButton.setVisible(visible);
	}
	
	@Override
	public void setInsertWorkOrderFromTemplateButtonVisible(boolean visible) {
		insertWorkOrderFromTemplateButton.setVisible(visible);
	}

	@Override
	public void setEditWorkOrderButtonVisible(boolean visible) {
		editWorkOrderButton.setVisible(visible);
	}
	
	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		// The presenter the view shower returns for the opened form is not kept here.
		getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

	@Override
	public void showWorkOrderCreateFormView(MDeNa mDeNa) {
		getProxy().getViewShowerMobile().showWorkOrderCreateFormView(getPresenterEventBus(), mDeNa);
	}
	
}
