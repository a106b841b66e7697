/*
 * Builds a maximized window form for editing one EmailTemplate bean: the template's fields are
 * laid out in rows, each with an "add tag" button, followed by a content area, content preview and
 * image buttons, an attachment table and the common confirm/cancel bar. The form group and field
 * creator made in init back every later call, so init must run before any other method; before it,
 * all component fields are null. Buttons are built with the presenter event bus and an
 * EmailTemplateEvents or EmailAttachmentTemplateEvents object, and the presenter drives the view
 * back through the setter, show and replace methods. The "content" property is bound to either a
 * rich text area or a lazily made plain text area, swapped in place inside the main layout.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.BrowserWindowOpener;
import com.vaadin.server.StreamResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.RichTextArea;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.EmailAttachmentTemplate;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailAttachmentTemplateEvents;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.EmailAttachmentTemplateCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.ImageButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

/**
 * Maximized window view whose whole component tree is built in init rather than in the
 * constructor, because it needs the bean and data sources the presenter supplies.
 */
public class EmailTemplateFormViewImpl extends BaseViewWindowImpl	implements EmailTemplateFormView {

    /**
     * Binds EmailTemplate properties to fields; every enable, visible and required setter below
     * finds its field here by property id, so an id that is misspelt or never created gives no
     * field to act on.
     */
    private BeanFieldGroup<EmailTemplate> emailTemplateForm;
    /**
     * Builds components by property id for emailTemplateForm; the components it returns are the
     * ones later found through the form by the same ids.
     */
    private FieldCreator<EmailTemplate> emailTemplateFieldCreator;
    /**
     * One resource is shared by the preview button's browser opener and setContentResource, so
     * replacing its bytes and filename changes what the next preview shows without rebuilding the
     * opener.
     */
    private StreamResource contentStreamResource;

    private CustomTable<EmailAttachmentTemplate> emailAttachmentTemplateTable;

    private CommonButtonsLayout commonButtonsLayout;
    private VerticalLayout mainContentLayout;
    /**
     * Only one of contentRichTextArea and contentPlainTextArea sits in mainContentLayout and is
     * bound to "content" at a time; the plain one stays null until the first switch to plain text.
     */
    private RichTextArea contentRichTextArea;
    private TextArea contentPlainTextArea;

    /**
     * Kept as a field, unlike the insert attachment button, because the presenter toggles its
     * enabled state through setEditEmailAttachmentTemplateButtonEnabled.
     */
    private EditButton editEmailAttachmentTemplateButton;
    private InsertButton addValueTagButton;
    private InsertButton addSenderTagButton;
    private InsertButton addReceiverTagButton;
    private InsertButton addReceiverCcTagButton;
    private InsertButton addReceiverBccTagButton;
    private InsertButton addSubjectTagButton;
    private InsertButton addContentTagButton;
    private ImageButton addContentImageButton;

	/**
	 * The window and its layout are made full size so that the expand ratios set in initLayout
	 * hand all spare height to the content area and the main content layout.
	 */
	public EmailTemplateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setWindowMode(WindowMode.MAXIMIZED);
		getLayout().setSizeFull();
		removeEnterShortcutListener();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
    public void init(EmailTemplate emailTemplate, Map<String, ListDataSource<?>> dataSourceMap, Integer fileSizeUploadLimit) {
		initFormsAndFieldCreators(emailTemplate, dataSourceMap);
        initLayout(fileSizeUploadLimit);
	}

    private void initFormsAndFieldCreators(EmailTemplate emailTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
        // The form is created for the given bean first, and the field creator receives it together
        // with the same bean and data source map, so fields created later are tied to this form.
        emailTemplateForm = getProxy().getWebUtilityManager().createFormForBean(EmailTemplate.class, emailTemplate);
        emailTemplateFieldCreator = new FieldCreator<>(EmailTemplate.class, emailTemplateForm, dataSourceMap,
                getPresenterEventBus(), emailTemplate, getProxy().getFieldCreatorProxyData());
    }

    private void initLayout(Integer fileSizeUploadLimit) {
        // Builds the view top to bottom; each of the first four rows is a full-width layout split
        // into two halves, and each half pairs a field stretched by expand ratio 1 with a
        // fixed-width tag button.
        mainContentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
        mainContentLayout.setSizeFull();

        // Width in points shared by all tag buttons, including the content tag and image buttons,
        // so they line up across rows.
        int commonButtonWidth = 100;

        Component nameField = emailTemplateFieldCreator.createComponentByPropertyID("name");
        nameField.setWidth(100, Unit.PERCENTAGE);
        Component typeField = emailTemplateFieldCreator.createComponentByPropertyID("type");
        typeField.setWidth(100, Unit.PERCENTAGE);
        Component nnlocationIdField = emailTemplateFieldCreator.createComponentByPropertyID("nnlocationId");
        nnlocationIdField.setWidth(100, Unit.PERCENTAGE);

        // With no expand ratios set, the three full-width fields each get an equal third of this
        // half row.
        HorizontalLayout templateLayout = createFullWidthHorizontalLayout();
        templateLayout.setSpacing(true);
        templateLayout.addComponents(nameField, typeField, nnlocationIdField);

        Component valueField = emailTemplateFieldCreator.createComponentByPropertyID("value");
        valueField.setWidth(100, Unit.PERCENTAGE);
        addValueTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"),
                new EmailTemplateEvents.AddValueTagEvent());
        addValueTagButton.setWidth(commonButtonWidth, Unit.POINTS);

        HorizontalLayout valueLayout = createFullWidthHorizontalLayout();
        valueLayout.setSpacing(true);
        valueLayout.addComponents(valueField, addValueTagButton);
        // Expand ratio 1 gives all spare width to the field while the button keeps its 100 points;
        // BOTTOM_LEFT puts the button level with the input box under the field's caption rather
        // than with the caption.
        valueLayout.setExpandRatio(valueField, 1.0f);
        valueLayout.setComponentAlignment(addValueTagButton, Alignment.BOTTOM_LEFT);

        // Each row holds two sub-layouts with no expand ratio, so each gets half of the row's
        // width.
        HorizontalLayout firstRowLayout = createFullWidthHorizontalLayout();
        firstRowLayout.setSpacing(true);
        firstRowLayout.addComponents(templateLayout, valueLayout);
        mainContentLayout.addComponent(firstRowLayout);

        Component senderField = emailTemplateFieldCreator.createComponentByPropertyID("sender");
        senderField.setWidth(100, Unit.PERCENTAGE);
        addSenderTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"),
                new EmailTemplateEvents.AddSenderTagEvent());
        addSenderTagButton.setWidth(commonButtonWidth, Unit.POINTS);

        HorizontalLayout senderLayout = createFullWidthHorizontalLayout();
        senderLayout.setSpacing(true);
        senderLayout.addComponents(senderField, addSenderTagButton);
        senderLayout.setExpandRatio(senderField, 1.0f);
        senderLayout.setComponentAlignment(addSenderTagButton, Alignment.BOTTOM_LEFT);

        Component receiverField = emailTemplateFieldCreator.createComponentByPropertyID("receiver");
        receiverField.setWidth(100, Unit.PERCENTAGE);
        addReceiverTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"),
                new EmailTemplateEvents.AddReceiverTagEvent());
        addReceiverTagButton.setWidth(commonButtonWidth, Unit.POINTS);
        // The return receipt field has a fixed 110 points, so in this half only the receiver field
        // stretches.
        Component returnReceiptField = emailTemplateFieldCreator.createComponentByPropertyID("returnReceipt");
        returnReceiptField.setWidth(110, Unit.POINTS);

        HorizontalLayout receiverLayout = createFullWidthHorizontalLayout();
        receiverLayout.setSpacing(true);
        receiverLayout.addComponents(receiverField, addReceiverTagButton, returnReceiptField);
        receiverLayout.setExpandRatio(receiverField, 1.0f);
        receiverLayout.setComponentAlignment(addReceiverTagButton, Alignment.BOTTOM_LEFT);
        receiverLayout.setComponentAlignment(returnReceiptField, Alignment.BOTTOM_LEFT);

        HorizontalLayout secondRowLayout = createFullWidthHorizontalLayout();
        secondRowLayout.setSpacing(true);
        secondRowLayout.addComponents(senderLayout, receiverLayout);
        mainContentLayout.addComponent(secondRowLayout);

        Component receiverCcField = emailTemplateFieldCreator.createComponentByPropertyID("receiverCc");
        receiverCcField.setWidth(100, Unit.PERCENTAGE);
        addReceiverCcTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"),
                new EmailTemplateEvents.AddReceiverCcTagEvent());
        addReceiverCcTagButton.setWidth(commonButtonWidth, Unit.POINTS);

        HorizontalLayout receiverCcLayout = createFullWidthHorizontalLayout();
        receiverCcLayout.setSpacing(true);
        receiverCcLayout.addComponents(receiverCcField, addReceiverCcTagButton);
        receiverCcLayout.setExpandRatio(receiverCcField, 1.0f);
        receiverCcLayout.setComponentAlignment(addReceiverCcTagButton, Alignment.BOTTOM_LEFT);

        Component receiverBccField = emailTemplateFieldCreator.createComponentByPropertyID("receiverBcc");
        receiverBccField.setWidth(100, Unit.PERCENTAGE);
        addReceiverBccTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"),
                new EmailTemplateEvents.AddReceiverBccTagEvent());
        addReceiverBccTagButton.setWidth(commonButtonWidth, Unit.POINTS);

        HorizontalLayout receiverBccLayout = createFullWidthHorizontalLayout();
        receiverBccLayout.setSpacing(true);
        receiverBccLayout.addComponents(receiverBccField, addReceiverBccTagButton);
        receiverBccLayout.setExpandRatio(receiverBccField, 1.0f);
        receiverBccLayout.setComponentAlignment(addReceiverBccTagButton, Alignment.BOTTOM_LEFT);

        HorizontalLayout thirdRowLayout = createFullWidthHorizontalLayout();
        thirdRowLayout.setSpacing(true);
        thirdRowLayout.addComponents(receiverCcLayout, receiverBccLayout);
        mainContentLayout.addComponent(thirdRowLayout);

        Component subjectField = emailTemplateFieldCreator.createComponentByPropertyID("subject");
        subjectField.setWidth(100, Unit.PERCENTAGE);
        addSubjectTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"),
                new EmailTemplateEvents.AddSubjectTagEvent());
        addSubjectTagButton.setWidth(commonButtonWidth, Unit.POINTS);

        HorizontalLayout subjectLayout = createFullWidthHorizontalLayout();
        subjectLayout.setSpacing(true);
        subjectLayout.addComponents(subjectField, addSubjectTagButton);
        subjectLayout.setExpandRatio(subjectField, 1.0f);
        subjectLayout.setComponentAlignment(addSubjectTagButton, Alignment.BOTTOM_LEFT);

        // Empty filler for the right half, so the subject field takes half the row like the fields
        // in the rows above instead of the full width.
        HorizontalLayout dummyLayout = createFullWidthHorizontalLayout();

        HorizontalLayout fourthRowLayout = createFullWidthHorizontalLayout();
        fourthRowLayout.setSpacing(true);
        fourthRowLayout.addComponents(subjectLayout, dummyLayout);
        mainContentLayout.addComponent(fourthRowLayout);

        //CONTENT RICH TEXT AREA
        contentRichTextArea = (RichTextArea) emailTemplateFieldCreator.createComponentByPropertyID("content");
        contentRichTextArea.setWidth(100, Unit.PERCENTAGE);
        contentRichTextArea.setHeight(100, Unit.PERCENTAGE);
		mainContentLayout.addComponent(contentRichTextArea);
		// Expand ratio 1 makes the content area take all vertical space the rows, buttons and
		// table leave; its index in this layout is what the replace methods reuse when swapping
		// areas.
		mainContentLayout.setExpandRatio(contentRichTextArea, 1f);

		// The table is keyed by the idEmailAttachmentTemplate property and shows three rows per
		// page, so it keeps a small fixed height below the content area.
		emailAttachmentTemplateTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
                EmailAttachmentTemplate.class, "idEmailAttachmentTemplate");
        emailAttachmentTemplateTable.setCaption(getProxy().getTranslation("ATTACHMENT_NP"));
        emailAttachmentTemplateTable.setPageLength(3);
        emailAttachmentTemplateTable.setCellStyleGenerator(new EmailAttachmentTemplateCellStyleGenerator());

        // The act and userSelectable fields are not placed in the form rows; they are added to the
        // bottom button bar.
        Component actField = emailTemplateFieldCreator.createComponentByPropertyID("act");
        actField.setWidth(70, Unit.POINTS);
        Component userSelectableField = emailTemplateFieldCreator.createComponentByPropertyID("userSelectable");

        HorizontalLayout beforeButtonsLayout = new HorizontalLayout();
        beforeButtonsLayout.setSpacing(true);
        beforeButtonsLayout.setHeight(18, Unit.POINTS);
        beforeButtonsLayout.addComponents(actField, userSelectableField);

        // Final order of mainContentLayout is the four rows, content area, content buttons,
        // attachment table and attachment buttons.
        mainContentLayout.addComponent(getContentButtonsLayout(commonButtonWidth));
		mainContentLayout.addComponent(emailAttachmentTemplateTable);
		mainContentLayout.addComponent(getAttachmentButtonsLayout());

        commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
        commonButtonsLayout.setHeight(18, Unit.POINTS);
        // The Enter shortcut is removed from the confirm button as well as from the window in the
        // constructor, so Enter reaches neither.
        commonButtonsLayout.getConfirmButton().removeEnterShortcutListener();
        // Index 0 puts the act and userSelectable fields at the left end of the common button bar,
        // before its buttons.
        commonButtonsLayout.getWrapperLayout().addComponent(beforeButtonsLayout, 0);

        getLayout().addComponents(mainContentLayout, commonButtonsLayout);
		// Expand ratio 1 gives the main content all the window height left after the fixed
		// 18-point button bar.
		getLayout().setExpandRatio(mainContentLayout, 1f);
	}

    private HorizontalLayout createFullWidthHorizontalLayout() {
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setWidth(100, Unit.PERCENTAGE);
        return horizontalLayout;
    }

    /**
     * Besides returning the layout, this assigns addContentTagButton, addContentImageButton and
     * contentStreamResource, which later methods use, so it must run inside initLayout before
     * those methods are called.
     */
    private HorizontalLayout getContentButtonsLayout(int commonButtonWidth) {
        addContentTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"),
                new EmailTemplateEvents.AddContentTagEvent());
        addContentTagButton.setWidth(commonButtonWidth, Unit.POINTS);
        addContentImageButton = new ImageButton(getPresenterEventBus(), getProxy().getTranslation("ADD_IMAGE"),
                new EmailTemplateEvents.AddContentImageEvent());
        addContentImageButton.setWidth(commonButtonWidth, Unit.POINTS);

        TableButton contentPreviewButton = new TableButton(getPresenterEventBus(),
                getProxy().getTranslation("SHOW_CONTENT_PREVIEW"),
                new EmailTemplateEvents.ShowContentPreviewEvent());

        // The preview starts as an empty byte array named content.html; the BrowserWindowOpener
        // opens this resource in a new browser window on click, and its bytes and name are
        // replaced only through setContentResource.
        FileByteStreamSource contentFileByteStreamSource = new FileByteStreamSource(new byte[0]);
        contentStreamResource = new StreamResource(contentFileByteStreamSource, "content.html");
        BrowserWindowOpener contentPreviewOpener = new BrowserWindowOpener(contentStreamResource);
        contentPreviewOpener.extend(contentPreviewButton);

        Component textShowTypeField = emailTemplateFieldCreator.createComponentByPropertyID("textShowType");
        // Caption cleared so the field sits on one line with the buttons in this row instead of
        // rising above them.
        textShowTypeField.setCaption(null);

        HorizontalLayout buttonsLayout = new HorizontalLayout();
        buttonsLayout.setSpacing(true);
        buttonsLayout.addComponents(addContentTagButton, addContentImageButton, contentPreviewButton, textShowTypeField);
        return buttonsLayout;
    }

	/**
	 * Unlike the tag buttons, these two buttons receive the locale rather than a translated
	 * caption.
	 */
	private HorizontalLayout getAttachmentButtonsLayout() {
		InsertButton insertEmailAttachmentTemplateButton = new InsertButton(
		        getPresenterEventBus(),
				getProxy().getLocale(),
				new EmailAttachmentTemplateEvents.InsertEmailAttachmentTemplateEvent());
		editEmailAttachmentTemplateButton = new EditButton(
		        getPresenterEventBus(),
				getProxy().getLocale(),
				new EmailAttachmentTemplateEvents.EditEmailAttachmentTemplateEvent());
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(
				insertEmailAttachmentTemplateButton,
				editEmailAttachmentTemplateButton);
		return buttonsLayout;
	}

	private void createContentPlainTextArea() {
        // Lazy creation: the plain area is made once on the first switch to plain text, and later
        // switches reuse the same instance.
        if (contentPlainTextArea == null) {
            contentPlainTextArea = (TextArea) emailTemplateFieldCreator.createComponentByPropertyID("contentPlain", true, false);
            contentPlainTextArea.setWidth(100, Unit.PERCENTAGE);
            contentPlainTextArea.setHeight(100, Unit.PERCENTAGE);
        }
    }

    @Override
	public void updateEmailAttachmentTemplateTable(List<EmailAttachmentTemplate> emailAttachmentTemplates) {
		// Replaces the table contents with the given list through the table's helper; the
		// presenter calls this again whenever the attachments change.
		emailAttachmentTemplateTable.getTcHelper().updateData(emailAttachmentTemplates);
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
        // Shown directly as a Vaadin tray notification, not through the window manager used by
        // showError and showWarning.
        Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
    }

	@Override
	public void closeView() {
		close();
	}

    @Override
    public void setEmailTemplateDatasource(EmailTemplate emailTemplate) {
        // Points the existing bound fields at a different EmailTemplate bean, so field values show
        // that bean without the layout being rebuilt.
        emailTemplateForm.setItemDataSource(emailTemplate);
    }

    @Override
    public void setContentResource(byte[] fileData, String filename) {
        ((FileByteStreamSource)contentStreamResource.getStreamSource()).setFile(fileData);
        contentStreamResource.setFilename(filename);
    }

    @Override
    public void setNameFieldInputRequired() {
        emailTemplateFieldCreator.setInputRequiredForField(emailTemplateForm.getField("name"));
    }

    @Override
    public void setSenderFieldInputRequired() {
        emailTemplateFieldCreator.setInputRequiredForField(emailTemplateForm.getField("sender"));
    }

    @Override
    public void setReceiverFieldInputRequired() {
        emailTemplateFieldCreator.setInputRequiredForField(emailTemplateForm.getField("receiver"));
    }

    @Override
    public void setSubjectFieldInputRequired() {
        emailTemplateFieldCreator.setInputRequiredForField(emailTemplateForm.getField("subject"));
    }

    @Override
    public void setContentFieldInputRequired() {
        // getField("content") returns whichever area is bound to "content" at the time of the
        // call, so the rich or plain area gets the required mark depending on which is shown.
        emailTemplateFieldCreator.setInputRequiredForField(emailTemplateForm.getField("content"));
    }

    @Override
    public void setNameFieldEnabled(boolean enabled) {
        emailTemplateForm.getField("name").setEnabled(enabled);
    }

    @Override
    public void setNnlocationIdFieldEnabled(boolean enabled) {
        emailTemplateForm.getField("nnlocationId").setEnabled(enabled);
    }

    @Override
    public void setSenderFieldEnabled(boolean enabled) {
        emailTemplateForm.getField("sender").setEnabled(enabled);
    }

    @Override
    public void setReceiverFieldEnabled(boolean enabled) {
        emailTemplateForm.getField("receiver").setEnabled(enabled);
    }

    @Override
    public void setReceiverCcFieldEnabled(boolean enabled) {
        emailTemplateForm.getField("receiverCc").setEnabled(enabled);
    }

    @Override
    public void setReceiverBccFieldEnabled(boolean enabled) {
        emailTemplateForm.getField("receiverBcc").setEnabled(enabled);
    }

    @Override
    public void setSubjectFieldEnabled(boolean enabled) {
        emailTemplateForm.getField("subject").setEnabled(enabled);
    }

    @Override
    public void setContentFieldEnabled(boolean enabled) {
        // As with the required mark, this enables only the area bound to "content" now; the other
        // area keeps its own state when swapped back in.
        emailTemplateForm.getField("content").setEnabled(enabled);
    }

    @Override
	public void setEditEmailAttachmentTemplateButtonEnabled(boolean enabled) {
		editEmailAttachmentTemplateButton.setEnabled(enabled);
	}

    @Override
    public void setNnlocationIdFieldVisible(boolean visible) {
        emailTemplateForm.getField("nnlocationId").setVisible(visible);
    }

    @Override
    public void setAddValueTagButtonVisible(boolean visible) {
        addValueTagButton.setVisible(visible);
    }

    @Override
    public void setAddSenderTagButtonVisible(boolean visible) {
        addSenderTagButton.setVisible(visible);
    }

    @Override
    public void setAddReceiverTagButtonVisible(boolean visible) {
        addReceiverTagButton.setVisible(visible);
    }

    @Override
    public void setAddReceiverCcTagButtonVisible(boolean visible) {
        addReceiverCcTagButton.setVisible(visible);
    }

    @Override
    public void setAddReceiverBccTagButtonVisible(boolean visible) {
        addReceiverBccTagButton.setVisible(visible);
    }

    @Override
    public void setAddSubjectTagButtonVisible(boolean visible) {
        addSubjectTagButton.setVisible(visible);
    }

    @Override
    public void setAddContentTagButtonVisible(boolean visible) {
        addContentTagButton.setVisible(visible);
    }

    @Override
    public void replaceRichTextAreaWithPlainArea() {
        // Expects the rich area to be bound and in mainContentLayout; the plain area is unbound
        // from the form, then inserted at the rich area's index so it keeps its place between the
        // subject row and the content buttons.
        createContentPlainTextArea();
        emailTemplateForm.unbind(contentRichTextArea);
        int index = mainContentLayout.getComponentIndex(contentRichTextArea);
        mainContentLayout.removeComponent(contentRichTextArea);

        mainContentLayout.addComponent(contentPlainTextArea, index);
        mainContentLayout.setExpandRatio(contentPlainTextArea, 1f);
        // Binding the plain area to "content" makes it show the bean's current content and write
        // edits back to the same property.
        emailTemplateForm.bind(contentPlainTextArea, "content");
    }

    @Override
    public void replacePlainTextAreaWithRichArea() {
        // Expects the plain area to be shown, so replaceRichTextAreaWithPlainArea must have run
        // first; before that contentPlainTextArea is null.
        emailTemplateForm.unbind(contentPlainTextArea);
        int index = mainContentLayout.getComponentIndex(contentPlainTextArea);
        mainContentLayout.removeComponent(contentPlainTextArea);

        mainContentLayout.addComponent(contentRichTextArea, index);
        mainContentLayout.setExpandRatio(contentRichTextArea, 1f);
        // Rebinding the rich area to "content" gives it the current property value, including any
        // edits made in the plain area.
        emailTemplateForm.bind(contentRichTextArea, "content");
    }

    @Override
    public void showQueryManagerView(boolean showConfirmSelectionOption, QueryDB queryFilterData) {
        // The view shower receives this view's presenter event bus together with the confirm flag
        // and the query filter.
        getProxy().getViewShower().showQueryManagerView(getPresenterEventBus(), showConfirmSelectionOption,
                queryFilterData);
    }

    @Override
    public void showEmailAttachmentTemplateFormView(EmailAttachmentTemplate emailAttachmentTemplate) {
        // The attachment form opens as its own view through the view shower, with this view's
        // presenter event bus and the given attachment.
        getProxy().getViewShower().showEmailAttachmentTemplateFormView(getPresenterEventBus(), emailAttachmentTemplate);
    }

    @Override
    public void showWebResourceManagerView(VWebResource webResourceFilterData) {
        // The web resource manager opens through the view shower with this view's presenter event
        // bus and the given filter data.
        getProxy().getViewShower().showWebResourceManagerView(getPresenterEventBus(), webResourceFilterData);
    }
}
