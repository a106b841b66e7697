/*
 * Mobile edit form for a batch print job, built on two bean field groups: one over the BatchPrint
 * bean and one over the PrintModuli bean, each with its own FieldCreatorMobile. init binds both
 * beans first and then lays out seven fields from the two forms in one vertical group. After that,
 * the presenter drives the view through BatchPrintFormView calls. It toggles field enablement and
 * visibility by property id, puts a status label on top, attaches a translation table that has its
 * own presenter, and hands dialogs and navigation to the proxy's managers. Every field setter
 * needs init to have run, because the form fields stay null until then.
 */
package si.galsavo.mmwebmobile.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.report.BatchPrintFormView;
import si.galsavo.mmweb.views.report.PrintTranslationTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class BatchPrintFormViewImplMobile extends BaseViewNavigationImplMobile implements BatchPrintFormView {

	/**
	 * Bound to the BatchPrint bean given to init; the visibility setters look up its fields
	 * (language, sendToEmail, saveReportToDatabase, printOnPrintDevice, idPrintDevice) by property
	 * id.
	 */
	private BeanFieldGroup<BatchPrint> batchPrintForm;
	private FieldCreatorMobile<BatchPrint> batchPrintFieldCreator;
	/**
	 * Bound to the PrintModuli bean; it holds opis and crFile, the only two fields whose enabled
	 * state this view can change.
	 */
	private BeanFieldGroup<PrintModuli> printModuliForm;
	private FieldCreatorMobile<PrintModuli> printModuliFieldCreator;
	/**
	 * Assigned only in addPrintTranslationTable, so it is null until then and selectTableItemById
	 * would throw a NullPointerException if called earlier.
	 */
	private PrintTranslationTableViewImplMobile printTranslationTableViewImpl;
	
	public BatchPrintFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The common buttons get the presenter's bus and locale and sit in the right slot of the
		// navigation bar, set once at construction.
		CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(BatchPrint batchPrint, PrintModuli printModuli, Map<String, ListDataSource<?>> listDataSources) {
		// The order matters: initLayout reads the field creators that initFormsAndFieldCreators
		// assigns, so swapping the calls would dereference null.
		initFormsAndFieldCreators(batchPrint, printModuli, listDataSources);
		initLayout();
	}

	private void initFormsAndFieldCreators(BatchPrint batchPrint, PrintModuli printModuli,
			Map<String, ListDataSource<?>> listDataSources) {
		// Both field creators receive the same listDataSources map and the presenter's bus; each
		// is tied to the form and bean it builds fields for.
		batchPrintForm = getProxy().getWebUtilityManager().createFormForBean(BatchPrint.class, batchPrint);
		batchPrintFieldCreator = new FieldCreatorMobile<>(BatchPrint.class, batchPrintForm, listDataSources, getPresenterEventBus(), batchPrint, getProxy().getFieldCreatorProxyData());
		printModuliForm = getProxy().getWebUtilityManager().createFormForBean(PrintModuli.class, printModuli);
		printModuliFieldCreator = new FieldCreatorMobile<>(PrintModuli.class, printModuliForm, listDataSources, getPresenterEventBus(), printModuli, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		com.vaadin.addon.touchkit.ui.VerticalComponentGroup content = new VerticalComponentGroup();
		content.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Fields from both forms share one group: the two module fields come first, then the batch
		// print options, in the order passed to addComponents.
		Component opis = printModuliFieldCreator.createComponentByPropertyID("opis");
		Component crFile = printModuliFieldCreator.createComponentByPropertyID("crFile");
		Component language = batchPrintFieldCreator.createComponentByPropertyID("language");
		Component sendToEmail = batchPrintFieldCreator.createComponentByPropertyID("sendToEmail");
		Component saveReportToDatabase = batchPrintFieldCreator.createComponentByPropertyID("saveReportToDatabase");
		Component printOnPrintDevice = batchPrintFieldCreator.createComponentByPropertyID("printOnPrintDevice");
		Component idPrintDevice = batchPrintFieldCreator.createComponentByPropertyID("idPrintDevice");

		content.addComponents(opis, crFile, language, sendToEmail, saveReportToDatabase, printOnPrintDevice, idPrintDevice);
		getLayout().addComponents(content);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void addTransactionStatusLabel(String statusMessage) {
		Label transactionStatus = new Label(statusMessage);
		getProxy().getStyleGenerator().addStyle(transactionStatus, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_LARGE);
		// Index 0 inserts the label above the form group, so the status shows first; each call
		// adds another label instead of replacing the old one.
		getLayout().addComponent(transactionStatus, 0);
	}

	@Override
	public PrintTranslationTablePresenter addPrintTranslationTable(ProxyData proxyData, VPrintPrevod printTranslationTableFilterData) {
		// A private bus for the table: the table view gets this bus, and the table presenter gets
		// both it and the form presenter's bus, which links the two presenters.
		final EventBus eventBus = new EventBus();
		printTranslationTableViewImpl = new PrintTranslationTableViewImplMobile(eventBus, getProxy());
		PrintTranslationTablePresenter printTranslationTablePresenter = new PrintTranslationTablePresenter(getPresenterEventBus(), eventBus, proxyData, printTranslationTableViewImpl, printTranslationTableFilterData);
		
		printTranslationTableViewImpl.getLazyCustomTable().setCaption(getProxy().getTranslation("TRANSLATION_NP"));
		// The table is appended below the form group in the same layout.
		getLayout().addComponent(printTranslationTableViewImpl.getLazyCustomTable());
		return printTranslationTablePresenter;
	}
	@Override
	public void selectTableItemById(Object id) {
		// Selects the row whose item id equals id in the inner table; addPrintTranslationTable
		// must have run first.
		printTranslationTableViewImpl.getLazyCustomTable().getCustomTable().select(id);
	}

	@Override
	public void setOpisFieldEnabled(boolean enabled) {
		printModuliForm.getField("opis").setEnabled(enabled);
	}

	@Override
	public void setCrFileFieldEnabled(boolean enabled) {
		printModuliForm.getField("crFile").setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String fieldId, boolean isVisible) {
		// Generic form of the named visibility setters: fieldId must name a field bound in the
		// BatchPrint form, not the PrintModuli one.
		batchPrintForm.getField(fieldId).setVisible(isVisible);
	}

	@Override
	public void setLanguageFieldVisible(boolean isVisible) {
		batchPrintForm.getField("language").setVisible(isVisible);
	}
	
	@Override
	public void setSaveReportToDatabaseFieldVisible(boolean isVisible) {
		batchPrintForm.getField("saveReportToDatabase").setVisible(isVisible);
	}
	
	@Override
	public void setSendToEmailFieldVisible(boolean isVisible) {
		batchPrintForm.getField("sendToEmail").setVisible(isVisible);
	}

	@Override
	public void setPrintOnPrintDeviceFieldVisible(boolean isVisible) {
		batchPrintForm.getField("printOnPrintDevice").setVisible(isVisible);
	}

	@Override
	public void sendEventWithDelay(Object event, int delay) {
		// The delay is handled by WebUtilityManager, which posts the event on the presenter's bus
		// afterwards.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delay);
	}

	@Override
	public void showOwnerFileFormView(DatotekeKupcev datotekeKupcev) {
		getProxy().getViewShowerMobile().showOwnerFileFormView(getPresenterEventBus(), datotekeKupcev);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> listEmailAttachments, List<Long> listEmailSendings) {
		// The two boolean flags are fixed for this view; the attachments and sending ids pass
		// through unchanged.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, listEmailAttachments, false, true, listEmailSendings);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

}
