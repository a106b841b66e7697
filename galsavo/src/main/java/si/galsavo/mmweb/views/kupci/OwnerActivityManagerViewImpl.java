/*
 * Adds an action bar to the owner activity search view. initView builds five buttons for inserting
 * and editing an activity, completing selected activities, sending an SMS and printing labels, and
 * places them in front of the table's page navigation. Each button is given the presenter event
 * bus and an event object, so the presenter reacts to clicks and in turn drives the enable and
 * visibility setters here. The button fields stay null until initView has run, so those setters
 * must not be called earlier. Opening other forms is handed to the proxy's view shower together
 * with this view's presenter bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class OwnerActivityManagerViewImpl extends OwnerActivitySearchViewImpl implements OwnerActivityManagerView {

	private InsertButton insertOwnerActivityButton;
	private EditButton editOwnerActivityButton;
	private ConfirmButton completeSelectedActivitiesButton;
	private ConfirmButton printLabelsButton;
	private SmsButton sendSmsButton;
	private CheckBoxColumnGenerator<VKupciActivity> checkBoxColumnGenerator;
	
	public OwnerActivityManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// The insert and edit buttons are built from the locale, while the three buttons below get
		// a caption already translated through the proxy.
		insertOwnerActivityButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerActivityEvents.InsertOwnerActivityEvent());
		editOwnerActivityButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerActivityEvents.EditOwnerActivityEvent());
		completeSelectedActivitiesButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("COMPLETE_V"),
				new OwnerActivityEvents.CompleteSelectedActivitiesEvent());
		printLabelsButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("PRINT_LABELS"),
				new OwnerActivityEvents.PrintLabelsAndCompleteSelectedActivitiesEvent());
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"),
				new SmsEvents.ShowSmsFormViewEvent());
		
		// The order here sets the left-to-right order in the bar, so the SMS button sits before
		// print labels even though its field is declared after it.
		buttonsLayout.addComponents(insertOwnerActivityButton, editOwnerActivityButton, completeSelectedActivitiesButton, sendSmsButton, printLabelsButton);
		// Relies on the inherited table view already existing; the bar goes into that table's page
		// navigation component rather than into a layout of its own.
		getOwnerActivityTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VKupciActivity> selectedObjectList) {
		// Each call builds a new generator over the given selection list and keeps it in the
		// field, replacing any earlier one, and adds one more extra column under the given
		// property id.
		checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getOwnerActivityTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getOwnerActivityTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setInsertOwnerActivityButtonEnabled(boolean enabled) {
		insertOwnerActivityButton.setEnabled(enabled);
	}

	@Override
	public void setEditOwnerActivityButtonEnabled(boolean enabled) {
		editOwnerActivityButton.setEnabled(enabled);
	}

	@Override
	public void setCompleteSelectedActivitiesButtonEnabled(boolean enabled) {
		completeSelectedActivitiesButton.setEnabled(enabled);
	}

	@Override
	public void setSendSmsButtonEnabled(boolean enabled) {
		sendSmsButton.setEnabled(enabled);
	}

	@Override
	public void setPrintLabelsButtonEnabled(boolean enabled) {
		printLabelsButton.setEnabled(enabled);
	}

	@Override
	public void setInsertOwnerActivityButtonVisible(boolean visible) {
		insertOwnerActivityButton.setVisible(visible);
	}

	@Override
	public void setSendSmsButtonVisible(boolean visible) {
		sendSmsButton.setVisible(visible);
	}

	@Override
	public void setPrintLabelsButtonVisible(boolean visible) {
		printLabelsButton.setVisible(visible);
	}

	@Override
	public void showOwnerActivityFormView(Long idKupca, Activity activity) {
		// The three show methods all delegate to the view shower in the same way, passing this
		// view's presenter bus; only the target view and its arguments differ.
		getProxy().getViewShower().showOwnerActivityFormView(getPresenterEventBus(), idKupca, activity);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}

	@Override
	public void showOwnerActivityQuickOptionsView(Long idKupca, VKupciActivity kupciActivity) {
		getProxy().getViewShower().showOwnerActivityQuickOptionsView(getPresenterEventBus(), idKupca, kupciActivity);
	}
	
}
