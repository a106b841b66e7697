/*
 * A Vaadin window that edits a BatchPrint together with its PrintModuli and lets the presenter
 * enable, show or hide individual fields. init binds both beans to field groups with field
 * creators, then lays out a two-column grid and the common buttons. The grid holds the module
 * description and file, an empty holder for the translation table, the language, three option
 * checkboxes and the print device. The translation table is attached later by
 * addPrintTranslationTable, which gives it its own event bus and presenter. Most remaining methods
 * forward to the proxy's window manager or view shower, passing the presenter event bus.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BatchPrintFormViewImpl extends BaseViewWindowImpl implements BatchPrintFormView {

	/**
	 * Set in init; the enable and visibility setters look fields up here, so they must not be
	 * called before init.
	 */
	private BeanFieldGroup<BatchPrint> batchPrintForm;
	private FieldCreator<BatchPrint> batchPrintFieldCreator;
	private BeanFieldGroup<PrintModuli> printModuliForm;
	private FieldCreator<PrintModuli> printModuliFieldCreator;
	
	/**
	 * Kept as fields because the visibility setters use these references directly. The casts in
	 * initLayout throw ClassCastException if the field creator returns a different component type
	 * for these properties.
	 */
	private CustomCheckBox saveReportToDatabaseField;
	private CustomCheckBox sendToEmailField;
	private CustomCheckBox printOnPrintDeviceField;
	
	/**
	 * Null until initLayout runs, so addPrintTranslationTable must be called after init.
	 */
	private VerticalLayout printPrevodTableContent;
	/**
	 * Set only by addPrintTranslationTable; selectTableItemById throws NullPointerException if
	 * called before it.
	 */
	private PrintTranslationTableViewImpl printTranslationTableViewImpl;
	
	public BatchPrintFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(BatchPrint batchPrint, PrintModuli printModuli, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks both field creators for components, so the forms and
		// creators must exist first.
		initFormsAndFieldCreators(batchPrint, printModuli, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(BatchPrint batchPrint, PrintModuli printModuli, Map<String, ListDataSource<?>> dataSourceMap) {
		batchPrintForm = getProxy().getWebUtilityManager().createFormForBean(BatchPrint.class, batchPrint);
		batchPrintFieldCreator = new FieldCreator<>(BatchPrint.class, batchPrintForm, dataSourceMap, getPresenterEventBus(), batchPrint, getProxy().getFieldCreatorProxyData());
		printModuliForm = getProxy().getWebUtilityManager().createFormForBean(PrintModuli.class, printModuli);
		printModuliFieldCreator = new FieldCreator<>(PrintModuli.class, printModuliForm, dataSourceMap, getPresenterEventBus(), printModuli, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The two columns and six rows match the placements below: row 0 description and file, row
		// 1 table holder, row 2 language, row 3 e-mail and database checkboxes, row 4 print-device
		// checkbox, row 5 device selector.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());

		Component opisField = printModuliFieldCreator.createComponentByPropertyID("opis");
		Component crFileField = printModuliFieldCreator.createComponentByPropertyID("crFile");
		Component languageField = batchPrintFieldCreator.createComponentByPropertyID("language");
		languageField.setWidth(100, Unit.PERCENTAGE);
		sendToEmailField = (CustomCheckBox) batchPrintFieldCreator.createComponentByPropertyID("sendToEmail");
		saveReportToDatabaseField = (CustomCheckBox) batchPrintFieldCreator.createComponentByPropertyID("saveReportToDatabase");
		printOnPrintDeviceField = (CustomCheckBox) batchPrintFieldCreator.createComponentByPropertyID("printOnPrintDevice");
		Component printDeviceField = batchPrintFieldCreator.createComponentByPropertyID("idPrintDevice");
		
		printPrevodTableContent = new VerticalLayout();
		printPrevodTableContent.setSizeFull();
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(crFileField, 1, row);row++;
		// Spanning columns 0 to 1 gives the translation table the full width of the grid.
		contentGrid.addComponent(printPrevodTableContent, 0, row, 1, row);row++;
		contentGrid.addComponent(languageField, 0, row, 1, row);row++;
		contentGrid.addComponent(sendToEmailField, 0, row);
		contentGrid.addComponent(saveReportToDatabaseField, 1, row);row++;
		contentGrid.addComponent(printOnPrintDeviceField, 0, row, 1, row);row++;
		contentGrid.addComponent(printDeviceField, 0, row, 1, row);
		printDeviceField.setSizeFull();
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The buttons are added after the grid, so they appear below the form.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String text) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), text);
	}

	@Override
	public void showError(String text) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), text);
	}

	@Override
	public void showNotification(String text) {
		getProxy().getWindowManager().showNotification(text);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addTransactionStatusLabel(String resultMessage) {
		VerticalLayout statusLayout = new VerticalLayout();
		statusLayout.setWidth(100, Unit.PERCENTAGE);
		getProxy().getStyleGenerator().addStyle(statusLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
		Label statusLabel = new Label(resultMessage);
		getProxy().getStyleGenerator().addStyle(statusLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_LARGE);
		statusLayout.addComponent(statusLabel);
		statusLayout.setComponentAlignment(statusLabel, Alignment.MIDDLE_LEFT);
		// Index 0 places the status above the grid; each call adds a new layout, so repeated calls
		// stack with the newest on top.
		getLayout().addComponent(statusLayout, 0);
	}
	
	@Override
	public PrintTranslationTablePresenter addPrintTranslationTable(ProxyData proxyData,	VPrintPrevod vPrintPrevod) {
		// The table view gets a fresh bus of its own, while the presenter also receives the
		// window's presenter bus and can post to both.
		EventBus localEventBus = new EventBus();
		printTranslationTableViewImpl = new PrintTranslationTableViewImpl(localEventBus, getProxy());
		PrintTranslationTablePresenter printTranslationTablePresenter = new PrintTranslationTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, printTranslationTableViewImpl, vPrintPrevod);
		// The table is captioned and put into the holder that initLayout created in grid row 1.
		printTranslationTableViewImpl.getLazyCustomTable().setCaption(getProxy().getTranslation("TRANSLATION_NP"));
		printPrevodTableContent.addComponent(printTranslationTableViewImpl.getLazyCustomTable());
		return printTranslationTablePresenter;
	}
	
	@Override
	public void selectTableItemById(Object idKey) {
		printTranslationTableViewImpl.getLazyCustomTable().getCustomTable().select(idKey);
	}

	@Override
	public void setOpisFieldEnabled(boolean enabled) {
		// The property names must match those passed to the field creators in initLayout.
		printModuliForm.getField("opis").setEnabled(enabled);
	}

	@Override
	public void setCrFileFieldEnabled(boolean enabled) {
		printModuliForm.getField("crFile").setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		// fieldId is looked up among the fields bound in batchPrintForm, such as the BatchPrint
		// properties created in initLayout.
		batchPrintForm.getField(fieldId).setVisible(visible);
	}

	@Override
	public void setLanguageFieldVisible(boolean visible) {
		batchPrintForm.getField("language").setVisible(visible);
	}

	@Override
	public void setSaveReportToDatabaseFieldVisible(boolean visible) {
		// Uses the stored checkbox reference instead of a form lookup.
		saveReportToDatabaseField.setVisible(visible);
	}

	@Override
	public void setSendToEmailFieldVisible(boolean visible) {
		sendToEmailField.setVisible(visible);
	}

	@Override
	public void setPrintOnPrintDeviceFieldVisible(boolean visible) {
		printOnPrintDeviceField.setVisible(visible);
	}
	
	@Override
	public void sendEventWithDelay(Object eventToSend, int delayMillis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), eventToSend, delayMillis);
	}
	
	@Override
	public void showOwnerFileFormView(DatotekeKupcev datotekeKupcev) {
		getProxy().getViewShower().showOwnerFileFormView(getPresenterEventBus(), datotekeKupcev);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);		
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments,	List<Long> idKupciList) {
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, false, true, idKupciList);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}
}
