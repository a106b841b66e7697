/*
 * Vaadin window that binds an NndelavcTemplate to a BeanFieldGroup and builds its fields through a
 * FieldCreator that uses the given data sources. init must run before the other form methods,
 * because it creates the field group read by the required-field setters and the buttons layout
 * used by the delete-button setters. Button clicks are posted on the presenter event bus, where
 * the form presenter handles them, and messages go through the window manager.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndelavcTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkerTaskTemplateFormViewImpl extends BaseViewWindowImpl implements WorkerTaskTemplateFormView {

	/**
	 * Created in init and null until then, so the required-field setters need init to run first.
	 */
	private BeanFieldGroup<NndelavcTemplate> delavcTemplateForm;
	private FieldCreator<NndelavcTemplate> delavcTemplateFormFieldCreator;
	
	/**
	 * Created at the end of initLayout and used by both delete-button setters.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public WorkerTaskTemplateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NndelavcTemplate nndelavcTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nndelavcTemplate, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NndelavcTemplate nndelavcTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		delavcTemplateForm = getProxy().getWebUtilityManager().createFormForBean(NndelavcTemplate.class, nndelavcTemplate);
		// The field creator gets the data source map, so the workerCode field takes its choices
		// from the "workerCode" entry.
		delavcTemplateFormFieldCreator = new FieldCreator<>(NndelavcTemplate.class, delavcTemplateForm, dataSourceMap, getPresenterEventBus(), nndelavcTemplate, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by three rows, which matches the placement below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		contentGrid.setSizeUndefined();
		
		Component workerCodeField = delavcTemplateFormFieldCreator.createComponentByPropertyID("workerCode");
		workerCodeField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		Component dateInstrField = delavcTemplateFormFieldCreator.createComponentByPropertyID("dateInstr");
		
		Component nrOfHoursField = delavcTemplateFormFieldCreator.createComponentByPropertyID("nrOfHours");
		
		Component userCommentField = delavcTemplateFormFieldCreator.createComponentByPropertyID("userComment");
		userCommentField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		userCommentField.setHeight(50f, Sizeable.Unit.POINTS);
		
		int row = 0;
		// Row 0: workerCode spans columns 0 to 1 at full width.
		contentGrid.addComponent(workerCodeField, 0, row, 1, row);
		
		row++;
		// Row 1 puts dateInstr in the left column and nrOfHours in the right.
		contentGrid.addComponent(dateInstrField, 0, row);
		contentGrid.addComponent(nrOfHoursField, 1, row);
		
		row++;
		// Row 2: the comment field spans both columns at full width and 50 points high.
		contentGrid.addComponent(userCommentField, 0, row, 1, row);

		// The buttons get the presenter event bus so their clicks reach the presenter's
		// subscribers, and DELETE is later looked up by type.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are given the presenter event bus, but plain notifications are not.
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
	public void setWorkerCodeFieldInputRequired() {
		// Marks the field bound to workerCode in the field group that init created.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(delavcTemplateForm.getField("workerCode"));
	}
	
	@Override
	public void setDateInstrFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(delavcTemplateForm.getField("dateInstr"));
	}
	
	@Override
	public void setNrOfHoursFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(delavcTemplateForm.getField("nrOfHours"));
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

}
