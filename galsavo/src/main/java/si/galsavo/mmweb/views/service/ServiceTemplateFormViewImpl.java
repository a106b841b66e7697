/*
 * Builds a window form for one service template from three beans: the template itself, a separate
 * MNnstomar bean that supplies only the "filter" field, and an MStoritve bean that supplies the
 * two final price fields. init must run first. It creates a BeanFieldGroup and a FieldCreator for
 * each bean, then lays the generated fields out in a bordered grid above a row with cancel, delete
 * and confirm buttons. The remaining methods are the presenter's handles into the window: enabling
 * fields, toggling buttons, pushing prices, refilling combo boxes and opening the worker template
 * manager. Each looks its field up by property name in the group that built it.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ServiceTemplateFormViewImpl extends BaseViewWindowImpl implements ServiceTemplateFormView {

	/**
	 * Bound to the ServiceTemplate bean. It holds every grid field except "filter",
	 * "netoCenaFinal" and "brutoCenaFinal", and it is the only group whose bean can be swapped
	 * later.
	 */
	private BeanFieldGroup<ServiceTemplate> serviceTemplateForm;
	private FieldCreator<ServiceTemplate> serviceTemplateFieldCreator;
	/**
	 * Bound to a separate MNnstomar bean and used only for the "filter" field, so that field's
	 * value is kept outside the template bean.
	 */
	private BeanFieldGroup<MNnstomar> serviceFilterForm;
	private FieldCreator<MNnstomar> serviceFilterFieldCreator;
	/**
	 * Bound to the MStoritve bean and used only for the two final price fields, so the price
	 * setters below must read from this group and not from the template group.
	 */
	private BeanFieldGroup<MStoritve> serviceForm;
	private FieldCreator<MStoritve> serviceFieldCreator;
	/**
	 * Kept as a field so setServiceWorkersButtonVisible can reach the button after layout.
	 */
	private TableButton serviceWorkersButton;
	/**
	 * Kept so the delete button can be shown or hidden after layout through getButtonBasedOnType.
	 */
	private CommonButtonsLayout commonButtonsLayout;

	public ServiceTemplateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(ServiceTemplate serviceTemplate, MNnstomar serviceFilter, MStoritve service, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms must exist before initLayout, which builds every component through the field
		// creators. Calling any setter below before init fails on the still null form fields.
		initFormsAndFieldCreators(serviceTemplate, serviceFilter, service, dataSourceMap);
		initLayout();
	}

	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(ServiceTemplate serviceTemplate, MNnstomar serviceFilter, MStoritve service,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// Each bean gets its own group and creator, but all three share one data source map and
		// the presenter bus.
		serviceTemplateForm = getProxy().getWebUtilityManager().createFormForBean(ServiceTemplate.class, serviceTemplate);
		serviceTemplateFieldCreator = new FieldCreator<>(ServiceTemplate.class, serviceTemplateForm, dataSourceMap,
				getPresenterEventBus(), serviceTemplate, getProxy().getFieldCreatorProxyData());
		serviceFilterForm = getProxy().getWebUtilityManager().createFormForBean(MNnstomar.class, serviceFilter);
		serviceFilterFieldCreator = new FieldCreator<>(MNnstomar.class, serviceFilterForm, dataSourceMap,
				getPresenterEventBus(), serviceFilter, getProxy().getFieldCreatorProxyData());
		serviceForm = getProxy().getWebUtilityManager().createFormForBean(MStoritve.class, service);
		serviceFieldCreator = new FieldCreator<>(MStoritve.class, serviceForm, dataSourceMap,
				getPresenterEventBus(), service, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Placements below reach column index 2 and row index 7, which matches the 3 by 8 size
		// passed here.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 8, getProxy().getStyleGenerator());
		// The setters further down read these same property names back with getField, so renaming
		// or dropping a property here also affects the matching setter.
		Component nameField = serviceTemplateFieldCreator.createComponentByPropertyID("name");
        nameField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component mNnstomarFilterField = serviceFilterFieldCreator.createComponentByPropertyID("filter");
		Component serviceField = serviceTemplateFieldCreator.createComponentByPropertyID("service");
		serviceField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component categoryField = serviceTemplateFieldCreator.createComponentByPropertyID("category");
		Component timeCategoryField = serviceTemplateFieldCreator.createComponentByPropertyID("timeCategory");
		Component dateFromField = serviceTemplateFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = serviceTemplateFieldCreator.createComponentByPropertyID("dateTo");
		Component quantityField = serviceTemplateFieldCreator.createComponentByPropertyID("quantity");
		Component netoCenaFinalField = serviceFieldCreator.createComponentByPropertyID("netoCenaFinal");
		Component brutoCenaFinalField = serviceFieldCreator.createComponentByPropertyID("brutoCenaFinal");
		// The workers button comes from no field creator and is bound to no form. It gets the
		// translated caption and its own ShowWorkerTaskTemplateManagerViewEvent instance.
		serviceWorkersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("WORKER_NP"),
				new WorkerEvents.ShowWorkerTaskTemplateManagerViewEvent());
		Component isServicebuildField = serviceTemplateFieldCreator.createComponentByPropertyID("idServiceTemplateBuild");
		isServicebuildField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component userCommentField = serviceTemplateFieldCreator.createComponentByPropertyID("userComment");
		userCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		userCommentField.setHeight(40, Sizeable.Unit.POINTS);
		Component serviceFormField = serviceTemplateFieldCreator.createComponentByPropertyID("serviceForm");

		// Row trace: name spans row 0; filter sits in row 1 column 0 with service spanning columns
		// 1 to 2; category and time category fill row 2; the two dates and quantity fill row 3;
		// the two prices and the workers button fill row 4; the build field and the comment each
		// span rows 5 and 6; serviceForm sits alone in row 7, column 0.
		int row = 0;
		contentGrid.addComponent(nameField, 0, row, 2, row);row++;
		contentGrid.addComponent(mNnstomarFilterField, 0, row);
		contentGrid.addComponent(serviceField, 1, row, 2, row);row++;
		contentGrid.addComponent(categoryField, 0, row);
		contentGrid.addComponent(timeCategoryField, 1, row);row++;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		contentGrid.addComponent(quantityField, 2, row); row++;
		contentGrid.addComponent(netoCenaFinalField, 0, row);
		contentGrid.addComponent(brutoCenaFinalField, 1, row);
		contentGrid.addComponent(serviceWorkersButton, 2, row);row++;
		contentGrid.addComponent(isServicebuildField, 0, row, 2, row);row++;
		contentGrid.addComponent(userCommentField, 0, row, 2, row);row++;
		contentGrid.addComponent(serviceFormField, 0, row);

		// Places the button at the bottom left of its row 4 cell, next to the two price fields.
		contentGrid.setComponentAlignment(serviceWorkersButton, Alignment.BOTTOM_LEFT);

		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is enabled here, but whether it is shown is decided separately through
		// setDeleteServiceTemplateButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);

		// The grid is added before the button row, so the buttons follow the fields in the window
		// layout.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager together with the presenter bus, while
		// showNotification passes only the text.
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

	/**
	 * Only marks the template's "service" field as required; its enabled state is handled by
	 * setServiceFieldEnabled.
	 */
	@Override
	public void setServiceFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(serviceTemplateForm.getField("service"));
	}

	@Override
	public void setServiceFilterFieldEnabled(boolean enabled) {
		// "filter" lives in serviceFilterForm, not in the template form.
		serviceFilterForm.getField("filter").setEnabled(enabled);
	}

	@Override
	public void setServiceFieldEnabled(boolean enabled) {
		serviceTemplateForm.getField("service").setEnabled(enabled);
	}

	@Override
	public void setCategoryFieldEnabled(boolean enabled) {
		serviceTemplateForm.getField("category").setEnabled(enabled);
	}

	@Override
	public void setTimeCategoryFieldEnabled(boolean enabled) {
		serviceTemplateForm.getField("timeCategory").setEnabled(enabled);
	}

	@Override
	public void setDateFromFieldEnabled(boolean enabled) {
		serviceTemplateForm.getField("dateFrom").setEnabled(enabled);
	}

	@Override
	public void setDateToFieldEnabled(boolean enabled) {
		serviceTemplateForm.getField("dateTo").setEnabled(enabled);
	}

	@Override
	public void setQuantityFieldEnabled(boolean enabled) {
		serviceTemplateForm.getField("quantity").setEnabled(enabled);
	}

	@Override
	public void setNetoCenaFinalFieldEnabled(boolean enabled) {
		// Both price fields come from serviceForm, the group that created them.
		serviceForm.getField("netoCenaFinal").setEnabled(enabled);
	}

	@Override
	public void setBrutoCenaFinalFieldEnabled(boolean enabled) {
		serviceForm.getField("brutoCenaFinal").setEnabled(enabled);
	}

	@Override
	public void setUserCommentFieldEnabled(boolean enabled) {
		serviceTemplateForm.getField("userComment").setEnabled(enabled);
	}

	@Override
	public void setServiceWorkersButtonVisible(boolean visible) {
		serviceWorkersButton.setVisible(visible);
	}

	@Override
	public void setDeleteServiceTemplateButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * setConvertedValue runs the BigDecimal through the field's converter before showing it. The
	 * cast assumes the field creator built a TextField for this property and throws
	 * ClassCastException otherwise.
	 */
	@Override
	public void setNetoCenaFinalFieldValue(BigDecimal value) {
		((TextField) serviceForm.getField("netoCenaFinal")).setConvertedValue(value);
	}

	@Override
	public void setBrutoCenaFinalFieldValue(BigDecimal value) {
		((TextField) serviceForm.getField("brutoCenaFinal")).setConvertedValue(value);
	}

	/**
	 * Rebinds only the template group to a new bean; the filter and service groups stay on the
	 * beans given to init.
	 */
	@Override
	public void setServiceTemplateDataSource(ServiceTemplate serviceTemplate) {
		serviceTemplateForm.setItemDataSource(serviceTemplate);
	}

	/**
	 * Replaces the items of the "service" combo box with the given MNnstomar list. The cast
	 * requires the field to be a BasicComboBox.
	 */
	@Override
	public void updateServiceFieldData(List<MNnstomar> mNnstomarList) {
		((BasicComboBox) serviceTemplateForm.getField("service")).updateBeanContainer(mNnstomarList, MNnstomar.class, String.class);
	}

	@Override
	public void updateCategoryFieldData(List<MNnkateg> mNnkategList) {
		((BasicComboBox) serviceTemplateForm.getField("category")).updateBeanContainer(mNnkategList, MNnkateg.class, String.class);
	}

	/**
	 * "category" and "timeCategory" both take MNnkateg lists but are separate combo boxes, so each
	 * has to be refilled on its own.
	 */
	@Override
	public void updateTimeCategoryFieldData(List<MNnkateg> mNnkategList) {
		((BasicComboBox) serviceTemplateForm.getField("timeCategory")).updateBeanContainer(mNnkategList, MNnkateg.class, String.class);
	}

	@Override
	public void showWorkerTaskTemplateManagerView(VNndelavcTemplate delavcTemplateFilterData) {
		// Opens the worker template manager through the view shower, passing the presenter bus and
		// the given filter bean.
		getProxy().getViewShower().showWorkerTaskTemplateManagerView(getPresenterEventBus(), delavcTemplateFilterData);
	}

}
