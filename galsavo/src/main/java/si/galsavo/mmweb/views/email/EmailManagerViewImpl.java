/*
 * Vaadin implementation of the email manager view. initView builds four action buttons and puts
 * them beside the email table's page navigation. Each button is given the presenter event bus and
 * an email event object for the presenter to handle. Every other method either sets a button or
 * table property, or passes the request to the proxy's window manager or view shower. In most of
 * those calls the presenter bus is passed along, so answers from dialogs and child views reach the
 * same presenter.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.DropDownButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class EmailManagerViewImpl extends EmailSearchViewImpl implements EmailManagerView {
	
	private DropDownButton readEmailsButton;
	private EmailButton sendEmailButton;
	private EmailButton resendEmailsButton;
	private DeleteButton deleteEmailsButton;
	
	public EmailManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Registered in the constructor, before the presenter calls initView.
		addContextClickListener();
	}

	@Override
	public void initView() {
		// Must run before any button setter, since the four button fields stay null until this
		// method assigns them.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
        buttonsLayout.setSpacing(true);
        readEmailsButton = new DropDownButton(getPresenterEventBus(), getProxy().getTranslation("READ_EMAILS"),
        		new EmailEvents.ReadEmailsEvent());
        // This button gets the locale instead of a translated caption and has no enable or
        // visibility setter in this view.
        sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getLocale(), new EmailEvents.InsertEmailEvent());
        resendEmailsButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("RESEND_EMAILS"),
        		new EmailEvents.ResendEmailsEvent());
        deleteEmailsButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"),
        		new EmailEvents.DeleteEmailsEvent());
        buttonsLayout.addComponents(readEmailsButton, sendEmailButton, resendEmailsButton, deleteEmailsButton);
        // The buttons sit in the table's navigation bar, before the page navigation controls.
        getEmailTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);		
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showYesNoCancelDialog(String senderId, String message) {
		// Always a yes/no/cancel question dialog. The sender id is passed so the presenter can
		// tell which confirmation was answered.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, message, senderId);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VEmail> selectedObjectList) {
		// The generator receives the presenter's selection list and the presenter bus, and the
		// column is added under the given property id.
		CheckBoxColumnGenerator<VEmail> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getEmailTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// Sets the header caption of the column with this property id, such as the checkbox
		// column's ballot box.
		getEmailTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setResendEmailsButtonEnabled(boolean enabled) {
		resendEmailsButton.setEnabled(enabled);		
	}

	@Override
	public void setDeleteEmailsButtonEnabled(boolean enabled) {
		deleteEmailsButton.setEnabled(enabled);
	}

	@Override
	public void setReadEmailButtonVisible(boolean visible) {
		readEmailsButton.setVisible(visible);
	}

	@Override
	public void setResendEmailsButtonVisible(boolean visible) {
		resendEmailsButton.setVisible(visible);
	}

	@Override
	public void setDeleteEmailsButtonVisible(boolean visible) {
		deleteEmailsButton.setVisible(visible);
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());		
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);		
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate) {
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate,
				true);
	}

	@Override
	public void showEmailFormView(Long idEmail) {
		// Opens the form by id, unlike the overload above that opens a new or given email.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), idEmail);
	}

	@Override
	public void showEmailQuickOptionsView(VEmail selectedEmail) {
		getProxy().getViewShower().showEmailQuickOptionsView(getPresenterEventBus(), selectedEmail);
	}

	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId) {
        // Passes the caller's arguments through unchanged and returns the presenter created by the
        // view shower.
        return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData,
        		closeViewAfterOwnerInsert, false, idWebCall, parentOwnerId);
	}
	
	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text,
			Integer fieldHeight, boolean enabled) {
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text,
				fieldHeight, null, enabled, false);
	}
}
