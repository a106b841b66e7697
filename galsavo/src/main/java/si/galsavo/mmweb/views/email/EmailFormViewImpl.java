/*
 * A Vaadin window that shows one Email bean as an editable form, with rows for the sender and
 * template, recipients, CC and BCC, subject, body, content tools, an attachment table and a bottom
 * action bar. Each button is built with the presenter's EventBus and an event object. The
 * presenter then drives the window back through the EmailFormView methods: it enables, hides,
 * marks as required or fills fields and buttons, rebinds the bean, and opens other views through
 * the proxy's view shower with the same bus. init must run before any of those methods, because
 * every field, button and layout referenced by them is created there. Two StreamResources are
 * created once, bound to a downloader and a window opener, and later refilled in place.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.BrowserWindowOpener;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.StreamResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;
import si.galsavo.webcommon.uiutils.button.ImageButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

/**
 * A maximized window with the Enter shortcut removed. Its component fields are null until init
 * builds the layout, and each is created exactly once there.
 */
public class EmailFormViewImpl extends BaseViewWindowImpl implements EmailFormView {

	/**
	 * Holds the binding between the form's fields and the current Email bean. Every getField
	 * lookup by property ID in the setter methods goes through it, and setEmailDatasource swaps
	 * the bean it points at.
	 */
	private BeanFieldGroup<Email> emailForm;
	private FieldCreator<Email> emailFieldCreator;
	private VerticalLayout mainContentLayout;
	
	/**
	 * Wraps the attachment table and its button row, so setAttachmentsLayoutVisible can hide the
	 * whole attachment area in one call.
	 */
	private VerticalLayout attachmentsLayout;
	private CustomTable<EmailsAttach> emailAttachmentsTable;
	
	/**
	 * Attachment and content resources are created once and stay attached to their FileDownloader
	 * or BrowserWindowOpener; the setter methods change their bytes and file names rather than
	 * replacing them.
	 */
	private StreamResource attachmentStreamResource;
	private StreamResource contentStreamResource;
	
	/**
	 * Kept as a plain Component because the view only toggles its visibility; its value travels
	 * through the bound Email bean.
	 */
	private Component separateEmailForEachRecipientCB;	
	private Component returnReceiptField;
	private TableButton showRecipientsButton;
	private InsertButton addUserEmailsToCcButton;
	private InsertButton addUserEmailsToBccButton;
	private ImageButton addContentImageButton;
	private TableButton contentPreviewButton;
	private UploadComponent uploadAttachmentComponent;
	private DeleteButton deleteAttachmentButton;
	private FileDownloadButton downloadAttachmentButton;
	private MoveButton copyAttachmentToCustomerFilesButton;
	private MoveButton copyAttachmentToBoatFilesButton;
	private DeleteButton deleteEmailButton;	
	private TableButton showAttachmentsButton;
	private BackButton replyButton;
	private ForwardButton forwardButton;
	private ConfirmButton confirmButton;
	private ControlButton sendEmailButton;
	private FileButton saveDraftButton;
	private PrintButton markEmailAsPrintedButton;
	
	/**
	 * Opens maximized and drops the Enter shortcut, so pressing Enter inside the multi-line text
	 * field does not trigger the window's default action; sending is bound to F12 instead.
	 */
	public EmailFormViewImpl(EventBus presenterEventBus, ProxyViewData proxyData) {
		super(presenterEventBus, proxyData, true);
		setWindowMode(WindowMode.MAXIMIZED);
		getLayout().setSizeFull();
		removeEnterShortcutListener();
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(final Email email, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because every field in the
		// layout is produced by emailFieldCreator from emailForm.
		initFormsAndFieldCreators(email, dataSourceMap);
		initLayout();
	}

	/**
	 * The form binds the given Email bean; field IDs used throughout this class ("posiljatelj",
	 * "prejemnik", "zadeva", "tekst" and so on) must be property names of Email, or getField
	 * returns nothing to work on.
	 */
	private void initFormsAndFieldCreators(Email email, Map<String, ListDataSource<?>> dataSourceMap) {
		// The web utility manager builds the field group for the passed bean. The dataSourceMap
		// then goes to the FieldCreator, which uses it when it builds the components for each
		// property ID.
		emailForm = getProxy().getWebUtilityManager().createFormForBean(Email.class, email);
		emailFieldCreator = new FieldCreator<>(Email.class, emailForm, dataSourceMap, getPresenterEventBus(), email, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Builds the form top to bottom: sender and template, recipients with selection options, CC
	 * and BCC, subject, body, then the content, attachment-list and attachment button rows, with
	 * the main action buttons outside the bordered area.
	 */
	private void initLayout() {
		mainContentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		mainContentLayout.setSizeFull();
		
		// Each call builds a field for the named Email property and binds it into emailForm, which
		// is why the getField lookups later find these same components.
		Component posiljteljField = emailFieldCreator.createComponentByPropertyID("posiljatelj");
		posiljteljField.setWidth(100F, Unit.PERCENTAGE);
		
		HorizontalLayout posiljateljLayout = createFullWidthHorizontalLayout();
		posiljateljLayout.addComponent(posiljteljField);
		
		Component idEmailTemplateField = emailFieldCreator.createComponentByPropertyID("idEmailTemplate");		
		HorizontalLayout emailTemplateLayout = createFullWidthHorizontalLayout();
		emailTemplateLayout.addComponent(idEmailTemplateField);
		// Bottom alignment puts the template selector level with the sender input instead of with
		// its caption.
		emailTemplateLayout.setComponentAlignment(idEmailTemplateField, Alignment.BOTTOM_LEFT);
			
		HorizontalLayout firstRowLayout = createFullWidthHorizontalLayout();
		firstRowLayout.setSpacing(true);
		// Sender and template share the first row equally, because each sits in its own full-width
		// horizontal layout.
		firstRowLayout.addComponents(posiljateljLayout, emailTemplateLayout);
		mainContentLayout.addComponent(firstRowLayout);
			
		Component prejemnikField = emailFieldCreator.createComponentByPropertyID("prejemnik");
		prejemnikField.setWidth(100F, Unit.PERCENTAGE);
		
		HorizontalLayout prejemnikLayout = createFullWidthHorizontalLayout();
		prejemnikLayout.addComponent(prejemnikField);
		
 		// Opens owner selection by posting ShowOwnerSelectionViewEvent to the presenter bus. Its
 		// width of 130 points keeps the recipient controls from collapsing in their undefined-size
 		// row.
 		showRecipientsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_RECIPIENTS"), 
				new OwnerEvents.ShowOwnerSelectionViewEvent());
 		showRecipientsButton.setWidth(130, Unit.POINTS);
		
 		separateEmailForEachRecipientCB = emailFieldCreator.createComponentByPropertyID("separateEmailForEachRecipient");
 		separateEmailForEachRecipientCB.setWidth(180, Unit.POINTS);
 		
 		returnReceiptField = emailFieldCreator.createComponentByPropertyID("returnReceipt");
 		
 		// Undefined size lets this row take only the width of its three controls inside the
 		// full-width outer layout that holds it.
 		HorizontalLayout recipientsLayout = new HorizontalLayout();
 		recipientsLayout.setSizeUndefined();
 		recipientsLayout.setSpacing(true);
 		recipientsLayout.addComponents(showRecipientsButton, separateEmailForEachRecipientCB, returnReceiptField);
 		
 		// The full-width outer wrapper gives the recipient controls the second half of the row
 		// next to the recipient field, even though their own layout has no fixed width.
 		VerticalLayout recipientsOuterLayout = new VerticalLayout();
 		recipientsOuterLayout.setWidth(100F, Unit.PERCENTAGE);
 		recipientsOuterLayout.setHeightUndefined();
 		recipientsOuterLayout.addComponent(recipientsLayout);
 		
 		HorizontalLayout secondRowLayout = createFullWidthHorizontalLayout();
 		secondRowLayout.setSpacing(true);
 		secondRowLayout.addComponents(prejemnikLayout, recipientsOuterLayout);
 		// Bottom alignment keeps the recipient buttons level with the input box rather than its
 		// caption.
 		secondRowLayout.setComponentAlignment(recipientsOuterLayout, Alignment.BOTTOM_LEFT);
 		
 		mainContentLayout.addComponent(secondRowLayout);
 		
 		Component prejemnikCcField = emailFieldCreator.createComponentByPropertyID("prejemnikCc");
 		prejemnikCcField.setWidth(100F, Unit.PERCENTAGE);
 		
 		// Both add-user buttons reuse the ADD_USER_EMAILS caption and differ only in the event
 		// they post, which tells the presenter whether to fill CC or BCC.
 		addUserEmailsToCcButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_USER_EMAILS"), 
 				new EmailEvents.AddUserEmailsToCcEvent());
 		
 		HorizontalLayout prejemnikCcLayout = createFullWidthHorizontalLayout();
 		prejemnikCcLayout.setSpacing(true);
 		prejemnikCcLayout.addComponents(prejemnikCcField, addUserEmailsToCcButton);
 		// A 2 to 1 ratio gives the CC field two thirds of the row and the add-users button one
 		// third; the BCC row below uses the same split so both columns line up.
 		prejemnikCcLayout.setExpandRatio(prejemnikCcField, 2F);
 		prejemnikCcLayout.setExpandRatio(addUserEmailsToCcButton, 1F);
 		prejemnikCcLayout.setComponentAlignment(addUserEmailsToCcButton, Alignment.BOTTOM_LEFT);
 				
 		Component prejemnikBccField = emailFieldCreator.createComponentByPropertyID("prejemnikBcc");
 		prejemnikBccField.setWidth(100F, Unit.PERCENTAGE);
 		
 		addUserEmailsToBccButton = new InsertButton(getPresenterEventBus(), 
 				getProxy().getTranslation("ADD_USER_EMAILS"), new EmailEvents.AddUserEmailsToBccEvent());
 		
 		HorizontalLayout prejemnikBccLayout = createFullWidthHorizontalLayout();
 		prejemnikBccLayout.setSpacing(true);
 		prejemnikBccLayout.addComponents(prejemnikBccField, addUserEmailsToBccButton);
 		prejemnikBccLayout.setExpandRatio(prejemnikBccField, 2F);
 		prejemnikBccLayout.setExpandRatio(addUserEmailsToBccButton, 1F);
 		prejemnikBccLayout.setComponentAlignment(addUserEmailsToBccButton, Alignment.BOTTOM_LEFT);
 		
 		HorizontalLayout thirdRowLayout = createFullWidthHorizontalLayout();
 		thirdRowLayout.setSpacing(true);
 		// CC and BCC sit side by side in one row, each with its own 2 to 1 split between field and
 		// button.
 		thirdRowLayout.addComponents(prejemnikCcLayout, prejemnikBccLayout);
 		
 		mainContentLayout.addComponent(thirdRowLayout);
 		
 		Component zadevaField = emailFieldCreator.createComponentByPropertyID("zadeva");
 		zadevaField.setWidth(100F, Unit.PERCENTAGE);
 		
 		HorizontalLayout fourthRowLayout = createFullWidthHorizontalLayout();
 		fourthRowLayout.addComponent(zadevaField);
 		
 		mainContentLayout.addComponent(fourthRowLayout);
 		
 		Component tekstField = emailFieldCreator.createComponentByPropertyID("tekst");
 		tekstField.setWidth(100F, Unit.PERCENTAGE);
 		// Full height is needed so that the body field actually fills the slot its expand ratio
 		// reserves. A field of undefined height would keep its own size and leave empty space
 		// below it.
 		tekstField.setHeight(100F, Unit.PERCENTAGE);
 		
 		mainContentLayout.addComponent(tekstField);
 		// Only the body field expands, so all spare height goes to the message text while the
 		// other rows keep their natural height.
 		mainContentLayout.setExpandRatio(tekstField, 1F);
 		
 		// The order of these three calls sets the vertical order below the body: content buttons,
 		// then the attachment toggle, then the attachment table with its buttons.
 		mainContentLayout.addComponent(getFirstButtonsLayout());
 		mainContentLayout.addComponent(getSecondButtonsLayout());
 		mainContentLayout.addComponent(getAttachmentsLayout());
 		
 		getLayout().addComponents(mainContentLayout, getButtonsLayout());
 		// The bordered content takes all remaining height; the bottom button bar keeps its fixed
 		// height.
 		getLayout().setExpandRatio(mainContentLayout, 1F);
	}
	
	/**
	 * Full width lets these rows stretch with the window, and it lets components at 100 percent
	 * width inside them fill their share of the row.
	 */
	private HorizontalLayout createFullWidthHorizontalLayout() {
		HorizontalLayout horizontalLayout = new HorizontalLayout();
		horizontalLayout.setWidth(100F, Unit.PERCENTAGE);
		
		return horizontalLayout;
	}
	
	/**
	 * Assigns addContentImageButton, contentPreviewButton and contentStreamResource as side
	 * effects, so it is meant to be called once from initLayout.
	 */
	private HorizontalLayout getFirstButtonsLayout() {
		addContentImageButton = new ImageButton(getPresenterEventBus(), getProxy().getTranslation("ADD_IMAGE"), 
				new EmailEvents.AddContentImageEvent());
		
		contentPreviewButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CONTENT_PREVIEW"), 
				new EmailEvents.ShowContentPreviewEvent());
		
		// The preview resource starts with empty bytes because BrowserWindowOpener needs a
		// resource when it is attached; setContentResource later swaps the bytes and file name in
		// place, so the opener must keep this same StreamResource instance and never be given a
		// new one.
		FileByteStreamSource contentFileByteStreamSource = new FileByteStreamSource(new byte[0]);
		contentStreamResource = new StreamResource(contentFileByteStreamSource, "content.html");
		
		// The opener opens a browser window on the client when the button is clicked, while the
		// button also posts ShowContentPreviewEvent to the presenter. The window shows whatever
		// bytes the resource holds when the browser fetches it, so setContentResource has to have
		// filled it by then.
		BrowserWindowOpener contentPreviewOpener = new BrowserWindowOpener(contentStreamResource);
		contentPreviewOpener.extend(contentPreviewButton);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(addContentImageButton, contentPreviewButton);
		
		return buttonsLayout;
	}
	
	/**
	 * The show-attachments button sits alone in its row; setShowAttachmentsButtonCaption changes
	 * its label later.
	 */
	private HorizontalLayout getSecondButtonsLayout() {
		showAttachmentsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_ATTACHMENTS"), 
				new EmailEvents.ShowAttachmentsEvent());
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(showAttachmentsButton);
		
		return buttonsLayout;
	}
	
	private HorizontalLayout getButtonsLayout() {
		sendEmailButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), 
				new EmailEvents.SendEmailEvent());
		// F12 sends the mail, which replaces the Enter shortcut removed in the constructor.
		sendEmailButton.addF12ShortcutListener();
		
		// The confirm and cancel buttons take only the bus and locale, so they carry their own
		// fixed event and caption.
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale());
		
		saveDraftButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SAVE_AS_DRAFT"), 
				new EmailEvents.SaveEmailAsDraftEvent());
		
		markEmailAsPrintedButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("MARK_AS_PRINTED"), 
				new EmailEvents.MarkEmailAsPrintedEvent());
		
		replyButton = new BackButton(getPresenterEventBus(), getProxy().getTranslation("REPLY_V"), new EmailEvents.ReplyEvent());
		
		forwardButton = new ForwardButton(getPresenterEventBus(), getProxy().getTranslation("FORWARD_V"), new EmailEvents.ForwardEvent());
		
		// This button deletes the whole email, while deleteAttachmentButton below posts
		// DeleteAttachmentEvent for a single attachment.
		deleteEmailButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new EmailEvents.DeleteEmailEvent());
		
		// Cancel stays a local variable and has no setter, so it is shown in every mode of the
		// form.
		CancelButton cancelButton = new CancelButton(getPresenterEventBus(), getProxy().getLocale());		
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		// The button bar and its wrapper are both fixed at 18 points so the expand ratio on the
		// main content cannot squeeze or stretch it.
		buttonsLayout.setHeight(18F, Unit.POINTS);
		buttonsLayout.setSpacing(true);
		// The order here is the left-to-right order of the bar, with send and confirm at the right
		// end.
		buttonsLayout.addComponents(cancelButton, deleteEmailButton, replyButton, forwardButton, saveDraftButton, markEmailAsPrintedButton, sendEmailButton, confirmButton);
		
		// The wrapper right-aligns the bar along the bottom of the window.
		HorizontalLayout buttonsLayoutWrap = getProxy().getWebUtilityManager().
				getFullSizedWrapperAndAlignWithin(buttonsLayout, Alignment.BOTTOM_RIGHT, false, null);
		buttonsLayoutWrap.setMargin(false);
		buttonsLayoutWrap.setHeight(18F, Unit.POINTS);
		
		return buttonsLayoutWrap;
	}

	/**
	 * Assigns attachmentsLayout and, through the two helpers, the table and the attachment
	 * buttons. It is called once from initLayout.
	 */
	private VerticalLayout getAttachmentsLayout() {
		attachmentsLayout = new VerticalLayout();
		attachmentsLayout.setWidth(100F, Unit.PERCENTAGE);
		attachmentsLayout.setSpacing(true);
		
		attachmentsLayout.addComponent(getEmailAttachmentsTable());
		attachmentsLayout.addComponent(getAttachmentsButtonsLayout());
		
		return attachmentsLayout;
	}
	
	/**
	 * Assigns the emailAttachmentsTable field, which updateEmailAttachmentsTable later fills; the
	 * wildcard return type is enough because the caller only adds the table to a layout.
	 */
	private CustomTable<?> getEmailAttachmentsTable() {
		// Rows are keyed by "idEmailAttach", which must be a property of EmailsAttach for the
		// table to identify entries.
		emailAttachmentsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), EmailsAttach.class, "idEmailAttach");
		emailAttachmentsTable.setCaption(getProxy().getTranslation("ATTACHMENT_NP"));
		// Three visible rows keep the attachment table small enough that the body field keeps most
		// of the window.
		emailAttachmentsTable.setPageLength(3);
		
		return emailAttachmentsTable;
	}
	
	private HorizontalLayout getAttachmentsButtonsLayout() {
		// FileType.ALL places no type limit on the upload. The window manager is wrapped in an
		// IndependentWindowManager before it reaches the upload component.
		uploadAttachmentComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), 
				FileType.ALL, new IndependentWindowManager(getProxy().getWindowManager()), "attachmentUploadId");
		
		deleteAttachmentButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new EmailEvents.DeleteAttachmentEvent());
		
		// The two copy buttons differ only in caption and event, which the presenter uses to tell
		// customer files from boat files.
		copyAttachmentToCustomerFilesButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("COPY_TO_CUSTOMER_FILES"), 
				new EmailEvents.CopyAttachmentToCustomerFilesEvent());
		
		copyAttachmentToBoatFilesButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("COPY_TO_BOAT_FILES"), 
				new EmailEvents.CopyAttachmentToBoatFilesEvent());
		
		downloadAttachmentButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getLocale(), new EmailEvents.DownloadAttachmentEvent());
		// The download resource starts empty and named "dummy.txt" only so the FileDownloader can
		// be attached now; setAttachmentDownloadResource fills it before each download. Replacing
		// this StreamResource object would leave the downloader serving the old one.
		FileByteStreamSource attachmentStreamSource = new FileByteStreamSource(new byte[0]);
		attachmentStreamResource = new StreamResource(attachmentStreamSource, "dummy.txt");
		// A cache time of zero matters here because one resource serves a different attachment on
		// each download. If the browser cached the response, it could hand back the previous file.
		attachmentStreamResource.setCacheTime(0);
		
		FileDownloader fileDownloader = new FileDownloader(attachmentStreamResource);
		// Extending the button makes a click start a browser download of the resource, while the
		// button also posts DownloadAttachmentEvent so the presenter can call
		// setAttachmentDownloadResource.
		fileDownloader.extend(downloadAttachmentButton);
		
		HorizontalLayout attachmentButtonsLayout = new HorizontalLayout();
		attachmentButtonsLayout.setSpacing(true);
		attachmentButtonsLayout.addComponents(uploadAttachmentComponent, deleteAttachmentButton, downloadAttachmentButton, copyAttachmentToCustomerFilesButton, copyAttachmentToBoatFilesButton);
		
		return attachmentButtonsLayout;
	}
	
	@Override
	public void updateEmailAttachmentsTable(List<EmailsAttach> emailAttachments) {
		// The table helper replaces the rows with the given list, matching each entry by its
		// idEmailAttach.
		emailAttachmentsTable.getTcHelper().updateData(emailAttachments);
	}

	@Override
	public void showError(String message) {
		// Error and warning go through the window manager together with the presenter bus, while a
		// notification needs only the message.
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setUriFragment(String uriFragment) {
		// Page.getCurrent works only on a thread that is handling a UI request, so the presenter
		// should call this from such a request.
		Page.getCurrent().setUriFragment(uriFragment);
	}

	@Override
	public void setEmailDatasource(Email emailEntity) {
		// Rebinds the whole form to another Email bean; fields keep their enabled, visible and
		// required states.
		emailForm.setItemDataSource(emailEntity);
	}
	
	@Override
	public void setShowAttachmentsButtonCaption(String caption) {
		showAttachmentsButton.setCaption(caption);
	}
	
	/**
	 * getField returns the component the field creator bound for that property, and the field
	 * creator marks it as required. The field is looked up again on every call rather than cached.
	 */
	@Override
	public void setPosiljateljFieldInputRequired() {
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
	
	/**
	 * The enable setters look up the bound field by property ID each time. A property name that
	 * was not bound gives null here, so these names must match the ones used in initLayout.
	 */
	@Override
	public void setPosiljateljFieldEnabled(boolean enabled) {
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
	
	/**
	 * Button enable and visibility setters act on the components stored during initLayout, so they
	 * depend on init having run first.
	 */
	@Override
	public void setShowRecipientsButtonEnabled(boolean enabled) {
		showRecipientsButton.setEnabled(enabled);
	}
	
	@Override
	public void setAddUserEmailsToCcButtonEnabled(boolean enabled) {
		addUserEmailsToCcButton.setEnabled(enabled);
	}
	
	@Override
	public void setAddUserEmailsToBccButtonEnabled(boolean enabled) {
		addUserEmailsToBccButton.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteAttachmentButtonEnabled(boolean enabled) {
		deleteAttachmentButton.setEnabled(enabled);
	}
	
	@Override
	public void setDownloadAttachmentButtonEnabled(boolean enabled) {
		downloadAttachmentButton.setEnabled(enabled);
	}
	
	@Override
	public void setCopyAttachmentToCustomerFilesButtonEnabled(boolean enabled) {
		copyAttachmentToCustomerFilesButton.setEnabled(enabled);
	}
	
	@Override
	public void setCopyAttachmentToBoatFilesButtonEnabled(boolean enabled) {
		copyAttachmentToBoatFilesButton.setEnabled(enabled);
	}
	
	@Override
	public void setContentPreviewButtonEnabled(boolean enabled) {
		contentPreviewButton.setEnabled(enabled);
	}
	
	/**
	 * Hiding the checkbox only hides it; its value stays in the bound Email bean.
	 */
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
	public void setAddUserEmailsToCcButtonVisible(boolean visible) {
		addUserEmailsToCcButton.setVisible(visible);
	}
	
	@Override
	public void setAddUserEmailsToBccButtonVisible(boolean visible) {
		addUserEmailsToBccButton.setVisible(visible);
	}
	
	@Override
	public void setSendEmailButtonVisible(boolean visible) {
		sendEmailButton.setVisible(visible);
	}
	
	@Override
	public void setAddContentImageButtonVisible(boolean visible) {
		addContentImageButton.setVisible(visible);
	}

	@Override
	public void setUploadAttachmentComponentVisible(boolean visible) {
		uploadAttachmentComponent.setVisible(visible);
	}
	
	@Override
	public void setDeleteAttachmentButtonVisible(boolean visible) {
		deleteAttachmentButton.setVisible(visible);
	}
	
	@Override
	public void setCopyAttachmentToCustomerFilesButtonVisible(boolean visible) {
		copyAttachmentToCustomerFilesButton.setVisible(visible);
	}
	
	@Override
	public void setCopyAttachmentToBoatFilesButtonVisible(boolean visible) {
		copyAttachmentToBoatFilesButton.setVisible(visible);
	}
	
	@Override
	public void setDownloadAttachmentButtonVisible(boolean visible) {
		downloadAttachmentButton.setVisible(visible);
	}
	
	@Override
	public void setIdEmailTemplateFieldVisible(boolean visible) {
		emailForm.getField("idEmailTemplate").setVisible(visible);
	}
	
	@Override
	public void setReplyButtonVisible(boolean visible) {
		replyButton.setVisible(visible);
	}
	
	@Override
	public void setForwardButtonVisible(boolean visible) {
		forwardButton.setVisible(visible);
	}
	
	@Override
	public void setDeleteEmailButtonVisible(boolean visible) {
		deleteEmailButton.setVisible(visible);
	}
	
	@Override
	public void setShowAttachmentsButtonVisible(boolean visible) {
		showAttachmentsButton.setVisible(visible);
	}
	
	/**
	 * Hiding this layout removes the table and all attachment buttons together, whatever their own
	 * visibility flags are.
	 */
	@Override
	public void setAttachmentsLayoutVisible(boolean visible) {
		attachmentsLayout.setVisible(visible);
	}
	
	/**
	 * This form has no photo button, so the call is accepted and ignored.
	 */
	@Override
	public void setTakePhotoButtonVisible(boolean visible) {
		//Do nothing
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		confirmButton.setVisible(visible);
	}
	
	@Override
	public void setSaveDraftButtonVisible(boolean visible) {
		saveDraftButton.setVisible(visible);
	}
	
	@Override
	public void setMarkEmailAsPrintedButtonVisible(boolean visible) {
		markEmailAsPrintedButton.setVisible(visible);
	}
	
	/**
	 * The recipient fields must have been built as AbstractTextField subclasses for this cast to
	 * work. setValue changes the field, and the bean receives the value according to the field
	 * group's buffering.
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
	
	/**
	 * The cast relies on the FileByteStreamSource placed in this resource by
	 * getAttachmentsButtonsLayout. The new file name becomes the name the browser saves the
	 * download under.
	 */
	@Override
	public void setAttachmentDownloadResource(byte[] fileData, String fileName) {
		((FileByteStreamSource) attachmentStreamResource.getStreamSource()).setFile(fileData);
		attachmentStreamResource.setFilename(fileName);
	}

	/**
	 * The bytes are updated inside the same resource that the preview opener is bound to, so the
	 * next preview window shows this content under the new file name.
	 */
	@Override
	public void setContentResource(byte[] content, String filename) {
		((FileByteStreamSource) contentStreamResource.getStreamSource()).setFile(content);
		contentStreamResource.setFilename(filename);
	}
	
	/**
	 * Each show method hands the presenter bus to the view shower, which opens the requested view
	 * with that bus.
	 */
	@Override
	public void showWebResourceManagerView(VWebResource existingEntity) {
		getProxy().getViewShower().showWebResourceManagerView(getPresenterEventBus(), existingEntity);
	}
	
	@Override
	public void showOwnerSelectionView(VKupci ownerFilterData, List<VKupci> ownerDataList) {
		getProxy().getViewShower().showOwnerSelectionView(getPresenterEventBus(), ownerFilterData, ownerDataList);
	}
	
	/**
	 * Opens another email form, for example for a reply or a forward, with its own bean,
	 * attachment list and flags.
	 */
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList) {
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, setDefaultValues, idKupciList);
	}
	
	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	/**
	 * File uploads here go through the embedded upload component, so this request is accepted and
	 * ignored.
	 */
	@Override
	public void showFileUploadView(FileSourceType fileSourceType, String fileExtension, String id) {
		//Do nothing
	}
	
	@Override
	public void showOwnerFileFormView(DatotekeKupcev existingEntity) {
		getProxy().getViewShower().showOwnerFileFormView(getPresenterEventBus(), existingEntity);
	}
	
	@Override
	public void showUserManagerView(VNuser filterData) {
		getProxy().getViewShower().showUserManagerView(getPresenterEventBus(), filterData);
	}
	
	/**
	 * Unlike the other show methods, this one returns the presenter of the vessel overview it
	 * opens, so the caller can work with that view directly.
	 */
	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila filterData) {
		return getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), filterData);
	}
	
	@Override
	public void showVesselFileFormView(DatotekePlovil existingEntity) {
		// The view shower method is named with plural "Files", unlike the interface method here.
		getProxy().getViewShower().showVesselFilesFormView(getPresenterEventBus(), existingEntity);
	}
}
