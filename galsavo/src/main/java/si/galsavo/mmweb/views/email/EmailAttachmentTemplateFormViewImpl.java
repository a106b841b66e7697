/*
 * Vaadin window that draws the attachment template form and carries out the presenter's requests.
 * init binds a BeanFieldGroup to the given template and uses FieldCreator to create the name,
 * content, file reference, extractFromArchive and act fields. These are laid out with a
 * select-file button and three add-tag buttons, each given an event for the presenter bus. Closing
 * the window posts WindowClosedEvent on that bus. The setters look fields up in the bound group by
 * property id, so init must run before any of them.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Window;

import si.galsavo.mm.entities.EmailAttachmentTemplate;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailAttachmentTemplateEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class EmailAttachmentTemplateFormViewImpl extends BaseViewWindowImpl implements EmailAttachmentTemplateFormView {

	/**
	 * Bound to the working template; the setters below fetch its fields by property id, so it
	 * stays null until init runs.
	 */
	private BeanFieldGroup<EmailAttachmentTemplate> emailAttachmentTemplateForm;
	private FieldCreator<EmailAttachmentTemplate> emailAttachmentTemplateFieldCreator;
	
	private FileButton selectFileButton;
	/**
	 * Kept as fields so the presenter can later enable or hide each tag button on its own.
	 */
	private InsertButton insertNameTagButton;
	private InsertButton insertContentTagButton;
	private InsertButton insertFileReferenceTagButton;
	
	public EmailAttachmentTemplateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// closeListener is set by a field initializer, so it is already assigned when the
		// constructor body registers it.
		addCloseListener(closeListener);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}
	
	@Override
	public void init(EmailAttachmentTemplate emailAttachmentTemplateDatasource) {
		initFormsAndFieldCreators(emailAttachmentTemplateDatasource);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(EmailAttachmentTemplate emailAttachmentTemplateDatasource) {
		// The FieldCreator is built on the group just bound to the template passed in, so the
		// fields it creates read and write that same bean.
		emailAttachmentTemplateForm = getProxy().getWebUtilityManager().createFormForBean(EmailAttachmentTemplate.class, emailAttachmentTemplateDatasource);
		emailAttachmentTemplateFieldCreator = new FieldCreator<>(EmailAttachmentTemplate.class, emailAttachmentTemplateForm, null,
				getPresenterEventBus(), emailAttachmentTemplateDatasource, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns by six rows: row 0 holds the select-file button; rows 1 to 3 hold name,
		// content and file reference across columns 0 and 1, each with its tag button in column 2;
		// row 4 holds extractFromArchive; row 5 holds act.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 6, getProxy().getStyleGenerator());
		// Each button gets the event instance that one of the presenter's handleEvent methods
		// subscribes to.
		selectFileButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_FILE"), 
				new EmailAttachmentTemplateEvents.SelectFileEvent());
		
		Component nameField = emailAttachmentTemplateFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(260, Sizeable.Unit.POINTS);
		insertNameTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"), 
				new EmailAttachmentTemplateEvents.AddNameTagEvent());
		
		Component contentField = emailAttachmentTemplateFieldCreator.createComponentByPropertyID("content");
		contentField.setWidth(260, Sizeable.Unit.POINTS);
		insertContentTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"), 
				new EmailAttachmentTemplateEvents.AddContentTagEvent());
		
		Component fileReferenceField = emailAttachmentTemplateFieldCreator.createComponentByPropertyID("fileReference");
		fileReferenceField.setWidth(260, Sizeable.Unit.POINTS);
		insertFileReferenceTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"), 
				new EmailAttachmentTemplateEvents.AddFileReferenceTagEvent());
		
		Component extractFromArchiveField = emailAttachmentTemplateFieldCreator.createComponentByPropertyID("extractFromArchive");
		
		Component actField = emailAttachmentTemplateFieldCreator.createComponentByPropertyID("act", true);
		
		
		
		int row = 0;
		mainContentGrid.addComponent(selectFileButton, 0, row);
		
		++row;
		mainContentGrid.addComponent(nameField, 0, row, 1, row);
		mainContentGrid.addComponent(insertNameTagButton, 2, row);

		++row;
		mainContentGrid.addComponent(contentField, 0, row, 1, row);
		mainContentGrid.addComponent(insertContentTagButton, 2, row);
		
		++row;
		mainContentGrid.addComponent(fileReferenceField, 0, row, 1, row);
		mainContentGrid.addComponent(insertFileReferenceTagButton, 2, row);
		
		++row;
		mainContentGrid.addComponent(extractFromArchiveField, 0, row, 1, row);
		
		++row;
		mainContentGrid.addComponent(actField, 0, row, 1, row);
		
		// Tag buttons sit bottom right in their cells, so they line up with the lower edge of the
		// field beside them.
		mainContentGrid.setComponentAlignment(insertNameTagButton, Alignment.BOTTOM_RIGHT);
		mainContentGrid.setComponentAlignment(insertContentTagButton, Alignment.BOTTOM_RIGHT);
		mainContentGrid.setComponentAlignment(insertFileReferenceTagButton, Alignment.BOTTOM_RIGHT);
		mainContentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		// The common buttons layout under the grid is built on the presenter bus, where the
		// presenter listens for confirm and cancel click events.
		getLayout().addComponents(mainContentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	/**
	 * Runs whenever the window closes, whether through closeView or the window's own close
	 * control, and reports it with WindowClosedEvent on the presenter bus.
	 */
	public Window.CloseListener closeListener = new Window.CloseListener() {
		
		@Override
		public void windowClose(Window.CloseEvent e) {
			EmailAttachmentTemplateFormViewImpl.this.getPresenterEventBus().post(new WindowClosedEvent());
		}
	};
	
	@Override
	public void showError(String message) {
		// Errors and warnings go through the window manager along with the presenter bus, whereas
		// notifications use a plain Vaadin tray notification.
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		// Vaadin's close fires the close listener, so WindowClosedEvent is posted on this path as
		// well.
		close();
	}
	
	@Override
	public void setEmailAttachmentTemplateDatasource(EmailAttachmentTemplate emailAttachmentTemplate) {
		// Rebinds the bound fields to the given bean, so values the presenter changed in code
		// become visible.
		emailAttachmentTemplateForm.setItemDataSource(emailAttachmentTemplate);
	}
	
	@Override
	public void setNameFieldInputRequired() {
		// getField returns the field bound to the property id name, which exists only after init
		// has created it.
		emailAttachmentTemplateFieldCreator.setInputRequiredForField(emailAttachmentTemplateForm.getField("name"));
	}

	@Override
	public void setContentFieldInputRequired() {
		emailAttachmentTemplateFieldCreator.setInputRequiredForField(emailAttachmentTemplateForm.getField("content"));
	}
	
	@Override
	public void setNameFieldEnabled(boolean enabled) {
		emailAttachmentTemplateForm.getField("name").setEnabled(enabled);
	}
	
	@Override
	public void setContentFieldEnabled(boolean enabled) {
		emailAttachmentTemplateForm.getField("content").setEnabled(enabled);
	}
	
	@Override
	public void setFileReferenceFieldEnabled(boolean enabled) {
		emailAttachmentTemplateForm.getField("fileReference").setEnabled(enabled);
	}
	
	@Override
	public void setInsertNameTagButtonEnabled(boolean enabled) {
		insertNameTagButton.setEnabled(enabled);		
	}
	
	@Override
	public void setInsertContentTagButtonEnabled(boolean enabled) {
		insertContentTagButton.setEnabled(enabled);		
	}
	
	@Override
	public void setInsertFileReferenceTagButtonEnabled(boolean enabled) {
		insertFileReferenceTagButton.setEnabled(enabled);		
	}
	
	@Override
	public void setFileReferenceFieldVisible(boolean visible) {
		// Hides only the field; the tag button beside it has its own visibility setter.
		emailAttachmentTemplateForm.getField("fileReference").setVisible(visible);
	}
	
	@Override
	public void setSelectFileButtonVisible(boolean visible) {
		selectFileButton.setVisible(visible);
	}
	
	@Override
	public void setInsertNameTagButtonVisible(boolean visible) {
		insertNameTagButton.setVisible(visible);		
	}
	
	@Override
	public void setInsertContentTagButtonVisible(boolean visible) {
		insertContentTagButton.setVisible(visible);		
	}
	
	@Override
	public void setInsertFileReferenceTagButtonVisible(boolean visible) {
		insertFileReferenceTagButton.setVisible(visible);
	}
	
	@Override
	public void showFileDataManagerView(boolean showConfirmSelectionOption, FileData fileDataFilterData) {
		// Both pickers are opened with the presenter bus, where the presenter listens for their
		// selection events.
		getProxy().getViewShower().showFileDataManagerView(getPresenterEventBus(), showConfirmSelectionOption, fileDataFilterData);		
	}
	
	@Override
	public void showQueryManagerView(boolean showConfirmSelectionOption, QueryDB queryFilterData) {
		getProxy().getViewShower().showQueryManagerView(getPresenterEventBus(), showConfirmSelectionOption, queryFilterData);
	}
	
}
