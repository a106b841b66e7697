/*
 * A window that edits a vessel movement's arrival and end dates and hosts a berth selection panel.
 * init must run first. It binds the movement data to a bean field group, builds the fields through
 * a field creator, and lays out a grid of the two dates above the common buttons.
 * addBerthSelectionMainPresenter then inserts the berth selection layout between the grid and the
 * buttons. The dateTo setters look their field up in the group that init creates, so they need
 * init to have run.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainViewImpl;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselContractReturnViewImpl extends BaseViewWindowImpl implements VesselContractReturnView {
	
	/**
	 * Bound to the movement data passed to init; edits in the date fields write into that bean.
	 */
	private BeanFieldGroup<PlovilaMovementData> plovilaMovementDataForm;
	private FieldCreator<PlovilaMovementData> plovilaMovementDataFieldCreator;

	public VesselContractReturnViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(PlovilaMovementData plovilaMovementData) {
		initFormsAndFieldCreators(plovilaMovementData);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PlovilaMovementData plovilaMovementData) {
		plovilaMovementDataForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMovementData.class, plovilaMovementData);
		plovilaMovementDataFieldCreator = new FieldCreator<>(PlovilaMovementData.class, plovilaMovementDataForm, null, getPresenterEventBus(), plovilaMovementData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns and one row, with dateFrom in column 0 and dateTo in column 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		Component dateFromField = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateFrom");
		// Only the start date gets a new caption; dateTo keeps the caption the field creator gave
		// it.
		dateFromField.setCaption(getProxy().getTranslation("DATE_OF_ARRIVAL"));
		Component dateToField = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateTo");
		
		int row = 0;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		
		getLayout().addComponent(contentGrid);
		// Added last, so after init the layout holds the grid at index 0 and the buttons at index
		// 1.
		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		
	}

	@Override
	public BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxy, List<Long> selectedIdPrivezList,
			Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		
		// The berth selection gets its own bus for its internal view events, while its presenter
		// also gets this window's presenter bus as its outer bus.
		EventBus berthSelectionMainEventBus = new EventBus();
		BerthSelectionMainViewImpl berthSelectionMainViewImpl = new BerthSelectionMainViewImpl(berthSelectionMainEventBus, getProxy());
		BerthSelectionMainPresenter berthSelectionMainPresenter = new BerthSelectionMainPresenter(getPresenterEventBus(),
				berthSelectionMainEventBus, proxy, berthSelectionMainViewImpl, 
				selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
		
		// Index 1 puts the panel after the date grid and before the buttons, turning [grid,
		// buttons] into [grid, berth, buttons]; this relies on init having run.
		getLayout().addComponent(berthSelectionMainViewImpl.getLayout(), 1);
		return berthSelectionMainPresenter;
		
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void showYesNoDialog(String message, String senderId) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderId);
	}

	@Override
	public void setDateToFieldEnabled(boolean enabled) {
		// The field is looked up by property id, so it must match the "dateTo" used in initLayout.
		plovilaMovementDataForm.getField("dateTo").setEnabled(enabled);
		
	}

	@Override
	public void setDateToFieldVisible(boolean visible) {
		plovilaMovementDataForm.getField("dateTo").setVisible(visible);
	}

}
