/*
 * Vaadin implementation of the notes manager view, extending the search view's table. initView
 * builds insert, edit, email and SMS buttons into the table's navigation bar. Their clicks go to
 * the presenter as events on the presenter bus. The remaining methods pass presenter calls on to
 * those buttons, to the underlying custom table, or to the view shower, which opens the other
 * windows on the same presenter bus. initView has to run before any button setter, since it is
 * what creates the buttons.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class OwnerNotesManagerViewImpl extends OwnerNotesSearchViewImpl implements OwnerNotesManagerView {
	
	private InsertButton insertOwnerNoteButton;
	private EditButton editOwnerNoteButton;
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;
	
	/**
	 * Holds only the generator from the latest addTableCheckBoxExtraColumn call.
	 */
	private CheckBoxColumnGenerator<VKupcibelezke> checkBoxColumnGenerator;
	
	public OwnerNotesManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button is built with the event object the presenter subscribes to, so clicks reach
		// the presenter over the bus and need no listener here.
		insertOwnerNoteButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerNoteEvents.InsertOwnerNoteEvent());
		editOwnerNoteButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerNoteEvents.EditOwnerNoteEvent());
		sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new OwnerEmailEvents.InsertOwnerEmailEvent());
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new SmsEvents.ShowSmsFormViewEvent());
		
		buttonsLayout.addComponents(new Component[] { insertOwnerNoteButton, editOwnerNoteButton, sendEmailButton, sendSmsButton });
		// The button row is inserted into the table's page navigation component, ahead of the
		// navigation controls.
		getOwnerNotesTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VKupcibelezke> selectedObjectList) {
		// The generator receives the presenter bus and the presenter's list instance, which the
		// presenter keeps changing in place.
		checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getOwnerNotesTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// The presenter passes an HTML entity here to show a checked or empty box.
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
		getProxy().getViewShower().showOwnerNotesFormView(getPresenterEventBus(), kupcibelezke);
	}

	@Override
	public void showOwnerNotesQuickOptionsView(VKupcibelezke kupciBelezke) {
		getProxy().getViewShower().showOwnerNotesQuickOptionsView(getPresenterEventBus(), kupciBelezke);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// The extra true argument is fixed here and not exposed through the interface.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}
	
	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}
	
}
