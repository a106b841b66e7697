/*
 * Adds insert and edit buttons to the Nngrusto1 search window, placed in front of the result
 * table's page navigation. Each button gets the presenter event bus and a new NngrustoEvents
 * event, so clicks reach whatever presenter listens on that bus. initView needs the table that
 * addNngrusto1Table creates, so the table must be built before initView runs.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.Nngrusto1;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.NngrustoEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class Nngrusto1ManagerViewImpl extends Nngrusto1SearchViewImpl implements Nngrusto1ManagerView {

	private InsertButton insertNngrusto1Button;
	private EditButton editNngrusto1Button;
	
	public Nngrusto1ManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		insertNngrusto1Button = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new NngrustoEvents.InsertNngrusto1Event());
		editNngrusto1Button = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new NngrustoEvents.EditNngrusto1Event());
		buttonsLayout.addComponents(insertNngrusto1Button, editNngrusto1Button);
		// getNngrusto1TableView returns null until addNngrusto1Table has run, so calling initView
		// earlier fails on this line.
		getNngrusto1TableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView(){
		close();
	}
	@Override
	public void setInsertNngrusto1ButtonEnabled(boolean enabled){
		insertNngrusto1Button.setEnabled(enabled);
	}

	@Override
	public void setEditNngrusto1ButtonEnabled(boolean enabled){
		editNngrusto1Button.setEnabled(enabled);
	}
	@Override
	public void showNngrusto1FormView(Nngrusto1 nngrusto1){
		getProxy().getViewShower().showNngrusto1FormView(getPresenterEventBus(), nngrusto1);
	}
	@Override
	public void showNotification(String notification){
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
}
