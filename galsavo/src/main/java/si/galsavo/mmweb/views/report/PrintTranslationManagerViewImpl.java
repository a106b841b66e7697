/*
 * Builds the print translation management screen: a bordered panel holding a filter row for a
 * VPrintPrevod bean, a lazily paged table with its own presenter, and insert and edit buttons
 * beside the table's page navigation. The owning presenter must call init first, then
 * addPrintTranslationTable, then addButtons, because each step uses components the step before
 * created. Button clicks post ReportEvents on the presenter event bus, and the presenter answers
 * through the enable setters and showPrintTranslationFormView.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PrintTranslationManagerViewImpl extends BaseViewVerticalLayoutImpl implements PrintTranslationManagerView {	

	/**
	 * Filter form built from the bean passed to init; it stays null until init runs.
	 */
	private BeanFieldGroup<VPrintPrevod> printPrevodFilterForm;
	private FieldCreator<VPrintPrevod> printPrevodFilterFieldCreator;
	
	private VerticalLayout content;
	private InsertButton insertPrintTranslationButton;
	private EditButton editPrintTranslationButton;
	
	private PrintTranslationTableViewImpl printTranslationTableViewImpl;
	
	public PrintTranslationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false);		
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VPrintPrevod printPrevodFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms must exist first, because initLayout asks the field creator for the filter
		// components.
		initFormsAndFieldCreators(printPrevodFilterData, dataSourceMap);		
		initLayout();
	}

	private void initFormsAndFieldCreators(VPrintPrevod printPrevodFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		printPrevodFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPrintPrevod.class, printPrevodFilterData);
		printPrevodFilterFieldCreator = new FieldCreator<>(VPrintPrevod.class, printPrevodFilterForm, 
				dataSourceMap, getPresenterEventBus(), printPrevodFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// content is the container that addPrintTranslationTable later adds the table to, so this
		// must run before that call.
		content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Both components come from the field creator built on the filter bean, so these strings
		// must name VPrintPrevod properties.
		Component nnlocationIdField = printPrevodFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component actField = printPrevodFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, actField);
		// Places the active field at the bottom of its cell, level with the base of the location
		// field beside it.
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
	}

	@Override
	public PrintTranslationTablePresenter addPrintTranslationTable(ProxyData proxyData, VPrintPrevod printPrevodFilterData) {
		// A fresh bus joins this table view to its own presenter, which is also given the
		// manager's presenter bus as its global bus.
		EventBus localEventBus = new EventBus();
		printTranslationTableViewImpl = new PrintTranslationTableViewImpl(localEventBus, getProxy());
		PrintTranslationTablePresenter tablePresenter = new PrintTranslationTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				printTranslationTableViewImpl, printPrevodFilterData);
		printTranslationTableViewImpl.getLazyCustomTable().setCaption(getProxy().getTranslation("PRINT_TRANSLATIONS"));
		content.addComponent(printTranslationTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertPrintTranslationButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ReportEvents.InsertPrintTranslationEvent());
		editPrintTranslationButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ReportEvents.EditPrintTranslationEvent());
		buttonsLayout.addComponents(insertPrintTranslationButton, editPrintTranslationButton);
		// Needs the table created by addPrintTranslationTable; the buttons are placed in front of
		// the table's page navigation controls.
		printTranslationTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void setInsertPrintTranslationButtonEnabled(boolean enabled) {
		// Works only after addButtons has created the button.
		insertPrintTranslationButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditPrintTranslationButtonEnabled(boolean enabled) {
		editPrintTranslationButton.setEnabled(enabled);
	}

	@Override
	public void clearAllFormFields() {
		// Only the location filter field is reset; the active field keeps its value.
		printPrevodFilterForm.getField("nnlocationId").setValue(null);
	}

	@Override
	public void showPrintTranslationFormView(PrintPrevod printPrevod) {
		// The view shower opens the form for this entity and is handed the presenter bus.
		getProxy().getViewShower().showPrintTranslationFormView(getPresenterEventBus(), printPrevod);
	}

}
