/*
 * Vaadin window for editing one BerthIncomeInstr. init binds the entity into a BeanFieldGroup,
 * hands that group, the keyed list sources and the presenter event bus to a FieldCreator, and lays
 * out the six fields it builds above a common button bar. The remaining field methods reach fields
 * through the group by property ID, so they work only after init has run.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthIncomeInstrFormViewImpl extends BaseViewWindowImpl implements BerthIncomeInstrFormView {

	/**
	 * Created in init; every later getField call goes through it, so calling the required-field or
	 * list-update methods before init would dereference null.
	 */
	private BeanFieldGroup<BerthIncomeInstr> berthIncomeInstrForm;
	private FieldCreator<BerthIncomeInstr> berthIncomeInstrFieldCreator;
	
	public BerthIncomeInstrFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void init(BerthIncomeInstr berthIncomeInstr, Map<String, ListDataSource<?>> viewDataMap) {
		initFormsAndFieldCreators(berthIncomeInstr, viewDataMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(BerthIncomeInstr berthIncomeInstr,
			Map<String, ListDataSource<?>> viewDataMap) {
		berthIncomeInstrForm = getProxy().getWebUtilityManager()
				.createFormForBean(BerthIncomeInstr.class, berthIncomeInstr);
		berthIncomeInstrFieldCreator = new FieldCreator<>(BerthIncomeInstr.class, berthIncomeInstrForm, 
				viewDataMap, getPresenterEventBus(), berthIncomeInstr, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Six fields, one per row: each addComponent call spans columns 0 to 1 of rows 0 through
		// 5, so adding a field means enlarging the grid sized here with 2 and 6.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		// These property IDs are the same keys the presenter uses in its data source map.
		Component locationField = berthIncomeInstrFieldCreator.createComponentByPropertyID("nnlocationId");
		locationField.setWidth(260f, Unit.POINTS);
		Component objectField = berthIncomeInstrFieldCreator.createComponentByPropertyID("object");
		objectField.setWidth(260f, Unit.POINTS);
		Component serviceField = berthIncomeInstrFieldCreator.createComponentByPropertyID("service");
		serviceField.setWidth(260f, Unit.POINTS);
		Component katField = berthIncomeInstrFieldCreator.createComponentByPropertyID("kat");
		katField.setWidth(260f, Unit.POINTS);
		Component timekatField = berthIncomeInstrFieldCreator.createComponentByPropertyID("timekat");
		timekatField.setWidth(260f, Unit.POINTS);
		Component calculationField = berthIncomeInstrFieldCreator.createComponentByPropertyID("calculation");
		calculationField.setWidth(260f, Unit.POINTS);
		
		int row = 0;
		contentGrid.addComponent(locationField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(objectField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(serviceField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(katField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(timekatField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(calculationField, 0, row, 1, row);
		
		// The button bar is built on the presenter event bus, where the presenter subscribes to
		// confirm and cancel click events.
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
		this.close();
	}

	/**
	 * Marks the bound service field as required through the web utility manager; the presenter
	 * calls this and the timekat variant only after init.
	 */
	@Override
	public void setServiceFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthIncomeInstrForm.getField("service"));
	}

	@Override
	public void setTimekatFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthIncomeInstrForm.getField("timekat"));
	}
	
	/**
	 * The kat field is cast to BasicComboBox, so it must have been created as one, or this throws
	 * ClassCastException; its bean container is refilled with the given list.
	 */
	@Override
	public void updateKatFieldData(List<MNnkateg> mNnkategList) {
		((BasicComboBox<String>) berthIncomeInstrForm.getField("kat")).updateBeanContainer(mNnkategList, MNnkateg.class, String.class);
	}

	@Override
	public void updateTimekatFieldData(List<MNnkateg> mNnkategList) {
		((BasicComboBox<String>) berthIncomeInstrForm.getField("timekat")).updateBeanContainer(mNnkategList, MNnkateg.class, String.class);
	}
}
