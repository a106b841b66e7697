/*
 * Drives an edit form for one email attachment template. Edits go to a second template built from
 * the one passed in, and the view is bound to that working instance. Only a valid confirm writes
 * the edits back into the original and announces it on the global event bus. Construction sets the
 * caption, binds the view, then marks fields required and enables or shows controls according to
 * the file-system setting, the selected file and the user's rights. Button clicks arrive as events
 * on the presenter bus, and the file and query pickers answer with selection events that fill the
 * name, content or file reference and rebind the view.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.enums.ArchiveExtension;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.EmailAttachmentTemplate;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailAttachmentTemplateEvents;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class EmailAttachmentTemplateFormPresenter extends BasePresenter {

	
	private EmailAttachmentTemplateFormView view;
	/**
	 * The instance handed in by the caller; it stays untouched until confirm copies the edits into
	 * it, so cancelling leaves it as it was.
	 */
	private EmailAttachmentTemplate emailAttachmentTemplate;
	/**
	 * Working instance the form is bound to; every handler changes this one and then rebinds the
	 * view so the fields show the change.
	 */
	private EmailAttachmentTemplate emailAttachmentTemplateCopy;
	/**
	 * Remembers which add-tag event opened the query picker, so the later selection knows whether
	 * to extend the name, the content or the file reference; while it is null, a query selection
	 * is ignored.
	 */
	private Object queryCallerEvent;
	
	public EmailAttachmentTemplateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EmailAttachmentTemplateFormView view, EmailAttachmentTemplate emailAttachmentTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.emailAttachmentTemplate = emailAttachmentTemplate;
		this.emailAttachmentTemplateCopy = new EmailAttachmentTemplate(emailAttachmentTemplate);
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ATTACHMENT_NP"));
		// view.init must come before the three steps below, because they look up fields and
		// buttons that init creates.
		view.init(emailAttachmentTemplateCopy);
		
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		// Content is mandatory only when files are not kept on the file system; otherwise a file
		// reference may stand in for it, which checkInput also accepts.
		if(!isUseFileSystemForFiles()) {
			view.setContentFieldInputRequired();
		}
	}
	
	private boolean isUseFileSystemForFiles() {
		return getEjbProxy().getSettings().isUseFileSystemForFiles(false);
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Once a stored file is linked (idFileData set), the content field, the content tag button
		// and the file reference tag button are disabled.
		view.setContentFieldEnabled(!(emailAttachmentTemplateCopy.getIdFileData() != null));
		view.setInsertContentTagButtonEnabled(!(emailAttachmentTemplateCopy.getIdFileData() != null));
		view.setInsertFileReferenceTagButtonEnabled(!(emailAttachmentTemplateCopy.getIdFileData() != null));
	}
	
	private void setFieldsVisibility() {
		// Each flag needs isMarinaMaster as well as the FILES or QUERIES right; without
		// isMarinaMaster every control guarded here is hidden.
		boolean hasFilesManagementRight = getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.FILES);
		boolean hasUserQueryManagementRight = getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.QUERIES);
		
		// The file reference field and its tag button need both the query right and the
		// file-system setting; the name and content tag buttons need only the query right.
		view.setFileReferenceFieldVisible(hasUserQueryManagementRight && isUseFileSystemForFiles());
		view.setSelectFileButtonVisible(hasFilesManagementRight);
		
		view.setInsertNameTagButtonVisible(hasUserQueryManagementRight);
		view.setInsertContentTagButtonVisible(hasUserQueryManagementRight);
		view.setInsertFileReferenceTagButtonVisible(hasUserQueryManagementRight && isUseFileSystemForFiles());
	}
	
	@Subscribe
	public void handleEvent(EmailAttachmentTemplateEvents.SelectFileEvent event) {
		// Opens the file manager in selection mode with an empty FileData as filter; the chosen
		// file comes back as FileDataSelectionSuccessEvent.
		view.showFileDataManagerView(true, new FileData());
	}
	
	@Subscribe
	public void handleEvent(FileDataEvents.FileDataSelectionSuccessEvent event) {
		// Links the picked file and builds the name from its name and its extension lower-cased
		// for the user's locale; for example, name report with extension PDF gives report.pdf.
		emailAttachmentTemplateCopy.setIdFileData(event.getEntity().getIdFileData());
		emailAttachmentTemplateCopy.setName(StringUtils.emptyIfNull(event.getEntity().getName()) + "." + 
				StringUtils.toLowerCase(getProxy().getLocale(), event.getEntity().getExtension()));
		// Content gets the fixed text FILE_DATA, so checkInput does not see blank content; the
		// call below then disables manual editing of it.
		emailAttachmentTemplateCopy.setContent("FILE_DATA");
		view.setEmailAttachmentTemplateDatasource(emailAttachmentTemplateCopy);
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(EmailAttachmentTemplateEvents.AddNameTagEvent event) {
		// The three add-tag handlers differ only in the event they store; each opens the query
		// manager in selection mode with an empty QueryDB as filter.
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}
	
	@Subscribe
	public void handleEvent(EmailAttachmentTemplateEvents.AddContentTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}
	
	@Subscribe
	public void handleEvent(EmailAttachmentTemplateEvents.AddFileReferenceTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.QuerySelectionSuccessEvent event) {
		if (queryCallerEvent == null) {
			return;
		}
		// A selected query named Owner gives the tag ##Owner###, which is appended after a space,
		// so the name Invoice becomes Invoice ##Owner###.
		String tagName = StringUtils.concat("##", StringUtils.emptyIfNull(event.getEntity().getName()), "###");
		if (queryCallerEvent.getClass().isAssignableFrom(EmailAttachmentTemplateEvents.AddNameTagEvent.class)) {
			emailAttachmentTemplateCopy.setName(
					StringUtils.concat(emailAttachmentTemplateCopy.getName(), " ", tagName));
		} else if (queryCallerEvent.getClass().isAssignableFrom(EmailAttachmentTemplateEvents.AddContentTagEvent.class)) {
			emailAttachmentTemplateCopy.setContent(
					StringUtils.concat(emailAttachmentTemplateCopy.getContent(), " ", tagName));
		} else if(queryCallerEvent.getClass().isAssignableFrom(EmailAttachmentTemplateEvents.AddFileReferenceTagEvent.class)) {
			emailAttachmentTemplateCopy.setFileReference(
					StringUtils.concat(emailAttachmentTemplateCopy.getFileReference(), " ", tagName));
		}
		view.setEmailAttachmentTemplateDatasource(emailAttachmentTemplateCopy);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only changes to the extractFromArchive field are acted on; all other field changes are
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "extractFromArchive")) {
			doActionOnExtractFromArchiveFieldValueChange();
		}
	}
	
	private void doActionOnExtractFromArchiveFieldValueChange() {
		// Appends the ZIP extension, lower-cased for the locale, only when extraction is on, the
		// name is not blank and FilenameUtils finds no extension after a last dot; a name like
		// docs gets it, while docs.tar is kept as is.
		if(StringUtils.getBoolFromStr(emailAttachmentTemplateCopy.getExtractFromArchive(), true) 
				&& !StringUtils.isBlank(emailAttachmentTemplateCopy.getName()) && StringUtils.isBlank(FilenameUtils.getExtension(emailAttachmentTemplateCopy.getName()))) {
			emailAttachmentTemplateCopy.setName(emailAttachmentTemplateCopy.getName() + "." + StringUtils.toLowerCase(getProxy().getLocale(), ArchiveExtension.ZIP.getName()));
			view.setEmailAttachmentTemplateDatasource(emailAttachmentTemplateCopy);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// Closes without copying, so the original template keeps its values.
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		// checkInput throws before anything changes, so invalid input leaves the form open with a
		// warning; only valid input closes the view, copies the edits into the original and posts
		// the success event carrying that original.
		try {
			checkInput();
			view.closeView();
			emailAttachmentTemplate.copy(emailAttachmentTemplateCopy);
			getGlobalEventBus().post(
					new EmailAttachmentTemplateEvents.EmailAttachmentTemplateInsertOrEditSuccessEvent(emailAttachmentTemplate));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkInput() throws CheckException {
		// The name must not be blank. Content may be blank only when the file-system setting is on
		// and a file reference is given; with the setting off, blank content is always rejected.
		if(StringUtils.isBlank(emailAttachmentTemplateCopy.getName())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TEMPLATE_NAME")));
		} else if(StringUtils.isBlank(emailAttachmentTemplateCopy.getContent()) 
				&& (!isUseFileSystemForFiles() || isUseFileSystemForFiles() && StringUtils.isBlank(emailAttachmentTemplateCopy.getFileReference()))) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("CONTENT_NS")));				
		}
	}

}
