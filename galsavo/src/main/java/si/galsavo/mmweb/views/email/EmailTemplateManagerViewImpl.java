/*
 * Vaadin implementation of the manager view. initView places the import upload and export download
 * controls beside the search buttons, and places the insert, edit, timers and test buttons ahead
 * of the table's page navigation. Each button carries an event that it posts to the presenter
 * event bus. The other methods forward to the window manager, the view shower or the table. The
 * button fields stay null until initView runs, so the enable and visibility setters depend on the
 * presenter calling initView first, as its init does.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class EmailTemplateManagerViewImpl extends EmailTemplateSearchViewImpl implements EmailTemplateManagerView {

	/**
	 * All six controls are created in initView, not in the constructor.
	 */
	private InsertButton insertEmailTemplateButton;
	private EditButton editEmailTemplateButton;
	private TableButton editEmailTemplateTimersButton;
	private ControlButton testEmailTemplateButton;
	private UploadComponent importEmailTemplatesUploadComponent;
	private FileDownloadButton exportEmailTemplatesButton;
	
	public EmailTemplateManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// Uploads are limited to the SER file type, matching the .ser name that export uses.
		importEmailTemplatesUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.SER, new IndependentWindowManager(getProxy().getWindowManager()));
		importEmailTemplatesUploadComponent.setButtonCaption(getProxy().getTranslation("IMPORT_V"));
		// Pressing export posts ExportEmailTemplatesEvent; the presenter answers with the file
		// data through showQuestion.
		exportEmailTemplatesButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_V"), new EmailTemplateEvents.ExportEmailTemplatesEvent());
		// Import and export sit on the right side of the search buttons layout.
		getSearchButtonsLayout().getRightLayout().addComponents(importEmailTemplatesUploadComponent,exportEmailTemplatesButton);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertEmailTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new EmailTemplateEvents.InsertEmailTemplateEvent());
		editEmailTemplateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new EmailTemplateEvents.EditEmailTemplateEvent());
		editEmailTemplateTimersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("TIMER_NP"), new EmailTemplateEvents.ShowEmailTemplateTimerViewEvent());
		testEmailTemplateButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("TEST_NS"), new EmailTemplateEvents.ShowEmailAttachmentsDataShowerViewEvent());
		
		buttonsLayout.addComponents(insertEmailTemplateButton, editEmailTemplateButton,
				editEmailTemplateTimersButton, testEmailTemplateButton);
		// The action buttons go into the table's page navigation bar, placed before the navigation
		// controls.
		getEmailTemplateTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question, FileByteData fileByteData) {
		// The file data travels with the question, so the confirmation dialog carries the export
		// bytes.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question, fileByteData, true);
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VEmailTemplate> selectedObjectList) {
		// The generator is built on the presenter bus and the presenter's list of ticked rows.
		CheckBoxColumnGenerator<VEmailTemplate> checkBoxColumnGenerator = new CheckBoxColumnGenerator<VEmailTemplate>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getEmailTemplateTableView().getLazyCustomTable().getCustomTable()
				.addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// The presenter uses this to switch the checkbox column header between its two caption
		// characters.
		getEmailTemplateTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setInsertEmailTemplateButtonEnabled(boolean enabled) {
		insertEmailTemplateButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditEmailTemplateButtonEnabled(boolean enabled) {
		editEmailTemplateButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditEmailTemplateTimersButtonEnabled(boolean enabled) {
		editEmailTemplateTimersButton.setEnabled(enabled);
	}
	
	@Override
	public void setTestEmailTemplateButtonEnabled(boolean enabled) {
		testEmailTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setExportEmailTemplatesButtonEnabled(boolean enabled) {
		exportEmailTemplatesButton.setEnabled(enabled);
	}
	

	@Override
	public void setEditEmailTemplateTimersButtonVisible(boolean visible) {
		// Visibility is set apart from enabling, so the timers button can be hidden whatever the
		// selection.
		editEmailTemplateTimersButton.setVisible(visible);
	}

	@Override
	public void showEmailTemplateFormView(EmailTemplate emailTemplate) {
		// The form, timer, tester and parameter views are all opened through the view shower, each
		// with this view's presenter bus.
		getProxy().getViewShower().showEmailTemplateFormView(getPresenterEventBus(), emailTemplate);
	}

	@Override
	public void showEmailTemplateTimerView(Long idEmailTemplate) {
		getProxy().getViewShower().showEmailTemplateTimerView(getPresenterEventBus(), idEmailTemplate);
	}
	
	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}
	
	@Override
	public void showQueryParameterInsertFormView(Long idQuery) {
		getProxy().getViewShower().showQueryParameterInsertFormView(getPresenterEventBus(), idQuery);
	}

}
