/*
 * Builds a window form that edits one PrintModuli bean and lets the user create it. init binds the
 * bean to a field group and creates its fields through a FieldCreator. It then lays the fields out
 * in a bordered grid with a slot for a nested translation manager, and adds the common buttons
 * plus a create button that posts a CreatePrintModuleEvent on the presenter bus. Call init before
 * any setter, because the setters read printModuliForm, createPrintModuleButton and
 * commonButtonsLayout, which are assigned only there. Warnings, errors and notifications go
 * through the proxy's window manager.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PrintModuleFormViewImpl extends BaseViewWindowImpl implements PrintModuleFormView {

	private BeanFieldGroup<PrintModuli> printModuliForm;
	private FieldCreator<PrintModuli> printModuliFieldCreator;
	
	private VerticalLayout printTranslationManagerLayout;
	private CommonButtonsLayout commonButtonsLayout;
	private InsertButton createPrintModuleButton;
	
	public PrintModuleFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PrintModuli printModuli, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout reads printModuliFieldCreator, which is still null until
		// the forms are built.
		initFormsAndFieldCreators(printModuli, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PrintModuli printModuli, Map<String, ListDataSource<?>> dataSourceMap) {
		// The creator gets this same form and bean, because the set*InputRequired and
		// setModuleIdFieldEnabled methods later look up fields by property id in printModuliForm.
		printModuliForm = getProxy().getWebUtilityManager().createFormForBean(PrintModuli.class, printModuli);
		printModuliFieldCreator = new FieldCreator<>(PrintModuli.class, printModuliForm, dataSourceMap, 
				getPresenterEventBus(), printModuli, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has 3 columns and 4 rows, and the placement below fills rows 0 to 3.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 4, getProxy().getStyleGenerator());
		
		Component moduleIdField = printModuliFieldCreator.createComponentByPropertyID("moduleId");
		Component moduleTypeField = printModuliFieldCreator.createComponentByPropertyID("moduleType");
		Component opisField = printModuliFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = printModuliFieldCreator.createComponentByPropertyID("interniOpis");
		Component crFileField = printModuliFieldCreator.createComponentByPropertyID("crFile");
		// crFile spans two columns below, so it is stretched to the full width of the merged cell.
		crFileField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component idEmailTemplateField = printModuliFieldCreator.createComponentByPropertyID("idEmailTemplate");
		
		// This is an empty holder that addPrintTranslationManager fills later, so it must exist
		// before that call.
		printTranslationManagerLayout = new VerticalLayout();
		printTranslationManagerLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Row 0 holds moduleId. Row 1 holds moduleType, opis and interniOpis. Row 2 holds crFile
		// across columns 0–1 and idEmailTemplate. Row 3 holds the translation manager across all
		// three columns.
		int row = 0;
		contentGrid.addComponent(moduleIdField, 0, row);
		row++;
		contentGrid.addComponent(moduleTypeField, 0, row);
		contentGrid.addComponent(opisField, 1, row);
		contentGrid.addComponent(interniOpisField, 2, row);
		row++;
		contentGrid.addComponent(crFileField, 0, row, 1 ,row);
		contentGrid.addComponent(idEmailTemplateField, 2, row);
		row++;
		contentGrid.addComponent(printTranslationManagerLayout, 0, row, 2, row);
		
		//Create buttons layout
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		createPrintModuleButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_V"), new ReportEvents.CreatePrintModuleEvent());
		// The create button is inserted right after the cancel button of the common layout.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createPrintModuleButton);
		
		//Add all to layout
		getLayout().addComponents(contentGrid, commonButtonsLayout);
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
	public void closeView() {
		close();
	}

	@Override
	public PrintTranslationManagerPresenter addPrintTranslationManager(ProxyData proxyData, VPrintPrevod printPrevodFilterData) {
		// The child view gets its own bus, and its presenter receives both this window's presenter
		// bus and that local bus.
		EventBus localEventBus = new EventBus();
		PrintTranslationManagerViewImpl viewImpl = new PrintTranslationManagerViewImpl(localEventBus, getProxy());
		PrintTranslationManagerPresenter presenter = new PrintTranslationManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, printPrevodFilterData);
		// This is valid only after init has created printTranslationManagerLayout.
		printTranslationManagerLayout.addComponent(viewImpl);
		return presenter;
	}
	
	@Override
	public void setModuleIdFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(printModuliForm.getField("moduleId"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(printModuliForm.getField("opis"));
	}

	@Override
	public void setCrFileFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(printModuliForm.getField("crFile"));
	}
	
	@Override
	public void setModuleIdFieldEnabled(boolean enabled) {
		// The field is found by property id in the bound form, so it is the same component that
		// initLayout placed in the grid.
		printModuliForm.getField("moduleId").setEnabled(enabled);
	}

	@Override
	public void setCreatePrintModuleButtonVisible(boolean visible) {
		createPrintModuleButton.setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// The confirm button comes from the common layout by type, so no field for it is kept
		// here.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
}
