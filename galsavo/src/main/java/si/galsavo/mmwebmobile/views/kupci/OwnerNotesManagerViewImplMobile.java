/*
 * The owner notes list for mobile, which reuses the notes search view and its lazy table. It adds
 * action buttons, a checkbox selection column and navigation to the note, quick option, email and
 * SMS forms. The presenter must call initView before any button setter, because the buttons are
 * created there and their fields stay null until then. Table changes go through
 * getOwnerNotesTableView to the underlying custom table, and each form opens through the proxy's
 * view shower on the same presenter bus.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.kupci.OwnerNotesManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class OwnerNotesManagerViewImplMobile extends OwnerNotesSearchViewImplMobile implements OwnerNotesManagerView {

	private InsertButton insertOwnerNoteButton;
	private EditButton editOwnerNoteButton;
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;
	/**
	 * Created by addTableCheckBoxExtraColumn with the presenter bus and the selection list.
	 */
	private CheckBoxColumnGenerator<VKupcibelezke> checkBoxColumnGenerator;

	public OwnerNotesManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets an empty caption and its own event: insert note, edit note, new owner
		// email and show SMS form.
		insertOwnerNoteButton = new InsertButton(getPresenterEventBus(), "", new OwnerNoteEvents.InsertOwnerNoteEvent());
		editOwnerNoteButton = new EditButton(getPresenterEventBus(), "", new OwnerNoteEvents.EditOwnerNoteEvent());
		sendEmailButton = new EmailButton(getPresenterEventBus(), "", new OwnerEmailEvents.InsertOwnerEmailEvent());
		sendSmsButton = new SmsButton(getPresenterEventBus(), "", new SmsEvents.ShowSmsFormViewEvent());
		buttonsLayout.addComponents(new Component[] { insertOwnerNoteButton, editOwnerNoteButton, sendEmailButton, sendSmsButton });

		// The four buttons sit side by side, with spacing, as the right component of the
		// navigation bar.
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VKupcibelezke> selectedObjectList) {
		// Each call makes a new generator, which replaces the stored one and is given the
		// presenter bus and the list of selected rows.
		checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// The extra column is keyed by propertyId, the same id that setTableHeaderCaption uses to
		// caption it.
		getOwnerNotesTableView().getLazyCustomTable().getCustomTable().addExtraColumns(new TableExtraColumn[] { selectedExtraColumn });
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getOwnerNotesTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setInsertOwnerNoteButtonEnabled(boolean enabled) {
		insertOwnerNoteButton.setEnabled(enabled);
	}

	@Override
	public void setEditOwnerNoteButtonEnabled(boolean enabled) {
		editOwnerNoteButton.setEnabled(enabled);
	}

	@Override
	public void setSendEmailButtonEnabled(boolean enabled) {
		sendEmailButton.setEnabled(enabled);
	}

	@Override
	public void setSendSmsButtonEnabled(boolean enabled) {
		sendSmsButton.setEnabled(enabled);
	}

	/**
	 * Only the insert, email and SMS buttons have visibility setters; the edit button is
	 * controlled through its enabled state alone.
	 */
	@Override
	public void setInsertOwnerNoteButtonVisible(boolean visible) {
		insertOwnerNoteButton.setVisible(visible);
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
	public void showOwnerNotesFormView(Kupcibelezke kupcibelezke) {
		// Opens the note form for the given bean through the view shower, while closeView instead
		// pops this list off the navigation stack.
		getProxy().getViewShowerMobile().showOwnerNotesFormView(getPresenterEventBus(), kupcibelezke);
	}

	@Override
	public void showOwnerNotesQuickOptionsView(VKupcibelezke kupciBelezke) {
		getProxy().getViewShowerMobile().showOwnerNotesQuickOptionsView(getPresenterEventBus(), kupciBelezke);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShowerMobile().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}

}
