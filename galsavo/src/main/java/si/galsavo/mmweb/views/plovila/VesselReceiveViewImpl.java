/*
 * Builds the window for recording a vessel movement. It binds a PlovilaMovementData bean to a form
 * and lays out the date range, last port, next port and a comment in a bordered grid, with the
 * shared button row below it. The presenter first calls init, which creates the form and field
 * creator and then the layout, and may later nest a berth selection sub view inside the window.
 * The other methods pass dialogs, notifications and further views to the proxy's window manager
 * and view shower. Each of those calls is given the presenter event bus, so any replies come back
 * to this view's presenter.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.List;

import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainViewImpl;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselReceiveViewImpl extends BaseViewWindowImpl implements VesselReceiveView {

	/**
	 * Holds the movement bean behind the fields; it is created in init, so every field lookup
	 * depends on init having run.
	 */
	private BeanFieldGroup<PlovilaMovementData> plovilaMovementDataForm;
	/**
	 * Builds field components by property id, bound to the form above.
	 */
	private FieldCreator<PlovilaMovementData> plovilaMovementDataFieldCreator;

	public VesselReceiveViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void init(PlovilaMovementData plovilaMovementData) {
		// The fields must exist before initLayout asks the field creator for components, so this
		// order is required.
		initFormsAndFieldCreators(plovilaMovementData);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PlovilaMovementData plovilaMovementData) {
		plovilaMovementDataForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMovementData.class, plovilaMovementData);
		// No data source map is passed here, unlike the review form, so none of these properties
		// gets a list of choices from this view.
		plovilaMovementDataFieldCreator = new FieldCreator<>(PlovilaMovementData.class, plovilaMovementDataForm, null, getPresenterEventBus(), 
				plovilaMovementData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Four columns by two rows: row 0 holds the two dates and the two ports, and row 1 holds
		// the comment across all four columns.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 2, getProxy().getStyleGenerator());
		
		Component dateFromField = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateTo");
		Component lastPortField = plovilaMovementDataFieldCreator.createComponentByPropertyID("lastPort");
		Component nextPortField = plovilaMovementDataFieldCreator.createComponentByPropertyID("nextPort");
		Component commentField = plovilaMovementDataFieldCreator.createComponentByPropertyID("comment");
		// Full width lets the comment fill the merged cell that spans all four columns.
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		int row = 0;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		contentGrid.addComponent(lastPortField, 2, row);
		contentGrid.addComponent(nextPortField, 3, row);
		row++;
		// Spans columns 0 through 3 of row 1.
		contentGrid.addComponent(commentField, 0, row, 3, row);
		
		getLayout().addComponent(contentGrid);
		// The button row is given the presenter event bus, so its clicks reach the presenter
		// rather than this view.
		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));	
	}

	@Override
	public BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxyData, List<Long> selectedIdPrivezList,
			Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		// A separate bus keeps the berth sub view's events inside its own presenter, while the
		// outer presenter bus is still passed to it for talking back.
		EventBus localEventBus = new EventBus();
		// The sub view uses this window's proxy, not the proxyData argument, which goes only to
		// its presenter.
		BerthSelectionMainViewImpl berthSelectionMainViewImpl = new BerthSelectionMainViewImpl(localEventBus, getProxy());
		BerthSelectionMainPresenter berthSelectionMainPresenter = new BerthSelectionMainPresenter(getPresenterEventBus(), localEventBus,
				proxyData, berthSelectionMainViewImpl, selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
		// Inserted at index 1 rather than appended, so it sits right after the first layout
		// component instead of after the button row.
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
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showYesNoDialog(String question, String senderId) {
		// Always a yes/no question; the sender id is passed along with the dialog so a reply can
		// be matched to the question that asked it.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showInvoiceServiceProxyView(VStoritve storitveFilterData, VStoritve newStoritveParamData) {
		getProxy().getViewShower().showInvoiceServiceProxyView(getPresenterEventBus(), storitveFilterData, newStoritveParamData);
	}

	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveNewParamData) {
		// Unlike the other show methods, this one returns the opened view's presenter, so the
		// caller can keep working with the service manager.
		return getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveNewParamData);
	}

	@Override
	public void showEventSituationAlarmView(List<EventSituation> eventSituations) {
		getProxy().getViewShower().showEventSituationAlarmView(getPresenterEventBus(), eventSituations);
	}

}
