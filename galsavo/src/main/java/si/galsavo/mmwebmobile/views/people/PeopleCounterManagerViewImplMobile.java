/*
 * Extends the people counter search screen into a manager screen by adding insert and edit buttons
 * to the navigation bar. initView builds both buttons, each with the presenter bus and a new
 * PeopleCounterEvents instance, and sets them as the right component. The enable setters require
 * initView to have run first. Opening the edit form is delegated to the proxy's view shower, using
 * the same presenter bus.
 */
package si.galsavo.mmwebmobile.views.people;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.PeopleCounterEvents;
import si.galsavo.mmweb.views.people.PeopleCounterManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class PeopleCounterManagerViewImplMobile extends PeopleCounterSearchViewImplMobile
	implements PeopleCounterManagerView {
	
	private InsertButton insertPeopleCounterButton;
	private EditButton editPeopleCounterButton;
	
	public PeopleCounterManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The empty caption strings mean the buttons show no text label.
		insertPeopleCounterButton = new InsertButton(getPresenterEventBus(), "", new PeopleCounterEvents.InsertPeopleCounterEvent());
		editPeopleCounterButton = new EditButton(getPresenterEventBus(), "", new PeopleCounterEvents.EditPeopleCounterEvent());
		buttonsLayout.addComponents(new Component[]{insertPeopleCounterButton, editPeopleCounterButton});
		// Replaces whatever the right slot held before with the two buttons.
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setInsertPeopleCounterButtonEnabled(boolean enabled) {
		// Throws a NullPointerException if it is called before initView creates the button.
		insertPeopleCounterButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditPeopleCounterButtonEnabled(boolean enabled) {
		editPeopleCounterButton.setEnabled(enabled);
	}
	
	@Override
	public void showPeopleCounterFormView(PeopleCounter peopleCounter) {
		getProxy().getViewShowerMobile().showPeopleCounterFormView(getPresenterEventBus(), peopleCounter);
	}
	
}
