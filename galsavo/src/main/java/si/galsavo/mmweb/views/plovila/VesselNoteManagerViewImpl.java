/*
 * Builds the note manager screen in Vaadin on top of the search view. It adds a row of buttons
 * beside the table's page navigation and a checkbox column. Each button posts its event to the
 * presenter bus, where the presenter handles it. Other methods forward enable, visibility and
 * caption changes to those components. They also open the follow-up windows through the proxy's
 * view shower, passing the same presenter bus so those windows post back to this presenter.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class VesselNoteManagerViewImpl extends VesselNoteSearchViewImpl implements VesselNoteManagerView {

	private InsertButton insertVesselNoteButton;
	private EditButton editVesselNoteButton;
	
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;
	
	private CheckBoxColumnGenerator<VPlovilabelezke> checkBoxColumnGenerator;
	
	public VesselNoteManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// initView must run before any setter below, because it creates the buttons those setters
		// touch.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button carries a prebuilt event that it posts to the presenter bus when clicked, so
		// the presenter's handlers react by event type.
		insertVesselNoteButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new VesselNoteEvents.InsertVesselNoteEvent());
		editVesselNoteButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VesselNoteEvents.EditVesselNoteEvent());
		
		// Email and SMS buttons take translated captions, while insert and edit get only the
		// locale.
		sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new OwnerEmailEvents.InsertOwnerEmailEvent());
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new SmsEvents.ShowSmsFormViewEvent());
		
		buttonsLayout.addComponents(insertVesselNoteButton, editVesselNoteButton,
				sendEmailButton, sendSmsButton);
		
		// The buttons sit in the table's page navigation bar, ahead of the paging controls.
		getVesselNoteTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VPlovilabelezke> selectedObjectList) {
		// The generator receives the presenter's selection list and the presenter bus for checkbox
		// events.
		checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getVesselNoteTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getVesselNoteTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setInsertVesselNoteButtonEnabled(boolean enabled) {
		insertVesselNoteButton.setEnabled(enabled);
	}

	@Override
	public void setEditVesselNoteButtonEnabled(boolean enabled) {
		editVesselNoteButton.setEnabled(enabled);
	}

	@Override
	public void setSendEmailButtonEnabled(boolean enabled) {
		sendEmailButton.setEnabled(enabled);
	}

	@Override
	public void setSendSmsButtonEnabled(boolean enabled) {
		sendSmsButton.setEnabled(enabled);
	}

	@Override
	public void setInsertVesselNoteButtonVisible(boolean visible) {
		insertVesselNoteButton.setVisible(visible);
	}

	@Override
	public void setEditVesselNoteButtonVisible(boolean visible) {
		editVesselNoteButton.setVisible(visible);
	}

	@Override
	public void setSendEmailButtonVisible(boolean visible) {
		sendEmailButton.setVisible(visible);
	}

	@Override
	public void setSendSmsButtonVisible(boolean visible) {
		sendSmsButton.setVisible(visible);
	}

	@Override
	public void showVesselNoteFormView(Plovilabelezke plovilaBelezke) {
		getProxy().getViewShower().showVesselNoteFormView(getPresenterEventBus(), plovilaBelezke);
	}

	@Override
	public void showVesselNoteQuickOptionsView(VPlovilabelezke plovilaBelezke) {
		getProxy().getViewShower().showVesselNoteQuickOptionsView(getPresenterEventBus(), plovilaBelezke);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// The fixed true is an extra flag to the view shower that this interface does not expose.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}
}
