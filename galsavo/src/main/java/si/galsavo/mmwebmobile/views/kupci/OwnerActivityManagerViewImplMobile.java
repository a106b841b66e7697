/*
 * Adds an action bar and table helpers to the mobile activity search view. initView creates
 * insert, edit, complete-selected and send-SMS buttons, each posting its own event on the
 * presenter bus, and places them in the navigation bar. The presenter uses the setters to enable
 * or show these buttons. A checkbox column and column headers go through the table view created by
 * the parent's addOwnerActivityTable, so those calls need the table to exist first. Opening the
 * activity form and the SMS form goes through the proxy's view shower.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.kupci.OwnerActivityManagerView;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class OwnerActivityManagerViewImplMobile extends OwnerActivitySearchViewImplMobile implements OwnerActivityManagerView {

	/**
	 * The four button fields are null until initView runs, so their setters must be called after
	 * it.
	 */
	private InsertButton insertOwnerActivityButton;
	private EditButton editOwnerActivityButton;
	private ConfirmButton completeSelectedActivitiesButton;
	private SmsButton sendSmsButton;

	/**
	 * Holds the generator from the latest addTableCheckBoxExtraColumn call; each call replaces it.
	 */
	private CheckBoxColumnGenerator<VKupciActivity> checkBoxColumnGenerator;

	public OwnerActivityManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// One horizontal row holds the four buttons, with spacing between them; this row becomes
		// the right-hand navigation component.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertOwnerActivityButton = new InsertButton(getPresenterEventBus(), "", new OwnerActivityEvents.InsertOwnerActivityEvent());
		editOwnerActivityButton = new EditButton(getPresenterEventBus(), "", new OwnerActivityEvents.EditOwnerActivityEvent());
		completeSelectedActivitiesButton = new ConfirmButton(getPresenterEventBus(), "", new OwnerActivityEvents.CompleteSelectedActivitiesEvent());
		// Only the SMS button gets a translated caption, taken from the "SEND_SMS" key; the other
		// three buttons have empty captions.
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new SmsEvents.ShowSmsFormViewEvent());
		buttonsLayout.addComponents(insertOwnerActivityButton, editOwnerActivityButton, completeSelectedActivitiesButton, sendSmsButton);
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyID, List<VKupciActivity> selectedObjectList) {
		// The generator receives the presenter's selectedObjectList, so the checkbox column works
		// against that list of selected rows.
		this.checkBoxColumnGenerator = new CheckBoxColumnGenerator<VKupciActivity>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyID, checkBoxColumnGenerator);
		// Reaches the table through getOwnerActivityTableView, which is null until
		// addOwnerActivityTable has run in the parent.
		getOwnerActivityTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyID, String caption) {
		// Same precondition as the checkbox column: the table view must already exist.
		getOwnerActivityTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyID, caption);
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
		// metoda se ne uporabi
	}

	@Override
	public void setInsertOwnerActivityButtonVisible(boolean visible) {
		// Visibility and enabled state are set separately, so a button can be visible yet
		// disabled.
		insertOwnerActivityButton.setVisible(visible);
	}

	@Override
	public void setSendSmsButtonVisible(boolean visible) {
		sendSmsButton.setVisible(visible);
	}

	@Override
	public void setPrintLabelsButtonVisible(boolean visible) {
		// metoda se ne uporabi
	}

	@Override
	public void showOwnerActivityFormView(Long idKupca, Activity activity) {
		// The form is opened with the customer id and the Activity, through the view shower with
		// the presenter bus.
		getProxy().getViewShowerMobile().showOwnerActivityFormView(getPresenterEventBus(), idKupca, activity);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		// The SMS form gets the Sms and the list of customer ids it is addressed to.
		getProxy().getViewShowerMobile().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}

	@Override
	public void showOwnerActivityQuickOptionsView(Long idKupca, VKupciActivity kupciActivity) {
		// metoda se ne uporabi
	}
}
