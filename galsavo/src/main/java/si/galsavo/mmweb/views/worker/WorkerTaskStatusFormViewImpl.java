/*
 * Builds the edit form for a single WorkerTaskStatus entity inside a window. init must run first:
 * it binds the bean to a field group, then builds the components through a field creator over that
 * group. The form has a full-width description, planned and actual colour pairs, and an active
 * flag. Warnings, errors and notifications go through the window manager, with the presenter bus
 * passed along for warnings and errors. The presenter can also mark the description field as
 * required after init.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkerTaskStatusFormViewImpl extends BaseViewWindowImpl implements WorkerTaskStatusFormView {
	
	/**
	 * Created in init; setDescriptionFieldInputRequired reads fields from this group, so it must
	 * not be called before init.
	 */
	private BeanFieldGroup<WorkerTaskStatus> workerTaskStatusForm;
	/**
	 * Builds the UI components for bean properties by property id, against the same field group
	 * and bean as the form.
	 */
	private FieldCreator<WorkerTaskStatus> workerTaskStatusFieldCreator;
	
	public WorkerTaskStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(WorkerTaskStatus workerTaskStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(workerTaskStatus, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(WorkerTaskStatus workerTaskStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		// The group is bound to the entity passed in, so the form's fields edit that instance.
		workerTaskStatusForm = getProxy().getWebUtilityManager().createFormForBean(WorkerTaskStatus.class, workerTaskStatus);
		workerTaskStatusFieldCreator = new FieldCreator<>(WorkerTaskStatus.class, workerTaskStatusForm, dataSourceMap, 
				getPresenterEventBus(), workerTaskStatus, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The addComponent calls below use columns 0 to 1 and rows 0 to 3 of this grid.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		Component descriptionField = workerTaskStatusFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Colour captions join two translations with " - ", for example the translation of
		// COLOR_NS, then " - ", then that of PLANNED_HOUR_NP.
		Component colorPlanField = workerTaskStatusFieldCreator.createComponentByPropertyID("colorPlan");
		colorPlanField.setCaption(getProxy().getTranslation("COLOR_NS") + " - " + getProxy().getTranslation("PLANNED_HOUR_NP"));
		Component textColorPlanField = workerTaskStatusFieldCreator.createComponentByPropertyID("textColorPlan");
		textColorPlanField.setCaption(getProxy().getTranslation("TEXT_COLOR_NS") + " - " + getProxy().getTranslation("PLANNED_HOUR_NP"));
		Component colorActualField = workerTaskStatusFieldCreator.createComponentByPropertyID("colorActual");
		colorActualField.setCaption(getProxy().getTranslation("COLOR_NS") + " - " + getProxy().getTranslation("ACTUAL_HOUR_NP"));
		Component textColorActualField = workerTaskStatusFieldCreator.createComponentByPropertyID("textColorActual");
		textColorActualField.setCaption(getProxy().getTranslation("TEXT_COLOR_NS") + " - " + getProxy().getTranslation("ACTUAL_HOUR_NP"));
		
		Component activeField = workerTaskStatusFieldCreator.createComponentByPropertyID("active");
		
		// The description spans both columns of row 0. Rows 1 and 2 hold the planned and actual
		// colour pairs, with the background colour left and the text colour right. Row 3 holds
		// only the active flag, in column 0.
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(colorPlanField, 0, row);
		contentGrid.addComponent(textColorPlanField, 1, row);
		row++;
		contentGrid.addComponent(colorActualField, 0, row);
		contentGrid.addComponent(textColorActualField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The common buttons get the presenter bus, so their events reach the presenter that
		// listens on it.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void setDescriptionFieldInputRequired() {
		// Looks the field up in the bound group by property id, so it works on the same field the
		// layout placed.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(workerTaskStatusForm.getField("description"));
	}
}
