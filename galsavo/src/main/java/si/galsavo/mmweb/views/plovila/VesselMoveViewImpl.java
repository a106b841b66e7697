/*
 * Builds the vessel move window. init first binds a PlovilaMovementData bean to a form and a field
 * creator, then lays out the dateFrom and dateTo fields in a bordered grid above the common
 * buttons. A berth selection panel can be inserted between the two, with its own view and
 * presenter sharing a new local event bus. Warnings, questions and further views go through the
 * proxy's window manager and view shower with this window's presenter event bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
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

public class VesselMoveViewImpl extends BaseViewWindowImpl implements VesselMoveView {

	/**
	 * Set by initFormsAndFieldCreators; initLayout reads the field creator, which is why init runs
	 * that step first.
	 */
	private BeanFieldGroup<PlovilaMovementData> plovilaMovementDataForm;
	private FieldCreator<PlovilaMovementData> plovilaMovementDataFieldCreator;

	public VesselMoveViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PlovilaMovementData plovilaMovementData) {
		initFormsAndFieldCreators(plovilaMovementData);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlovilaMovementData plovilaMovementData) {
		plovilaMovementDataForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMovementData.class, plovilaMovementData);
		plovilaMovementDataFieldCreator = new FieldCreator<>(PlovilaMovementData.class, plovilaMovementDataForm,
				null, getPresenterEventBus(), plovilaMovementData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 1, getProxy().getStyleGenerator());
		// The ids name properties of the bound PlovilaMovementData bean.
		Component dateFromDF = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToDF = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateTo");

		int row = 0;
		contentGrid.addComponent(dateFromDF, 0, row);
		contentGrid.addComponent(dateToDF, 1, row++);
		getLayout().addComponent(contentGrid);

		// Added last, so it sits below the date grid and below any berth panel inserted at index
		// 1.
		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxyData, List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		// A new bus for each call keeps traffic between the berth view and its presenter apart
		// from this window's bus; the presenter also receives this window's presenter bus.
		EventBus localEventBus = new EventBus();
		BerthSelectionMainViewImpl berthSelectionMainViewImpl = new BerthSelectionMainViewImpl(localEventBus, getProxy());
		BerthSelectionMainPresenter berthSelectionMainPresenter = new BerthSelectionMainPresenter(getPresenterEventBus(), localEventBus,
				proxyData, berthSelectionMainViewImpl, selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
		// Index 1 places the berth panel second among the window layout's children rather than
		// appending it. When init has run and the date grid is the first child, that puts the
		// panel ahead of the buttons.
		getLayout().addComponent(berthSelectionMainViewImpl.getLayout(), 1);
		return berthSelectionMainPresenter;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike the other messages, this bypasses the window manager and shows a Vaadin tray
		// notification directly.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showQuestion(String id, String question) {
		// The id is passed as the dialog's sender id, and the dialog offers yes, no and cancel.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, id);
	}

	@Override
	public void showVesselSelectionView(List<Plovila> plovilaList) {
		getProxy().getViewShower().showVesselSelectionView(getPresenterEventBus(), plovilaList);
	}

	@Override
	public void showServiceFormView(MStoritve mStoritve) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), mStoritve);
	}
}
