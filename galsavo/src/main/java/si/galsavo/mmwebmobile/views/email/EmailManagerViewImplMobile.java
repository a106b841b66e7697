/*
 * Turns the inherited email search view into a manager screen. It adds a header with a read-emails
 * button and a new-email button, and can add a checkbox column and header captions to the
 * inherited email table. Errors, warnings and notifications go through the mobile window manager,
 * and navigation goes through the proxy's navigation and view managers. `initView` must run before
 * `setReadEmailButtonVisible`, because the read button is assigned there.
 */
package si.galsavo.mmwebmobile.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.email.EmailManagerView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.uiutils.button.DropDownButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class EmailManagerViewImplMobile extends EmailSearchViewImplMobile implements EmailManagerView {

	/**
	 * Both header buttons are assigned in `initView`, not in the constructor.
	 */
	private DropDownButton readEmailsButton;
	private EmailButton sendEmailButton;

	public EmailManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		readEmailsButton = new DropDownButton(getPresenterEventBus(), "", new EmailEvents.ReadEmailsEvent());
		sendEmailButton = new EmailButton(getPresenterEventBus(), "", new EmailEvents.InsertEmailEvent());
		
		buttonsLayout.addComponents(readEmailsButton, sendEmailButton);
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showYesNoCancelDialog(String senderId, String message) {}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VEmail> selectedObjectList) {
		CheckBoxColumnGenerator<VEmail> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getEmailTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// Sets the header caption on the same inner table that holds the extra columns.
		getEmailTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setResendEmailsButtonEnabled(boolean enabled) {}

	@Override
	public void setDeleteEmailsButtonEnabled(boolean enabled) {}

	@Override
	public void setReadEmailButtonVisible(boolean visible) {
		readEmailsButton.setVisible(visible);
	}

	@Override
	public void setResendEmailsButtonVisible(boolean visible) {}

	@Override
	public void setDeleteEmailsButtonVisible(boolean visible) {}

	@Override
	public void showContextClickOptionsView() {}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate) {
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true);
	}

	@Override
	public void showEmailFormView(Long idEmail) {
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), idEmail);
	}

	@Override
	public void showEmailQuickOptionsView(VEmail email) {}

	@Override
	public void showOwnerInfoView(Long idKupca) {}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId) {
		return null;
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text,
			Integer fieldHeight, boolean enabled) {}

}
