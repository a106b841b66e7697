/*
 * Vaadin window implementing the service-fee form. init binds the fee to a BeanFieldGroup and
 * builds a FieldCreator that creates fields by property id from that group and the data-source
 * map. It then lays out a bordered grid of main fields, a service-code table with its add combo, a
 * material-group table with its add combo, and the common confirm and cancel buttons. Tables,
 * combos and buttons post to the presenter bus, which is how user actions reach the presenter. The
 * table fields and the form are created only inside init, so the table updates and
 * setDescriptionFieldInputRequired work only after it has run.
 */
package si.galsavo.mmweb.views.service.fee;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class ServiceFeeFormViewImpl extends BaseViewWindowImpl implements ServiceFeeFormView {

	/**
	 * Bound form holding the fee. It stays null until init, and the description field is fetched
	 * from it.
	 */
	private BeanFieldGroup<ServiceFee> serviceFeeForm;
	private FieldCreator<ServiceFee> serviceFeeFieldCreator;
	
	private CustomTable<MNnstomar> tableServiceFeeDetails;
	private CustomTable<SGrupe> tableSGrupe;

	public ServiceFeeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ServiceFee serviceFee, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceFee, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The FieldCreator is built on the form, so the form must exist first. The presenter bus is
	 * passed along so field-value changes reach the presenter.
	 */
	private void initFormsAndFieldCreators(ServiceFee serviceFee, Map<String, ListDataSource<?>> dataSourceMap) {		
		serviceFeeForm = getProxy().getWebUtilityManager().createFormForBean(ServiceFee.class, serviceFee);
		serviceFeeFieldCreator = new FieldCreator<>(ServiceFee.class, serviceFeeForm, dataSourceMap, getPresenterEventBus(), serviceFee, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout mainContent = new VerticalLayout();
		mainContent.setSpacing(true);
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 5, getProxy().getStyleGenerator());
		
		// Description, internal description and service-code fields get a fixed width of 260
		// points; the other fields keep their default size.
		Component descriptionField = serviceFeeFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(260f, Sizeable.Unit.POINTS);
		Component internalDescriptionField = serviceFeeFieldCreator.createComponentByPropertyID("internalDescription");
		internalDescriptionField.setWidth(260f, Sizeable.Unit.POINTS);
		Component serviceField = serviceFeeFieldCreator.createComponentByPropertyID("serviceCode");
		serviceField.setWidth(260f, Sizeable.Unit.POINTS);
		Component servicePercentageField = serviceFeeFieldCreator.createComponentByPropertyID("servicePercentage");
		Component autoInsertField = serviceFeeFieldCreator.createComponentByPropertyID("autoInsert");
		Component netoCalcField = serviceFeeFieldCreator.createComponentByPropertyID("netoCalc");
		
		// Rows are counted down the grid: the first three fields span columns 0 to 1 of rows 0, 1
		// and 2. The percentage field sits alone in row 3, and netoCalc and autoInsert share row 4
		// in columns 0 and 1.
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(internalDescriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(serviceField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(servicePercentageField, 0, row);
		row++;
		contentGrid.addComponent(netoCalcField, 0, row);
		contentGrid.addComponent(autoInsertField, 1, row);
		
		

		// Building these two sections also assigns tableServiceFeeDetails and tableSGrupe as a
		// side effect, which the update methods rely on.
		mainContent.addComponents(contentGrid, getServiceCodesLayout(), getMaterialGroupsLayout());
		
		// The two row-4 fields are aligned to the bottom left of their cells once they have been
		// added to the grid.
		contentGrid.setComponentAlignment(netoCalcField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(autoInsertField, Alignment.BOTTOM_LEFT);
		
		getLayout().addComponents(mainContent, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private VerticalLayout getServiceCodesLayout() {
		// Rows are identified by "sifra", the same key the presenter uses to match a combo choice
		// to its entity.
		tableServiceFeeDetails = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				MNnstomar.class, "sifra", "serviceCodeQuickSelectionTablePropertyId");
		tableServiceFeeDetails.setCaption(getProxy().getTranslation("SERVICE_NP"));
		tableServiceFeeDetails.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		tableServiceFeeDetails.setHeight(100, Sizeable.Unit.POINTS);
		
		// Extra unnamed column of delete buttons built on the presenter bus, so each click is
		// handled by the presenter rather than here.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), 
				null, true));
		tableServiceFeeDetails.addExtraColumns(deleteExtraColumn);
		
		
		Label addServiceLabelLabel = new Label(getProxy().getTranslation("ADD_SERVICE"));
		Component serviceCodeField = serviceFeeFieldCreator.createComponentByPropertyID("serviceCodeDetail");
		// The caption is cleared because the translated label placed beside the combo serves as
		// its caption.
		serviceCodeField.setCaption(null);
		
		HorizontalLayout serviceCodesSelectionLayout = new HorizontalLayout();
		serviceCodesSelectionLayout.setSpacing(true);
		serviceCodesSelectionLayout.addComponents(addServiceLabelLabel, serviceCodeField);
		
		VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.addComponents(tableServiceFeeDetails, serviceCodesSelectionLayout);
		mainLayout.setSpacing(true);
		return mainLayout;
	}
	
	private VerticalLayout getMaterialGroupsLayout() {
		tableSGrupe = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				SGrupe.class, "idGrupa", "materialGroupQuickSelectionTablePropertyId");
		tableSGrupe.setCaption(getProxy().getTranslation("MATERIAL_GROUPS"));
		tableSGrupe.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		tableSGrupe.setHeight(100, Sizeable.Unit.POINTS);
		
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), 
				null, true));
		tableSGrupe.addExtraColumns(deleteExtraColumn);
		
		
		Label materialGroupLabelLabel = new Label(getProxy().getTranslation("ADD_MATERIAL"));
		Component materialGroupField = serviceFeeFieldCreator.createComponentByPropertyID("materialGroupDetail");
		materialGroupField.setCaption(null);
		
		HorizontalLayout materialGrupsSelectionLayout = new HorizontalLayout();
		materialGrupsSelectionLayout.setSpacing(true);
		materialGrupsSelectionLayout.addComponents(materialGroupLabelLabel, materialGroupField);
		
		VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.addComponents(tableSGrupe, materialGrupsSelectionLayout);
		mainLayout.setSpacing(true);
		return mainLayout;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager together with the presenter bus; plain
		// notifications below do not take the bus.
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
		// Looks the field up in the bound form, so this must be called after init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(serviceFeeForm.getField("description"));
	}

	@Override
	public void updateDetailTable(List<MNnstomar> detailList) {
		// Replaces the table's contents with the given list; the presenter always passes the fee's
		// full current list.
		tableServiceFeeDetails.getTcHelper().updateData(detailList);
	}
	
	@Override
	public void updateSGrupeTable(List<SGrupe> detailList) {
		tableSGrupe.getTcHelper().updateData(detailList);
	}
}
