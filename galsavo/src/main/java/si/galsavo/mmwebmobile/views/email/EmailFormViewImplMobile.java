/*
 * Builds the mobile screen for writing or reading one email. Fields are created through a field
 * creator that binds them to a bean form over the Email, so the setters below find them again by
 * property id. The header buttons are built in the constructor, and they and the attachment
 * buttons hand their event objects to the presenter event bus. `init` must run before any method
 * that touches the form, a field component or the attachment widgets, because those fields are
 * only assigned there. The presenter then shows, hides, enables or fills parts of the screen
 * through the setters and opens other mobile views through the proxy's view shower.
 */
package si.galsavo.mmwebmobile.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.TakePhotoEvent;
import si.galsavo.mmweb.views.email.EmailFormView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class EmailFormViewImplMobile extends BaseViewNavigationImplMobile implements EmailFormView {

	/**
	 * Bean binding for the edited Email. It is created in `init` and later read by property id
	 * through `getField`, which only finds properties whose components were created in
	 * `initLayout`.
	 */
	private BeanFieldGroup<Email> emailForm;
	/**
	 * Creates components by property id, binds them to `emailForm` and supplies their option lists
	 * from the data source map passed to `init`.
	 */
	private FieldCreatorMobile<Email> emailFieldCreator;
	private VerticalLayout attachmentsLayout;
	private CustomTable<EmailsAttach> emailAttachmentsTable;

	/**
	 * Kept as a field, rather than a local like the other inputs, so its visibility can be
	 * switched after layout.
	 */
	private Component separateEmailForEachRecipientCB;
	private Component returnReceiptField;
	private TableButton showRecipientsButton;

	/**
	 * The three header buttons are assigned in the constructor, so their setters work even before
	 * `init`.
	 */
	private ControlButton sendEmailButton;
	private DeleteButton deleteAttachmentButton;
	private DeleteButton deleteEmailButton;

	/**
	 * The remaining buttons are assigned in `initLayout` and its helpers, so their setters need
	 * `init` to have run.
	 */
	private TableButton showAttachmentsButton;
	private BackButton replyButton;
	private TableButton takePhotoButton;
	
	/**
	 * Puts the header buttons on the right side of the navigation bar straight away; the form body
	 * comes later, from `init`.
	 */
	public EmailFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		
		setRightComponent(getButtonsLayout());
	}

	/**
	 * Each header button is created with an empty caption, the presenter bus and the event object
	 * for its action. They are added left to right as delete, reply, send.
	 */
	private HorizontalLayout getButtonsLayout() {
		sendEmailButton = new ControlButton(getPresenterEventBus(), "", new EmailEvents.SendEmailEvent());
		replyButton = new BackButton(getPresenterEventBus(), "", new EmailEvents.ReplyEvent());
		deleteEmailButton = new DeleteButton(getPresenterEventBus(), "", new EmailEvents.DeleteEmailEvent());

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(deleteEmailButton, replyButton, sendEmailButton);
		return buttonsLayout;
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Email email, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(email, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Email email, Map<String, ListDataSource<?>> dataSourceMap) {
		// The web utility manager builds the bean form around the given Email instance.
		emailForm = getProxy().getWebUtilityManager().createFormForBean(Email.class, email);
		emailFieldCreator = new FieldCreatorMobile<>(Email.class, emailForm, dataSourceMap, getPresenterEventBus(), email, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Order matters twice here. The order of `addComponents` is the order on screen, so the
	 * recipients button appears directly under the recipient field. Each
	 * `createComponentByPropertyID` call also registers its field with `emailForm`, which later
	 * `getField` lookups depend on.
	 */
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		Component posiljteljTF = emailFieldCreator.createComponentByPropertyID("posiljatelj");
		Component idEmailTemplateField = emailFieldCreator.createComponentByPropertyID("idEmailTemplate");
		Component prejemnikTF = emailFieldCreator.createComponentByPropertyID("prejemnik");
		separateEmailForEachRecipientCB = emailFieldCreator.createComponentByPropertyID("separateEmailForEachRecipient");
		separateEmailForEachRecipientCB.setWidth(100, Unit.PERCENTAGE);
		returnReceiptField = emailFieldCreator.createComponentByPropertyID("returnReceipt");
		returnReceiptField.setWidth(100, Unit.PERCENTAGE);
		// Posts the owner selection event; the presenter is expected to answer through
		// `showOwnerSelectionView`.
		showRecipientsButton = new TableButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_RECIPIENTS"), false, new OwnerEvents.ShowOwnerSelectionViewEvent());
		showRecipientsButton.setWidth(100, Unit.PERCENTAGE);
		Component prejemnikCcTF = emailFieldCreator.createComponentByPropertyID("prejemnikCc");
		Component prejemnikBccTF = emailFieldCreator.createComponentByPropertyID("prejemnikBcc");
		Component zadevaTF = emailFieldCreator.createComponentByPropertyID("zadeva");
		contentGroup.addComponents(posiljteljTF, idEmailTemplateField, prejemnikTF, showRecipientsButton, separateEmailForEachRecipientCB,
				returnReceiptField, prejemnikCcTF, prejemnikBccTF, zadevaTF);
		getLayout().addComponent(contentGroup);
		
		// The body text goes directly into the page layout, outside the grouped fields, and is
		// stretched to full width.
		Component tekstTA = emailFieldCreator.createComponentByPropertyID("tekst", true);
		tekstTA.setWidth(100, Unit.PERCENTAGE);
		getLayout().addComponent(tekstTA);
		
		VerticalComponentGroup contentGroup2 = new VerticalComponentGroup();
		contentGroup2.setWidth(100, Unit.PERCENTAGE);
		showAttachmentsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_ATTACHMENTS"), false, new EmailEvents.ShowAttachmentsEvent());
		showAttachmentsButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup2.addComponents(showAttachmentsButton);
		getLayout().addComponent(contentGroup2);

		// Added last, as one container, so `setAttachmentsLayoutVisible` hides the table and its
		// photo and delete buttons together.
		getLayout().addComponent(getAttachmentsLayout());
	}

	private VerticalLayout getAttachmentsLayout() {
		attachmentsLayout = new VerticalLayout();
		attachmentsLayout.setSpacing(true);
		attachmentsLayout.setWidth(100, Unit.PERCENTAGE);
		attachmentsLayout.addComponent(getEmailAttachmentsTable());
		attachmentsLayout.addComponent(getAttachmentsButtonsLayout());
		return attachmentsLayout;
	}

	/**
	 * The table works on EmailsAttach rows identified by their `idEmailAttach` property. A page
	 * length of 3 shows three rows at once.
	 */
	private CustomTable<?> getEmailAttachmentsTable() {
		emailAttachmentsTable = new CustomTable<EmailsAttach>(
				getPresenterEventBus(), getProxy().getTableProxyData(), EmailsAttach.class, "idEmailAttach");
		emailAttachmentsTable.setCaption(getProxy().getTranslation("ATTACHMENT_NP"));
		emailAttachmentsTable.setPageLength(3);
		return emailAttachmentsTable;
	}

	private VerticalComponentGroup getAttachmentsButtonsLayout() {
		VerticalComponentGroup buttonGroup = new VerticalComponentGroup();
		buttonGroup.setWidth(100, Unit.PERCENTAGE);
		// Posts a TakePhotoEvent rather than an EmailEvents event.
		takePhotoButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("TAKE_PHOTO"), null, false, new TakePhotoEvent());
		takePhotoButton.setWidth(100, Unit.PERCENTAGE);
		buttonGroup.addComponent(takePhotoButton);
		// Unlike the header delete button, this one is given the proxy locale instead of a caption
		// string.
		deleteAttachmentButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), null, false, new EmailEvents.DeleteAttachmentEvent());
		deleteAttachmentButton.setWidth(100, Unit.PERCENTAGE);
		buttonGroup.addComponent(deleteAttachmentButton);
		return buttonGroup;
	}

	@Override
	public void updateEmailAttachmentsTable(List<EmailsAttach> emailAttachments) {
		// Replaces the table rows through the table helper; the table exists only after `init`.
		emailAttachmentsTable.getTcHelper().updateData(emailAttachments);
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
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setUriFragment(String uriFragment) {
		// Changes the fragment of the current browser page's address, using Vaadin's
		// `Page.getCurrent()`.
		Page.getCurrent().setUriFragment(uriFragment);
	}

	@Override
	public void setEmailDatasource(Email email) {
		// Rebinds the existing form to another Email, so the components already built show its
		// values without being recreated.
		emailForm.setItemDataSource(email);
	}

	@Override
	public void setShowAttachmentsButtonCaption(String caption) {
		showAttachmentsButton.setCaption(caption);
	}

	@Override
	public void setPosiljateljFieldInputRequired() {
		// Marking is delegated to the field creator, so required fields are flagged the same way
		// as they are on other forms built with it.
		emailFieldCreator.setInputRequiredForField(emailForm.getField("posiljatelj"));
	}

	@Override
	public void setPrejemnikFieldInputRequired() {
		emailFieldCreator.setInputRequiredForField(emailForm.getField("prejemnik"));
	}

	@Override
	public void setZadevaFieldInputRequired() {
		emailFieldCreator.setInputRequiredForField(emailForm.getField("zadeva"));
	}

	@Override
	public void setTekstFieldInputRequired() {
		emailFieldCreator.setInputRequiredForField(emailForm.getField("tekst"));
	}

	@Override
	public void setPosiljateljFieldEnabled(boolean enabled) {
		// Looks up the bound field by property id; the id must match a property created in
		// `initLayout`.
		emailForm.getField("posiljatelj").setEnabled(enabled);
	}

	@Override
	public void setPrejemnikFieldEnabled(boolean enabled) {
		emailForm.getField("prejemnik").setEnabled(enabled);
	}

	@Override
	public void setPrejemnikCcFieldEnabled(boolean enabled) {
		emailForm.getField("prejemnikCc").setEnabled(enabled);
	}

	@Override
	public void setPrejemnikBccFieldEnabled(boolean enabled) {
		emailForm.getField("prejemnikBcc").setEnabled(enabled);
	}

	@Override
	public void setZadevaFieldEnabled(boolean enabled) {
		emailForm.getField("zadeva").setEnabled(enabled);
	}

	@Override
	public void setTekstFieldEnabled(boolean enabled) {
		emailForm.getField("tekst").setEnabled(enabled);
	}

	@Override
	public void setIdEmailTemplateFieldEnabled(boolean enabled) {
		emailForm.getField("idEmailTemplate").setEnabled(enabled);
	}

	@Override
	public void setShowRecipientsButtonEnabled(boolean enabled) {
		// Only enables or disables the recipients button; its visibility has its own setter.
		showRecipientsButton.setEnabled(enabled);
	}

	@Override
	public void setAddUserEmailsToCcButtonEnabled(boolean enabled) {}

	@Override
	public void setAddUserEmailsToBccButtonEnabled(boolean enabled) {}

	@Override
	public void setDeleteAttachmentButtonEnabled(boolean enabled) {
		deleteAttachmentButton.setEnabled(enabled);
	}

	@Override
	public void setDownloadAttachmentButtonEnabled(boolean enabled) {}

	@Override
	public void setCopyAttachmentToCustomerFilesButtonEnabled(boolean enabled) {}

	@Override
	public void setCopyAttachmentToBoatFilesButtonEnabled(boolean enabled) {}

	@Override
	public void setContentPreviewButtonEnabled(boolean enabled) {}

	@Override
	public void setSeparateEmailForEachRecipientFieldVisible(boolean visible) {
		separateEmailForEachRecipientCB.setVisible(visible);
	}

	@Override
	public void setReturnReceiptFieldVisible(boolean visible) {
		returnReceiptField.setVisible(visible);
	}

	@Override
	public void setShowRecipientsButtonVisible(boolean visible) {
		showRecipientsButton.setVisible(visible);
	}

	@Override
	public void setAddUserEmailsToCcButtonVisible(boolean visible) {}

	@Override
	public void setAddUserEmailsToBccButtonVisible(boolean visible) {}

	@Override
	public void setSendEmailButtonVisible(boolean visible) {
		sendEmailButton.setVisible(visible);
	}

	@Override
	public void setAddContentImageButtonVisible(boolean visible) {}

	@Override
	public void setUploadAttachmentComponentVisible(boolean visible) {}

	@Override
	public void setDeleteAttachmentButtonVisible(boolean visible) {
		deleteAttachmentButton.setVisible(visible);
	}

	@Override
	public void setCopyAttachmentToCustomerFilesButtonVisible(boolean visible) {}

	@Override
	public void setCopyAttachmentToBoatFilesButtonVisible(boolean visible) {}

	@Override
	public void setDownloadAttachmentButtonVisible(boolean visible) {}

	@Override
	public void setIdEmailTemplateFieldVisible(boolean visible) {
		// Hides just the template selector; the other fields in its group stay visible.
		emailForm.getField("idEmailTemplate").setVisible(visible);
	}

	@Override
	public void setReplyButtonVisible(boolean visible) {
		replyButton.setVisible(visible);
	}

	@Override
	public void setForwardButtonVisible(boolean visible) {}

	@Override
	public void setDeleteEmailButtonVisible(boolean visible) {
		deleteEmailButton.setVisible(visible);
	}

	@Override
	public void setShowAttachmentsButtonVisible(boolean visible) {
		showAttachmentsButton.setVisible(visible);
	}

	@Override
	public void setAttachmentsLayoutVisible(boolean visible) {
		attachmentsLayout.setVisible(visible);
	}

	@Override
	public void setTakePhotoButtonVisible(boolean visible) {
		takePhotoButton.setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {}

	@Override
	public void setSaveDraftButtonVisible(boolean visible) {}

	@Override
	public void setMarkEmailAsPrintedButtonVisible(boolean visible) {}

	/**
	 * The `prejemnik` component is cast to a text field, so it must have been created as one for
	 * this to succeed.
	 */
	@Override
	public void setPrejemnikFieldValue(String value) {
		((AbstractTextField) emailForm.getField("prejemnik")).setValue(value);
	}

	@Override
	public void setPrejemnikCcFieldValue(String value) {
		((AbstractTextField) emailForm.getField("prejemnikCc")).setValue(value);
	}

	@Override
	public void setPrejemnikBccFieldValue(String value) {
		((AbstractTextField) emailForm.getField("prejemnikBcc")).setValue(value);
	}

	@Override
	public void setAttachmentDownloadResource(byte[] fileData, String filename) {}

	@Override
	public void setContentResource(byte[] fileData, String filename) {}

	@Override
	public void showWebResourceManagerView(VWebResource webResourceFilterData) {}

	@Override
	public void showOwnerSelectionView(VKupci kupciFilterData, List<VKupci> ownerList) {
		// Passes this view's presenter bus along, so events raised in the selection view go back
		// to the same presenter.
		getProxy().getViewShowerMobile().showOwnerSelectionView(getPresenterEventBus(), kupciFilterData, ownerList);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, 
			boolean setDefaultValues, List<Long> idKupciList) {
		// Passes every argument on unchanged and adds this view's presenter bus.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), 
				email, emailAttachments, createdByTemplate, setDefaultValues, idKupciList);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	/**
	 * The file source type, extension and id go unchanged to the mobile upload view.
	 */
	@Override
	public void showFileUploadView(FileSourceType fileSourceType, String fileExtension, String id) {
		getProxy().getViewShowerMobile().showFileUploadView(getPresenterEventBus(), fileSourceType, fileExtension, id);
	}

	@Override
	public void showOwnerFileFormView(DatotekeKupcev datotekeKupcev) {}

	@Override
	public void showUserManagerView(VNuser userFilterData) {}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		return null;
	}

	@Override
	public void showVesselFileFormView(DatotekePlovil datotekePlovil) {}

}
