/*
 * Vaadin implementation of the manager view. initView adds import and export controls beside the
 * search buttons and a row of insert, edit and test buttons before the table's page navigation.
 * Every control is bound to the presenter event bus, and each button carries one of the
 * SmsTemplateEvents the presenter handles. The remaining methods set button states, add the
 * checkbox column and its header, or pass dialogs and forms to the window manager and view shower
 * along with that same bus.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SmsTemplateEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class SmsTemplateManagerViewImpl extends SmsTemplateSearchViewImpl implements SmsTemplateManagerView {

	/**
	 * These fields stay null until initView runs, so the enable setters below rely on it having
	 * been called first.
	 */
	private InsertButton insertSmsTemplateButton;
	private EditButton editSmsTemplateButton;
	private ControlButton testSmsTemplateButton;
	private UploadComponent importSmsTemplatesUploadComponent;
	private FileDownloadButton exportSmsTemplatesButton;

	public SmsTemplateManagerViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}

	@Override
	public void initView() {
		// The upload accepts SER files, the same extension the export uses for its
		// SMS_TEMPLATE_EXPORT.ser file.
		importSmsTemplatesUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				FileType.SER, new IndependentWindowManager(getProxy().getWindowManager()));
		importSmsTemplatesUploadComponent.setButtonCaption(getProxy().getTranslation("IMPORT_V"));
		exportSmsTemplatesButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_V"),
				new SmsTemplateEvents.ExportSmsTemplatesEvent());
		// Import and export go in the right part of the search button bar, apart from the row
		// buttons that act on a single template.
		getSearchButtonsLayout().getRightLayout().addComponents(importSmsTemplatesUploadComponent, exportSmsTemplatesButton);

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		insertSmsTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new SmsTemplateEvents.InsertSmsTemplateEvent());
		editSmsTemplateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new SmsTemplateEvents.EditSmsTemplateEvent());
		testSmsTemplateButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("TEST_NS"),
				new SmsTemplateEvents.TestSmsTemplateEvent());

		buttonsLayout.addComponents(insertSmsTemplateButton, editSmsTemplateButton, testSmsTemplateButton);
		// This needs the table view to exist already; the search presenter adds the table in its
		// constructor, before the manager presenter calls initView.
		getSmsTemplateTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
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
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question, fileByteData, true);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VSmsTemplate> selectedSmsTemplates) {
		CheckBoxColumnGenerator<VSmsTemplate> checkBoxColumnGenerator =
				new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedSmsTemplates);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getSmsTemplateTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getSmsTemplateTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setInsertSmsTemplateButtonEnabled(boolean enabled) {
		insertSmsTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setEditSmsTemplateButtonEnabled(boolean enabled) {
		editSmsTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setTestSmsTemplateButtonEnabled(boolean enabled) {
		testSmsTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setExportSmsTemplatesButtonEnabled(boolean enabled) {
		exportSmsTemplatesButton.setEnabled(enabled);
	}

	@Override
	public void showSmsTemplateFormView(SmsTemplate smsTemplate) {
		// Like the other show methods, it passes the presenter event bus on to the view shower
		// together with the data.
		getProxy().getViewShower().showSmsTemplateFormView(getPresenterEventBus(), smsTemplate);
	}

	@Override
	public void showSmsTemplateTesterProxyView(SmsTemplateData smsTemplateData) {
		getProxy().getViewShower().showSmsTemplateTesterProxyView(getPresenterEventBus(), smsTemplateData);
	}

	@Override
	public void showQueryParameterInsertFormView(Long idQuery) {
		getProxy().getViewShower().showQueryParameterInsertFormView(getPresenterEventBus(), idQuery);
	}

}
